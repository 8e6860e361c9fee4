/*
 * Initializes the YvLoginInit SDK from the Application, picking one of two app ID strings by U8
 * channel number: channel 50 gets the first, every other channel gets the second.
 */
package org.cocos2dx.lua;

import android.app.Application;
import android.util.Log;

import com.u8.sdk.U8SDK;
import com.fenberix.im.sdk.lib.YvLoginInit;

public class IMSDKHelper {

    public static void initSDK(Application application) {
        if (U8SDK.getInstance().getCurrChannel() == 50) {
            Log.i("AppActivity","海外版本语音");
            YvLoginInit.initApplicationOnCreate(application, "YOUR_FENBERIX_APP_ID_OVERSEAS");
        } else {
            Log.i("AppActivity","国内版本语音");
            YvLoginInit.initApplicationOnCreate(application, "YOUR_FENBERIX_APP_ID");
        }
    }

}
