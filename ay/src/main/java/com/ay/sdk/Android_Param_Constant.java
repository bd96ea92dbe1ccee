/*
 * Defines the shared vocabulary of the Unity and Android messages: integer function ids carried
 * under the function_id key, and the string keys each message uses. Ids 1 to 4 are requests that
 * SDKConector dispatches, and 5 to 10 are results sent back to Unity. The key strings are also the
 * key names inside the text, so renaming one changes the message format and the Unity side must
 * match.
 */
package com.ay.sdk;

public class Android_Param_Constant {

	public static final String function_id = "function_id";
	public static final String game_id = "game_id";
	// 初始化SDK方法调用
	public static final int AY_SDK_INIT = 1;
	// 登录SDK方法调用
	public static final int AY_SDK_LOGIN = 2;
	// 支付SDK方法调用
	public static final int AY_SDK_PAY = 3;
	// 退出SDK方法调用
	public static final int AY_SDK_LOGOUT = 4;
	// SDK登录成功回调
	public static final int AY_LOGIN_SUCCESS = 5;
	// SDK登录失败回调
	public static final int AY_LOGIN_FAIL = 6;
	// SDK支付成功回调
	public static final int AY_PAY_SUCCESS = 7;
	// SDK支付失败
	public static final int AY_PAY_FAIL = 8;
	// 渠道ID回调
	public static final int AY_CHANNEL_ID = 9;
	// 版本号信息
	public static final int AY_VERSION_INFO = 10;

	// ------------------params-----------------
	public static final String quick_login_type = "quick_login_type";
	// 1快速登录

	// ------------------启动登陆类型参数-----------------
	public static final int QUICK_LOGIN = 1;
	// -----------------

	// ------------------AY_LOGIN_SUCCESS AY_CHANNEL_ID 回调参数-----------------
	public static final String user_name = "user_name";
	public static final String login_time = "login_time";
	public static final String sign_key = "sign_key";
	/**
	 * The login handler sets this to -1.
	 */
	public static final String channel_id = "channel_id";
	// ------------------------------

	// ------------------AY_SDK_PAY调用参数-----------------
	public static final String role_id = "role_id";
	/**
	 * money is shared by pay requests and both payment results.
	 */
	public static final String money = "money";
	public static final String server_id = "server_id";
	public static final String product_name = "product_name";
	public static final String product_desc = "product_desc";
	public static final String fcallbackurl = "fcallbackurl";
	public static final String attach = "attach";
	// ---------------------------------

	// ---------AY_LOGIN_FAIL AY_PAY_FAIL 共用---------
	public static final String error_code = "error_code";
	/**
	 * msg is also sent with AY_PAY_SUCCESS.
	 */
	public static final String msg = "msg";
	
	//----------版本号信息---------
	public static final String version_info = "version_info";
	

}
