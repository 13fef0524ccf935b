// Stand-in for the Alipay SDK (billing: not rebuilt). pay answers unpaid (resultStatus 6001,
// cancelled) unless a test's own call to answerWith sets another status.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static String status = "6001";

	public PayTask(Activity activity) {
	}

	/** For tests only: the resultStatus that pay answers from now on. */
	public static void answerWith(String resultStatus) {
		status = resultStatus;
	}

	public String pay(String orderInfo) {
		return "resultStatus={" + status + "};memo={};result={" + orderInfo + "}";
	}
}
