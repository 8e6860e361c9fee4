/*
 * Exposes the U8Push plugin as static calls. Each method gets the U8Push singleton and forwards
 * its argument unchanged, and getToken returns the plugin's push token as it is.
 */
package org.cocos2dx.lua;

import com.u8.sdk.plugin.U8Push;

public class U8PushHelper {

	public static void startPush(){
		U8Push.getInstance().startPush();
	}

	public static void stopPush(){
		U8Push.getInstance().stopPush();
	}

	public static void addAlias(String alias){
		U8Push.getInstance().addAlias(alias);
	}
	public static void removeAlias(String alias){
		U8Push.getInstance().removeAlias(alias);
	}
	public static void addTags(String tags){
		U8Push.getInstance().addTags(tags);
	}
	public static void removeTags(String tags){
		U8Push.getInstance().removeTags(tags);
	}
	
	public static String getToken(){
		return U8Push.getInstance().getToken();
	}
	/**
	 * config is passed through as one string, and U8Push defines its format.
	 */
	public static void scheduleNotification(String config){
		U8Push.getInstance().scheduleNotification(config);
	}

}
