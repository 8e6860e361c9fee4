/*
 * Tests the device helpers the game reads. DeviceInfo values are compared with what Robolectric's
 * shadows are set to, and the carrier name is derived from the IMSI prefix. It also covers the APK
 * install intent, crash reports sent to Bugly, and vibration through VibratorUtils. Finally, the
 * message broadcast must post a notification only when another app is in front.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVibrator;

import java.io.File;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

	private AppActivity activity;

	@Before
	public void start() {
		activity = TestHost.start();
	}

	@Test
	public void deviceInfoGivesTheHostsValues() {
		ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		// 1 GiB free and 3072 MiB total. getPhoneMemory is expected to give "3", the total in
		// whole GiB (3072 / 1024), not the free amount.
		memory.availMem = 1024L * 1024 * 1024;
		memory.totalMem = 3072L * 1024 * 1024;
		shadowOf(am).setMemoryInfo(memory);
		ConfigurationInfo gl = new ConfigurationInfo();
		// reqGlEsVersion keeps the major version in the high 16 bits and the minor in the low 16,
		// so 0x30001 reads as "3.1".
		gl.reqGlEsVersion = 0x30001;
		shadowOf(am).setDeviceConfigurationInfo(gl);
		// The Android id is written into settings so that getAndroidId has a known value to
		// return.
		Settings.System.putString(activity.getContentResolver(), Settings.System.ANDROID_ID, "a1b2c3");

		assertEquals(Build.MODEL, DeviceInfo.getPhoneType());
		assertEquals(Build.VERSION.RELEASE, DeviceInfo.getSystemVersion());
		assertEquals(String.valueOf(activity.getResources().getDisplayMetrics().widthPixels), DeviceInfo.getScreenWidth());
		assertEquals(String.valueOf(activity.getResources().getDisplayMetrics().heightPixels), DeviceInfo.getScreenHeight());
		assertEquals(String.valueOf(activity.getResources().getDisplayMetrics().density), DeviceInfo.getScreenDensity());
		assertEquals("3.1", DeviceInfo.getOpenglVersion());
		assertEquals("3", DeviceInfo.getPhoneMemory());
		assertEquals("a1b2c3", DeviceInfo.getAndroidId());
		assertEquals("1", DeviceInfo.getSystemType());
	}

	@Test
	public void carrierNameComesFromTheImsiPrefix() {
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// IMSI prefixes 46000 and 46002 give the same carrier, while 46001 and 46003 each give
		// another. Any other prefix, and a null IMSI, give the unknown-carrier text.
		String[][] cases = {{"460001234567890", "中国移动"}, {"460021234567890", "中国移动"}, {"460011234567890", "中国联通"},
				{"460031234567890", "中国电信"}, {"310260123456789", "运营商未知"}, {null, "运营商未知"}};
		for (String[] imsi : cases) {
			shadowOf(tm).setSubscriberId(imsi[0]);
			// The IMSI is the assertion message, so a failing case names its input.
			assertEquals(imsi[0], imsi[1], DeviceInfo.getPhoneNetworkType());
		}
	}

	@Test
	public void installApkViewsTheArchiveFromTheDownloads() {
		// The download folder must end in /Download, and the APK path is built inside it.
		assertTrue(DeviceInfo.getApkDownloadDir().endsWith("/Download"));
		String apk = DeviceInfo.getApkDownloadDir() + "/warfare.apk";
		DeviceInfo.installApk(apk);

		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(new File(apk)), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The flags must equal FLAG_ACTIVITY_NEW_TASK exactly, with no other flag set.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, install.getFlags());
	}

	@Test
	public void crashReportsReachBugly() throws Exception {
		com.tencent.bugly.proguard.al.c = true; // Bugly's debug log, which prints a posted report
		try {
			DeviceInfo.setCrashLogs("a/b.lua", "load failed");
			boolean posted = false;
			// The report is posted on another thread, so the log is polled every 100 ms for at
			// most 100 rounds, about 10 seconds.
			for (int wait = 0; wait < 100 && !posted; wait++) {
				Thread.sleep(100);
				for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CrashReport")) {
					// The report is a Throwable whose message is the error text, then " ===> ",
					// then the file path.
					posted |= item.msg.startsWith("java.lang.Throwable: load failed ===> a/b.lua\n");
				}
			}
			assertTrue(posted);
		} finally {
			// Drains the main looper whether or not the report was seen, then switches the debug
			// log off again.
			TestHost.idle();
			com.tencent.bugly.proguard.al.c = false;
		}
		DeviceInfo.setCrashUserIdentifier("u1");
		// The user identifier is read back from CrashReport itself.
		assertEquals("u1", CrashReport.getUserId());
	}

	@Test
	public void vibrateReachesTheVibrator() {
		ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
		// A single duration is passed through in milliseconds.
		VibratorUtils.Vibrate(30);
		assertEquals(30, vibrator.getMilliseconds());

		long[] pattern = {0, 100, 50};
		VibratorUtils.Vibrate(pattern, true);
		// true repeats from index 1 of the pattern, and false gives -1, meaning no repeat.
		assertEquals(1, vibrator.getRepeat());
		VibratorUtils.Vibrate(pattern, false);
		assertEquals(-1, vibrator.getRepeat());
		assertArrayEquals(pattern, vibrator.getPattern());
	}

	/**
	 * Builds a running task whose top activity belongs to the given package.
	 */
	private static ActivityManager.RunningTaskInfo task(String packageName) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(packageName, packageName + ".Main");
		return task;
	}

	@Test
	public void messageIsNotifiedOnlyWhenTheAppIsNotInFront() {
		ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent message = new Intent().putExtra("msg", "Your troops are ready");

		// with no running tasks the app is not in front
		shadowOf(am).setTasks(Collections.<ActivityManager.RunningTaskInfo>emptyList());
		new ActionBroadCast().onReceive(activity, message);
		assertEquals(1, shadowOf(nm).size());
		nm.cancelAll();

		// With the game's own package on top, no notification is posted.
		shadowOf(am).setTasks(Collections.singletonList(task("aly.ygl.warfare")));
		new ActionBroadCast().onReceive(activity, message);
		assertEquals(0, shadowOf(nm).size());

		// Any other package on top counts as the app not being in front.
		shadowOf(am).setTasks(Collections.singletonList(task("com.android.launcher")));
		new ActionBroadCast().onReceive(activity, message);
		assertEquals(1, shadowOf(nm).size());
		Notification notification = shadowOf(nm).getAllNotifications().get(0);
		assertEquals(activity.getString(aly.ygl.warfare.R.string.app_name), shadowOf(notification).getContentTitle());
		assertEquals("Your troops are ready", shadowOf(notification).getContentText());
		// The title is the app name, the text comes from the msg extra, and the notification is
		// not ongoing.
		assertFalse(shadowOf(notification).isOngoing());
	}
}
