/*
 * Relays U8SDK events to the game through U8SDKHelper.sendCallback, turning auth tokens into JSON
 * strings and numeric result codes into named callbacks. onLoginResult and onSwitchAccount(String)
 * only set isSwitchAccount, which onAuthResult then reports alongside the token fields.
 * onInitResult and onPayResult do nothing; init and pay outcomes arrive through onResult codes
 * instead.
 */
package org.cocos2dx.lua;

import android.util.Log;

import com.u8.sdk.IU8SDKListener;
import com.u8.sdk.InitResult;
import com.u8.sdk.PayResult;
import com.u8.sdk.U8SDK;
import com.u8.sdk.verify.UToken;

import org.json.JSONObject;

public class CocosU8SDKListener implements IU8SDKListener{

	private AppActivity context;
	
	/**
	 * Read by onAuthResult; holds whichever value onLoginResult (false) or onSwitchAccount(String)
	 * (true) set last, and starts false.
	 */
	private boolean isSwitchAccount = false;
	
	
	public CocosU8SDKListener(AppActivity activity){
		this.context = activity;
	}
	
	@Override
	public void onAuthResult(UToken token) {
		Log.d("U8SDK", "=== onAuthResult: " + token.toString());
		// A failed token gives a tip and a login callback carrying only isSuc false, the same
		// payload onResult sends for code 5.
		if(!token.isSuc()){
			U8SDKHelper.tip("SDK登录认证失败,确认U8Server是否配置");
			JSONObject data = new JSONObject();
			try {
				data.put("isSuc", false);
			} catch (Exception e) {
				e.printStackTrace();
			}
			U8SDKHelper.sendCallback(U8SDKHelper.CALLBACK_LOGIN, data.toString());
			return;
		}
		
		JSONObject data = new JSONObject();
		// If a put throws partway, the catch only prints it and the callback still sends whatever
		// fields were added before.
		try{
			data.put("isSuc", token.isSuc());
			data.put("isSwitchAccount", this.isSwitchAccount);
			if(token.isSuc()){
				data.put("userID", token.getUserID());
				data.put("sdkUserID", token.getSdkUserID());
				data.put("username", token.getUsername());
				data.put("sdkUsername", token.getSdkUsername());
				data.put("token", token.getToken());
				data.put("extension", token.getExtension());
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		Log.d("U8SDK", " The auth result is " + data.toString());
		U8SDKHelper.sendCallback(U8SDKHelper.CALLBACK_LOGIN, data.toString());
	}

	@Override
	public void onInitResult(InitResult result) {
		
	}

	@Override
	public void onLoginResult(String data) {
		Log.d("U8SDK", "SDK 登录成功,不用做处理，在onAuthResult中处理登录成功, 参数如下:");
		Log.d("U8SDK", data);
		
		// 在这里可以知道是否为切换账号，以便于CP端处理
		this.isSwitchAccount = false;
	}

	@Override
	public void onLogout() {
		// Logout sends null data, while every login callback here sends a JSON string.
		U8SDKHelper.sendCallback(U8SDKHelper.CALLBACK_LOGOUT, null);
	}

	@Override
	public void onPayResult(PayResult result) {

	}

	@Override
	public void onResult(final int code, final String msg) {
        // Each code is handled on the main thread, so sendCallback and tip run there whichever
        // thread the SDK called from.
        U8SDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                switch (code) {
                    case 1:
                        // 初始化成功
                        U8SDKHelper.sendCallback(U8SDKHelper.CALLBACK_INIT, null);
                        break;
                    case 2:
                        // 初始化失败
                        U8SDKHelper.tip("SDK初始化失败");
                        break;
                    case 5:
                        // 登录失败
                        JSONObject data = new JSONObject();
                        try {
                            data.put("isSuc", false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        U8SDKHelper.sendCallback(U8SDKHelper.CALLBACK_LOGIN, data.toString());
                        break;
                    case 8:
                        // 游戏内注销
                        U8SDKHelper.sendCallback(U8SDKHelper.CALLBACK_LOGOUT_INGAME, null);
                        break;
                    case 10:
                        U8SDKHelper.sendCallback(U8SDKHelper.CALLBACK_PAY_SUCCESS, msg);
                        break;
                    case 11:
                        U8SDKHelper.sendCallback(U8SDKHelper.CALLBACK_PAY_FAILED, null);
                        break;
                    // Codes not listed, such as 3, 4, 6 or 7, are dropped without a callback.
                    default:
                        break;
                }
            }
        });
		
	}

	@Override
	public void onSwitchAccount() {
        U8SDKHelper.sendCallback(U8SDKHelper.CALLBACK_SWITCH_LOGIN, null);
	}
	
	@Override
	public void onSwitchAccount(String data) {
		Log.d("U8SDK", "SDK 切换帐号并登录成功,不用做处理，在onAuthResult中处理登录成功, 参数如下:");
		Log.d("U8SDK", data);
		
		// 在这里可以知道是否为切换账号，以便于CP端处理
		this.isSwitchAccount = true;
		
		U8SDKHelper.tip("切换帐号成功");
	}
}
