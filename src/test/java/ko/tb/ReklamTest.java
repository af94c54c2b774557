/*
 * Drives the three kinds of advertising from settings served by OyunServisi. In the house ad, an
 * image is downloaded once into the app's Files folder, used as the main background and linked to
 * a URL. Setting reklam to 1 adds an AdView banner, and setting it to 2 shows mads ads built from
 * the response queued with MadsAdManager.setNextResponse. ayarlarlaAc needs two launches, because
 * settings fetched on the first launch take effect only on the next. Clicks are checked through
 * the Intent they start, and reports through madsSayisi counts.
 */
package ko.tb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.ads.AdView;
import com.mads.sdk.AdResponse;
import com.mads.sdk.ClickBehaviour;
import com.mads.sdk.MadsAdManager;
import com.mads.sdk.PositionedText;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The house ad, the banner (reklam 1) and the mads ad (reklam 2). */
public class ReklamTest extends OyunTestBase {

	static byte[] resim() throws Exception {
		// Reads a real PNG from the source tree, so the path depends on the working directory
		// being the project root.
		return Files.readAllBytes(Paths.get("src/main/res/drawable/update.png"));
	}

	/** The first launch stores the service's settings (key, value, ...); the launch after it plays by them. */
	void ayarlarlaAc(String... ayar) throws Exception {
		// An odd number of arguments throws here, because pairs are read as key, value.
		for (int i = 0; i < ayar.length; i += 2)
			servis.ayarEkle(ayar[i], ayar[i + 1]);
		ac();
		// Waits only for the last pair to reach the local settings before relaunching.
		bekle(() -> ayar[ayar.length - 1].equals(ko.dhn.getSettings(ayar[ayar.length - 2])));
		controller.pause().stop().destroy();
		ac();
		tik(1);
	}

	static <T extends View> List<T> bul(View v, Class<T> tur, List<T> bulunan) {
		// Searches depth first and includes v itself, so views are listed in layout order.
		if (tur.isInstance(v))
			bulunan.add(tur.cast(v));
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				bul(((ViewGroup) v).getChildAt(i), tur, bulunan);
		return bulunan;
	}

	<T extends View> List<T> bul(Class<T> tur) {
		return bul(ko.getWindow().getDecorView(), tur, new ArrayList<T>());
	}

	/** The menu's Start, and the tick that loads the first question and asks for its ad. */
	void soru() {
		// Together with the tick in ayarlarlaAc this makes seven, the same as menu().
		tik(6);
		tikla(R.id.Start);
		tik(1);
	}

	@Test
	public void evReklamiBirKezIndirilirVeAcilir() throws Exception {
		servis.resimEkle("kampanya.png", resim());
		ayarlarlaAc("reklamURL", "http://reklam.example/kampanya", "reklamImage", "kampanya.png");
		// The image must be saved under the app's data directory in Files, and used from there as
		// the background.
		File dosya = new File(ko.getApplicationInfo().dataDir, "Files/kampanya.png");
		assertTrue(dosya.exists());
		assertEquals(dosya.getPath(), shadowOf(((BitmapDrawable) ko.mainLayout.getBackground()).getBitmap()).getCreatedFromPath());
		assertEquals(View.VISIBLE, ko.ReklamClick.getVisibility());
		tikla(R.id.ReklamClick);
		Intent acilan = shadowOf(ko).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, acilan.getAction());
		assertEquals("http://reklam.example/kampanya", acilan.getDataString());

		controller.pause().stop().destroy();
		ac();
		tik(1);
		assertTrue(ko.mainLayout.getBackground() instanceof BitmapDrawable);
		// The relaunch uses the saved file, so the image is fetched only once in all.
		assertEquals(1, servis.resimIstekleri("kampanya.png"));
	}

	@Test
	public void adresYoksaDugmeYok() throws Exception {
		servis.resimEkle("kampanya.png", resim());
		ayarlarlaAc("reklamImage", "kampanya.png");
		assertTrue(ko.mainLayout.getBackground() instanceof BitmapDrawable);
		// Without reklamURL the click area stays invisible, and clicking it starts nothing.
		assertEquals(View.INVISIBLE, ko.ReklamClick.getVisibility());
		tikla(R.id.ReklamClick);
		assertNull(shadowOf(ko).getNextStartedActivity());
	}

	@Test
	public void filesDisindakiResimReddedilir() throws Exception {
		servis.resimEkle("../kampanya.png", resim());
		ayarlarlaAc("reklamURL", "http://reklam.example/", "reklamImage", "../kampanya.png");
		// A name that climbs out of Files must not be fetched at all, and the default back
		// drawable stays.
		assertEquals(0, servis.resimIstekleri("../kampanya.png"));
		assertFalse(new File(ko.getApplicationInfo().dataDir, "kampanya.png").exists());
		assertEquals(R.drawable.back, arka(ko.mainLayout));
	}

	@Test
	public void reklam1BannerEkler() throws Exception {
		ayarlarlaAc("reklam", "1");
		assertEquals(1, bul(AdView.class).size());
	}

	@Test
	public void reklam2ResimliReklam() throws Exception {
		servis.resimEkle("afis.png", resim());
		ayarlarlaAc("reklam", "2");
		List<PositionedText> yazilar = List.of(new PositionedText("above ad", "Üstte"), new PositionedText("below ad", "Altta"));
		AdResponse afisReklami = new AdResponse(AdResponse.Result.OK, new AdResponse.ImageAd(servis.adres() + "Reklamlar/Images/afis.png",
				new AdResponse.Dimension(300, 50), new ClickBehaviour("httpclick", "http://reklam.example/afis")), yazilar, null, null);
		MadsAdManager.setNextResponse(afisReklami);
		soru();
		ImageButton afis = bul(ImageButton.class).get(0);
		assertNotNull(afis.getDrawable());
		ViewGroup reklam = (ViewGroup) afis.getParent();
		// Texts are placed above and below the image, in the given positions.
		assertEquals("Üstte", ((TextView) reklam.getChildAt(0)).getText().toString());
		assertEquals(afis, reklam.getChildAt(1));
		assertEquals("Altta", ((TextView) reklam.getChildAt(2)).getText().toString());
		// One madsRecords call with response 1 is expected after the ad loads; the click adds one
		// with response 10.
		bekle(() -> servis.madsSayisi(1) == 1);

		afis.performClick();
		Intent acilan = shadowOf(ko).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, acilan.getAction());
		assertEquals("http://reklam.example/afis", acilan.getDataString());
		bekle(() -> servis.madsSayisi(10) == 1);

		// The next question's ad takes the place of this one.
		MadsAdManager.setNextResponse(afisReklami);
		cevapla(ko.Cevap);
		tik(5);
		// A single ImageButton shows that the new ad replaced the old one rather than being added
		// next to it.
		assertEquals(1, bul(ImageButton.class).size());
	}

	@Test
	public void reklam2YaziliReklamVeReklamYok() throws Exception {
		ayarlarlaAc("reklam", "2");
		MadsAdManager.setNextResponse(new AdResponse(AdResponse.Result.OK, null, null,
				new AdResponse.TextAd("Hemen ara", new ClickBehaviour("click2call", "5551234")), null));
		soru();
		Button yazi = null;
		for (Button b : bul(Button.class))
			if (b.getText().toString().equals("Hemen ara"))
				yazi = b;
		yazi.performClick();
		Intent acilan = shadowOf(ko).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, acilan.getAction());
		// click2call dials the given number as a tel: URI.
		assertEquals("tel:5551234", acilan.getDataString());
		bekle(() -> servis.madsSayisi(11) == 1 && servis.madsSayisi(12) == 1);

		// The next question gets no ad.
		cevapla(ko.Cevap);
		tik(5);
		// With no response queued for the second question, a response 2 record is expected.
		bekle(() -> servis.madsSayisi(2) == 1);
	}
}
