package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the push service's PushManager. initialize keeps the application context and logs
 * that push started; no push server is reached and no push arrives.
 */
public class PushManager {

	private static final PushManager instance = new PushManager();

	private Context context;

	public static PushManager getInstance() {
		return instance;
	}

	public void initialize(Context context) {
		this.context = context.getApplicationContext();
		Log.i("PushManager", "push started for " + this.context.getPackageName());
	}
}
