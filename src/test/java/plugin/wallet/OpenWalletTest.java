/*
 * Tests the entry page WalletSelecteActivity, which finishes itself after its check and hands over
 * to another page. User 1001 goes to the balance page, user 1002 goes to the pay-password
 * keyboard, and with the server down only a network toast appears.
 */
package plugin.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import plugin.wallet.ui.MainActivity;
import plugin.wallet.ui.WalletKeyBoardActivity;
import plugin.wallet.ui.WalletSelecteActivity;

public class OpenWalletTest extends WalletTestBase {

	@Test
	public void walletOpensOnTheBalanceAndRefreshesOnResume() {
		WalletSelecteActivity select = start(WalletSelecteActivity.class, new Intent());
		waitFor(select::isFinishing);
		MainActivity main = openNext(MainActivity.class);
		TextView balance = main.findViewById(R.id.tv_seller_money);
		waitFor(() -> "200.00".equals(balance.getText().toString()));

		// Changes the balance on the server directly, then calls onResume by hand, showing that
		// the page fetches the balance again instead of keeping the first value.
		server.user("1001").put("balance", "150.50");
		main.onResume();
		waitFor(() -> "150.50".equals(balance.getText().toString()));
	}

	@Test
	public void userWithoutPayPasswordIsSentToSetup() {
		signIn("1002");
		WalletSelecteActivity select = start(WalletSelecteActivity.class, new Intent());
		waitFor(select::isFinishing);
		WalletKeyBoardActivity keyboard = openNext(WalletKeyBoardActivity.class);
		assertEquals("请设置支付密码", ((TextView) keyboard.findViewById(R.id.tv_wallet_keyboard_tips2)).getText().toString());
	}

	@Test
	public void unreachableServerShowsTheNetworkMessageAndCloses() throws Exception {
		withServerDown(() -> {
			WalletSelecteActivity select = start(WalletSelecteActivity.class, new Intent());
			waitFor(select::isFinishing);
			assertEquals("亲，网络请求失败，请检查网络连接之后再试", ShadowToast.getTextOfLatestToast());
			// No page follows a failed check.
			assertNull(shadowOf(app).getNextStartedActivity());
		});
	}
}
