/*
 * Finds the app's launcher activity from its launch intent, so the same code serves AYSDKActivity
 * and MainActivity, and calls its SDKConector by reflection because the class is known only at run
 * time. The account property is set on both sign-in singletons before the activity is built, so it
 * is in place when login runs. Log lines are printed in a finally block, so the lines logged up to
 * a failure still appear before the test fails.
 */
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.game.sdk.YTSDKManager;
import com.sdk185.main.SDK185Utl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

/**
 * Does Unity's part for either app, as the README shows: starts the app's launcher activity under
 * Robolectric, calls SDKConector with each message of -Dmessages (separated by '|'), then stops
 * the activity, resumes it unless a logout finished it, destroys it, and prints every log line of
 * the stand-ins, Unity's messages among them. -Daccount is the account that the sign-in stand-ins
 * sign in.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {

	@Test
	public void run() throws Exception {
		try {
			start();
		} finally {
			for (LogItem item : ShadowLog.getLogs()) {
				// The stand-ins log at INFO; Android's own lines are left out.
				if (item.type == Log.INFO) {
					System.out.println(item.tag + ": " + item.msg);
				}
			}
		}
	}

	private void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		String account = System.getProperty("account");
		if (account != null) {
			YTSDKManager.getInstance(app).setAccount(account);
			SDK185Utl.getIntence().setAccount(account);
		}
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();
		Activity activity = controller.get();
		// With no -Dmessages, the default "" splits into one empty string, and "a||b" has an empty
		// middle; the isEmpty check skips both, so -Dmessages="function_id,1;|function_id,4;"
		// makes exactly two calls.
		for (String message : System.getProperty("messages", "").split("\\|")) {
			if (!message.isEmpty()) {
				launcher.getMethod("SDKConector", String.class).invoke(activity, message);
			}
		}
		controller.pause().stop();
		// Android resumes no activity that is finishing, as one is after a logout.
		if (!activity.isFinishing()) {
			controller.restart().start().resume();
			controller.pause().stop();
		}
		controller.destroy();
	}
}
