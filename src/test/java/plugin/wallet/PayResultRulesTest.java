/*
 * Tests how raw payment results become outcomes. WalletPayAlipay.getStatus extracts the
 * resultStatus value. WalletRechargeWaysActivity maps the WeChat result kept in preferences, and
 * the tv_tonglian activity result, to the code of a sticky ResultEvent.
 */
package plugin.wallet;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import cn.pritera.kgbase.event.ResultEvent;

import core.chat.utils.ABPrefsUtil;

import de.greenrobot.event.EventBus;

import org.junit.Test;

import plugin.wallet.pay.WalletPayAlipay;
import plugin.wallet.ui.WalletRechargeWaysActivity;

public class PayResultRulesTest extends WalletTestBase {

	@Test
	public void alipayStatusIsReadFromTheResult() {
		WalletPayAlipay alipay = WalletPayAlipay.getIntance();
		// The value must sit inside braces after resultStatus=. Empty input, and a value without
		// braces, both give an empty string.
		assertEquals("9000", alipay.getStatus("resultStatus={9000};memo={};result={ok}"));
		assertEquals("", alipay.getStatus(""));
		assertEquals("", alipay.getStatus("resultStatus=9000;memo={}"));
	}

	private static String posted() {
		return EventBus.getDefault().getStickyEvent(ResultEvent.class).code;
	}

	@Test
	public void weChatResultMapsToPayCodes() {
		WalletRechargeWaysActivity.jump(app);
		WalletRechargeWaysActivity page = openNext(WalletRechargeWaysActivity.class);
		// Each pair is the value stored under weixin_result and the expected ResultEvent code: -1
		// gives 2, -2 gives 1, and 0 gives 0.
		String[][] cases = { { "-1", "2" }, { "-2", "1" }, { "0", "0" } };
		for (String[] c : cases) {
			ABPrefsUtil.getPrefsUtil("plugin.wallet").putString("weixin_result", c[0]).commit();
			page.getWeixinData();
			assertEquals(c[0], c[1], posted());
			// Reading the result must also clear the stored value back to empty.
			assertEquals("", ABPrefsUtil.getPrefsUtil("plugin.wallet").getString("weixin_result", ""));
		}
	}

	@Test
	public void tonglianResultMapsToPayCodes() {
		WalletRechargeWaysActivity.jump(app);
		WalletRechargeWaysActivity page = openNext(WalletRechargeWaysActivity.class);
		// Only the success JSON gives code 0. A fail value, a null intent and unparsable text all
		// give 1.
		String[][] cases = { { "{\"evvinia_pay_res\":\"evvinia_pay_success\"}", "0" }, { "{\"evvinia_pay_res\":\"evvinia_pay_fail\"}", "1" },
				{ null, "1" }, { "{evvinia", "1" } };
		for (String[] c : cases) {
			page.onActivityResult(1356, Activity.RESULT_OK, c[0] == null ? null : new Intent().putExtra("result", c[0]));
			assertEquals(c[0], c[1], posted());
		}
	}
}
