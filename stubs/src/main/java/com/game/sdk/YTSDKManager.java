package com.game.sdk;

import android.content.Context;
import android.util.Log;

import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.OnLoginListener;
import com.game.sdk.domain.OnPaymentListener;
import com.game.sdk.domain.PaymentCallbackInfo;
import com.game.sdk.domain.PaymentErrorMsg;
import com.game.sdk.util.InitConfig;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the game SDK's sign-in and billing manager. It shows no screen and reaches no
 * server: showLogin answers at once, showPay answers unpaid, and the float view is a logged flag.
 */
public class YTSDKManager {

	private static final String TAG = "YTSDKManager";
	public static final int LOGIN_NO_ACCOUNT = 1;
	public static final int PAY_UNPAID = 2;

	private static YTSDKManager instance;

	/** The account a normal login signs in, as a player would type it in the SDK's screen. */
	private String account;
	private boolean paid;
	private String user;
	private boolean floatViewShown;

	/** One manager until recycle(). */
	public static synchronized YTSDKManager getInstance(Context context) {
		if (instance == null) {
			instance = new YTSDKManager();
		}
		return instance;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	/** Only a test's own call makes payments succeed. */
	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	/** Quick login signs in a guest account; normal login the account set, or fails without one. */
	public void showLogin(Context context, boolean isQuickLogin, OnLoginListener listener) {
		long loginTime = System.currentTimeMillis() / 1000;
		String name = isQuickLogin ? "guest" + loginTime : account;
		if (name == null) {
			Log.i(TAG, "login failed: no account");
			listener.loginError(new LoginErrorMsg(LOGIN_NO_ACCOUNT, "no account entered"));
			return;
		}
		user = name;
		Log.i(TAG, name + " signed in");
		listener.loginSuccess(new LogincallBack(name, loginTime, sign(InitConfig.gameID + name + loginTime)));
	}

	public void showPay(Context context, String roleId, String money, String serverId, String productName,
			String productDesc, String fcallbackurl, String attach, OnPaymentListener listener) {
		Log.i(TAG, "pay " + money + " for " + productName + (paid ? ": paid" : ": unpaid"));
		if (paid) {
			listener.paymentSuccess(new PaymentCallbackInfo(money, "paid"));
		} else {
			listener.paymentError(new PaymentErrorMsg(PAY_UNPAID, money, "unpaid"));
		}
	}

	/** The float view shows only while someone is signed in. */
	public void showFloatView() {
		setFloatViewShown(user != null);
	}

	public void removeFloatView() {
		setFloatViewShown(false);
	}

	public boolean isFloatViewShown() {
		return floatViewShown;
	}

	/** Releases the manager: nobody is signed in on it any more. */
	public synchronized void recycle() {
		user = null;
		removeFloatView();
		instance = null;
		Log.i(TAG, "manager recycled");
	}

	private void setFloatViewShown(boolean shown) {
		floatViewShown = shown;
		Log.i(TAG, "float view " + (shown ? "shown" : "not shown"));
	}

	private static String sign(String text) {
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, md5));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
