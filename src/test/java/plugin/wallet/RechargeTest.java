/*
 * Tests recharging the balance, reached through the main page's recharge button. The amount page
 * filters its input and refuses zero. Submitting opens the ways page, where the tv_zhifubao option
 * follows PayTask's answer, WeChat gets a prepay and reports back through a preference read on
 * resume, and the tv_tonglian option sends the amount to its pay page and reads that page's
 * result.
 */
package plugin.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import core.chat.utils.ABPrefsUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import plugin.wallet.ui.MainActivity;
import plugin.wallet.ui.WalletRechargeMoneyActivity;
import plugin.wallet.ui.WalletRechargeWaysActivity;

public class RechargeTest extends WalletTestBase {

	/**
	 * Opens the amount page the way a user would, from the main page's recharge button.
	 */
	private WalletRechargeMoneyActivity openAmountPage() {
		MainActivity.jump(app, "200.00");
		tap(openNext(MainActivity.class), R.id.tv_recharge);
		return openNext(WalletRechargeMoneyActivity.class);
	}

	private WalletRechargeWaysActivity recharge(String amount) {
		WalletRechargeMoneyActivity page = openAmountPage();
		((EditText) page.findViewById(R.id.et_wallet_recharge_money)).setText(amount);
		tap(page, R.id.tv_wallet_recharge_submit);
		return openNext(WalletRechargeWaysActivity.class);
	}

	@Test
	public void amountKeepsTwoDecimalsAndRefusesZero() {
		WalletRechargeMoneyActivity page = openAmountPage();
		EditText money = page.findViewById(R.id.et_wallet_recharge_money);
		// Submit starts disabled while the field is empty.
		assertFalse(page.findViewById(R.id.tv_wallet_recharge_submit).isEnabled());
		// A lone dot is removed and a third decimal is cut, so 12.345 becomes 12.34. A zero amount
		// passes the filter but is refused on submit with a toast, and the page stays open.
		money.setText(".");
		assertEquals("", money.getText().toString());
		money.setText("12.345");
		assertEquals("12.34", money.getText().toString());
		assertTrue(page.findViewById(R.id.tv_wallet_recharge_submit).isEnabled());
		money.setText("");
		assertFalse(page.findViewById(R.id.tv_wallet_recharge_submit).isEnabled());
		money.setText("0");
		tap(page, R.id.tv_wallet_recharge_submit);
		assertEquals("请输入正确金额！", ShadowToast.getTextOfLatestToast());
		assertFalse(page.isFinishing());
	}

	@Test
	public void alipayAnswersUnpaidThenPaid() {
		WalletRechargeWaysActivity ways = recharge("12.5");
		tap(ways, R.id.tv_zhifubao);
		waitForToast("充值失败!");
		assertFalse(ways.isFinishing());

		// setUpHost makes PayTask answer 6001, which the page shows as a failure. Answering 9000
		// makes the same tap complete the recharge and close the page.
		PayTask.answerWith("9000");
		tap(ways, R.id.tv_zhifubao);
		waitForToast("充值完成!");
		assertTrue(ways.isFinishing());
	}

	@Test
	public void weChatGetsThePrepayAndReadsTheResultOnResume() {
		installWeChat();
		WalletRechargeWaysActivity ways = recharge("12.5");
		tap(ways, R.id.tv_weixin);
		waitFor(() -> WXAPIFactory.lastReq != null);
		assertTrue(WXAPIFactory.lastReq.prepayId.startsWith("wxW"));
		assertEquals("Sign=WXPay", WXAPIFactory.lastReq.packageValue);
		assertFalse(ways.isFinishing());

		// The WeChat result comes through the weixin_result preference and is read in onResume, so
		// the test writes 0 there and resumes the page by hand.
		ABPrefsUtil.getPrefsUtil("plugin.wallet").putString("weixin_result", "0").commit();
		ways.onResume();
		waitForToast("充值完成!");
		assertTrue(ways.isFinishing());
	}

	@Test
	public void tonglianGetsThePrepayAndTheResultOfItsPage() {
		WalletRechargeWaysActivity ways = recharge("12.5");
		tap(ways, R.id.tv_tonglian);
		Intent pay = payPage();
		// The amount is sent in hundredths: 12.5 becomes orderAmount 1250.
		assertEquals("1250", JSON.parseObject(pay.getStringExtra("payData")).getString("orderAmount"));
		assertFalse(ways.isFinishing());

		Intent result = new Intent().putExtra("result", "{\"evvinia_pay_res\":\"evvinia_pay_success\"}");
		shadowOf(ways).receiveResult(pay, Activity.RESULT_OK, result);
		waitForToast("充值成功!");
		assertTrue(ways.isFinishing());
	}
}
