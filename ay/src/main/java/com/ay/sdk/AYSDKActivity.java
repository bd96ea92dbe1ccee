/*
 * Connects a Unity game with the YTSDKManager login and payment SDK from inside the Unity player
 * activity. Unity calls SDKConector with text made of key,value; pairs, which Android_C_Param
 * parses, and the function_id entry picks init, login, pay or logout. Login and payment results
 * arrive later through the two listeners built in onCreate. Each result is wrapped in a new
 * Android_C_Param and sent to the Unity object AY_SDK_GAMEOBJECT through UnitySendMessage, after a
 * log line goes to that object's print method. The lifecycle callbacks show and hide the SDK
 * floating view in step with the activity.
 */
package com.ay.sdk;

import android.annotation.TargetApi;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import com.game.sdk.YTSDKManager;
import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.OnLoginListener;
import com.game.sdk.domain.OnPaymentListener;
import com.game.sdk.domain.PaymentCallbackInfo;
import com.game.sdk.domain.PaymentErrorMsg;
import com.game.sdk.util.InitConfig;
import com.igexin.sdk.PushManager;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

/**
 * Extends UnityPlayerActivity, so the game and the SDK calls share this one activity, its manager
 * and its two listeners for its whole life.
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class AYSDKActivity extends UnityPlayerActivity {

	//返回给U3D数据接口定义
	public static final String AY_SDK_MSG_REV_METHOD = "SDKConector";
	//Android打印log信息接口
	public static final String U3D_PRINT_lOG_METHOD = "printMgsInfoAboutData";
	//U3D接收消息的对象名
	public static final String U3D_RECEIVER_NAME = "AY_SDK_GAMEOBJECT";
	//测试
	public static TextView tView,tLogView;
	//SDK初始化管理类
	public YTSDKManager AYSDKManager;
	//是登陆回调
	private OnLoginListener loginListener;
	//是支付回调
	private OnPaymentListener paymentListener;

	/**
	 * Activity创建，初始化数据并发送版本信息
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs right after the super call, because loginSDK, paySDK and the lifecycle callbacks
		// all use AYSDKManager and the listeners that this step creates.
		initData();
		try {
			// Tells Unity the app's versionName in a function_id 10 message. If the lookup fails,
			// the error is only printed and startup goes on.
			sendVersionInfo();
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		
		// The push client is started with the application context after the SDK data is set up.
		PushManager.getInstance().initialize(this.getApplicationContext());
	}
	
	private void sendVersionInfo() throws NameNotFoundException{
	    PackageManager pm = getPackageManager();
	    PackageInfo packInfo = pm.getPackageInfo(getPackageName(),0);
	    // Unity receives text such as function_id,10;version_info,1.0; with the entries in HashMap
	    // iteration order.
	    Android_C_Param p = new Android_C_Param(Android_Param_Constant.AY_VERSION_INFO);
	    p.putValue(Android_Param_Constant.version_info, packInfo.versionName);
	    sendMessageToU3D(p);
    }

	/**
	 * U3D发送数据过来的时候调用
	 * @param str
	 */
	public void SDKConector(String str) {
		// Echoes the raw request to Unity's log method before parsing, so even malformed input
		// shows up there.
		sendMessageToU3DAboutLogInfo("Android收到Unity3D参数信息为:" + str);
		Android_C_Param cp = new Android_C_Param();
		cp.checkToKeyValue(str);
		// If function_id is missing, getValue returns "" and Integer.parseInt throws
		// NumberFormatException, which is not caught here. A number outside 1 to 4 reaches default
		// and is ignored; for example, function_id,3; goes to paySDK.
		int functionID = Integer.parseInt(cp
				.getValue(Android_Param_Constant.function_id));
		switch (functionID) {
		case Android_Param_Constant.AY_SDK_INIT:
			initSDK(cp);
			break;
		case Android_Param_Constant.AY_SDK_LOGIN:
			loginSDK(cp);
			break;
		case Android_Param_Constant.AY_SDK_PAY:
			paySDK(cp);
			break;
		case Android_Param_Constant.AY_SDK_LOGOUT:
			quitSDK(cp);
			break;
		default:
			break;
		}
	}

	/**
	 * 初始化SDK
	 * @param cp
	 */
	private void initSDK(Android_C_Param cp) {
		// Only logs the request, because the manager was already obtained in initData.
		sendMessageToU3DAboutLogInfo("Android端收到Unity3D初始化请求:" + cp.check());

	}

	/**
	 * 请求登录
	 * @param cp
	 */
	private void loginSDK(Android_C_Param cp) {
		sendMessageToU3DAboutLogInfo("Android端收到Unity3D登录请求:" + cp.check());
		// quick_login_type must be present and numeric. Any number other than QUICK_LOGIN (1)
		// gives a normal login; for example, 0 makes isQuickLogin false.
		int loginMode = Integer.parseInt(cp
				.getValue(Android_Param_Constant.quick_login_type));
		boolean isQuickLogin = loginMode == Android_Param_Constant.QUICK_LOGIN;
		// The result comes back later through loginListener, not as a return value.
		AYSDKManager.showLogin(this, isQuickLogin, this.loginListener);
	}

	/**
	 * 请求支付
	 * @param cp
	 */
	private void paySDK(Android_C_Param cp) {
		// Absent keys are passed as empty strings, because getValue returns "" for them. The
		// outcome comes back later through paymentListener.
		AYSDKManager.showPay(this,
				cp.getValue(Android_Param_Constant.role_id),
				cp.getValue(Android_Param_Constant.money),
				cp.getValue(Android_Param_Constant.server_id), cp
						.getValue(Android_Param_Constant.product_name), cp
						.getValue(Android_Param_Constant.product_desc),
				cp.getValue(Android_Param_Constant.fcallbackurl),
				cp.getValue(Android_Param_Constant.attach), this.paymentListener);
	}

	/**
	 * 退出SDK：主动或者被动都走这里
	 * @param cp
	 */
	private void quitSDK(Android_C_Param cp) {
		// finish leads to onStop and onDestroy, which remove the floating view and recycle the
		// manager.
		finish();
	}

	/**
	 * 初始化相关数据信息
	 */
	private void initData() {
		// The game id is stored in the static InitConfig before YTSDKManager.getInstance is called
		// with this activity.
		InitConfig.gameID = "GID146641929396"; // 游戏id
		AYSDKManager = YTSDKManager.getInstance(AYSDKActivity.this);
		
		initListener();
	}

	/**
	 * 初始化监听
	 */
	private void initListener() {
		this.loginListener = new OnLoginListener() {

			@Override
			public void loginSuccess(LogincallBack logincallback) {
				sendMessageToU3DAboutLogInfo("android端登录成功");
				// Shows the floating view after login. onStop and onResume hide it and show it
				// again after that.
				AYSDKManager.showFloatView();
				Android_C_Param param = new Android_C_Param(
						Android_Param_Constant.AY_LOGIN_SUCCESS);
				param.putValue(Android_Param_Constant.user_name, logincallback.username);
				// logintime is turned into text by concatenation, because every message value is a
				// String.
				param.putValue(Android_Param_Constant.login_time,
						logincallback.logintime + "");
				param.putValue(Android_Param_Constant.sign_key, logincallback.sign);
				sendMessageToU3D(param);
				
				// A second message follows with channel_id fixed to -1, so each successful login
				// sends Unity two messages: function_id 5, then 9.
				Android_C_Param cp = new Android_C_Param(Android_Param_Constant.AY_CHANNEL_ID);
				cp.putValue(Android_Param_Constant.channel_id, "-1");
				sendMessageToU3D(cp);
			}

			@Override
			public void loginError(LoginErrorMsg errorMsg) {
				sendMessageToU3DAboutLogInfo("Android端登录失败");
				Android_C_Param param = new Android_C_Param(
						Android_Param_Constant.AY_LOGIN_FAIL);
				// The error code is sent as its decimal text alongside the message.
				param.putValue(Android_Param_Constant.error_code, errorMsg.code + "");
				param.putValue(Android_Param_Constant.msg, errorMsg.msg);
				sendMessageToU3D(param);
			}
		};

		this.paymentListener = new OnPaymentListener() {

			@Override
			public void paymentSuccess(PaymentCallbackInfo callbackInfo) {
				Android_C_Param param = new Android_C_Param(
						Android_Param_Constant.AY_PAY_SUCCESS);
				param.putValue(Android_Param_Constant.money, callbackInfo.money + "");
				param.putValue(Android_Param_Constant.msg, callbackInfo.msg);
				sendMessageToU3D(param);
			}

			@Override
			public void paymentError(PaymentErrorMsg errorMsg) {
				Android_C_Param param = new Android_C_Param(
						Android_Param_Constant.AY_PAY_FAIL);
				param.putValue(Android_Param_Constant.error_code, errorMsg.code + "");
				// Failure messages also carry money, so Unity sees the amount of the failed
				// payment.
				param.putValue(Android_Param_Constant.money, errorMsg.money + "");
				param.putValue(Android_Param_Constant.msg, errorMsg.msg);
				sendMessageToU3D(param);
			}
		};
	}

	/**
	 * 给U3D发送信息。
	 * @param param
	 */
	private void sendMessageToU3D(Android_C_Param param) {
		// Each outgoing message is logged first. check() runs twice, once for the log and once for
		// the payload, and builds the same text both times.
		sendMessageToU3DAboutLogInfo("Android TO Unity3D参数信息为:" + param.check());
		// Unity needs a GameObject named AY_SDK_GAMEOBJECT with a SDKConector method to receive
		// this.
		UnityPlayer.UnitySendMessage(U3D_RECEIVER_NAME, AY_SDK_MSG_REV_METHOD,
				param.check());
	}

	/**
	 * Log text goes to the same Unity object but to printMgsInfoAboutData, so log lines stay apart
	 * from data messages.
	 */
	private void sendMessageToU3DAboutLogInfo(String str) {
		UnityPlayer.UnitySendMessage(U3D_RECEIVER_NAME, U3D_PRINT_lOG_METHOD,
				str);
	}
	
	/**
	 * Activity回收回调
	 */
	@Override
	protected void onDestroy() {
		// Releases the manager before super.onDestroy shuts down the Unity player.
		AYSDKManager.recycle();
		super.onDestroy();
	}
	
	@Override
	protected void onStop() {
		// The floating view is removed whenever the activity stops and is shown again in onResume,
		// so it appears while the game is in the foreground.
		AYSDKManager.removeFloatView();
		super.onStop();
	}
	
	@Override
	protected void onResume() {
		AYSDKManager.showFloatView();
		super.onResume();
	}

}
