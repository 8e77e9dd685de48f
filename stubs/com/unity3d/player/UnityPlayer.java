package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for Unity's player. UnitySendMessage hands a message to a method of a game object in
 * the engine; with no engine here, each message is logged under the tag "UnitySendMessage" as
 * "object.method(message)".
 */
public class UnityPlayer {
	public static final String TAG = "UnitySendMessage";

	public static void UnitySendMessage(String object, String method, String message) {
		Log.i(TAG, object + "." + method + "(" + message + ")");
	}
}
