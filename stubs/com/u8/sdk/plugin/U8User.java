/*
 * Part of the U8 SDK stand-in: the channel's sign-in. login() signs in a new guest, login(data)
 * signs in with the given data (empty data is a failed login); each call is logged.
 */
package com.u8.sdk.plugin;

import android.util.Log;

import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;

import java.util.Arrays;
import java.util.UUID;

public class U8User {

	private static final String TAG = "U8User";
	private static U8User instance;

	public static U8User getInstance() {
		if (instance == null) {
			instance = new U8User();
		}
		return instance;
	}

	public boolean isSupport(String method) {
		return Arrays.asList("login", "logout", "exit", "submitExtraData").contains(method);
	}

	public void login() {
		Log.d(TAG, "login()");
		U8SDK.getInstance().onLoginResult("guest_" + UUID.randomUUID());
	}

	public void login(String customData) {
		Log.d(TAG, "login(" + customData + ")");
		if (customData == null || customData.isEmpty()) {
			U8SDK.getInstance().onResult(5, "login failed");
		} else {
			U8SDK.getInstance().onLoginResult(customData);
		}
	}

	public void logout() {
		Log.d(TAG, "logout()");
		U8SDK.getInstance().onLogout();
	}

	public void exit() {
		Log.d(TAG, "exit()");
		U8SDK.getInstance().getContext().finish();
	}

	public void submitExtraData(UserExtraData data) {
		Log.d(TAG, "submitExtraData(" + data + ")");
	}
}
