package com.game.sdk.domain;

/**
 * Stand-in for the game SDK's login result: the account, the login time in seconds and the sign.
 */
public class LogincallBack {

	public String username;
	public long logintime;
	public String sign;

	public LogincallBack(String username, long logintime, String sign) {
		this.username = username;
		this.logintime = logintime;
		this.sign = sign;
	}
}
