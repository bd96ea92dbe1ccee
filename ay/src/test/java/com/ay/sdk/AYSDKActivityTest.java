/*
 * Drives AYSDKActivity under Robolectric the way Unity would, by calling SDKConector with
 * key-value messages. It checks the answers by reading back the log lines that
 * UnityPlayer.UnitySendMessage writes under UnityPlayer.TAG. sentTo picks the lines for one method
 * of the activity's receiver and strips their prefix, and sent parses the newest of them into an
 * Android_C_Param, so each assertion reads one field of one answer. The activity is built and set
 * up before each test, and the YTSDKManager singleton is recycled after each test, so a signed-in
 * user, a shown float view or setPaid(true) never carries into the next test.
 */
package com.ay.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.game.sdk.YTSDKManager;
import com.game.sdk.util.InitConfig;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

@RunWith(RobolectricTestRunner.class)
public class AYSDKActivityTest {

	/**
	 * A pay request as Unity sends it: function_id 3 selects pay, and money 6 is what both the
	 * unpaid and the paid answers must echo back as "6".
	 */
	private static final String PAY = "function_id,3;role_id,r7;money,6;server_id,s1;product_name,gem;"
			+ "product_desc,sixty gems;fcallbackurl,cb;attach,a1;";

	private ActivityController<AYSDKActivity> controller;
	private AYSDKActivity activity;

	@Before
	public void start() {
		// setup() runs create, start and resume, so by the time a test begins the activity has
		// already sent its start answer and set the float view.
		controller = Robolectric.buildActivity(AYSDKActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void recycle() {
		// getInstance makes a fresh manager if a logout already recycled the old one, and recycle
		// then clears the static instance; without this the next test would find this test's
		// signed-in user and paid flag.
		YTSDKManager.getInstance(activity).recycle();
	}

	/** The texts that UnityPlayer logged for a method of AY_SDK_GAMEOBJECT, in order. */
	private static List<String> sentTo(String method) {
		// UnitySendMessage logs "object.method: text", so this prefix both selects one method's
		// lines and marks where the text starts; for example, with prefix "R.M: " the line "R.M:
		// function_id,1;" gives "function_id,1;".
		String prefix = AYSDKActivity.U3D_RECEIVER_NAME + "." + method + ": ";
		List<String> texts = new ArrayList<String>();
		for (LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
			if (item.msg.startsWith(prefix)) {
				texts.add(item.msg.substring(prefix.length()));
			}
		}
		return texts;
	}

	/** The messages sent to SDKConector, the last one first. */
	private static Android_C_Param sent(int fromLast) {
		List<String> texts = sentTo(AYSDKActivity.AY_SDK_MSG_REV_METHOD);
		Android_C_Param param = new Android_C_Param();
		// fromLast counts back from the newest answer: with answers a, b, c logged, sent(0) parses
		// c and sent(1) parses b; with no answers, get(-1) throws an IndexOutOfBoundsException.
		param.checkToKeyValue(texts.get(texts.size() - 1 - fromLast));
		return param;
	}

	@Test
	public void startSendsTheVersionAndStartsPush() {
		// Start is expected to have set the game ID that YTSDKManager signs logins with, to have
		// sent exactly one answer (function 10, version 1.0), and to have echoed that same text
		// through the print-log method.
		assertEquals("GID146641929396", InitConfig.gameID);
		List<String> messages = sentTo(AYSDKActivity.AY_SDK_MSG_REV_METHOD);
		assertEquals(1, messages.size());
		assertEquals(10, sent(0).getValueOfInt(Android_Param_Constant.function_id));
		assertEquals("1.0", sent(0).getValue(Android_Param_Constant.version_info));
		assertTrue(sentTo(AYSDKActivity.U3D_PRINT_lOG_METHOD).contains("Android TO Unity3D参数信息为:" + messages.get(0)));
		// PushManager logs one line on initialize, naming the application's package.
		assertEquals("push started for com.ay.sdk", ShadowLog.getLogsForTag("PushManager").get(0).msg);
		assertFalse(activity.AYSDKManager.isFloatViewShown());
	}

	@Test
	public void initIsEchoedToTheLog() {
		activity.SDKConector("function_id,1;");
		List<String> printed = sentTo(AYSDKActivity.U3D_PRINT_lOG_METHOD);
		// An init request is echoed twice, first as received and then as an init request, and
		// these two are the newest print-log lines.
		assertEquals("Android收到Unity3D参数信息为:function_id,1;", printed.get(printed.size() - 2));
		assertEquals("Android端收到Unity3D初始化请求:function_id,1;", printed.get(printed.size() - 1));
	}

	@Test
	public void quickLoginSignsInAGuestThenSendsTheChannel() {
		activity.SDKConector("function_id,2;quick_login_type,1;");
		// Quick login names the guest "guest" plus the login time in seconds, and signs gameID +
		// name + time with MD5; %032x prints the digest as 32 hex digits even when it has leading
		// zeros. Having a signed-in user is what lets the float view show.
		assertTrue(activity.AYSDKManager.isFloatViewShown());
		// The login answer (5) is sent before the channel answer (9), so it is the second newest.
		Android_C_Param login = sent(1);
		assertEquals(5, login.getValueOfInt(Android_Param_Constant.function_id));
		assertTrue(login.getValue(Android_Param_Constant.user_name).startsWith("guest"));
		assertTrue(login.getValueOfInt(Android_Param_Constant.login_time) > 0);
		assertEquals(32, login.getValue(Android_Param_Constant.sign_key).length());
		assertEquals(9, sent(0).getValueOfInt(Android_Param_Constant.function_id));
		assertEquals("-1", sent(0).getValue(Android_Param_Constant.channel_id));
	}

	@Test
	public void normalLoginSignsInTheAccountEnteredOrFails() {
		activity.SDKConector("function_id,2;quick_login_type,0;");
		assertEquals(6, sent(0).getValueOfInt(Android_Param_Constant.function_id));
		// Normal login with no account set fails with LOGIN_NO_ACCOUNT as a numeric error_code in
		// answer 6, and no float view shows because nobody is signed in.
		assertEquals(YTSDKManager.LOGIN_NO_ACCOUNT, sent(0).getValueOfInt(Android_Param_Constant.error_code));
		assertEquals("no account entered", sent(0).getValue(Android_Param_Constant.msg));
		assertFalse(activity.AYSDKManager.isFloatViewShown());

		// setAccount plays the account a player would type in; the same manager then signs alice
		// in and answers 5, then 9.
		activity.AYSDKManager.setAccount("alice");
		activity.SDKConector("function_id,2;quick_login_type,0;");
		assertEquals(5, sent(1).getValueOfInt(Android_Param_Constant.function_id));
		assertEquals("alice", sent(1).getValue(Android_Param_Constant.user_name));
		assertEquals(9, sent(0).getValueOfInt(Android_Param_Constant.function_id));
	}

	@Test
	public void payAnswersUnpaidUnlessPaid() {
		activity.SDKConector(PAY);
		assertEquals(8, sent(0).getValueOfInt(Android_Param_Constant.function_id));
		// showPay answers unpaid unless setPaid(true) was called, and answer 8 carries PAY_UNPAID
		// and the money that was asked for.
		assertEquals(YTSDKManager.PAY_UNPAID, sent(0).getValueOfInt(Android_Param_Constant.error_code));
		assertEquals("6", sent(0).getValue(Android_Param_Constant.money));
		assertEquals("unpaid", sent(0).getValue(Android_Param_Constant.msg));

		activity.AYSDKManager.setPaid(true);
		activity.SDKConector(PAY);
		// Once paid, the same request is answered 7, with the money and "paid".
		assertEquals(7, sent(0).getValueOfInt(Android_Param_Constant.function_id));
		assertEquals("6", sent(0).getValue(Android_Param_Constant.money));
		assertEquals("paid", sent(0).getValue(Android_Param_Constant.msg));
	}

	@Test
	public void logoutRecyclesTheManager() {
		// Signing in first ensures there is a user and a shown float view for the logout to clear.
		activity.SDKConector("function_id,2;quick_login_type,1;");
		activity.SDKConector("function_id,4;");
		// Logout (4) finishes the activity; the lifecycle calls that follow are the ones Android
		// would make next.
		assertTrue(activity.isFinishing());
		controller.pause().stop().destroy();
		assertFalse(activity.AYSDKManager.isFloatViewShown());
		// After recycle the static instance is null, so getInstance builds a new manager, not the
		// one the activity holds.
		assertNotSame(activity.AYSDKManager, YTSDKManager.getInstance(activity));
		// Logout and destroy together must recycle exactly once; the @After recycle runs only
		// after this count is taken.
		assertEquals(1, ShadowLog.getLogsForTag("YTSDKManager").stream()
				.filter(item -> item.msg.equals("manager recycled")).count());
	}

	@Test
	public void stopRemovesTheFloatViewAndResumeShowsIt() {
		activity.SDKConector("function_id,2;quick_login_type,1;");
		// Stopping hides the float view while the user stays signed in, so resuming can show it
		// again.
		controller.pause().stop();
		assertFalse(activity.AYSDKManager.isFloatViewShown());
		controller.restart().start().resume();
		assertTrue(activity.AYSDKManager.isFloatViewShown());
	}

	@Test
	public void unknownFunctionIsIgnoredAndAMissingOneThrows() {
		int before = sentTo(AYSDKActivity.AY_SDK_MSG_REV_METHOD).size();
		// An unknown function_id 7 must send no answer.
		activity.SDKConector("function_id,7;");
		assertEquals(before, sentTo(AYSDKActivity.AY_SDK_MSG_REV_METHOD).size());
		// A message with no function_id must not be ignored: SDKConector is expected to throw
		// NumberFormatException.
		assertThrows(NumberFormatException.class, () -> activity.SDKConector("money,6;"));
	}
}
