package com.game.sdk.domain;

/**
 * Stand-in for the game SDK's payment error: a code, the money asked for and a message.
 */
public class PaymentErrorMsg {

	public int code;
	public String money;
	public String msg;

	public PaymentErrorMsg(int code, String money, String msg) {
		this.code = code;
		this.money = money;
		this.msg = msg;
	}
}
