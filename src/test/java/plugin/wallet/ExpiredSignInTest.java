/*
 * Tests the payment page after the user is signed in again with the token "expired-token": tapping
 * the tv_zhifubao option must bring up a dialog with confirm and cancel buttons. Confirm must
 * start the plugin.login package. Cancel must finish both the payment page and the main page
 * beneath it, then start plugin.main with a "LOGIN" extra of "token".
 */
package plugin.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import core.chat.control.LoginControl;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import plugin.wallet.ui.MainActivity;
import plugin.wallet.ui.WalletPaymentsActivity;

public class ExpiredSignInTest extends WalletTestBase {

	/**
	 * Kept so the cancel test can check that the main page under the payment page was finished
	 * too.
	 */
	private MainActivity main;

	/** A payment page whose sign-in expires before Alipay's prepay call. */
	private WalletPaymentsActivity expiredPrepay() {
		MainActivity.jump(app, "200.00");
		main = openNext(MainActivity.class);
		WalletPaymentsActivity.jump(app, "9001", "58.50", "plugin.order");
		WalletPaymentsActivity payments = openNext(WalletPaymentsActivity.class);
		// Runs the main looper once, so work queued by the page's startup runs before the sign-in
		// is switched.
		waitFor(() -> true);
		LoginControl.signIn("1001", "expired-token", "13800001001");
		tap(payments, R.id.tv_zhifubao);
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.confirm) != null);
		return payments;
	}

	@Test
	public void confirmOpensTheLoginPlugin() {
		expiredPrepay();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.confirm).performClick();
		assertEquals("plugin.login", shadowOf(app).getNextStartedActivity().getPackage());
	}

	@Test
	public void cancelClosesThePagesAndReopensTheMainPlugin() {
		WalletPaymentsActivity payments = expiredPrepay();
		ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
		assertTrue(payments.isFinishing());
		assertTrue(main.isFinishing());
		Intent plugin = shadowOf(app).getNextStartedActivity();
		assertEquals("plugin.main", plugin.getPackage());
		assertEquals("token", plugin.getStringExtra("LOGIN"));
	}
}
