package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The host as the tests use it: the app started, the network set, the stand-ins' logs read. */
class TestHost {

	static ActivityController<AppActivity> start(Intent launch) {
		// setup() runs create, start, post-create, resume and visible; idle then runs whatever
		// those steps posted to the main looper.
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class, launch).setup();
		idle();
		return controller;
	}

	static AppActivity start() {
		return start(new Intent(Intent.ACTION_MAIN)).get();
	}

	static void setNetwork(boolean connected) {
		ConnectivityManager cm = (ConnectivityManager) AppActivity.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With null as the active network, isNetworkAvailable reports false.
		shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The messages logged under a tag, one a line, as the stand-ins log their calls. */
	static String logs(String tag) {
		StringBuilder text = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			text.append(item.msg).append('\n');
		}
		// trim drops the final newline, so a tag with no logs gives "".
		return text.toString().trim();
	}

	/** The value that the Lua handle last got through the bridge, or null when it got none. */
	static String luaValue(int handle) {
		String call = "callLuaFunctionWithString(" + handle + ", ";
		String value = null;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge")) {
			if (item.msg.startsWith(call)) {
				// Keeps the last matching call and cuts off its closing parenthesis.
				value = item.msg.substring(call.length(), item.msg.length() - 1);
			}
		}
		return value;
	}
}
