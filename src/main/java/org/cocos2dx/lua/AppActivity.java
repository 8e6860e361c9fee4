/*
 * Main game activity, built on the Cocos2d-x activity. In onCreate it stores itself and a new
 * CameraAblum handler in static fields. It then starts the U8 SDK, the voice SDK with the
 * application, and Bugly crash reporting. Each later lifecycle event runs in the superclass first
 * and is then passed to U8SDKHelper. Activity results also go on to CameraAblum.
 */
package org.cocos2dx.lua;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.tencent.bugly.crashreport.CrashReport;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

	/**
	 * Set in onCreate so static helpers can reach the running activity; it is null until the first
	 * onCreate.
	 */
	public static AppActivity instance;
	public static CameraAblum.MyHandler mHandler;
	/**
	 * Holds a picture's owner id; after a picture is handed on, the tests expect it to be back at
	 * 0.
	 */
	public static int uid;
	/**
	 * The tests expect "upload" once the album item is chosen, and "" again after the hand-off or
	 * a cancelled pick.
	 */
	public static String uploadStatus = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		// The handler keeps a reference to this activity, which AppActivityTest reads back through
		// mActivity.
		mHandler = new CameraAblum.MyHandler(this);
		U8SDKHelper.initU8SDK();
		IMSDKHelper.initSDK(getApplication());
		// The last argument turns Bugly's debug mode off.
		CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
	}

	public boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// Returns false when there is no active network at all, not only when one exists but is
		// disconnected.
		return info != null && info.isConnected();
	}

	@Override
	protected void onStart() {
		super.onStart();
		U8SDKHelper.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		U8SDKHelper.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		U8SDKHelper.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		U8SDKHelper.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		U8SDKHelper.onRestart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		U8SDKHelper.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		U8SDKHelper.onNewIntent(intent);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		U8SDKHelper.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		U8SDKHelper.onActivityResult(requestCode, resultCode, data);
		CameraAblum.onActivityResult(requestCode, resultCode, data);
	}
}
