/*
 * Stand-in for the voice-chat SDK's start: the SDK itself is not here, so the call is logged.
 */
package com.fenberix.im.sdk.lib;

import android.app.Application;
import android.util.Log;

public class YvLoginInit {

	public static void initApplicationOnCreate(Application application, String appId) {
		Log.d("YvLoginInit", "initApplicationOnCreate(" + application + ", " + appId + ")");
	}
}
