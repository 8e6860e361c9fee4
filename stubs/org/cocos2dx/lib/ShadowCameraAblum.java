/*
 * Stand-in for the engine's native half of CameraAblum.cameraAblumDataBack, which lives in the
 * engine's own library: a Robolectric shadow, listed in robolectric.properties, that logs the call.
 */
package org.cocos2dx.lib;

import android.util.Log;

import org.cocos2dx.lua.CameraAblum;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(CameraAblum.class)
public class ShadowCameraAblum {

	@Implementation
	public static void cameraAblumDataBack(byte[] data) {
		Log.d("CameraAblum", "cameraAblumDataBack(" + data.length + " bytes)");
	}
}
