/*
 * Stand-in for the U8 SDK, the sign-in, billing, ads, push and analytics aggregator, which is not
 * rebuilt here. It keeps the listener, the activity and its plain settings, hands results to the
 * listener and logs each call. setCurrChannel is a test's way to pick the packaging's channel.
 */
package com.u8.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.u8.sdk.verify.UToken;

public class U8SDK {

	private static final String TAG = "U8SDK";
	private static U8SDK instance;

	private IU8SDKListener listener;
	private Activity context;
	private int currChannel = 0;
	private int appID = 0;
	private String serverUrl;
	private String authString;
	private String deepLinkUri;

	public static U8SDK getInstance() {
		if (instance == null) {
			instance = new U8SDK();
		}
		return instance;
	}

	public void setSDKListener(IU8SDKListener listener) {
		Log.d(TAG, "setSDKListener(" + listener + ")");
		this.listener = listener;
	}

	public void init(Activity activity) {
		Log.d(TAG, "init(" + activity + ")");
		this.context = activity;
		onResult(1, "init success");
	}

	public Activity getContext() {
		return context;
	}

	public void runOnMainThread(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	public int getCurrChannel() {
		return currChannel;
	}

	public void setCurrChannel(int currChannel) {
		Log.d(TAG, "setCurrChannel(" + currChannel + ")");
		this.currChannel = currChannel;
	}

	public int getAppID() {
		return appID;
	}

	public void setServerUrl(String serverUrl) {
		Log.d(TAG, "setServerUrl(" + serverUrl + ")");
		this.serverUrl = serverUrl;
	}

	public String getAuthString() {
		return authString;
	}

	public void setAuthString(String authString) {
		Log.d(TAG, "setAuthString(" + authString + ")");
		this.authString = authString;
	}

	public String getDeepLinkUri() {
		return deepLinkUri;
	}

	public void setDeepLinkUri(String deepLinkUri) {
		Log.d(TAG, "setDeepLinkUri(" + deepLinkUri + ")");
		this.deepLinkUri = deepLinkUri;
	}

	public void onResult(int code, String msg) {
		Log.d(TAG, "onResult(" + code + ", " + msg + ")");
		listener.onResult(code, msg);
	}

	public void onLoginResult(String data) {
		Log.d(TAG, "onLoginResult(" + data + ")");
		listener.onLoginResult(data);
		if (data != null && !data.isEmpty()) {
			authString = data;
		}
		listener.onAuthResult(new UToken(data));
	}

	public void onSwitchAccount(String data) {
		Log.d(TAG, "onSwitchAccount(" + data + ")");
		listener.onSwitchAccount();
		listener.onSwitchAccount(data);
		listener.onAuthResult(new UToken(data));
	}

	public void onLogout() {
		Log.d(TAG, "onLogout()");
		listener.onLogout();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult(" + requestCode + ", " + resultCode + ", " + data + ")");
	}

	public void onNewIntent(Intent intent) {
		Log.d(TAG, "onNewIntent(" + intent + ")");
		deepLinkUri = intent.getDataString();
	}

	public void onCreate() {
		Log.d(TAG, "onCreate()");
	}

	public void onStart() {
		Log.d(TAG, "onStart()");
	}

	public void onRestart() {
		Log.d(TAG, "onRestart()");
	}

	public void onResume() {
		Log.d(TAG, "onResume()");
	}

	public void onPause() {
		Log.d(TAG, "onPause()");
	}

	public void onStop() {
		Log.d(TAG, "onStop()");
	}

	public void onDestroy() {
		Log.d(TAG, "onDestroy()");
	}

	public void onBackPressed() {
		Log.d(TAG, "onBackPressed()");
	}
}
