/*
 * Part of the U8 SDK stand-in: analytics, which sends nothing here; each event is logged with its
 * arguments in their order.
 */
package com.u8.sdk.plugin;

import android.util.Log;

public class U8Analytics {

	private static final String TAG = "U8Analytics";
	private static U8Analytics instance;

	public static U8Analytics getInstance() {
		if (instance == null) {
			instance = new U8Analytics();
		}
		return instance;
	}

	public void login(String account) {
		Log.d(TAG, "login(" + account + ")");
	}

	public void logout() {
		Log.d(TAG, "logout()");
	}

	public void pay(int diamond, int money) {
		Log.d(TAG, "pay(" + diamond + ", " + money + ")");
	}

	public void bonus(String itemName, int diamonds, int money, int count) {
		Log.d(TAG, "bonus(" + itemName + ", " + diamonds + ", " + money + ", " + count + ")");
	}

	public void buy(String itemName, int price, int count) {
		Log.d(TAG, "buy(" + itemName + ", " + price + ", " + count + ")");
	}

	public void use(String itemName, int count, int price) {
		Log.d(TAG, "use(" + itemName + ", " + count + ", " + price + ")");
	}

	public void levelup(int level) {
		Log.d(TAG, "levelup(" + level + ")");
	}

	public void startLevel(String map) {
		Log.d(TAG, "startLevel(" + map + ")");
	}

	public void failLevel(String map) {
		Log.d(TAG, "failLevel(" + map + ")");
	}

	public void finishLevel(String map) {
		Log.d(TAG, "finishLevel(" + map + ")");
	}

	public void createRole(String roleName) {
		Log.d(TAG, "createRole(" + roleName + ")");
	}

	public void startTask(String taskName, String classz) {
		Log.d(TAG, "startTask(" + taskName + ", " + classz + ")");
	}

	public void failTask(String taskName) {
		Log.d(TAG, "failTask(" + taskName + ")");
	}

	public void finishTask(String taskName) {
		Log.d(TAG, "finishTask(" + taskName + ")");
	}
}
