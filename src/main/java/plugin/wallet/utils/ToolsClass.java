/*
 * Checks whether the WeChat client is installed by creating a WeChat API instance with the app id
 * from KgConstant and asking it.
 */
package plugin.wallet.utils;

import android.content.Context;

import cn.pritera.kgbase.KgConstant;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class ToolsClass {

    /**
     * 判断微信客户端是否已安装
     *
     * @param context
     * @return
     */
    public static boolean isWeixinInstalled(Context context) {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, KgConstant.WEIXIN_APP_ID);
        return wxApi.isWXAppInstalled();

    }
}
