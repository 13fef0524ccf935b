/*
 * Tests setting a pay password on the keyboard page for user 1002. Six digits on a first page
 * finish it and open a second page that asks again, and matching entries are stored on the server.
 * A mismatch opens a fresh first page with a message. Keys are fed to the listener the page
 * installed on the keyboard view, read by reflection, so no drawing or touch is needed.
 */
package plugin.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.inputmethodservice.KeyboardView;
import android.widget.TextView;

import java.lang.reflect.Method;

import org.junit.Test;

import plugin.wallet.ui.WalletKeyBoardActivity;
import plugin.wallet.utils.KeyBoardPointView;

public class PayPasswordTest extends WalletTestBase {

	private WalletKeyBoardActivity openSetup() {
		signIn("1002");
		WalletKeyBoardActivity.jump(app, 0);
		return openNext(WalletKeyBoardActivity.class);
	}

	/** Presses the keys through the listener that the keyboard view calls. */
	private static void press(WalletKeyBoardActivity page, int... codes) throws Exception {
		KeyboardView view = page.findViewById(R.id.keyboard_view);
		// getOnKeyboardActionListener is not public in KeyboardView, so reflection with
		// setAccessible reaches the listener the page set.
		Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
		listener.setAccessible(true);
		for (int code : codes) {
			((KeyboardView.OnKeyboardActionListener) listener.invoke(view)).onKey(code, new int[] { code });
		}
	}

	private static String tips1(WalletKeyBoardActivity page) {
		return ((TextView) page.findViewById(R.id.tv_wallet_keyboard_tips1)).getText().toString();
	}

	@Test
	public void sixDigitsConfirmedAreStoredOnTheServer() throws Exception {
		WalletKeyBoardActivity first = openSetup();
		// The sixth digit completes the entry, so the first page must already be finishing and the
		// confirm page waiting in the started queue.
		press(first, 1, 3, 5, 7, 9, 0);
		assertTrue(first.isFinishing());
		WalletKeyBoardActivity confirm = openNext(WalletKeyBoardActivity.class);
		assertEquals("请再次输入支付密码", tips1(confirm));
		press(confirm, 1, 3, 5, 7, 9, 0);
		waitForToast("支付密码设置成功");
		assertEquals("135790", server.user("1002").getString("payPassword"));
		assertTrue(confirm.isFinishing());
	}

	@Test
	public void differentConfirmationStartsOver() throws Exception {
		// The mismatched pair 111111 and 222222 must leave nothing stored and start over with the
		// mismatch message.
		press(openSetup(), 1, 1, 1, 1, 1, 1);
		press(openNext(WalletKeyBoardActivity.class), 2, 2, 2, 2, 2, 2);
		WalletKeyBoardActivity again = openNext(WalletKeyBoardActivity.class);
		assertEquals("亲，您两次输入的密码不一致！", tips1(again));
		press(again, 4, 4, 4, 4, 4, 4);
		press(openNext(WalletKeyBoardActivity.class), 4, 4, 4, 4, 4, 4);
		waitForToast("支付密码设置成功");
		assertEquals("444444", server.user("1002").getString("payPassword"));
	}

	@Test
	public void deleteKeyTakesOneDigitOff() throws Exception {
		WalletKeyBoardActivity first = openSetup();
		KeyBoardPointView dots = first.findViewById(R.id.view_keyboard_point);
		// Code 10 adds no dot: after 1, 2, 3 and 10 the count stays at 3. Code -5 then takes it to
		// 2, and the static WalletKeyBoardActivity.index must agree with the view.
		press(first, 1, 2, 3, 10);
		assertEquals(3, dots.getIndex());
		press(first, -5);
		assertEquals(2, dots.getIndex());
		assertEquals(2, WalletKeyBoardActivity.index);
		press(first, 7, 8, 9, 4);
		// The kept digits 1 and 2 plus 7, 8, 9 and 4 make the six-digit password 127894, which the
		// confirm page repeats.
		press(openNext(WalletKeyBoardActivity.class), 1, 2, 7, 8, 9, 4);
		waitForToast("支付密码设置成功");
		assertEquals("127894", server.user("1002").getString("payPassword"));
	}
}
