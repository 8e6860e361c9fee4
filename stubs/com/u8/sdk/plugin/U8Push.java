/*
 * Part of the U8 SDK stand-in: push. startPush makes a device token, stopPush drops it; aliases
 * and tags are kept. Each call is logged.
 */
package com.u8.sdk.plugin;

import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class U8Push {

	private static final String TAG = "U8Push";
	private static U8Push instance;
	private final Set<String> aliases = new LinkedHashSet<String>();
	private final Set<String> tags = new LinkedHashSet<String>();
	private String token = "";

	public static U8Push getInstance() {
		if (instance == null) {
			instance = new U8Push();
		}
		return instance;
	}

	public void startPush() {
		token = UUID.randomUUID().toString();
		Log.d(TAG, "startPush() token " + token);
	}

	public void stopPush() {
		Log.d(TAG, "stopPush()");
		token = "";
	}

	public void addAlias(String alias) {
		aliases.add(alias);
		Log.d(TAG, "addAlias(" + alias + ") aliases " + aliases);
	}

	public void removeAlias(String alias) {
		aliases.remove(alias);
		Log.d(TAG, "removeAlias(" + alias + ") aliases " + aliases);
	}

	public void addTags(String tags) {
		this.tags.add(tags);
		Log.d(TAG, "addTags(" + tags + ") tags " + this.tags);
	}

	public void removeTags(String tags) {
		this.tags.remove(tags);
		Log.d(TAG, "removeTags(" + tags + ") tags " + this.tags);
	}

	public String getToken() {
		return token;
	}

	public void scheduleNotification(String config) {
		Log.d(TAG, "scheduleNotification(" + config + ")");
	}
}
