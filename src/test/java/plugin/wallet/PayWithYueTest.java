/*
 * Tests paying order 9001 from the balance with the login password and an SMS code. The code must
 * be requested first, after which its button counts down. A right pair lowers user 1001's balance
 * from 200.00 by 58.50 to 141.50, sets the order status to 1 and posts a "pay" ResultEvent with
 * code 0. A wrong code shows the server's message, and an empty field is refused before any
 * request.
 */
package plugin.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;

import cn.pritera.kgbase.event.ResultEvent;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import plugin.wallet.ui.PayWithYueActivity;
import plugin.wallet.utils.UIDialog;

public class PayWithYueTest extends WalletTestBase {

	private PayWithYueActivity open() {
		PayWithYueActivity.jumpToPayWithYueActivity(app, "9001", "58.50");
		return openNext(PayWithYueActivity.class);
	}

	private static void fill(PayWithYueActivity page, String password, String code) {
		((EditText) page.findViewById(R.id.et_yuezhifu_password)).setText(password);
		((EditText) page.findViewById(R.id.et_yuezhifu_yzcode)).setText(code);
		tap(page, R.id.btn_yuezhifu_pay);
	}

	private static void getCode(PayWithYueActivity page) {
		tap(page, R.id.bt_yuezhifu_getcode);
		waitForToast("获取验证码成功，请等待接收信息并填写验证码");
		Button button = page.findViewById(R.id.bt_yuezhifu_getcode);
		// The button text ends with the seconds-left suffix once the countdown has started
		// ticking.
		waitFor(() -> button.getText().toString().endsWith("秒后重新获取"));
	}

	@Test
	public void rightPasswordAndCodePayFromTheBalance() {
		PayWithYueActivity page = open();
		getCode(page);
		// server.payCode reads the code the server issued for user 1001, so no message has to be
		// caught.
		fill(page, "pass1001", server.payCode("1001"));
		waitFor(page::isFinishing);
		assertEquals("141.50", server.user("1001").getString("balance"));
		assertEquals("1", server.order("9001").getString("status"));
		ResultEvent paid = EventBus.getDefault().getStickyEvent(ResultEvent.class);
		assertEquals("pay", paid.key);
		assertEquals("0", paid.code);
	}

	@Test
	public void leavingDuringTheCountdownRestoresTheCodeButton() {
		PayWithYueActivity page = open();
		getCode(page);
		// Pausing, stopping, restarting and resuming the page acts out leaving and returning
		// during the countdown. Afterwards the button must show its original label again.
		controllers.get(0).pause().stop().restart().resume();
		waitFor(() -> true);
		assertEquals("获取验证码", ((Button) page.findViewById(R.id.bt_yuezhifu_getcode)).getText().toString());
	}

	@Test
	public void backClosesTheLoadingDialogItIsPressedOn() {
		PayWithYueActivity page = open();
		// Two loading dialogs are shown in a row so that UIDialog.mLoadingDialog points at the
		// newer one. Back on the older one, followed by dismissDialogForLoading, must still leave
		// the older dialog closed.
		UIDialog.showLoadDialog(page);
		Dialog older = UIDialog.mLoadingDialog;
		UIDialog.showLoadDialog(page);
		older.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		UIDialog.dismissDialogForLoading();
		assertFalse(older.isShowing());
	}

	@Test
	public void wrongCodeShowsTheServerMessage() {
		PayWithYueActivity page = open();
		getCode(page);
		// Picks a code that differs from whatever the server issued.
		fill(page, "pass1001", "000000".equals(server.payCode("1001")) ? "111111" : "000000");
		waitForToast("验证码错误");
		assertFalse(page.isFinishing());
		assertEquals("0", server.order("9001").getString("status"));
	}

	@Test
	public void emptyFieldShowsItsMessageAndSendsNothing() {
		PayWithYueActivity page = open();
		fill(page, "", "123456");
		assertEquals("请输入登录密码", ShadowToast.getTextOfLatestToast());
		// mLoadingDialog is still null, which shows the check refused the input before any loading
		// dialog or request.
		assertNull(UIDialog.mLoadingDialog);
		fill(page, "pass1001", "");
		assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
		assertNull(UIDialog.mLoadingDialog);
		assertFalse(page.isFinishing());
	}
}
