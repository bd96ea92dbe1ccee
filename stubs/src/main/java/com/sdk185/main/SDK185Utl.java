package com.sdk185.main;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.util.Log;

import com.sdk185.utl.Config185SDK;
import com.sdk185.utl.LoginCallback;

/**
 * Stand-in for the 185 SDK's sign-in and billing entry point. It shows no screen and reaches no
 * server: login signs in the account set on it at once, and buy only logs the order, unpaid.
 */
public class SDK185Utl {

	private static final String TAG = "SDK185Utl";
	/** The meta-data of the app's manifest that holds its channel. */
	public static final String CHANNEL = "SDK185_CHANNEL";

	private static final SDK185Utl instance = new SDK185Utl();

	/** The account login signs in, as a player would type it in the SDK's screen. */
	private String account;
	private String user;

	public static SDK185Utl getIntence() {
		return instance;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void init(Activity activity) {
		try {
			Object channel = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
					PackageManager.GET_META_DATA).metaData.get(CHANNEL);
			Config185SDK.getInstance().setChannel(String.valueOf(channel));
		} catch (NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
		Log.i(TAG, "init, channel " + Config185SDK.getInstance().getChannel());
	}

	public void login(Activity activity, LoginCallback callback) {
		if (account == null) {
			Log.i(TAG, "login failed: no account");
			callback.fail("no account entered");
			return;
		}
		user = account;
		Log.i(TAG, user + " signed in");
		callback.success(user, String.valueOf(System.currentTimeMillis() / 1000));
	}

	public void buy(Activity activity, String userName, String serverId, String money, String roleName,
			String roleId, String attach, String type3, String type4, String type5) {
		Log.i(TAG, "order user_name=" + userName + " server_id=" + serverId + " money=" + money + " role_name="
				+ roleName + " role_id=" + roleId + " attach=" + attach + " type3=" + type3 + " type4=" + type4
				+ " type5=" + type5 + ": unpaid");
	}

	public void loginout(Activity activity) {
		Log.i(TAG, (user == null ? "nobody" : user) + " signed out");
		user = null;
	}
}
