/*
 * Integer codes for the stages of setting a new password: first input, error, second input.
 */
package plugin.wallet.utils;

public class WalletCode {
    public static final int PWD_FIRSTSET_ONE = 0; //第一次输入
    public static final int PWD_FIRSTSET_ERROR = 1;
    public static final int PWD_FIRSTSET_SENCOND = 2; //第二次输入新密码

}
