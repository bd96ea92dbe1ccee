package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine's UnityPlayer. No Unity scene runs here: UnitySendMessage writes
 * one log line a message, "object.method: text", under the tag Unity.
 */
public class UnityPlayer {

	public static final String TAG = "Unity";

	public static void UnitySendMessage(String gameObject, String method, String text) {
		// Unlike Unity, which passes the text to that method of a GameObject in the running scene,
		// this stub only logs the line.
		Log.i(TAG, gameObject + "." + method + ": " + text);
	}
}
