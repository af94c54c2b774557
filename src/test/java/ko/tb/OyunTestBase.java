package ko.tb;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import servis.OyunServisi;

/** Starts KOActivity as Android does, against the service stand-in, and drives its one-second timer. */
@RunWith(RobolectricTestRunner.class)
public abstract class OyunTestBase {

	/** One stand-in for the JVM: ConnectXML reads its address once. */
	static OyunServisi servis = baslat(0);

	ActivityController<KOActivity> controller;
	KOActivity ko;

	static OyunServisi baslat(int port) {
		try {
			OyunServisi s = new OyunServisi(port);
			System.setProperty("ko.tb.servis", s.adres() + "Services/Service.asmx");
			System.setProperty("ko.tb.reklam", s.adres() + "Reklamlar/Images/");
			return s;
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	@Before
	public void temizle() {
		servis.temizle();
	}

	void ac() {
		controller = Robolectric.buildActivity(KOActivity.class).setup();
		ko = controller.get();
	}

	/** n ticks of the game's timer. */
	void tik(int n) {
		for (int i = 0; i < n; i++)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** Lets the main looper run until the condition holds, as background calls finish. */
	static void bekle(BooleanSupplier kosul) throws InterruptedException {
		for (int i = 0; i < 1000 && !kosul.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		if (!kosul.getAsBoolean())
			throw new AssertionError("timed out");
	}

	/** The resource that a view's background was loaded from. */
	static int arka(View v) {
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	void tikla(int id) {
		ko.findViewById(id).performClick();
	}

	void cevapla(String cevap) {
		tikla(R.id.Pause);
		ko.CvpText.setText(cevap);
		tikla(R.id.CvpTamam);
	}

	/** The menu, about six ticks after launch. */
	void menu() {
		ac();
		tik(7);
	}
}
