// Stand-in for the WeChat SDK (billing: not rebuilt): its API handle.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
	boolean isWXAppInstalled();

	boolean sendReq(PayReq req);
}
