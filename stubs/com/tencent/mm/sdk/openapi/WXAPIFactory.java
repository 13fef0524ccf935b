// Stand-in for the WeChat SDK (billing: not rebuilt). The API asks the PackageManager whether
// WeChat is installed; sendReq keeps the request in lastReq and writes no result, so a payment
// stays unpaid unless a test writes the result itself.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
	public static final String WEIXIN_PACKAGE = "com.tencent.mm";
	public static PayReq lastReq;

	public static IWXAPI createWXAPI(final Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean isWXAppInstalled() {
				try {
					context.getPackageManager().getPackageInfo(WEIXIN_PACKAGE, 0);
					return true;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}

			@Override
			public boolean sendReq(PayReq req) {
				lastReq = req;
				return true;
			}
		};
	}
}
