/*
 * Tests the two WalletHttp order-detail queries, each of which posts a sticky EventBus event. With
 * the server up, the events carry order 9001's code, price, goods and child orders. With the
 * server down they still arrive but with a null quickBaseResponse, so any subscriber must handle
 * null.
 */
package plugin.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import de.greenrobot.event.EventBus;

import org.junit.Test;

import plugin.wallet.event.BuyerQueryOrderInforDetailseEvent;
import plugin.wallet.event.NetBuyerQueryOrderInforDetailseEvent;
import plugin.wallet.http.WalletHttp;
import plugin.wallet.ui.PaySuceessActivity;

public class OrderDetailsTest extends WalletTestBase {

	/**
	 * Opens a success page to pass to the queries as their second argument. The empty flag means
	 * its confirm button would start no plug-in.
	 */
	private PaySuceessActivity page() {
		PaySuceessActivity.jump(app, "9001", "");
		return openNext(PaySuceessActivity.class);
	}

	@Test
	public void bothCallsPostTheOrderFromTheServer() {
		WalletHttp.getInstance().buyerQueryOrderInforDetailse("9001", page());
		WalletHttp.getInstance().netbuyerQueryOrderInforDetailse("9001", page());
		EventBus bus = EventBus.getDefault();
		// setUpHost removes all sticky events first, so both being non-null here means this test's
		// two calls posted them.
		waitFor(() -> bus.getStickyEvent(BuyerQueryOrderInforDetailseEvent.class) != null
				&& bus.getStickyEvent(NetBuyerQueryOrderInforDetailseEvent.class) != null);
		BuyerQueryOrderInforDetailseEvent.QuickBaseResponse order = bus.getStickyEvent(BuyerQueryOrderInforDetailseEvent.class).quickBaseResponse;
		assertEquals("KG20261201001", order.orderCode);
		assertEquals("58.50", order.totalPrice);
		assertEquals("苹果", order.goodInfoList.get(0).goodName);
		NetBuyerQueryOrderInforDetailseEvent.QuickBaseResponse child = bus.getStickyEvent(NetBuyerQueryOrderInforDetailseEvent.class).quickBaseResponse;
		assertEquals("9001-1", child.childOrderList.get(0).orderId);
	}

	@Test
	public void unreachableServerPostsEmptyEvents() throws Exception {
		withServerDown(() -> {
			WalletHttp.getInstance().buyerQueryOrderInforDetailse("9001", page());
			WalletHttp.getInstance().netbuyerQueryOrderInforDetailse("9001", page());
			EventBus bus = EventBus.getDefault();
			waitFor(() -> bus.getStickyEvent(BuyerQueryOrderInforDetailseEvent.class) != null
					&& bus.getStickyEvent(NetBuyerQueryOrderInforDetailseEvent.class) != null);
			// The event types are the same on failure; only the missing payload tells a failed
			// query apart from a successful one.
			assertNull(bus.getStickyEvent(BuyerQueryOrderInforDetailseEvent.class).quickBaseResponse);
			assertNull(bus.getStickyEvent(NetBuyerQueryOrderInforDetailseEvent.class).quickBaseResponse);
		});
	}
}
