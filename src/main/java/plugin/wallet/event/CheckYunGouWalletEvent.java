/*
 * Holds a wallet response: a code, a message and a nested Data of money totals. Both toString
 * methods flatten the whole tree into one line of text.
 */
package plugin.wallet.event;

public class CheckYunGouWalletEvent {
	public String code;
	public String message;
	public Data data;

	/**
	 * Amounts stay as strings, so nothing here parses or rounds them, and a null field prints as
	 * "null".
	 */
	public static class Data {
		public String profitSumMoney;
		public String availableMoney;
		public String freezeSumMoney;
		public String dealSumMoney;
		public String paySumMoney;
		public String monthApplyMoney;

		@Override
		public String toString() {
			return "data{" +
					"profitSumMoney='" + profitSumMoney + '\'' +
					", availableMoney='" + availableMoney + '\'' +
					", freezeSumMoney='" + freezeSumMoney + '\'' +
					", dealSumMoney='" + dealSumMoney + '\'' +
					", paySumMoney='" + paySumMoney + '\'' +
					", monthApplyMoney='" + monthApplyMoney + '\'' +
					'}';
		}
	}

	@Override
	public String toString() {
		// String concatenation renders a null data as "null"; otherwise Data.toString supplies the
		// totals.
		return "CheckYunGouWalletEvent [ code='" + code + '\'' + "message='" + message + '\'' + data + ']';
	}
}
