package com.game.sdk.domain;

/**
 * Stand-in for the game SDK's payment callback.
 */
public interface OnPaymentListener {

	void paymentSuccess(PaymentCallbackInfo callbackInfo);

	void paymentError(PaymentErrorMsg errorMsg);
}
