/*
 * Reply to the verification code request; PayWithYueActivity treats code "0" as success.
 */
package plugin.wallet.event;

public class PayCodeEvent {

	public String code;
	public String message;

	@Override
	public String toString() {
		return "PayCodeEvent [code=" + code + ", msg=" + message + "]";
	}
}
