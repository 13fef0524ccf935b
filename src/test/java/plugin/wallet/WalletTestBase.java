/*
 * Base for the wallet tests. One WalletServer is started for the whole run with kg.api pointing at
 * its port, and setUpHost reloads its data and resets the signed-in user, the PayTask answer, the
 * last WeChat request and the sticky events before each test. Pages are built with Robolectric
 * controllers that are kept in controllers and torn down in closePages. openNext takes the next
 * started intent and fails unless it names the expected class. Server answers arrive on other
 * threads, so waitFor and its helpers keep running the main looper until a condition holds.
 */
package plugin.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.evvinia.appayassistex.APPayAssistEx;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import core.chat.control.LoginControl;
import core.chat.utils.ABPrefsUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import walletserver.WalletServer;

/**
 * Plays the host app: one wallet server stand-in for the whole run, a signed-in user, and the
 * plug-in's pages started as the host starts them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WalletTestBase {
	/**
	 * Static so the server and its port outlive each test instance. withServerDown replaces it.
	 */
	protected static WalletServer server;
	protected Application app;
	protected final List<ActivityController<?>> controllers = new ArrayList<ActivityController<?>>();

	@Before
	public void setUpHost() throws Exception {
		// The server is started only once, on a free port (0), and kg.api is set once from the
		// port it got.
		if (server == null) {
			server = WalletServer.start(0, WalletServer.DEFAULT_DATA);
			System.setProperty("kg.api", "http://127.0.0.1:" + server.getPort() + "/");
		}
		// Called before every test, unlike start, which runs only once.
		server.load();
		app = RuntimeEnvironment.getApplication();
		ABPrefsUtil.init(app, "plugin.wallet", 0);
		// Every test begins signed in as user 1001 with the token "token-1001".
		signIn("1001");
		// Each test begins with PayTask answering 6001, and tests that need another answer set it
		// themselves.
		PayTask.answerWith("6001");
		WXAPIFactory.lastReq = null;
		EventBus.getDefault().removeAllStickyEvents();
	}

	@After
	public void closePages() throws InterruptedException {
		// Five passes of idling plus a short sleep let answers still pending reach this test's
		// pages before they are destroyed.
		for (int i = 0; i < 5; i++) {
			// answers still on their way land on this test's pages
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		for (ActivityController<?> controller : controllers) {
			controller.pause().stop().destroy();
		}
		// Fails the test if any log line contains the current token, checked after the pages are
		// closed.
		for (ShadowLog.LogItem line : ShadowLog.getLogs()) {
			assertFalse(line.msg, line.msg.contains(LoginControl.getToken()));
		}
	}

	protected static void withServerDown(Runnable body) throws Exception {
		int port = server.getPort();
		server.stop();
		try {
			body.run();
		} finally {
			// Restarted on the same port, even if body throws, so the kg.api value set once still
			// points at a running server.
			server = WalletServer.start(port, WalletServer.DEFAULT_DATA);
		}
	}

	protected void installWeChat() {
		PackageInfo weChat = new PackageInfo();
		// Registering a package with WeChat's package name is what makes the pages see WeChat as
		// installed.
		weChat.packageName = WXAPIFactory.WEIXIN_PACKAGE;
		shadowOf(app.getPackageManager()).installPackage(weChat);
	}

	protected void signIn(String uid) {
		// The token is "token-" plus the uid, and the name comes from the server's user record.
		LoginControl.signIn(uid, "token-" + uid, server.user(uid).getString("name"));
	}

	/**
	 * Each controller is recorded so that closePages can pause, stop and destroy its page.
	 */
	protected <T extends Activity> T start(Class<T> page, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(page, intent).setup();
		controllers.add(controller);
		return controller.get();
	}

	/** Starts the plug-in page that was last asked for, as the plug-in framework would. */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T openNext(Class<T> expected) {
		Intent next = shadowOf(app).getNextStartedActivity();
		// getNextStartedActivity removes the intent from the queue, so two calls in a row look at
		// two different started intents.
		if (next == null || next.getComponent() == null || !expected.getName().equals(next.getComponent().getClassName())) {
			fail("expected " + expected.getSimpleName() + " to be opened, was " + next);
		}
		return start(expected, next);
	}

	protected Intent payPage() {
		// Peeks first without consuming, because the pay page may be started only after an answer
		// from another thread.
		waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent pay = shadowOf(app).getNextStartedActivity();
		// The pay page is recognised by its action APPayAssistEx.ACTION_PAY.
		assertEquals(APPayAssistEx.ACTION_PAY, pay.getAction());
		return pay;
	}

	protected static void tap(Activity page, int id) {
		page.findViewById(id).performClick();
		// Idling after the click runs any work the click posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds (answers come from the server on other threads). */
	protected static void waitFor(BooleanSupplier condition) {
		// The deadline is 20 seconds, written as 20_000_000_000 nanoseconds.
		long end = System.nanoTime() + 20_000_000_000L;
		while (System.nanoTime() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			// The condition is checked only after each idle pass, so work the looper has just run
			// is already visible.
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		// Reached only if the condition never held within the 20 seconds.
		fail("timed out");
	}

	protected static void waitForToast(String text) {
		// Compares against the latest toast only, so an earlier toast with the same text does not
		// count once a newer toast has appeared.
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}
}
