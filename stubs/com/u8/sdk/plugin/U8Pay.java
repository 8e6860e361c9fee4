/*
 * Part of the U8 SDK stand-in: billing. It answers unpaid (11) unless a test's own setPaid(true)
 * made it paid; then it answers 10 with the order as JSON. Each call is logged.
 */
package com.u8.sdk.plugin;

import android.util.Log;

import com.u8.sdk.PayParams;
import com.u8.sdk.U8SDK;

public class U8Pay {

	private static U8Pay instance;
	private boolean paid = false;

	public static U8Pay getInstance() {
		if (instance == null) {
			instance = new U8Pay();
		}
		return instance;
	}

	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	protected boolean isPaid() {
		return paid;
	}

	public void pay(PayParams data) {
		Log.d(getClass().getSimpleName(), "pay(" + data.toJSON() + ")");
		if (paid) {
			U8SDK.getInstance().onResult(10, data.toJSON());
		} else {
			U8SDK.getInstance().onResult(11, "unpaid");
		}
	}
}
