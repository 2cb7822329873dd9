/*
 * Drives the Baidu platform layer through MainActivity and checks what reaches the SDK and the
 * game: lifecycle forwarding after a good or failed init, login data handed to the engine, the pay
 * order and its failure toast, account switches and the Alipay result. BDGameSDK keeps result
 * codes, listeners and the last order in static fields, which the tests set or read and which
 * resetBaidu puts back after each test. Main-looper work runs only when idle() is called, so
 * actions are followed by idle() before asserting.
 */
package com.meldelia.zhaoqin.aboluohd.dj.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.baidu.gamesdk.BDGameSDK;
import com.meldelia.zhaoqin.GameActivity;
import com.meldelia.zhaoqin.R;
import com.meldelia.zhaoqin.Test;
import com.meldelia.zhaoqin.aboluohd.dj.MainActivity;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboluoPlatformTest {
	/**
	 * Runs the tasks queued on the main looper, so callbacks posted by the code under test have
	 * run before the next assertion.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Gives "" when nothing was logged under DKPlugin, which the failed-init test relies on.
	 */
	private static String pluginLog() {
		StringBuilder log = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DKPlugin")) {
			log.append(item.msg).append('\n');
		}
		return log.toString();
	}

	/**
	 * These fields are static, so a failed init code or a recorded order is cleared to keep the
	 * next test from inheriting it.
	 */
	@After
	public void resetBaidu() {
		BDGameSDK.initResultCode = 0;
		BDGameSDK.lastOrder = null;
	}

	@org.junit.Test
	public void sdkInitReachesPlatformSoLifecycleReachesSdk() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		controller.pause().stop();
		String log = pluginLog();
		assertTrue(log, log.contains("onResume,adPage:false,Analytics:false"));
		assertTrue(log, log.contains("onPause,analytics:false"));
		assertTrue(log, log.contains("onStop,adPage:false"));
	}

	/**
	 * The code must be set before setup(), since init runs while the activity is created and
	 * BDGameSDK answers at once.
	 */
	@org.junit.Test
	public void failedSdkInitShowsExitPromptAndKeepsLifecycleFromSdk() {
		BDGameSDK.initResultCode = -1;
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(controller.get().getString(R.string.SureToExitMsg), shadowOf(dialog).getMessage().toString());
		controller.pause().stop();
		// With init failed, pausing and stopping log nothing under DKPlugin, so lifecycle calls
		// are not passed on.
		assertEquals("", pluginLog());
		// Confirming the exit prompt is expected to finish the activity once the posted work runs.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(controller.get().isFinishing());
	}

	@org.junit.Test
	public void sdkLoginReachesTheGame() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();
		Test.gotoSDKLogIn();
		idle();
		// The uid and token are fresh on each login, so the expected openid and sign are read back
		// from BDGameSDK rather than fixed.
		org.json.JSONObject login = Cocos2dxGLSurfaceView.getInstance().loginInfo;
		assertEquals(BDGameSDK.getLoginUid(), login.getString("openid"));
		assertEquals(BDGameSDK.getLoginAccessToken(), login.getString("sign"));
		assertEquals("1061", login.getString("timestamp"));
	}

	@org.junit.Test
	public void payOrderReachesBaiduAndUnpaidIsToasted() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// With 5 passed, the order is expected to carry 500 cents at ratio 10 and a product name
		// of 50 (5 × 10) plus the money unit; BDGameSDK answers pay with -30, which is shown as
		// the payfailed toast.
		Test.gotoSDKPay("1", "S1", "7", "Ann", 5, "P", 91);
		idle();
		String order = BDGameSDK.lastOrder.toString();
		assertTrue(order, order.contains("productName=50" + activity.getString(R.string.moneyUnit)));
		assertTrue(order, order.contains("totalPriceCent=500 ratio=10"));
		assertEquals(activity.getString(R.string.payfailed), ShadowToast.getTextOfLatestToast());
	}

	@org.junit.Test
	public void accountSwitchFromGameAndFromSdk() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Test.gotoSDKLogIn();
		idle();
		Cocos2dxGLSurfaceView engine = Cocos2dxGLSurfaceView.getInstance();
		// loginInfo is cleared before each step so a non-null value proves that step produced a
		// new login.
		engine.loginInfo = null;
		Test.switchAccount();
		idle();
		assertEquals(BDGameSDK.getLoginUid(), engine.loginInfo.getString("openid"));

		engine.loginInfo = null;
		// A session-invalid callback with code 0 is expected to log in again.
		BDGameSDK.sessionInvalidListener.onResponse(0, "", null);
		idle();
		assertNotNull(engine.loginInfo);

		String uid = BDGameSDK.getLoginUid();
		// The property is set only around the change-account callback and exit, and cleared in
		// finally so it cannot reach other tests in the same JVM.
		System.setProperty("game.changeAccount", "true");
		try {
			BDGameSDK.changeAccountListener.onResponse(0, "", null);
			idle();
			// With the property set, the change-account callback is expected to leave the
			// signed-in uid as it was.
			assertEquals(uid, BDGameSDK.getLoginUid());
			Test.exitApp();
			idle();
		} finally {
			System.clearProperty("game.changeAccount");
		}
		assertTrue(activity.isFinishing());
		// Exit is expected to clear the uid, as BDGameSDK's logout and destroy both do.
		assertNull(BDGameSDK.getLoginUid());
	}

	@org.junit.Test
	public void alipayUnpaidIsToasted() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Test.applyAlyPay("signed-order");
		// The Alipay result is not there at once, so this polls up to 200 times 10 ms (about 2 s),
		// idling the looper each time; the expected toast matches PayTask's default status "6001".
		for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
			Thread.sleep(10);
			idle();
		}
		assertEquals(activity.getString(R.string.alypay_result_6001), ShadowToast.getTextOfLatestToast());
	}
}
