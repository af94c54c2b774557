/*
 * Launches KOActivity through OyunTestBase and checks start-up: the bundled settings and the user
 * key stored in them, the Reklam view that shows before the menu, and the dimmed score button when
 * there is no network.
 */
package ko.tb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The launch: README's start command runs this. */
public class AcilisTest extends OyunTestBase {

	@Test
	public void acilistaMenuGelirVeKullaniciAnahtariKalir() {
		ac();
		// The bundled database is in use, and the user key is stored in it.
		assertEquals("131", ko.dhn.getSettings("Version"));
		String anahtar = ko.dhn.getSettings("guid");
		assertFalse(anahtar.isEmpty());
		assertEquals(anahtar, ko.kullaniciAdi);
		// Four one-second ticks after launch the Reklam view shows and the menu is hidden; two
		// more ticks swap them.
		tik(4);
		assertEquals(View.VISIBLE, ko.Reklam.getVisibility());
		assertEquals(View.GONE, ko.Giris.getVisibility());
		tik(2);
		assertEquals(View.GONE, ko.Reklam.getVisibility());
		assertEquals(View.VISIBLE, ko.Giris.getVisibility());
		assertEquals(R.drawable.skorlar1, arka(ko.Skorlar));

		// A full destroy and relaunch must give back the same key.
		controller.pause().stop().destroy();
		ac();
		assertEquals(anahtar, ko.kullaniciAdi);
	}

	@Test
	public void agYokkenSkorlarSolukGorunur() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is Robolectric's way of reporting no connection.
		shadowOf(cm).setActiveNetworkInfo(null);
		menu();
		assertEquals(R.drawable.skorlar2, arka(ko.Skorlar));
		tikla(R.id.Skorlar);
		assertEquals(View.GONE, ko.Scorelist.getVisibility());
	}
}
