package com.game.sdk.domain;

/**
 * Stand-in for the game SDK's payment result: the money paid, as it was asked for.
 */
public class PaymentCallbackInfo {

	public String money;
	public String msg;

	public PaymentCallbackInfo(String money, String msg) {
		this.money = money;
		this.msg = msg;
	}
}
