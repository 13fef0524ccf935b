/*
 * Carries a wallet check result as public fields: a money amount kept as text, a code and msg, an
 * integer iswallet flag and a type, all printed by toString.
 */
package plugin.wallet.event;

public class CheckWalletEvent {

    public String money;
    public String code;
    public String msg;
    public int iswallet;
    public String type;

    @Override
    public String toString() {
        return "CheckWalletEvent{" +
                "money='" + money + '\'' +
                ", code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", iswallet=" + iswallet +
                ", type='" + type + '\'' +
                '}';
    }
}
