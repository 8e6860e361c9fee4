/*
 * Stand-in for the Cocos2d-x engine's activity: the engine (GL view, renderer, native library)
 * is not rebuilt here. Its GL thread is the UI thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.util.Log;

public class Cocos2dxActivity extends Activity {

	public void runOnGLThread(Runnable runnable) {
		Log.d("Cocos2dxActivity", "runOnGLThread(" + runnable + ")");
		// Runs on the UI thread here, unlike Cocos2d-x, which queues it on the GL view's render
		// thread.
		runOnUiThread(runnable);
	}
}
