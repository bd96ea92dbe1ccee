/*
 * Drives MainActivity under Robolectric through SDKConector. It checks what the activity sends to
 * Unity, read from the lines UnitySendMessage logs under UnityPlayer.TAG, and what it asks of
 * SDK185Utl, read from that class's own log lines. sent takes the newest Unity line, requires it
 * to be an answer to OEF_SDK_MSG_REV_METHOD and parses it, so a newer line to another method fails
 * the assertion instead of being skipped. Before each test the SDK185Utl singleton's account is
 * cleared and MainActivity.isInit is reset, since both are static and would otherwise carry over.
 */
package com.example.sdk185;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.sdk185.main.SDK185Utl;
import com.sdk185.utl.Config185SDK;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void start() {
		SDK185Utl.getIntence().setAccount(null);
		// Each test starts as a new process would, with the SDK not yet initialized.
		MainActivity.isInit = false;
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	/** The lines logged under a tag, in order. */
	private static List<String> logged(String tag) {
		List<String> texts = new ArrayList<String>();
		for (LogItem item : ShadowLog.getLogsForTag(tag)) {
			texts.add(item.msg);
		}
		return texts;
	}

	/** What UnityPlayer logged for OEF_SDK_GAMEOBJECT, in order. */
	private static List<String> unity() {
		return logged(UnityPlayer.TAG);
	}

	private static List<String> sdkLog() {
		return logged("SDK185Utl");
	}

	/** The messages sent to SDKConector, the last one first. */
	private static Android_C_Param sent(int fromLast) {
		List<String> texts = unity();
		String text = texts.get(texts.size() - 1 - fromLast);
		String prefix = MainActivity.U3D_RECEIVER_NAME + "." + MainActivity.OEF_SDK_MSG_REV_METHOD + ": ";
		assertEquals(prefix, text.substring(0, prefix.length()));
		Android_C_Param param = new Android_C_Param();
		param.checkToKeyValue(text.substring(prefix.length()));
		return param;
	}

	@Test
	public void startInitsTheSdkAndSendsTheVersion() {
		// After setup exactly one Unity line is expected, answer 10 with version 2.0, and the
		// channel is 185, the value SDK185Utl.init reads from the manifest meta-data.
		assertEquals(1, unity().size());
		assertEquals(10, sent(0).getValueOfInt(Android_Param_Constant.function_id));
		assertEquals("2.0", sent(0).getValue(Android_Param_Constant.version_info));
		assertEquals("185", Config185SDK.getInstance().getChannel());
	}

	@Test
	public void initLeavesTheSdkInitializedOnce() {
		activity.SDKConector("function_id,1;");
		// isInit was reset before setup, yet setup and this init request together log only one
		// init line, so the SDK is initialized once.
		assertEquals(1, sdkLog().size());
		assertEquals("init, channel 185", sdkLog().get(0));
	}

	@Test
	public void loginSendsTheAccountAndChannelOrTheError() {
		activity.SDKConector("function_id,2;");
		assertEquals(6, sent(0).getValueOfInt(Android_Param_Constant.function_id));
		// SDK185Utl's fail callback carries only a message, so error_code here holds that same
		// text, not a number.
		assertEquals("no account entered", sent(0).getValue(Android_Param_Constant.error_code));
		assertEquals("no account entered", sent(0).getValue(Android_Param_Constant.msg));

		SDK185Utl.getIntence().setAccount("bob");
		activity.SDKConector("function_id,2;");
		// After a success, the login answer 5 is the second newest and the channel answer 9 is the
		// newest; it carries the channel that init read.
		assertEquals(5, sent(1).getValueOfInt(Android_Param_Constant.function_id));
		assertEquals("bob", sent(1).getValue(Android_Param_Constant.user_name));
		assertTrue(sent(1).getValueOfInt(Android_Param_Constant.login_time) > 0);
		assertEquals(9, sent(0).getValueOfInt(Android_Param_Constant.function_id));
		assertEquals("185", sent(0).getValue(Android_Param_Constant.channel_id));
	}

	@Test
	public void payPassesTheValuesInOrderAndAnswersNothing() {
		activity.SDKConector("function_id,3;user_name,u1;server_id,s1;money,6;role_name,hero;role_id,r7;"
				+ "attach,a1;type3,x3;type4,x4;type5,x5;");
		assertEquals("order user_name=u1 server_id=s1 money=6 role_name=hero role_id=r7 attach=a1 type3=x3"
				+ " type4=x4 type5=x5: unpaid", sdkLog().get(1));
		assertEquals(1, unity().size());
	}

	@Test
	public void logoutSignsOut() {
		SDK185Utl.getIntence().setAccount("bob");
		activity.SDKConector("function_id,2;");
		activity.SDKConector("function_id,4;");
		assertTrue(activity.isFinishing());
		controller.pause().stop().destroy();
		assertEquals("bob signed out", sdkLog().get(sdkLog().size() - 1));
		// Logout and destroy together must sign out exactly once.
		assertEquals(1, sdkLog().stream().filter(line -> line.endsWith("signed out")).count());
	}

	@Test
	public void sendMessageReachesAnyMethod() {
		activity.sendMessageToU3D("OnPush", "hello");
		// Entry 1 is used because entry 0 is the version answer sent at start.
		assertEquals("OEF_SDK_GAMEOBJECT.OnPush: hello", unity().get(1));
	}

	@Test
	public void unknownFunctionIsIgnoredAndAMissingOneThrows() {
		activity.SDKConector("function_id,7;");
		// Unknown function 7 adds no Unity line, while a message with no function_id throws
		// NumberFormatException.
		assertEquals(1, unity().size());
		assertThrows(NumberFormatException.class, () -> activity.SDKConector("money,6;"));
	}

	@Test
	public void paramDropsMalformedPairsAndReadsTyped() {
		Android_C_Param param = new Android_C_Param();
		param.checkToKeyValue("function_id,2;money,;a,b,c;x;role_id,7;type3,x3;");
		assertEquals("", param.getValue(Android_Param_Constant.money));
		assertEquals("", param.getValue("a"));
		// role_id 7 reads as 7, type3's x3 is not a number and reads as 0, and the dropped money
		// reads as 0f.
		assertEquals(7, param.getValueOfInt(Android_Param_Constant.role_id));
		assertEquals(0, param.getValueOfInt(Android_Param_Constant.type3));
		assertEquals(0f, param.getValueOfFloat(Android_Param_Constant.money), 0f);
		param.putValue("5", "five");
		assertEquals("five", param.getValue(5));
	}
}
