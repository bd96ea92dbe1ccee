/*
 * Function ids and map keys that Java and Unity must spell alike. A key that differs on one side
 * is not an error: getValue just returns "" for it.
 */
package com.example.sdk185;

/**
 * The ints are function_id values and the strings are map keys. MainActivity handles 1–4 when they
 * come from Unity and sends 5, 6, 9 and 10 back to Unity.
 */
public class Android_Param_Constant
{
  public static final int OEF_CHANNEL_ID = 9;
  public static final int OEF_LOGIN_FAIL = 6;
  public static final int OEF_LOGIN_SUCCESS = 5;
  public static final int OEF_PAY_FAIL = 8;
  public static final int OEF_PAY_SUCCESS = 7;
  /**
   * A function_id of 1 from Unity runs initData again, which after the first time only rebuilds
   * the login listener, since isInit stays true.
   */
  public static final int OEF_SDK_INIT = 1;
  public static final int OEF_SDK_LOGIN = 2;
  public static final int OEF_SDK_LOGOUT = 4;
  public static final int OEF_SDK_PAY = 3;
  public static final int OEF_VERSION_INFO = 10;
  /**
   * Same value as OEF_SDK_INIT, so a function_id of 1 is always dispatched to initSDK by
   * SDKConector.
   */
  public static final int QUICK_LOGIN = 1;
  public static final String attach = "attach";
  public static final String channel_id = "channel_id";
  public static final String error_code = "error_code";
  public static final String function_id = "function_id";
  public static final String game_id = "game_id";
  public static final String login_time = "login_time";
  /**
   * paySDK passes the amount on as unparsed text; getValueOfInt would give 0 for a non-integer
   * amount such as "6.00".
   */
  public static final String money = "money";
  public static final String msg = "msg";
  public static final String product_desc = "product_desc";
  public static final String product_name = "product_name";
  public static final String quick_login_type = "quick_login_type";
  public static final String role_id = "role_id";
  public static final String role_name = "role_name";
  public static final String server_id = "server_id";
  public static final String sign_key = "sign_key";
  public static final String type2 = "type2";
  public static final String type3 = "type3";
  public static final String type4 = "type4";
  public static final String type5 = "type5";
  public static final String user_name = "user_name";
  public static final String version_info = "version_info";
}
