// Stand-in for the Tonglian payment SDK (billing: not rebuilt). startPay opens the payment page
// for result with request code 1356 and delivers nothing itself: the result comes back through
// onActivityResult only when someone (a test) sends it.
package com.evvinia.appayassistex;

import android.app.Activity;
import android.content.Intent;

public class APPayAssistEx {
	public static final String ACTION_PAY = "com.evvinia.appayassistex.PAY";
	public static final int REQUEST_CODE = 1356;

	public static void startPay(Activity activity, String payData, String mode) {
		Intent intent = new Intent(ACTION_PAY);
		intent.putExtra("payData", payData);
		intent.putExtra("mode", mode);
		activity.startActivityForResult(intent, REQUEST_CODE);
	}
}
