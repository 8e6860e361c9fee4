package org.cocos2dx.lua;

import org.robolectric.shadows.ShadowLog;

/** The messages logged under a tag, one a line, as the stand-ins log their calls. */
class TestLogs {

	static String of(String tag) {
		StringBuilder text = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			text.append(item.msg).append('\n');
		}
		return text.toString().trim();
	}
}
