/*
 * Checks the app's calls to OyunServisi through ConnectXML: questions and settings downloaded at
 * launch, score list parsing and tiles, nickname saving, raw reply parsing through PostExec, and
 * play going on when the service is down. The service's state is cleared before each test by
 * OyunTestBase, and tests seed it directly or through its cevapla method.
 */
package ko.tb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.net.URI;
import java.util.Map;

import org.junit.Test;

/** ConnectXML's calls to the game's service, against the stand-in. */
public class ServisTest extends OyunTestBase {

	void skor(String username, int skor) {
		// Calls cevapla directly, skipping HTTP, to seed another player's best score.
		servis.cevapla("ScoreUpdateDB", Map.of("username", username, "LastScore", String.valueOf(skor)));
	}

	@Test
	public void acilistaYeniSorularVeAyarlarGelir() throws Exception {
		// Of ids 19 and 7, only 19 is above the bundled last id of 18.
		servis.soruEkle(19, "Türkiye'nin başkenti", "ankara");
		servis.soruEkle(7, "Eski soru", "eski");
		servis.ayarEkle("Version", "132");
		ac();
		bekle(() -> "132".equals(ko.dhn.getSettings("Version")));
		// Only the question above the app's last id (18) is added.
		bekle(() -> "19".equals(ko.dhn.lastid()));
		tik(6);
		// The update button shows because the served Version, 132, is newer than the bundled 131.
		assertEquals(View.VISIBLE, ko.update.getVisibility());
		boolean soruldu = false;
		// Four draws of six-letter questions must include the new question at least once.
		for (int i = 0; i < 4; i++) {
			ko.SoruCek(6);
			soruldu |= ko.Cevap.equals("ankara");
		}
		assertTrue(soruldu);
	}

	@Test
	public void skorListesiGosterilir() throws Exception {
		menu();
		// Ten players score 950 down to 500, so the player's 450 ranks eleventh; its tiles are q1,
		// q1 and then qn.
		for (int i = 1; i <= 10; i++)
			skor("oyuncu" + i, 1000 - i * 50);
		skor(ko.kullaniciAdi, 450);
		tikla(R.id.Skorlar);
		assertEquals(View.VISIBLE, ko.Scorelist.getVisibility());
		assertEquals(View.VISIBLE, ko.Loading1.getVisibility());
		assertEquals(R.drawable.loadinganim, arka(ko.Loading));
		bekle(() -> ko.Loading1.getVisibility() == View.GONE);
		assertEquals("oyuncu1  Puan: 950", ko.birinci.getText().toString());
		assertEquals("oyuncu5  Puan: 750", ko.besinci.getText().toString());
		assertEquals(ko.kullaniciAdi + "  Puan: 450", ko.ben.getText().toString());
		assertEquals(R.drawable.q1, arka(ko.scoreb1sayi));
		assertEquals(R.drawable.q1, arka(ko.scoreb2sayi));
		assertEquals(R.drawable.qn, arka(ko.scoreb3sayi));

		tikla(R.id.MenuBack);
		assertEquals(View.VISIBLE, ko.Giris.getVisibility());
		assertEquals(View.GONE, ko.Scorelist.getVisibility());

		// A shorter place leaves no tile of the longer one.
		skor(ko.kullaniciAdi, 2000);
		tikla(R.id.Skorlar);
		bekle(() -> ko.Loading1.getVisibility() == View.GONE);
		assertEquals(R.drawable.qn, arka(ko.scoreb2sayi));
		assertNull(ko.scoreb3sayi.getBackground());
	}

	@Test
	public void rumuzKaydedilirBosRumuzGonderilmez() throws Exception {
		menu();
		tikla(R.id.ayarlar);
		ko.rumuzText.setText("Kartal");
		tikla(R.id.AyarTamam);
		bekle(() -> "Kartal".equals(ko.dhn.getSettings("Rumuz")));
		assertEquals("Kartal", servis.rumuz(ko.kullaniciAdi));
		tikla(R.id.ayarlar);
		assertEquals("Kartal", ko.rumuzText.getText().toString());

		// An empty nickname must neither be sent nor replace the stored one.
		ko.rumuzText.setText("");
		tikla(R.id.AyarTamam);
		// The score list, asked after it, still names the player by the nickname.
		tikla(R.id.Skorlar);
		bekle(() -> ko.Loading1.getVisibility() == View.GONE);
		assertEquals("Kartal  Puan: 0", ko.ben.getText().toString());
		assertEquals("Kartal", ko.dhn.getSettings("Rumuz"));
	}

	@Test
	public void yanitlarAyristirilir() {
		ac();
		ConnectXML xml = new ConnectXML();
		xml.dhn = ko.dhn;
		// The reply is a count followed by text|answer|id triples; lastid becomes 20, not 31, so
		// the two rows take the next local ids after 18.
		xml.PostExec("2|Soru bir|birim|30|Soru iki|ikilik|31", "CheckUpdateDB2", null);
		assertEquals("20", ko.dhn.lastid());
		xml.PostExec("2|Ses|0|TRChar|0", "settingsUpdateDB", null);
		assertEquals("0", ko.dhn.getSettings("Ses"));
		assertEquals("0", ko.dhn.getSettings("TRChar"));
		assertEquals("1|a|5", xml.PostExec("1|a|5", "TopScoreUpdateDB", null));
		// A list without the player's place still shows the five places.
		ko.setScoreListUpdate("1|a|5|-|0|-|0|-|0|-|0|a|5");
		assertEquals("a  Puan: 5", ko.birinci.getText().toString());
	}

	@Test
	public void servisYokkenOyunSurer() {
		// The same port is reused on restart because ConnectXML reads the service address only
		// once per JVM.
		int port = URI.create(servis.adres()).getPort();
		servis.durdur();
		try {
			menu();
			assertEquals(View.VISIBLE, ko.Giris.getVisibility());
			// With no service reachable, only the bundled questions remain, up to id 18.
			assertEquals("18", ko.dhn.lastid());
			tikla(R.id.Skorlar);
			tikla(R.id.MenuBack);
			tikla(R.id.Start);
			tik(1);
			assertEquals(View.VISIBLE, ko.GameScreen.getVisibility());
			assertEquals(1, ko.Durum);
		} finally {
			servis = baslat(port);
		}
	}
}
