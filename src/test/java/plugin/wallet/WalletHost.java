/*
 * Runs the wallet plug-in end to end without assertions. It starts a WalletServer from settings,
 * points the kg.api property at it, signs a user in and then walks from page to page. Each page is
 * set up, the main looper is left to settle, and its visible texts and newest toast are printed.
 * The next started intent for a plugin.wallet class becomes the next page, while other intents are
 * only printed, and the loop ends when a page opens no further wallet page.
 */
package plugin.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import core.chat.control.LoginControl;
import core.chat.utils.ABPrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import plugin.wallet.ui.WalletSelecteActivity;
import walletserver.WalletServer;

/**
 * The start: does the host app's part. It starts the wallet server stand-in, signs the user in,
 * starts WalletSelecteActivity (with the order, when one is named), then each page that the
 * plug-in asks the host to open, and prints what each page shows.
 * Settings: see the README.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletHost {
	/**
	 * Number of toasts already reported, so each new toast is printed once.
	 */
	private int toastsShown;

	@Test
	public void run() throws Exception {
		WalletServer server = WalletServer.startFromSettings();
		System.setProperty("kg.api", "http://127.0.0.1:" + server.getPort() + "/");
		// The system properties wallet.user, wallet.order, wallet.money and wallet.flag choose the
		// run. Without wallet.order, the entry page gets no order extras.
		String uid = System.getProperty("wallet.user", "1001");
		JSONObject user = server.user(uid);
		LoginControl.signIn(uid, user.getString("token"), user.getString("name"));
		Application app = RuntimeEnvironment.getApplication();
		ABPrefsUtil.init(app, "plugin.wallet", 0);
		System.out.println("host: user " + uid + " signed in, wallet server at " + System.getProperty("kg.api"));

		Intent intent = new Intent();
		String orderId = System.getProperty("wallet.order", "");
		if (!orderId.isEmpty()) {
			intent.putExtra("orderId", orderId);
			// The money defaults to the order's totalPrice on the server, and the flag defaults to
			// plugin.order.
			intent.putExtra("orderMoney", System.getProperty("wallet.money", server.order(orderId).getString("totalPrice")));
			intent.putExtra("orderFlag", System.getProperty("wallet.flag", "plugin.order"));
		}
		intent.setClass(app, WalletSelecteActivity.class);
		String last = null;
		while (intent != null) {
			// The page class comes from the intent's component, so any wallet activity asked for
			// can be built without being listed here.
			Class<? extends Activity> page = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(page, intent).setup().get();
			settle();
			last = page.getSimpleName();
			System.out.println("== " + last + (activity.isFinishing() ? " (closed)" : ""));
			printTexts(activity.getWindow().getDecorView());
			printToasts();
			intent = null;
			// Drains every started intent. If several wallet pages were asked for, the last one
			// becomes the next page.
			for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null;) {
				if (next.getComponent() != null && next.getComponent().getClassName().startsWith("plugin.wallet.")) {
					intent = next;
				} else {
					System.out.println("host opens: " + next);
				}
			}
		}
		System.out.println("ends on " + last);
		server.stop();
	}

	/** Lets the main looper run until the server's answers have arrived and nothing more happens. */
	private static void settle() throws InterruptedException {
		// Stops only after 30 passes in a row find the looper idle, about 1.5 seconds of quiet at
		// 50 ms each. Any pass that finds work resets the count to 0.
		for (int quiet = 0; quiet < 30;) {
			boolean idle = shadowOf(Looper.getMainLooper()).isIdle();
			shadowOf(Looper.getMainLooper()).idle();
			quiet = idle ? quiet + 1 : 0;
			Thread.sleep(50);
		}
	}

	private static void printTexts(View view) {
		// Hidden views and their children are skipped, so only visible text is printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("   " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	private void printToasts() {
		// Only the latest toast is printed, even if several appeared while one page ran.
		if (ShadowToast.shownToastCount() > toastsShown) {
			toastsShown = ShadowToast.shownToastCount();
			System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
		}
	}
}
