/*
 * Checks that IMSDKHelper.initSDK uses the overseas voice app id on channel 50 and the usual id on
 * channel 0, with the two calls logged in that order.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.u8.sdk.U8SDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VoiceTest {

	@Test
	public void overseasChannelGetsTheOverseasVoiceAppId() {
		U8SDK.getInstance().setCurrChannel(50);
		// finally puts channel 0 back even if init throws, so later tests see the default channel.
		try {
			IMSDKHelper.initSDK(RuntimeEnvironment.getApplication());
		} finally {
			U8SDK.getInstance().setCurrChannel(0);
		}
		IMSDKHelper.initSDK(RuntimeEnvironment.getApplication());

		String voice = TestHost.logs("YvLoginInit");
		assertEquals(2, voice.split("\n").length);
		assertTrue(voice, voice.matches("(?s).*, YOUR_FENBERIX_APP_ID_OVERSEAS\\)\n.*, YOUR_FENBERIX_APP_ID\\)"));
	}
}
