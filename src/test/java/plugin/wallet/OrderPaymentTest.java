/*
 * Tests paying an order and the pages around it. An order passed to WalletSelecteActivity reaches
 * the payment page with its total shown, and a success answer from the tv_tonglian pay page leads
 * to the success page, whose button starts the plug-in named by the flag. The WeChat page sends
 * its prepay to WXAPIFactory when WeChat is installed, and otherwise toasts and closes.
 */
package plugin.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import plugin.wallet.ui.PaySuceessActivity;
import plugin.wallet.ui.WalletPaymentsActivity;
import plugin.wallet.ui.WalletSelecteActivity;
import plugin.wallet.ui.YWSWeiXinPaymentsActivity;

public class OrderPaymentTest extends WalletTestBase {

	@Test
	public void paidOrderOpensTheSuccessPageWithThatOrder() {
		// These three extras are passed on from the entry page to the payment page, where the
		// total is shown with a leading ￥, so 58.50 becomes ￥58.50.
		Intent order = new Intent().putExtra("orderId", "9001").putExtra("orderMoney", "58.50").putExtra("orderFlag", "plugin.order");
		WalletSelecteActivity select = start(WalletSelecteActivity.class, order);
		waitFor(select::isFinishing);
		WalletPaymentsActivity payments = openNext(WalletPaymentsActivity.class);
		assertEquals("￥58.50", ((TextView) payments.findViewById(R.id.tv_totalmoney)).getText().toString());

		tap(payments, R.id.tv_tonglian);
		// The pay page answers with a JSON string under "result". payPage takes the pay intent off
		// the started queue so that this result can be delivered back for that same intent.
		Intent result = new Intent().putExtra("result", "{\"evvinia_pay_res\":\"evvinia_pay_success\"}");
		shadowOf(payments).receiveResult(payPage(), Activity.RESULT_OK, result);
		waitForToast("支付成功!");
		assertTrue(payments.isFinishing());
		// The confirm button uses the flag plugin.order and the order id 9001 given at the start,
		// both kept from the payment page through jump.
		tap(openNext(PaySuceessActivity.class), R.id.btu_pay_enture);
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals("plugin.order", next.getPackage());
		assertEquals("9001", next.getStringExtra("orderId"));
	}

	@Test
	public void successButtonOpensThePageThatFlagNamesAndCloses() {
		PaySuceessActivity.jump(app, "9003", "plugin.orderlist");
		PaySuceessActivity page = openNext(PaySuceessActivity.class);
		tap(page, R.id.btu_pay_enture);
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals("plugin.orderlist", next.getPackage());
		assertEquals("9003", next.getStringExtra("orderId"));
		assertTrue(page.isFinishing());
	}

	@Test
	public void weChatPageHandsThePrepayToWeChat() {
		installWeChat();
		YWSWeiXinPaymentsActivity.jump(app, "9001", "58.50", "plugin.order");
		YWSWeiXinPaymentsActivity page = openNext(YWSWeiXinPaymentsActivity.class);
		// The prepay request is answered on another thread, so the test waits for
		// WXAPIFactory.lastReq, which setUpHost clears before each test.
		waitFor(() -> WXAPIFactory.lastReq != null);
		assertEquals("wx_wallet_plugin", WXAPIFactory.lastReq.appId);
		assertTrue(WXAPIFactory.lastReq.prepayId.startsWith("wxW"));
		// The page stays open while it waits for WeChat's answer.
		assertFalse(page.isFinishing());
	}

	@Test
	public void weChatPageWithoutWeChatSaysSoAndCloses() {
		// Without installWeChat, the package manager has no WeChat package, so the page toasts and
		// finishes straight away.
		YWSWeiXinPaymentsActivity.jump(app, "9001", "58.50", "plugin.order");
		YWSWeiXinPaymentsActivity page = openNext(YWSWeiXinPaymentsActivity.class);
		assertEquals("本机没有安装微信", ShadowToast.getTextOfLatestToast());
		assertTrue(page.isFinishing());
	}
}
