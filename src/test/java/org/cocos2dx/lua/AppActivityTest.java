/*
 * Checks that launching AppActivity stores the activity and its handler in the static fields. It
 * also checks the U8 listener setup, init and lifecycle calls, the voice SDK start and the keeping
 * of the launch link. Pause, stop and destroy must reach U8 as well.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	@Test
	public void startsTheSdksAndKeepsTheLaunchLink() {
		Intent launch = new Intent(Intent.ACTION_MAIN).putExtra("extra_launch_uri", "warfare://gift/7");
		ActivityController<AppActivity> controller = TestHost.start(launch);

		assertSame(controller.get(), AppActivity.instance);
		// The handler's activity reference must point at the launched instance.
		assertSame(controller.get(), AppActivity.mHandler.mActivity.get());
		String u8 = TestHost.logs("U8SDK");
		assertTrue(u8, u8.contains("setSDKListener(") && u8.contains("init(") && u8.contains("onResult(1, ")
				&& u8.contains("onCreate()") && u8.contains("onStart()") && u8.contains("onResume()"));
		// init success reaches the listener, which hands it on to the GL thread
		assertTrue(TestHost.logs("Cocos2dxActivity").startsWith("runOnGLThread("));
		assertTrue(TestHost.logs("YvLoginInit").endsWith(", YOUR_FENBERIX_APP_ID)"));
		// The launch intent's extra_launch_uri extra becomes the deep link.
		assertEquals("warfare://gift/7", U8SDKHelper.getDeepLink());

		controller.pause().stop().destroy();
		u8 = TestHost.logs("U8SDK");
		assertTrue(u8, u8.contains("onPause()") && u8.contains("onStop()") && u8.contains("onDestroy()"));
	}
}
