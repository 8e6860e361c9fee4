/*
 * Bridges the Lua game code and the U8 SDK. Lua calls static methods here to initialize, log in,
 * log out, pay, report role data and show ads, and it receives results as Lua function handles
 * stored in static fields. Most SDK calls are posted to the main thread with runOnMainThread,
 * while Lua handles are called on the GL thread with runOnGLThread. sendCallback, given one of the
 * CALLBACK_ names, chooses which stored handle to call. A deep link from the launch intent is
 * captured at init and handed out once by getDeepLink, and activity lifecycle events are forwarded
 * one by one.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.u8.sdk.PayParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.plugin.U8Ad;
import com.u8.sdk.plugin.U8Pay;
import com.u8.sdk.plugin.U8PayGooglePlay;
import com.u8.sdk.plugin.U8User;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class U8SDKHelper {
    
	/**
	 * Names compared by sendCallback to choose which stored Lua handle receives a result.
	 */
	public static final String CALLBACK_INIT = "OnU8InitSuccess";
	public static final String CALLBACK_LOGIN = "OnU8LoginSuccess";
	public static final String CALLBACK_LOGOUT = "OnU8Logout";
	public static final String CALLBACK_LOGOUT_INGAME = "OnU8LogoutInGame";
	public static final String CALLBACK_PAY_SUCCESS = "OnU8PaySuccess";
	public static final String CALLBACK_PAY_FAILED = "OnU8PayFailed";
	public static final String CALLBACK_SWITCH_LOGIN = "OnU8SwitchLogin";

	public static final String TAG = "[ U8SDKHelper ]";

    /**
     * Lua function handles stored by the login, logout and pay calls; -1 means none is stored, and
     * the login and logout handles are released and reset to -1 after their callback fires.
     */
    public static int LuaLoginSuccessFunID = -1;
    public static int LuaLogoutFunID = -1;
    public static int LuaLogoutInGameFunID = -1;
    public static int LuaPaySuccessFunID = -1;
    public static int LuaPayFailedFunID = -1;

	/**
	 * Handle set by registerCallback and called only for the switch-login callback.
	 */
	public static int LuaCallbackFunId = -1;
	public static int mServerType = 0;
    /**
     * Deep link taken from the launch intent's extra_launch_uri extra and held until getDeepLink
     * reads and clears it.
     */
    public static String mStrDeepLink = "";

	public static void initU8SDK(){
		System.out.println("============================================initU8SDK");

		// The listener is set before init and onCreate, so it is already in place for anything
		// those calls report; it wraps the current activity.
		U8SDK.getInstance().setSDKListener(new CocosU8SDKListener(AppActivity.instance));

		U8SDK.getInstance().init(AppActivity.instance);
		
		U8SDK.getInstance().onCreate();
        
		// Only the intent current at init time is inspected; later intents go to onNewIntent,
		// which passes them to the SDK without touching mStrDeepLink.
		Intent intent = AppActivity.instance.getIntent();
		if (intent == null) {
			Log.e(TAG,"intent: is null");
			mStrDeepLink = "";
		}
		else {

			// The lines below only log intent fields for diagnosis and do not change the stored
			// link.
			Log.e(TAG,"==================");
			if (intent.getDataString()!= null) {
				Log.e(TAG,intent.getDataString());
			}
			else {
				Log.e(TAG,"getDataString: is null");
			}

			if (intent.getPackage()!= null) {
				Log.e(TAG,intent.getPackage());
			}
			else {
				Log.e(TAG,"getPackage: is null");
			}

			if (intent.getScheme()!= null) {
				Log.e(TAG, intent.getScheme());
			}
			else {
				Log.e(TAG,"getScheme: is null");
			}

			if (intent.getType()!= null) {
				Log.e(TAG, intent.getType());
			}
			else {
				Log.e(TAG,"getType: is null");
			}

			if (intent.toString()!= null) {
				Log.e(TAG, intent.toString());
			}
			else {
				Log.e(TAG,"toString: is null");
			}


            // Reset first, so a bundle without the extra leaves an empty link instead of an older
            // value.
            mStrDeepLink = "";
			Bundle bundle = intent.getExtras();

			if (bundle != null) {
				if (bundle.containsKey("extra_launch_uri")) {
					// The extra is stored as received; Uri.decode is applied only to the copy
					// written to the log.
					mStrDeepLink = bundle.getString("extra_launch_uri");

					Log.e(TAG, Uri.decode(mStrDeepLink));

				}
			}
			else {
				Log.e(TAG,"bundle: is null");
			}

			if (intent.getData() != null)
			{
			}
		}
		System.out.println("AppID : " + U8SDK.getInstance().getAppID());

	}

	public static String getDeepLink() {

        String intentLink = mStrDeepLink;
		String sdkLink = U8SDK.getInstance().getDeepLinkUri();

		if (intentLink  == null) {
			intentLink = "";
		}

		if (sdkLink == null) {
			sdkLink = "";
		}

		Log.e("AppActivity","DeepLink:");
		Log.e("AppActivity",intentLink);
		Log.e("AppActivity",sdkLink);


		if (sdkLink == null || sdkLink.isEmpty()) {
			sdkLink = intentLink;
		}

		//重置数据
		mStrDeepLink = "";
		U8SDK.getInstance().setDeepLinkUri("");

		return sdkLink;
	}

	public static void resetDeepLink() {
		// Clears only the SDK's link and leaves mStrDeepLink unchanged.
		U8SDK.getInstance().setDeepLinkUri("");
	}
	
	public static void setServerUrl(final String serverUrl){
		// The URL is applied later on the main thread, so it may take effect after this method has
		// returned.
		U8SDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				U8SDK.getInstance().setServerUrl(serverUrl);
			}
		});
	}
    
	//sdk 退出接口
	public static String sdkExit() {
		// Posts the SDK exit to the main thread and returns "" at once without waiting for it.
		U8SDK.getInstance().runOnMainThread(new Runnable() {
			public void run()
			{
				U8User.getInstance().exit();
			}
		});
		return "";
	}
	
	// 支付方法
	public static void buyGem(int lua_paysuc_funid, int lua_payfailed_funid, final String nick, final String productName, final String productID, final String productDesc, final float price, final int amount, final String extraInfo, final String serverId, final String roleId) {
		// Handles are stored on the calling thread before the order is posted, so a second buyGem
		// replaces them even if the first order has not reported yet.
		LuaPaySuccessFunID = lua_paysuc_funid;
		LuaPayFailedFunID = lua_payfailed_funid;
		U8SDK.getInstance().runOnMainThread(new Runnable() {
			public void run(){
				PayParams payParams = new PayParams();
				payParams.setRoleName(nick);
				payParams.setProductName(productName);
				payParams.setProductId(productID);
				payParams.setProductDesc(productDesc);
				payParams.setPrice(price);
				payParams.setBuyNum(amount);
				payParams.setExtension(extraInfo);
				// extraInfo serves as the order ID as well as the extension field.
				payParams.setOrderID(extraInfo);
				payParams.setServerId(serverId);
				payParams.setRoleId(roleId);
				Log.e( "AppActivity", "nick:" + nick );
				Log.e( "AppActivity", "productName:" + productName );
				Log.e( "AppActivity", "productID:" + productID );
				Log.e( "AppActivity", "productDesc:" + productDesc );
				Log.e( "AppActivity", "price:" + String.valueOf(price) );
				Log.e( "AppActivity", "amount:" + String.valueOf(amount) );
				Log.e( "AppActivity", "extraInfo:" + extraInfo );
				Log.e( "AppActivity", "serverId:" + serverId );
				Log.e( "AppActivity", "roleId:" + roleId );
				// Channel 50 sends the order to the Google Play plugin, and every other channel
				// sends it to U8Pay; IMSDKHelper makes the same channel test.
				if (getCurrChannel().equals("50")){
					U8PayGooglePlay.getInstance().pay(payParams);
				}else {
					U8Pay.getInstance().pay(payParams);
				}

			}
		});
	}

	public static void consumeAsync(final String strSKU) {
		U8SDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				// Asks the Google Play plugin, on the main thread, to consume the purchase for
				// strSKU.
				U8PayGooglePlay.getInstance().consumeAsync(strSKU);
			}
		});
	}

	public static String getPurchases() {
		// Read from the Google Play plugin on the caller's own thread, unlike most calls here.
		return U8PayGooglePlay.getInstance().getPurchases();
	}

	public static String getCurrChannel() {
		return String.valueOf(U8SDK.getInstance().getCurrChannel());
	}

	public static String getAppID(){
		return String.valueOf(U8SDK.getInstance().getAppID());
	}
	public static  String getAuthString(){
		return U8SDK.getInstance().getAuthString();
	}

	public static void tip(final String tip) {
		U8SDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(AppActivity.instance, tip, Toast.LENGTH_SHORT).show();
			}
		});
	}
    
	//回调 --- 仅做Native Lua 通信
	public static void sendCallback(final String name, final String params) {
		// Lua handles are called from the GL thread, so the whole dispatch is posted there; only
		// the login and pay-success branches pass params on.
		AppActivity.instance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
                // Login and logout handles are one-shot and are released and set to -1 after the
                // call, while the in-game logout and pay handles are kept and can fire again.
                if(name == CALLBACK_LOGIN){
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(LuaLoginSuccessFunID, params.toString());
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(LuaLoginSuccessFunID);
                    LuaLoginSuccessFunID = -1;
                } else if(name == CALLBACK_LOGOUT) {
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(LuaLogoutFunID, "");
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(LuaLogoutFunID);
                    LuaLogoutFunID = -1;
                } else if(name == CALLBACK_INIT){
                } else if(name == CALLBACK_LOGOUT_INGAME) {
                    Log.e( "AppActivity", "CALLBACK_LOGOUT_INGAME" );
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(LuaLogoutInGameFunID, "");
                } else if(name == CALLBACK_PAY_SUCCESS) {
                    Log.e( "AppActivity", "CALLBACK_PAY_SUCCESS" );
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(LuaPaySuccessFunID, params.toString());
                }
                else if(name == CALLBACK_PAY_FAILED) {
                    Log.e( "AppActivity", "CALLBACK_PAY_FAILED" );
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(LuaPayFailedFunID, "");
                } else if(name == CALLBACK_SWITCH_LOGIN) {
                    // The switch-login handle receives the callback name itself as its string
                    // argument.
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(LuaCallbackFunId, name);
                }
			}
		});
	}
    
	//登录 --- 使用已保存的 AuthString 完成登录
	public static void loginAuth(final int lua_login_funid) {
		U8SDK.getInstance().runOnMainThread(new Runnable() {
			public void run(){
                // Without a network a toast is shown and the handle is not stored, so Lua gets no
                // callback for this attempt.
                if(AppActivity.instance.isNetworkAvailable(AppActivity.instance) == false) { //无网络提示
                    Toast.makeText( AppActivity.instance, "无法连接到网络，请检查您的手机网络设置", Toast.LENGTH_SHORT ).show();
                } else { //正常登录
					Log.e( TAG, "login Auth LuaLoginFunID:" + lua_login_funid );
					LuaLoginSuccessFunID = lua_login_funid;




                    // Feeds the saved auth string back through the SDK's login-result path, then
                    // clears it so a later call cannot replay the same string.
                    U8SDK.getInstance().onLoginResult(U8SDK.getInstance().getAuthString());
					U8SDK.getInstance().setAuthString("");
                }
			}
		});
	}

	//登录
	public static String login(final int lua_login_funid) {
		U8SDK.getInstance().runOnMainThread(new Runnable() {
			public void run(){
                if(AppActivity.instance.isNetworkAvailable(AppActivity.instance) == false) { //无网络提示
                    Toast.makeText( AppActivity.instance, "无法连接到网络，请检查您的手机网络设置", Toast.LENGTH_SHORT ).show();
                } else { //正常登录
                    Log.e( "AppActivity", "LuaLoginFunID:" + lua_login_funid );
                    LuaLoginSuccessFunID = lua_login_funid;
                    // Starts the channel's login flow; sendCallback uses the handle stored just
                    // above when CALLBACK_LOGIN arrives.
                    U8User.getInstance().login();

                }
			}
		});
		// Returns "" at once, because the login itself runs later on the main thread.
		return "";
	}

	//注册回调
	public static void registerCallback(final int lua_callback_funid) {
		// A later call replaces the handle; there is only one slot.
		LuaCallbackFunId = lua_callback_funid;
		Log.i(TAG, "LuaCallbackFunId ==>>" + LuaCallbackFunId );
	}

	//自定义登录方式
	public static void loginCustom(final int lua_login_funid, final String customData) {
		Log.e(TAG,"lua_login_funid:" + lua_login_funid + " customData:" + customData);
		Log.e(TAG,"========>>>>>>>>>>222 ");
		// Only the length of the saved auth string is logged, never its content.
		String authString = U8SDK.getInstance().getAuthString();
		Log.e(TAG,"authString length: " + (authString == null ? 0 : authString.length()));

		U8SDK.getInstance().runOnMainThread(new Runnable() {
			public void run(){
                if(AppActivity.instance.isNetworkAvailable(AppActivity.instance) == false) { //无网络提示
                    Toast.makeText( AppActivity.instance, "无法连接到网络，请检查您的手机网络设置", Toast.LENGTH_SHORT ).show();
                } else { //正常登录
                    Log.e( "AppActivity", "LuaLoginFunID:" + lua_login_funid );
                    LuaLoginSuccessFunID = lua_login_funid;
                    // customData goes to the user plugin unchanged.
                    U8User.getInstance().login(customData);
                }
			}
		});
	}
    
	//注销登录 /切换登录
	public static String logout(final int lua_logout_funid, final int lua_login_funid) {
		// The saved auth string is cleared on the calling thread before logout is posted, so a
		// loginAuth made after this point replays an empty string.
		U8SDK.getInstance().setAuthString("");
		U8SDK.getInstance().runOnMainThread(new Runnable() {
			public void run()
			{
                Log.e( "AppActivity", "LuaLogoutFunID:" + lua_logout_funid );
                Log.e( "AppActivity", "LuaLoginFunID:" + lua_login_funid );
                LuaLogoutFunID = lua_logout_funid;
                // The login handle is stored as well, so a login that follows this logout reports
                // to it.
                LuaLoginSuccessFunID = lua_login_funid;
				U8User.getInstance().logout();
               
			}
		});
		return "";
	}
    
	public static void setServerType(final int type) {
		mServerType = type;
	}

	//submitExtraData --- 数据统计 提交数据
	public static String submitExtraData(final String roleID, final String roleName, final String roleLevel, final String zoneId, final String zoneName) {
        U8SDK.getInstance().runOnMainThread(new Runnable() {
            public void run()
            {
                UserExtraData extraData = new UserExtraData();

                extraData.setRoleID(roleID);
                extraData.setRoleName(roleName);
                // zoneId must be a decimal integer string such as "12"; otherwise Integer.valueOf
                // throws NumberFormatException inside the main-thread task.
                extraData.setServerID( Integer.valueOf(zoneId) );
                extraData.setServerName(zoneName);
                extraData.setRoleLevel(roleLevel);

                // Data is submitted only when the user plugin reports support for submitExtraData;
                // otherwise nothing is sent.
                if (U8User.getInstance().isSupport("submitExtraData")) {
                	Log.e( "AppActivity", "submitExtraData:" + extraData.toString() );
                    U8User.getInstance().submitExtraData( extraData);
                }
            }
        });
		return "";
	}
    
	// 广告
	public static void showAd() {
		U8SDK.getInstance().runOnMainThread(new Runnable() {
			public void run(){
				U8Ad.getInstance().showAd();

			}
		});
	}

	//游戏内注销登录回调函数
	public static String setLogoutInGame(final int lua_logout_ingame_funid) {
		Log.e("AppActivity", "lua_logout_ingame_funid:" + lua_logout_ingame_funid);
		// Unlike the login and logout handles, this one is never released, so it stays valid for
		// every in-game logout.
		LuaLogoutInGameFunID = lua_logout_ingame_funid;
		return "";
	}

	//生命周期
    public static void onActivityResult( int requestCode,int resultCode, Intent data ) {
        // This method and those below pass each activity event straight to U8SDK, which sees only
        // the events the activity forwards to it.
        U8SDK.getInstance().onActivityResult( requestCode,resultCode,data );
    }

    public static void onBackPressed() {
    	U8SDK.getInstance().onBackPressed();
    }

    public static void onDestroy() {
    	U8SDK.getInstance().onDestroy();
    }

    public static void onNewIntent( Intent intent ) {
    	U8SDK.getInstance().onNewIntent(intent);
    }

    public static void onPause() {
    	U8SDK.getInstance().onPause();
    }

    public static void onRestart() {
    	U8SDK.getInstance().onRestart();
    }

    public static void onResume() {

    	U8SDK.getInstance().onResume();
    }

    public static void onStart() {
    	U8SDK.getInstance().onStart();
    }

    public static void onStop() {
    	U8SDK.getInstance().onStop();
    }
}
