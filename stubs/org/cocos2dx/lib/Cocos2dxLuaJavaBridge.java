/*
 * Stand-in for the Cocos2d-x engine's Lua-Java bridge: there is no Lua VM here, so each call of a
 * Lua function handle is logged.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {

	/**
	 * Neither method reaches Lua here, and both always return 0; in Cocos2d-x they are native and
	 * call or release the handle.
	 */
	public static int callLuaFunctionWithString(int luaFunctionId, String value) {
		Log.d("Cocos2dxLuaJavaBridge", "callLuaFunctionWithString(" + luaFunctionId + ", " + value + ")");
		return 0;
	}

	public static int releaseLuaFunction(int luaFunctionId) {
		Log.d("Cocos2dxLuaJavaBridge", "releaseLuaFunction(" + luaFunctionId + ")");
		return 0;
	}
}
