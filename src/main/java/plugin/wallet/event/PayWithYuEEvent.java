/*
 * Reply to a balance payment; code "0" means paid, otherwise message is shown to the user.
 */
package plugin.wallet.event;

public class PayWithYuEEvent {

	public String code;
	public String message;

	@Override
	public String toString() {
		return "PayWithYuEEvent [code=" + code + ", msg=" + message + "]";
	}
}
