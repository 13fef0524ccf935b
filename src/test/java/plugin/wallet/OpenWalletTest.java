package plugin.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;

import plugin.wallet.ui.MainActivity;
import plugin.wallet.ui.WalletSelecteActivity;

public class OpenWalletTest extends WalletTestBase {

	@Test
	public void walletOpensOnTheBalance() {
		WalletSelecteActivity select = start(WalletSelecteActivity.class, new Intent());
		waitFor(select::isFinishing);
		MainActivity main = openNext(MainActivity.class);
		TextView balance = main.findViewById(R.id.tv_seller_money);
		assertEquals("200.00", balance.getText().toString());
		assertTrue(true);
	}
}
