/*
 * Forwards game analytics events (login and logout, purchases, bonuses, item buys and uses,
 * level-ups, level and task progress, role creation) unchanged to the U8Analytics singleton
 * through static methods. No state is held here, and each call fetches the singleton afresh, so
 * this class needs no setup step.
 */
package org.cocos2dx.lua;

import android.util.Log;

import com.u8.sdk.plugin.U8Analytics;

public class UMengAnalytics
{
	public static void login(String account){
		U8Analytics.getInstance().login(account);
	}
	
	public static void logout(){
		U8Analytics.getInstance().logout();
	}
	
	 /**
     * 购买
     */
	public static void pay(int diamond, int money){
		// Only pay writes a log line before forwarding; the other events are sent without logging.
		Log.i("UMengAnalytics", "pay");
		U8Analytics.getInstance().pay(diamond, money);
	}
	
	public static void bonus(String itemName, int diamonds, int money, int count){
		U8Analytics.getInstance().bonus(itemName, diamonds, money, count);
	}

	
	/**
     * 购买道具
     */
	public static void buy(String itemName, int price, int count){
		U8Analytics.getInstance().buy(itemName, price, count);
	}
	
	/**
	 * The arguments are count then price here, the reverse of buy, and are forwarded in this same
	 * order, so callers must match each signature.
	 */
	public static void use(String itemName, int count, int price){
		U8Analytics.getInstance().use(itemName, count, price);
	}
	
	 /**
     * 等级信息
     */
    public static void levelup(int level) {
    	U8Analytics.getInstance().levelup(level);
    }
    
    /**
     * 游戏关卡
     */
    public static void startLevel(String map) {
    	U8Analytics.getInstance().startLevel(map);
    }
    
    public static void failLevel(String map) {
    	U8Analytics.getInstance().failLevel(map);
    }
    
    public static void finishLevel(String map) {
    	U8Analytics.getInstance().finishLevel(map);
    }
    
    /**
     * 创建角色
     */
    public static void createRole(String roleName) {
    	U8Analytics.getInstance().createRole(roleName);
    }
    
    /**
     * 游戏进度
     */
    public static void startTask(String taskName, String classz) {
    	U8Analytics.getInstance().startTask(taskName, classz);
    }
    
    public static void failTask(String taskName) {
    	U8Analytics.getInstance().failTask(taskName);
    }
    
    public static void finishTask(String taskName) {
    	U8Analytics.getInstance().finishTask(taskName);
    }
}
