/*
 * Holds a result code and msg, both printed by toString.
 */
package plugin.wallet.event;

public class WalletSetPayPswEvent {

    public String code;
    public String msg;

    @Override
    public String toString() {
        return "WalletSetPayPswEvent [code=" + code + ", msg=" + msg + "]";
    }

}
