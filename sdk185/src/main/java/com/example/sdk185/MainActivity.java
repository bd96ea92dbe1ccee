/*
 * Bridges a Unity player and the SDK185Utl singleton. Unity calls SDKConector with serialized
 * parameter text, which is parsed and dispatched by function id to init, login, pay or quit.
 * Results go back to a fixed Unity object and method through sendMessageToU3D. On creation the
 * activity initializes the SDK once per process through the static isInit flag, builds the login
 * callback, and sends the app's version name. Login results arrive through that callback, which
 * reports success followed by the channel id, or reports failure.
 */
package com.example.sdk185;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import com.sdk185.main.SDK185Utl;
import com.sdk185.utl.Config185SDK;
import com.sdk185.utl.LoginCallback;
import com.unity3d.player.UnityPlayer;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class MainActivity extends Activity {
	public static final String U3D_RECEIVER_NAME = "OEF_SDK_GAMEOBJECT";
	public static final String OEF_SDK_MSG_REV_METHOD = "SDKConector";
	private static SDK185Utl OEFSDKManager;
	/**
	 * Static, so the SDK init call runs only on the first onCreate in the process, even if the
	 * activity is recreated.
	 */
	public static boolean isInit = false;
	public static TextView tLogView;
	public static TextView tView;
	private LoginCallback loginListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
		try {
			sendVersionInfo();
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	private void sendVersionInfo() throws NameNotFoundException {
		PackageManager mPackageManager = getPackageManager();
		PackageInfo packInfo = mPackageManager.getPackageInfo(getPackageName(), 0);
		Android_C_Param param = new Android_C_Param(
				Android_Param_Constant.OEF_VERSION_INFO);
		param.putValue(Android_Param_Constant.version_info,
				packInfo.versionName);
		sendMessageToU3D(param);
	}

	/**
	 * Called by name from Unity. The text must carry a numeric function id entry, and ids that
	 * match no case are ignored.
	 */
	public void SDKConector(String msg) {
		Android_C_Param cp = new Android_C_Param();
		cp.checkToKeyValue(msg);
		int functionID = Integer.parseInt(cp
				.getValue(Android_Param_Constant.function_id));
		switch (functionID) {
		case Android_Param_Constant.OEF_SDK_INIT:
			initSDK();
			break;
		case Android_Param_Constant.OEF_SDK_LOGIN:
			loginSDK(cp);
			break;
		case Android_Param_Constant.OEF_SDK_PAY:
			paySDK(cp);
			break;
		case Android_Param_Constant.OEF_SDK_LOGOUT:
			quitSDK(cp);
			break;
		default:
			break;
		}
	}

	private void initData() {
		if (!isInit) {
			SDK185Utl.getIntence().init(this);
			OEFSDKManager = SDK185Utl.getIntence();
			isInit = true;
		}
		// Runs every time, outside the isInit guard, because loginListener is an instance field
		// and each new activity needs its own callback before loginSDK uses it.
		initListener();

	}

	public SDK185Utl getSYSDKManager() {
		if (OEFSDKManager == null) {
			OEFSDKManager = SDK185Utl.getIntence();
		}
		return OEFSDKManager;
	}

	private void initListener() {
		loginListener = new LoginCallback() {

			@Override
			public void success(String userName, String loginTime) {
				Android_C_Param param = new Android_C_Param(
						Android_Param_Constant.OEF_LOGIN_SUCCESS);
				param.putValue(Android_Param_Constant.user_name, userName);
				param.putValue(Android_Param_Constant.login_time, loginTime);
				sendMessageToU3D(param);
				// Sent as a second, separate message after the login result, carrying the channel
				// taken from Config185SDK.
				Android_C_Param cp = new Android_C_Param(
						Android_Param_Constant.OEF_CHANNEL_ID);
				cp.putValue(Android_Param_Constant.channel_id,
						Config185SDK.getInstance().getChannel());
				sendMessageToU3D(cp);
			}

			@Override
			public void fail(String errorMsg) {
				Android_C_Param param = new Android_C_Param(
						Android_Param_Constant.OEF_LOGIN_FAIL);
				param.putValue(Android_Param_Constant.error_code, errorMsg);
				param.putValue(Android_Param_Constant.msg, errorMsg);
				sendMessageToU3D(param);
			}
		};
	}

	private void initSDK() {
		initData();
	}

	private void loginSDK(Android_C_Param cp) {
		SDK185Utl.getIntence().login(this, loginListener);
	}

	private void paySDK(Android_C_Param cp) {
		// Keys missing from the incoming text reach buy() as empty strings, because getValue
		// returns "" for absent keys.
		getSYSDKManager().buy(
				this,
				cp.getValue(Android_Param_Constant.user_name),
				cp.getValue(Android_Param_Constant.server_id),
				cp.getValue(Android_Param_Constant.money),
				cp.getValue(Android_Param_Constant.role_name),
				cp.getValue(Android_Param_Constant.role_id),
				cp.getValue(Android_Param_Constant.attach),
				cp.getValue(Android_Param_Constant.type3),
				cp.getValue(Android_Param_Constant.type4),
				cp.getValue(Android_Param_Constant.type5));
	}

	private void quitSDK(Android_C_Param cp) {
		finish();
	}

	public void sendMessageToU3D(Android_C_Param param) {
		// Serializes with check(), so the Unity receiver must parse the key,value; format.
		UnityPlayer.UnitySendMessage(U3D_RECEIVER_NAME,
				OEF_SDK_MSG_REV_METHOD, param.check());
	}

	public void sendMessageToU3D(String method, String content) {
		UnityPlayer.UnitySendMessage(U3D_RECEIVER_NAME, method, content);
	}

	@Override
	protected void onDestroy() {
		// Logs out of the SDK whenever the activity is destroyed, including after quitSDK calls
		// finish().
		getSYSDKManager().loginout(this);
		super.onDestroy();
	}
}
