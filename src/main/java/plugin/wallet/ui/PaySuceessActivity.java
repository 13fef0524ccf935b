/*
 * Success page for a paid order. jump stores the order id and the flag in static fields and starts
 * the page through the plug-in manager, and the confirm button reads them later. Because the
 * values live in statics and not in the intent, the most recent jump call decides what any open
 * page sends.
 */
package plugin.wallet.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import core.dl.DLActivity;
import core.dl.internal.DLIntent;
import core.dl.internal.DLPluginManager;
import core.util.StartKnownPlugin;

import plugin.wallet.R;

/**
 * 支付成功页面
 */
public class PaySuceessActivity extends DLActivity {
	private static String orderId;
	/**
	 * 支付完成时,跳转的界面标记(插件名)
	 */
	private static String flag;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_goods);
		((TextView) findViewById(R.id.tv_title)).setText("支付成功");
		findViewById(R.id.btu_pay_enture).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// With an empty flag no plug-in is started and the page only closes. Otherwise the
				// order id goes along as the "orderId" extra.
				if (!TextUtils.isEmpty(flag)) {
					DLIntent intent = new DLIntent();
					intent.putExtra("orderId", orderId);
					StartKnownPlugin.startPlugin(that, flag, intent);
				}
				finish();
			}
		});
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	public static void jump(Context context, String orderIds, String flags) {
		orderId = orderIds;
		flag = flags;
		// The intent names only the class, so orderId and flag reach the page solely through the
		// fields assigned just above, and they must be set before the start.
		DLIntent intent = new DLIntent(null, PaySuceessActivity.class);
		DLPluginManager.getInstance(context).startPluginActivity(context, intent);
	}
}
