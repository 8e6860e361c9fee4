/*
 * Part of the U8 SDK stand-in: Google Play billing, unpaid unless a test's own setPaid(true); a
 * paid product is held until consumeAsync(sku). Each call is logged.
 */
package com.u8.sdk.plugin;

import android.util.Log;

import com.u8.sdk.PayParams;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public class U8PayGooglePlay extends U8Pay {

	private static final String TAG = "U8PayGooglePlay";
	private static U8PayGooglePlay instance;
	private final List<String> purchases = new ArrayList<String>();

	public static U8PayGooglePlay getInstance() {
		if (instance == null) {
			instance = new U8PayGooglePlay();
		}
		return instance;
	}

	@Override
	public void pay(PayParams data) {
		if (isPaid()) {
			purchases.add(data.getProductId());
		}
		super.pay(data);
	}

	public void consumeAsync(String sku) {
		Log.d(TAG, "consumeAsync(" + sku + ")");
		purchases.remove(sku);
	}

	public String getPurchases() {
		Log.d(TAG, "getPurchases()");
		return new JSONArray(purchases).toString();
	}
}
