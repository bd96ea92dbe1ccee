package com.sdk185.utl;

/**
 * Stand-in for the 185 SDK's login callback: success with the account and the login time, or fail
 * with a message.
 */
public interface LoginCallback {

	void success(String userName, String loginTime);

	void fail(String errorMsg);
}
