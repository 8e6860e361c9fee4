/*
 * Triggers vibration through the system Vibrator taken from AppActivity.instance, which must be
 * set before either method is called.
 */
package org.cocos2dx.lua;

import android.app.Service;
import android.os.Vibrator;

public class VibratorUtils
{
	public static void Vibrate(int ms){
		Vibrator vibrator = (Vibrator)AppActivity.instance.getSystemService(Service.VIBRATOR_SERVICE);
		vibrator.vibrate(ms);
	}
	public static void Vibrate(long[] pattern,boolean isRepeat){
		 Vibrator vibrator = (Vibrator) AppActivity.instance.getSystemService(Service.VIBRATOR_SERVICE);
	     // A repeat index of 1 loops the pattern from its second entry, while -1 plays it once.
	     vibrator.vibrate(pattern,isRepeat ? 1: -1);
	}
}
