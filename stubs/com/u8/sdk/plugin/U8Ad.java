/*
 * Part of the U8 SDK stand-in: the channel's ads, which are not shown here; the call is logged.
 */
package com.u8.sdk.plugin;

import android.util.Log;

public class U8Ad {

	private static U8Ad instance;

	public static U8Ad getInstance() {
		if (instance == null) {
			instance = new U8Ad();
		}
		return instance;
	}

	public void showAd() {
		Log.d("U8Ad", "showAd()");
	}
}
