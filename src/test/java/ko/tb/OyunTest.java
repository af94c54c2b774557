/*
 * Plays whole games through the UI by clicking buttons and advancing the one-second timer with
 * tik, then reads the activity's public fields, view backgrounds and played sounds. The helpers
 * reach the letter tiles, drawables, the SoundManager's pool and the soft keyboard's state.
 * Several tests depend on timing: five ticks between an answer and the next question, five per
 * letter to answer, and 240 seconds in a game. Scores are worked through as 100 points per letter,
 * less 100 for each letter taken.
 */
package ko.tb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.SoundPool;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

/** The game as a player plays it, from StartGame to the result screen. */
public class OyunTest extends OyunTestBase {

	/** The menu's Start, and the tick that loads the first question (4 letters). */
	void basla() {
		menu();
		tikla(R.id.Start);
		tik(1);
	}

	/**
	 * Relies on the letter views' ids following HarfView1 one after another in R.
	 */
	View harf(int i) {
		return ko.findViewById(R.id.HarfView1 + i);
	}

	int cizim(String ad) {
		// Looks a drawable up by name at runtime, giving 0 when none exists, so a letter can be
		// matched to its tile.
		return ko.getResources().getIdentifier(ad, "drawable", "ko.tb");
	}

	ShadowSoundPool ses() {
		// Reflection reaches SoundManager's private pool, so Robolectric's shadow can report which
		// raw sounds played and at what volume.
		SoundPool pool = ReflectionHelpers.getField(ReflectionHelpers.getField(ko, "mSoundManager"), "mSoundPool");
		return shadowOf(pool);
	}

	/** The soft keyboard, which onCreate asks for at launch. */
	boolean klavye() {
		return shadowOf((InputMethodManager) ko.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible();
	}

	void cevapGorunur(String cevap) {
		// Each character's tile must be the drawable named after that character.
		for (int i = 0; i < cevap.length(); i++)
			assertEquals(cizim(cevap.substring(i, i + 1)), arka(harf(i)));
	}

	@Test
	public void oyunBaslarVeSaatIsler() {
		basla();
		assertEquals(View.VISIBLE, ko.GameScreen.getVisibility());
		assertEquals(View.GONE, ko.Giris.getVisibility());
		assertTrue(ko.Soru.length() > 0);
		assertEquals(ko.Soru, ko.txtSoru.getText().toString());
		assertEquals(4, ko.Cevap.length());
		assertEquals(View.VISIBLE, ko.HarfView4.getVisibility());
		assertEquals(View.INVISIBLE, ko.HarfView5.getVisibility());
		// A four-letter question is worth 400: 100 per letter.
		assertEquals("400", ko.txtSoruPuan.getText().toString());
		assertEquals("0", ko.txtTotalPuan.getText().toString());
		// 240 seconds is 4:00, so one tick after the question loads reads 3:59.
		assertEquals("3:59", ko.txttotalTime.getText().toString());
		tik(1);
		assertEquals("3:58", ko.txttotalTime.getText().toString());
	}

	@Test
	public void harfAlinir() {
		basla();
		String cevap = ko.Cevap;
		tikla(R.id.btnharfAl);
		// Exactly one tile may differ from the blank a1 tile; that is the letter taken.
		int acik = -1;
		for (int i = 0; i < 4; i++)
			if (arka(harf(i)) != R.drawable.a1) {
				assertEquals(-1, acik);
				acik = i;
			}
		assertEquals(cizim(cevap.substring(acik, acik + 1)), arka(harf(acik)));
		assertEquals(R.drawable.harfsayac1, arka(ko.findViewById(R.id.HarfView1mask + acik)));
		// Taking one letter lowers the question's worth from 400 to 300.
		assertEquals("300", ko.txtSoruPuan.getText().toString());
		// Volume 1f matches the seek bar's default progress of 1.
		assertEquals(1f, ses().getResourcePlaybacks(R.raw.sound).get(0).leftVolume, 0f);

		// Every letter taken ends the question with nothing added.
		for (int i = 0; i < 3; i++)
			tikla(R.id.btnharfAl);
		cevapGorunur(cevap);
		// After all four letters are taken, Durum 6 is reached with the total still 0.
		assertEquals(6, ko.Durum);
		assertEquals(0, ko.TotalPuan);
	}

	@Test
	public void dogruCevapPuanKazandirir() {
		basla();
		String cevap = ko.Cevap;
		tikla(R.id.Pause);
		assertEquals(View.VISIBLE, ko.CvpText.getVisibility());
		assertEquals(View.VISIBLE, ko.Se.getVisibility());
		assertTrue(klavye());
		// Upper case is typed to show that the answer check ignores case.
		ko.CvpText.setText(cevap.toUpperCase());
		tikla(R.id.CvpTamam);
		assertEquals(400, ko.TotalPuan);
		assertEquals(R.drawable.puananim400, arka(ko.PuanAnim));
		cevapGorunur(cevap);
		assertTrue(ses().wasResourcePlayed(R.raw.basari));
		assertTrue(ses().wasResourcePlayed(R.raw.alkislar));
		assertFalse(klavye());
		assertEquals(View.INVISIBLE, ko.Se.getVisibility());

		// Four ticks after the answer the game is still on question 1; the fifth loads question 2.
		tik(4);
		assertEquals(1, ko.BolumNo);
		tik(1);
		assertEquals(2, ko.BolumNo);
		assertEquals(1, ko.Durum);
		assertEquals("400", ko.txtTotalPuan.getText().toString());
	}

	@Test
	public void alinanHarflerPuaniVeAlkisiAzaltir() {
		basla();
		tikla(R.id.btnharfAl);
		cevapla("yanlis");
		// A wrong answer after one letter is taken subtracts the question's remaining 300.
		assertEquals(-300, ko.TotalPuan);
		assertEquals(R.drawable.puananime300, arka(ko.PuanAnim));
		assertFalse(ses().wasResourcePlayed(R.raw.basari));
		cevapGorunur(ko.Cevap);

		// 3 of 4 letters hidden (75%) is applauded, 3 of 5 (60%) is not.
		tik(5);
		tikla(R.id.btnharfAl);
		// Question 2 has four letters: one taken leaves 300 points, so the total goes from -300
		// back to 0.
		cevapla(ko.Cevap);
		assertEquals(0, ko.TotalPuan);
		assertTrue(ses().wasResourcePlayed(R.raw.alkislar));
		tik(5);
		ses().clearPlayed();
		tikla(R.id.btnharfAl);
		tikla(R.id.btnharfAl);
		// Question 3 has five letters: two taken leave 500 - 200 = 300, and the total becomes 300.
		cevapla(ko.Cevap);
		assertEquals(300, ko.TotalPuan);
		assertTrue(ses().wasResourcePlayed(R.raw.basari));
		assertFalse(ses().wasResourcePlayed(R.raw.alkislar));
	}

	@Test
	public void turkceHarfTuslariVeKareleri() {
		basla();
		tikla(R.id.Pause);
		for (int id : new int[] { R.id.Se, R.id.Ce, R.id.Ge, R.id.Ue, R.id.Oe, R.id.Ie })
			tikla(id);
		// The six letter buttons append their characters in the order they are clicked.
		assertEquals("þçðüöý", ko.CvpText.getText().toString());

		ko.Cevap = "þýçðöü";
		ko.CevapAc();
		// Each special character has its own tile; this list follows the order of the characters
		// in the answer set above.
		String[] kareler = { "se", "ie", "ce", "ge", "oe", "ue" };
		for (int i = 0; i < kareler.length; i++)
			assertEquals(cizim(kareler[i]), arka(harf(i)));
	}

	@Test
	public void cevapSuresiDolunca() {
		basla();
		tikla(R.id.Pause);
		// One tick skipped, then five per letter.
		tik(21);
		assertEquals(5, ko.Durum);
		tik(1);
		assertEquals(6, ko.Durum);
		assertEquals(0, ko.TotalPuan);
		assertEquals(R.drawable.puananim0, arka(ko.PuanAnim));
		cevapGorunur(ko.Cevap);
	}

	@Test
	public void saatBitinceOyunBiterVeYenidenOynanir() {
		basla();
		// A total time of 0 ends the game on the next tick.
		ko.TotalTime = 0;
		tik(1);
		assertEquals(View.VISIBLE, ko.Bitti.getVisibility());
		assertEquals(View.GONE, ko.GameScreen.getVisibility());
		assertEquals(R.drawable.s0, arka(ko.skor1));
		assertEquals("0", ko.dhn.getSettings("MaxScore"));

		tikla(R.id.PlayAgain);
		assertEquals(View.VISIBLE, ko.Giris.getVisibility());
		assertEquals(View.GONE, ko.Bitti.getVisibility());
		assertEquals(0, ko.BolumNo);
		// Play Again resets the question number and restores the full 240 seconds.
		assertEquals(240, ko.TotalTime);
		tikla(R.id.Start);
		tik(1);
		assertEquals(1, ko.BolumNo);
		assertEquals(1, ko.Durum);
		assertEquals("3:59", ko.txttotalTime.getText().toString());
	}

	@Test
	public void tamOyunSonucEkraninaVarir() throws Exception {
		basla();
		for (int soru = 1; soru <= 12; soru++) {
			assertEquals(soru, ko.BolumNo);
			// Question lengths follow the ko.Bolum table, and each question is answered without
			// help.
			assertEquals(ko.Bolum[soru], ko.Cevap.length());
			cevapla(ko.Cevap);
			tik(5);
		}
		assertEquals(View.VISIBLE, ko.Bitti.getVisibility());
		// The total 7800 is shown digit by digit: s7, s8, s0, s0.
		int[] kareler = { R.drawable.s7, R.drawable.s8, R.drawable.s0, R.drawable.s0 };
		View[] skor = { ko.skor1, ko.skor2, ko.skor3, ko.skor4 };
		for (int i = 0; i < 4; i++)
			assertEquals(kareler[i], arka(skor[i]));
		assertEquals("7800", ko.dhn.getSettings("MaxScore"));
		// The total reaches the service.
		bekle(() -> Integer.valueOf(7800).equals(servis.skor(ko.kullaniciAdi)));

		// A shorter total in the next game leaves no tile of this one.
		tikla(R.id.PlayAgain);
		tikla(R.id.Start);
		tik(1);
		ko.TotalTime = 0;
		tik(1);
		assertEquals(R.drawable.s0, arka(ko.skor1));
		// The second game scores 0 and needs one tile, so the second tile's background must be
		// cleared.
		assertNull(ko.skor2.getBackground());
	}

	@Test
	public void ayrilinincaDururKapatinincaBiter() {
		basla();
		String cevap = ko.Cevap;
		controller.pause();
		// While the activity is paused, ticks must not move the clock.
		tik(3);
		assertEquals("3:59", ko.txttotalTime.getText().toString());
		controller.resume();
		// After resume, Start must be clicked again, and the same question is kept.
		tikla(R.id.Start);
		tik(1);
		assertEquals("3:58", ko.txttotalTime.getText().toString());
		assertEquals(cevap, ko.Cevap);

		tikla(R.id.Close);
		assertTrue(ko.isFinishing());
		controller.pause().stop().destroy();
		int sayac = ko.baslangicbekletme;
		tik(2);
		// After Close and destroy, further ticks must leave the start-up counter unchanged.
		assertEquals(sayac, ko.baslangicbekletme);
	}

	@Test
	public void ayarlarGosterilirVeSaklanir() {
		menu();
		tikla(R.id.ayarlar);
		assertEquals(View.VISIBLE, ko.AyarlarScreen.getVisibility());
		assertTrue(ko.chkKey.isChecked());
		assertTrue(ko.chkTR.isChecked());
		// The defaults are both boxes checked and sound at progress 1.
		assertEquals(1, ko.seek.getProgress());
		ko.chkKey.setChecked(false);
		ko.chkTR.setChecked(false);
		ko.seek.setProgress(0);
		tikla(R.id.AyarTamam);
		assertEquals(View.VISIBLE, ko.Giris.getVisibility());
		assertEquals(View.GONE, ko.AyarlarScreen.getVisibility());
		assertEquals("0", ko.dhn.getSettings("Keyboard"));
		assertEquals("0", ko.dhn.getSettings("TRChar"));
		assertEquals("0", ko.dhn.getSettings("Ses"));

		// The next launch plays by them: the keyboard is left alone, no Turkish letter buttons, no sound.
		controller.pause().stop().destroy();
		basla();
		tikla(R.id.Pause);
		assertEquals(View.INVISIBLE, ko.Se.getVisibility());
		cevapla(ko.Cevap);
		// With the Keyboard setting off, the keyboard is still shown after answering; with the
		// default setting it is hidden.
		assertTrue(klavye());
		// A Ses value of 0 plays the success sound at volume 0.
		assertEquals(0f, ses().getResourcePlaybacks(R.raw.basari).get(0).leftVolume, 0f);
	}

	@Test
	public void enIyiSkorYalnizcaYuksekseSaklanir() {
		ac();
		ko.dhn.ScoreSave(500);
		// A lower score must not replace the stored best.
		ko.dhn.ScoreSave(300);
		assertEquals("500", ko.dhn.getSettings("MaxScore"));
		ko.dhn.ScoreSave(600);
		assertEquals("600", ko.dhn.getSettings("MaxScore"));
	}

	@Test
	public void sorulariBitenUzunlukBastanBaslar() {
		ac();
		for (int i = 0; i < 3; i++)
			ko.SoruCek(4);
		// Three draws use up the four-letter questions in selectAll(4); a fourth draw still gives
		// a four-letter answer.
		assertEquals(0, ko.dhn.selectAll(4).size());
		ko.SoruCek(4);
		assertEquals(4, ko.Cevap.length());
		assertEquals(1, ko.dhn.selectAll(4).size());
		// insert's returned id must be what lastid reports, as a string.
		assertEquals(String.valueOf(ko.dhn.insert("Yeni soru", "yeni")), ko.dhn.lastid());
	}
}
