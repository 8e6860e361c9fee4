/*
 * Turns a broadcast carrying a "msg" string extra into a system notification, but only while the
 * app is not in front. isTopActivity decides this from the top task's component, and onReceive
 * then builds a notification that opens AppActivity, using getNotification on API 12 to 16 and
 * build with auto-cancel on newer versions. A static counter only feeds the log.
 */
package org.cocos2dx.lua;

import aly.ygl.warfare.R;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ActionBroadCast extends BroadcastReceiver {
	/**
	 * Counts notifications posted since the class was loaded, for logging only; it starts again at
	 * zero in a new process.
	 */
	private static int num = 0;

	public boolean isTopActivity(String packageName, Context context)
 {
		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// The first entry of getRunningTasks is the most recently active task, so its top activity
		// is taken as what the user sees.
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(Integer.MAX_VALUE);
		String cmpNameTemp = null;
		if (null != runningTaskInfos && !runningTaskInfos.isEmpty())
		{
			cmpNameTemp = runningTaskInfos.get(0).topActivity.toString();
			Log.e("ActionBroadCast","Now Top Activity"+cmpNameTemp);
		}
		if (null == cmpNameTemp)
         return false;
     // A substring match: a top component from package "com.ab" also matches when packageName is
     // "com.a".
     return cmpNameTemp.contains(packageName);
 }

	@Override
	public void onReceive(Context context, Intent intent) {
		String message = intent.getStringExtra("msg");
		Log.e("ActionBroadCast","curAppPackageName" + context.getPackageName());
		Log.e("ActionBroadCast","New Message !" + message);
		if(!isTopActivity(context.getPackageName(), context))
		{
			Log.e("ActionBroadCast","New Message !   num:" + (num++));
			NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			PendingIntent pIntent = PendingIntent.getActivity(context, 0, new Intent(
					context, AppActivity.class), 0);
			String title = context.getResources().getString(R.string.app_name);
			// Notifications are built only above API 11; on older versions the message is logged
			// and dropped.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB)
			{	if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) && Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
				Notification notify1 = new Notification.Builder(context)
						.setContentTitle(title)
						.setContentText(message)
						.setContentIntent(pIntent)
						.setSmallIcon(R.drawable.icon)
						.setWhen(System.currentTimeMillis())
						.setOngoing(false)
						.getNotification();
				// The current time cast to int is the notification id, so each message gets its
				// own entry rather than replacing the previous one, unless two arrive in the same
				// millisecond.
				manager.notify((int) System.currentTimeMillis(), notify1);
			}
			else
			{
				Notification notify1 = new Notification.Builder(context)
						.setAutoCancel(true)
						.setContentTitle(title)
						.setContentText(message)
						.setContentIntent(pIntent)
						.setSmallIcon(R.drawable.icon)
						.setOngoing(false)
						.setWhen(System.currentTimeMillis())
						.build();

				manager.notify((int) System.currentTimeMillis(), notify1);
			}

			}
		}
	}
}
