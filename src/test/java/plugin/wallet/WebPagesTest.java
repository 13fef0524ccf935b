/*
 * Checks that tapping each of four wallet links on the main page, opened with the amount "200.00",
 * starts a view intent whose data is exactly the expected login URL.
 */
package plugin.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

import plugin.wallet.ui.MainActivity;

public class WebPagesTest extends WalletTestBase {

	@Test
	public void eachWalletLinkOpensTheHostWebPageForTheUser() {
		MainActivity.jump(app, "200.00");
		MainActivity main = openNext(MainActivity.class);
		String login = "https://wallet.example/user/login?";
		String back = "&token=token-1001&type=SJKG&backurl=https://wallet.example/";
		// Each row pairs a view id with the URL expected for it. The id is stored as text so it
		// fits the String array, and Integer.parseInt turns it back before the tap. The withdraw
		// row differs from the others: it uses buyer_bid and type SBKG, and it has no backurl.
		String[][] links = {
				{ "" + R.id.tv_seller_money, login + "bid=1001" + back + "withdraw/funds" },
				{ "" + R.id.tv_withdraw, login + "buyer_bid=1001&token=token-1001&type=SBKG" },
				{ "" + R.id.tv_pwdmannager, login + "bid=1001" + back + "pass/pwdmanage" },
				{ "" + R.id.tv_dealmanager, login + "bid=1001" + back + "withdraw/deal" } };
		for (String[] link : links) {
			tap(main, Integer.parseInt(link[0]));
			Intent web = shadowOf(app).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, web.getAction());
			assertEquals(link[1], web.getDataString());
		}
	}
}
