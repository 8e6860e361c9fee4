/*
 * Tests the smaller services reached through U8SDKHelper, U8PushHelper and UMengAnalytics. These
 * are deep links, role data, ads, exit, server and channel settings, push registration and
 * analytics events. Each is checked through the lines the SDK classes log or the values the
 * helpers return.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.u8.sdk.U8SDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SdkServicesTest {

	@Test
	public void deepLinkFromTheSdkWinsAndEachLinkIsReadOnce() {
		ActivityController<AppActivity> controller = TestHost.start(
				new Intent(Intent.ACTION_MAIN).putExtra("extra_launch_uri", "warfare://launch"));
		assertEquals("warfare://launch", U8SDKHelper.getDeepLink());
		// Reading the deep link uses it up, so a second read gives the empty string.
		assertEquals("", U8SDKHelper.getDeepLink());

		controller = TestHost.start(new Intent(Intent.ACTION_MAIN).putExtra("extra_launch_uri", "warfare://launch"));
		// A link that arrives through onNewIntent takes the place of the launch extra.
		controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("warfare://sdk/1")));
		assertEquals("warfare://sdk/1", U8SDKHelper.getDeepLink());
		assertEquals("", U8SDKHelper.getDeepLink());

		controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("warfare://sdk/2")));
		// resetDeepLink drops a pending link without it being read.
		U8SDKHelper.resetDeepLink();
		assertEquals("", U8SDKHelper.getDeepLink());
	}

	@Test
	public void roleDataAdsAndExitReachTheSdk() {
		AppActivity activity = TestHost.start();
		U8SDKHelper.submitExtraData("r1", "Hero", "12", "3", "Zone 3");
		U8SDKHelper.showAd();
		TestHost.idle();

		// The role data arrives as one UserExtraData holding the five values in argument order.
		assertEquals("submitExtraData(UserExtraData{roleID=r1, roleName=Hero, roleLevel=12, serverID=3, serverName=Zone 3})",
				TestHost.logs("U8User"));
		assertEquals("showAd()", TestHost.logs("U8Ad"));
		assertFalse(activity.isFinishing());

		// sdkExit takes effect only once the main looper is drained, and it finishes the activity.
		U8SDKHelper.sdkExit();
		TestHost.idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void serverAndChannelSettingsReachTheSdk() {
		TestHost.start();
		U8SDKHelper.setServerUrl("http://localhost:8080/u8");
		U8SDKHelper.setServerType(2);
		U8SDK.getInstance().setCurrChannel(7);
		U8SDK.getInstance().setAuthString("player-1");
		TestHost.idle();

		assertTrue(TestHost.logs("U8SDK").contains("setServerUrl(http://localhost:8080/u8)"));
		assertEquals(2, U8SDKHelper.mServerType);
		assertEquals("7", U8SDKHelper.getCurrChannel());
		assertEquals("0", U8SDKHelper.getAppID());
		assertEquals("player-1", U8SDKHelper.getAuthString());
		// The channel is shared state, so it is put back to 0 for the other tests.
		U8SDK.getInstance().setCurrChannel(0);
	}

	@Test
	public void pushKeepsATokenWhileStartedAndGetsItsCalls() {
		U8PushHelper.startPush();
		// A token is present between startPush and stopPush, and stopPush empties it.
		assertFalse(U8PushHelper.getToken().isEmpty());
		U8PushHelper.addAlias("hero");
		U8PushHelper.addTags("zone3");
		U8PushHelper.removeAlias("hero");
		U8PushHelper.removeTags("zone3");
		U8PushHelper.scheduleNotification("{\"id\":1}");
		U8PushHelper.stopPush();
		assertEquals("", U8PushHelper.getToken());

		String push = TestHost.logs("U8Push");
		// Each alias or tag change logs the resulting set, so each removal is seen undoing its
		// add.
		assertTrue(push, push.endsWith("addAlias(hero) aliases [hero]\naddTags(zone3) tags [zone3]\n"
				+ "removeAlias(hero) aliases []\nremoveTags(zone3) tags []\nscheduleNotification({\"id\":1})\nstopPush()"));
	}

	@Test
	public void analyticsEventsReachTheSdkInTheirOrder() {
		UMengAnalytics.pay(60, 6);
		UMengAnalytics.bonus("gift", 10, 0, 2);
		UMengAnalytics.use("potion", 3, 5);
		UMengAnalytics.startTask("t1", "main");

		// Events are logged one per line, in call order.
		assertEquals("pay(60, 6)\nbonus(gift, 10, 0, 2)\nuse(potion, 3, 5)\nstartTask(t1, main)",
				TestHost.logs("U8Analytics"));
	}
}
