package plugin.wallet.utils;

/**
 * activity 里方法的回调
 *
 */
public interface EventCallBack {

    /**
     * 回调
     *
     * @param object
     */
    public void callBackEvent(Object object);
}
