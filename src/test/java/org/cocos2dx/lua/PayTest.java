/*
 * Tests buying through U8SDKHelper.buyGem. With U8Pay unpaid, only failure handle 12 is called;
 * paid, success handle 11 gets the order as JSON. On channel 50 payment goes to Google Play, whose
 * purchase stays listed until it is consumed. After each test both payers go back to unpaid and
 * the channel to 0, because these instances are shared across tests.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.u8.sdk.U8SDK;
import com.u8.sdk.plugin.U8Pay;
import com.u8.sdk.plugin.U8PayGooglePlay;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

	@Before
	public void start() {
		TestHost.start();
	}

	@After
	public void unpaidOnChannelZero() {
		U8Pay.getInstance().setPaid(false);
		U8PayGooglePlay.getInstance().setPaid(false);
		U8SDK.getInstance().setCurrChannel(0);
	}

	private static void buyGem() {
		// Handle 11 gets success and handle 12 failure. The order id "order-1" is expected back
		// both as orderID and as extension.
		U8SDKHelper.buyGem(11, 12, "Hero", "60 Gems", "gem_60", "A pile of gems", 6.99f, 2, "order-1", "3", "r1");
		TestHost.idle();
	}

	@Test
	public void unpaidGemCallsTheFailedHandle() {
		buyGem();

		assertEquals("", TestHost.luaValue(12));
		assertNull(TestHost.luaValue(11));
	}

	@Test
	public void paidGemSendsTheOrderToTheSuccessHandle() throws Exception {
		U8Pay.getInstance().setPaid(true);
		buyGem();

		JSONObject order = new JSONObject(TestHost.luaValue(11));
		assertEquals("gem_60", order.getString("productId"));
		// The float 6.99 comes back as a double, so the comparison allows 0.001 of difference.
		assertEquals(6.99, order.getDouble("price"), 0.001);
		assertEquals(2, order.getInt("buyNum"));
		assertEquals("order-1", order.getString("orderID"));
		assertEquals("order-1", order.getString("extension"));
		assertNull(TestHost.luaValue(12));
	}

	@Test
	public void channel50PaysOnGooglePlayAndHoldsThePurchaseUntilConsumed() {
		U8SDK.getInstance().setCurrChannel(50);
		U8PayGooglePlay.getInstance().setPaid(true);
		buyGem();

		assertTrue(TestHost.logs("U8PayGooglePlay").startsWith("pay("));
		// Nothing is logged under U8Pay, so channel 50 does not use the default payer at all.
		assertEquals("", TestHost.logs("U8Pay"));
		assertTrue(TestHost.luaValue(11).contains("\"gem_60\""));
		assertEquals("[\"gem_60\"]", U8SDKHelper.getPurchases());

		U8SDKHelper.consumeAsync("gem_60");
		TestHost.idle();
		// Consuming the product removes it from the purchase list, which becomes an empty JSON
		// array.
		assertEquals("[]", U8SDKHelper.getPurchases());
	}
}
