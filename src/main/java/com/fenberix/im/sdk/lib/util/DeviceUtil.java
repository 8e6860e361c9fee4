/*
 * Reads the device's Android API level, and whether external storage is mounted right now.
 */
package com.fenberix.im.sdk.lib.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

public class DeviceUtil {

	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	public static boolean hasExternalStorage(Context context) {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
