/*
 * Tests of the login, logout and account-switch paths of U8SDKHelper. Each test starts the app
 * with a connected network and calls the helper with a Lua function handle. It then drains the
 * main looper and reads from the bridge log the JSON that the handle received.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.u8.sdk.U8SDK;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	@Before
	public void startConnected() {
		TestHost.start();
		TestHost.setNetwork(true);
	}

	/**
	 * Parses the last string that the bridge sent to the handle as a JSON object.
	 */
	private static JSONObject login(int handle) throws Exception {
		return new JSONObject(TestHost.luaValue(handle));
	}

	@Test
	public void loginSendsTheAccountOnceToItsHandle() throws Exception {
		U8SDKHelper.login(7);
		// Results are read only after the main looper is drained.
		TestHost.idle();

		JSONObject account = login(7);
		assertTrue(account.getBoolean("isSuc"));
		assertFalse(account.getBoolean("isSwitchAccount"));
		// The guest auth string is reused as the SDK user id, the user name and the token in the
		// result.
		String guest = U8SDK.getInstance().getAuthString();
		assertTrue(guest, guest.startsWith("guest_"));
		assertEquals(guest, account.getString("sdkUserID"));
		assertEquals(guest, account.getString("username"));
		assertEquals(guest, account.getString("token"));
		assertTrue(account.getInt("userID") > 0);
		// The one-shot handle is released after use, and the stored login function id goes back to
		// -1.
		assertTrue(TestHost.logs("Cocos2dxLuaJavaBridge").endsWith("releaseLuaFunction(7)"));
		assertEquals(-1, U8SDKHelper.LuaLoginSuccessFunID);
	}

	@Test
	public void loginCustomFailsOnEmptyDataAndSignsInWithData() throws Exception {
		// Empty custom data gives isSuc false, not a guest account.
		U8SDKHelper.loginCustom(7, "");
		TestHost.idle();
		assertFalse(login(7).getBoolean("isSuc"));

		U8SDKHelper.loginCustom(7, "player-1");
		TestHost.idle();
		assertTrue(login(7).getBoolean("isSuc"));
		assertEquals("player-1", login(7).getString("sdkUsername"));
	}

	@Test
	public void noNetworkShowsTheToastAndSignsNobodyIn() {
		TestHost.setNetwork(false);
		U8SDKHelper.login(7);
		U8SDKHelper.loginAuth(7);
		// With no network, neither login nor loginAuth gets through. Only the toast shows, handle
		// 7 gets no value and nothing is logged under U8User.
		TestHost.idle();

		assertEquals("无法连接到网络，请检查您的手机网络设置", ShadowToast.getTextOfLatestToast());
		assertNull(TestHost.luaValue(7));
		assertEquals("", TestHost.logs("U8User"));
	}

	@Test
	public void loginAuthReplaysTheSavedLoginUntilLogout() throws Exception {
		U8SDKHelper.loginCustom(7, "player-1");
		TestHost.idle();
		U8SDKHelper.loginAuth(8);
		TestHost.idle();
		assertTrue(login(8).getBoolean("isSuc"));
		assertEquals("player-1", login(8).getString("sdkUserID"));

		// loginAuth used the saved login up: sign in again, so that logout has one to clear
		U8SDKHelper.loginCustom(7, "player-1");
		TestHost.idle();
		// Logout answers handle 8 with an empty string, releases it and clears the auth string.
		U8SDKHelper.logout(8, 9);
		TestHost.idle();
		assertEquals("", TestHost.luaValue(8));
		assertTrue(TestHost.logs("Cocos2dxLuaJavaBridge").endsWith("releaseLuaFunction(8)"));
		assertEquals("", U8SDKHelper.getAuthString());

		// With the saved login cleared, loginAuth reports failure and shows the toast that asks
		// about the U8Server setup.
		U8SDKHelper.loginAuth(10);
		TestHost.idle();
		assertFalse(login(10).getBoolean("isSuc"));
		assertEquals("SDK登录认证失败,确认U8Server是否配置", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void inGameLogoutCallsItsHandleAndKeepsIt() {
		U8SDKHelper.setLogoutInGame(5);
		// Result code 8 with this message triggers the in-game logout handle. That handle gets an
		// empty string and stays registered rather than being released.
		U8SDK.getInstance().onResult(8, "logout in game");
		TestHost.idle();

		assertEquals("", TestHost.luaValue(5));
		assertFalse(TestHost.logs("Cocos2dxLuaJavaBridge").contains("releaseLuaFunction(5)"));
		assertEquals(5, U8SDKHelper.LuaLogoutInGameFunID);
	}

	@Test
	public void switchingAccountNotifiesTheCallbackAndSignsInTheNewAccount() throws Exception {
		U8SDKHelper.registerCallback(3);
		// The second logout handle, 9, is where the switched account's login result arrives.
		U8SDKHelper.logout(8, 9);
		TestHost.idle();
		U8SDK.getInstance().onSwitchAccount("player-2");
		TestHost.idle();

		// The registered callback gets CALLBACK_SWITCH_LOGIN, and the new account is reported with
		// isSwitchAccount true.
		assertEquals(U8SDKHelper.CALLBACK_SWITCH_LOGIN, TestHost.luaValue(3));
		assertEquals("切换帐号成功", ShadowToast.getTextOfLatestToast());
		JSONObject account = login(9);
		assertTrue(account.getBoolean("isSwitchAccount"));
		assertEquals("player-2", account.getString("sdkUserID"));
	}
}
