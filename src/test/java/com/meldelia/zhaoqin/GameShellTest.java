/*
 * Robolectric tests of MainActivity's game bridge. They call the static methods on
 * com.meldelia.zhaoqin.Test the way the game would, then check the effects: calls on a recording
 * Platform proxy, started intents and services, dialogs, web views, preferences, and "game:" lines
 * captured from System.out. The game side's answers are steered through system properties
 * (game.loginStatus, game.changeAccount, game.data.N), which clear removes again. Most bridge
 * calls are posted to the main looper, so the tests idle it before checking.
 */
package com.meldelia.zhaoqin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.meldelia.zhaoqin.aboluohd.dj.MainActivity;
import com.meldelia.zhaoqin.notification.NotifyService;
import com.meldelia.zhaoqin.platform.AbstractPlatform;
import com.meldelia.zhaoqin.platform.GameManager;
import com.meldelia.zhaoqin.platform.Platform;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameShellTest {
	private MainActivity activity;
	private final List<String> calls = new ArrayList<String>();

	@Before
	public void start() {
		// Storage must be reported as mounted before setup, because the head and voice paths live
		// on it. When storage is unmounted, getHeadPath returns "".
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@After
	public void clear() {
		System.clearProperty("game.loginStatus");
		System.clearProperty("game.changeAccount");
	}

	/** Replaces the platform with one that records each call it gets. */
	private void recordPlatform(final int type) {
		GameManager.setPlatform((Platform) Proxy.newProxyInstance(Platform.class.getClassLoader(), new Class<?>[] { Platform.class },
				new InvocationHandler() {
					@Override
					public Object invoke(Object proxy, Method m, Object[] args) {
						calls.add(m.getName() + (args == null ? "" : Arrays.toString(args)));
						// Methods returning int answer with the given type, so getPlatformType
						// reads 91. Methods returning boolean answer false, and all others answer
						// null.
						return m.getReturnType() == int.class ? type : m.getReturnType() == boolean.class ? false : null;
					}
				}));
		// GameManager.setPlatform itself calls getPlatformType on the proxy, so the log is cleared
		// afterwards to keep that call out of the checks.
		calls.clear();
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Intent nextActivity() {
		return shadowOf(activity).getNextStartedActivity();
	}

	private AlertDialog latestDialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void bridgeCallsReachThePlatform() {
		recordPlatform(91);
		// Bridge names differ from the platform's method names; for example, gotoSDKLogIn arrives
		// as showLoginScene.
		com.meldelia.zhaoqin.Test.gotoSDKLogIn();
		com.meldelia.zhaoqin.Test.enterChannelCenter();
		com.meldelia.zhaoqin.Test.upgradVersions();
		com.meldelia.zhaoqin.Test.chooseServer("1", "S1");
		com.meldelia.zhaoqin.Test.enterChannelHomePage();
		com.meldelia.zhaoqin.Test.enterChannelBBSUrl();
		com.meldelia.zhaoqin.Test.notifyRoleLevelUp(3);
		com.meldelia.zhaoqin.Test.notifyRoleCreate("Ann");
		com.meldelia.zhaoqin.Test.switchAccount();
		com.meldelia.zhaoqin.Test.gotoSDKAccountCenter();
		com.meldelia.zhaoqin.Test.loginServer("3", "S3");
		com.meldelia.zhaoqin.Test.enterFanKuiCenter("http://fk.example");
		com.meldelia.zhaoqin.Test.CheckAntiaddictedStatus();
		com.meldelia.zhaoqin.Test.gotoRealName();
		com.meldelia.zhaoqin.Test.playVideo();
		com.meldelia.zhaoqin.Test.gotoKakaoLink();
		com.meldelia.zhaoqin.Test.comeBackSDKLogIn();
		com.meldelia.zhaoqin.Test.gotoSDKPay("1", "S1", "7", "Ann", 5, "P", 91);
		com.meldelia.zhaoqin.Test.notifyLoginGame("1", "S1", "30", "7", "Ann");
		idle();
		// gotoSDKPay("1", "S1", "7", "Ann", 5, "P", 91) is expected to reach the platform as
		// showPayScene[7, Ann, 1, 5].
		assertEquals(Arrays.asList("showLoginScene", "enterChannelCenter", "upgradVersions", "chooseServer[1, S1]", "enterChannelHomePage",
				"enterChannelBBSUrl", "onRoleLevelUp[3]", "onRoleCreate[Ann]", "switchAccount", "enterChannelAccountCenter",
				"loginServer[3, S3]", "enterSdkFanKui[http://fk.example]", "CheckAntiAddictedStatus", "GotoRealNameScene", "playVideo",
				"GotoKakaoLink", "comeBackSDKLogIn", "showPayScene[7, Ann, 1, 5]", "loginGame[1, S1, 30, 7, Ann]"), calls);
		assertEquals(91, com.meldelia.zhaoqin.Test.getPlatformType());
	}

	@Test
	public void accountSwitchAsksTheGameFirst() {
		recordPlatform(91);
		// When the game answers true, it handles the switch and the platform gets no call. When it
		// answers false, the platform's login scene is shown.
		System.setProperty("game.changeAccount", "true");
		com.meldelia.zhaoqin.Test.changeAccountOrGotoSDKLogin();
		idle();
		assertTrue(calls.isEmpty());
		System.setProperty("game.changeAccount", "false");
		com.meldelia.zhaoqin.Test.changeAccountOrGotoSDKLogin();
		idle();
		assertEquals(Arrays.asList("showLoginScene"), calls);
	}

	@Test
	public void bridgeCallsWithoutAnActivityAreDropped() {
		recordPlatform(91);
		// With no game activity, each of these calls is dropped. The finally block restores the
		// activity so later tests, and the idle below, work normally.
		GameActivity.myGameScene = null;
		try {
			com.meldelia.zhaoqin.Test.showUpdateWebView("http://update.example");
			com.meldelia.zhaoqin.Test.pickLocalPic(7);
			com.meldelia.zhaoqin.Test.gotoSDKPay("1", "S1", "7", "Ann", 5, "P", 91);
			com.meldelia.zhaoqin.Test.loginServer("3", "S3");
			com.meldelia.zhaoqin.Test.changeAccountOrGotoSDKLogin();
		} finally {
			GameActivity.myGameScene = activity;
		}
		idle();
		assertTrue(calls.toString(), calls.isEmpty());
	}

	@Test
	public void loginServerStoresWhetherTheGameLoggedIn() {
		// loginStatus "2" stores YOUAILOGIN as true and "1" stores false. Each read uses the
		// opposite default, so the assertion proves that a value was written.
		System.setProperty("game.loginStatus", "2");
		com.meldelia.zhaoqin.Test.loginServer("3", "S3");
		assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("YOUAILOGIN", false));
		System.setProperty("game.loginStatus", "1");
		com.meldelia.zhaoqin.Test.loginServer("3", "S3");
		assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("YOUAILOGIN", true));
	}

	@Test
	public void intentsOpenWhatTheGameAsks() {
		// GPS is disabled, so startDetactGPS opens the location source settings.
		shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		com.meldelia.zhaoqin.Test.updateApp("http://up.example/app.apk");
		idle();
		assertEquals(Uri.parse("http://up.example/app.apk"), nextActivity().getData());
		com.meldelia.zhaoqin.Test.showBrowser("http://www.example");
		idle();
		assertEquals(Uri.parse("http://www.example"), nextActivity().getData());
		com.meldelia.zhaoqin.Test.gotoSetting();
		idle();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, nextActivity().getAction());
		com.meldelia.zhaoqin.Test.startDetactGPS();
		idle();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextActivity().getAction());
		com.meldelia.zhaoqin.Test.sendMessages("hello");
		idle();
		Intent sms = nextActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("hello", sms.getStringExtra("sms_body"));
		assertEquals(PreferenceManager.getDefaultSharedPreferences(activity).getInt("versionCode", 0), 1);
	}

	@Test
	public void webViewsOpenOverTheGameAndClose() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		com.meldelia.zhaoqin.Test.showWebView("http://notice.example", 300, 200);
		idle();
		// showWebView adds its view as the last child of the content view, sized to the given
		// width of 300.
		WebView web = (WebView) content.getChildAt(content.getChildCount() - 1);
		assertEquals("http://notice.example", shadowOf(web).getLastLoadedUrl());
		assertEquals(300, web.getLayoutParams().width);
		com.meldelia.zhaoqin.Test.removeWebView();
		idle();
		// After removal, only the game's own view is left in content.
		assertEquals(1, content.getChildCount());
		com.meldelia.zhaoqin.Test.showUpdateWebView("http://update.example");
		idle();
		web = (WebView) content.getChildAt(1);
		// The update web view fills the full width, unlike the sized notice view.
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, web.getLayoutParams().width);
	}

	@Test
	public void storageAlertsAndPaths() throws Exception {
		com.meldelia.zhaoqin.Test.showNotEnoughSpaceError(12.5);
		idle();
		// The dialog text is the two string resources joined around the amount, here "12.5".
		assertEquals(activity.getString(R.string.NotEnoughSpace1) + "12.5" + activity.getString(R.string.NotEnoughSpace2),
				shadowOf(latestDialog()).getMessage().toString());
		String voice = com.meldelia.zhaoqin.Test.getVoicePath();
		assertTrue(new File(voice, "diy_7_1.amr").createNewFile());
		// The voice path ends with a separator, so the name is appended directly. With 1 as the
		// second argument an existing file's full path is returned; with 0 the result is null.
		assertEquals(voice + "diy_7_1.amr", com.meldelia.zhaoqin.Test.checkFileExist("diy_7_1.amr", 1));
		assertNull(com.meldelia.zhaoqin.Test.checkFileExist("diy_7_1.amr", 0));
		// Once storage is unmounted, getHeadPath returns "" and a no-SD-card dialog is shown.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertEquals("", com.meldelia.zhaoqin.Test.getHeadPath());
		idle();
		assertEquals(activity.getString(R.string.NoSdCard), shadowOf(latestDialog()).getMessage().toString());
	}

	@Test
	public void traversalHandsEachSavedFileToTheGame() throws Exception {
		File dir = new File(com.meldelia.zhaoqin.Test.getHeadPath());
		// A directory that does not exist is traversed without error and reports nothing.
		com.meldelia.zhaoqin.Test.TraversalAllFilesFromDir(new File(dir, "missing").getPath());
		// "diy_12_345.png" is reported as user 12, base name diy_12_345, id 345.
		// "diy_12_346.png_hd" is reported with id "346.png". The .amr file goes to
		// safeVoiceFileInfo, and no line is checked for other.txt.
		for (String name : new String[] { "diy_12_345.png", "diy_12_346.png_hd", "diy_7_900.amr", "other.txt" }) {
			new File(dir, name).createNewFile();
		}
		String out = captureOut(new Runnable() {
			@Override
			public void run() {
				com.meldelia.zhaoqin.Test.TraversalAllFilesFromDir(dir.getPath());
			}
		});
		assertTrue(out, out.contains("game: safeFileInfo 12 diy_12_345 345\n"));
		assertTrue(out, out.contains("game: safeFileInfo 12 diy_12_346 346.png\n"));
		assertTrue(out, out.contains("game: safeVoiceFileInfo 7 diy_7_900 900\n"));
	}

	@Test
	public void pickedHeadPictureIsSavedAndHandedToTheGame() throws Exception {
		com.meldelia.zhaoqin.Test.pickLocalPic(7);
		idle();
		Intent pick = nextActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File picture = new File(activity.getCacheDir(), "p.png");
		android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
				.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream(picture));
		String out = captureOut(new Runnable() {
			@Override
			public void run() {
				// Hands the picked file back as a successful result. It is saved as
				// diy_7_<digits>.png and reported to the game without its extension.
				shadowOf(activity).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
			}
		});
		String[] saved = new File(com.meldelia.zhaoqin.Test.getHeadPath()).list();
		assertEquals(1, saved.length);
		assertTrue(saved[0].matches("diy_7_\\d+\\.png"));
		assertTrue(out, out.contains("game: safeFileInfo 7 " + saved[0].replace(".png", "")));
	}

	@Test
	public void backKeyAsksBeforeLeaving() {
		com.meldelia.zhaoqin.Test.gotoSDKLogIn();
		idle();
		activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
		idle();
		AlertDialog dialog = latestDialog();
		// The back-key dialog can be cancelled, and its positive button finishes the activity.
		assertTrue(shadowOf(dialog).isCancelable());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void loginExitDialogOfPlatform47GoesThroughTheSdkExit() {
		recordPlatform(47);
		// With platform 47, this handler message shows a dialog that cannot be cancelled. Its
		// negative button goes to the login scene, and its positive button opens the SDK exit
		// dialog, whose positive button opens the forum URL and finishes the activity.
		activity.getHandler().sendMessage(android.os.Message.obtain(null, 3, 2, 0));
		idle();
		AlertDialog dialog = latestDialog();
		assertFalse(shadowOf(dialog).isCancelable());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(Arrays.asList("showLoginScene"), calls);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		AlertDialog sdkExit = latestDialog();
		assertEquals(activity.getString(R.string.GOTOSDKExitMsg), shadowOf(sdkExit).getMessage().toString());
		sdkExit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(Uri.parse("http://bbs.example/forum.php?gid=69"), nextActivity().getData());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void exitAppWithoutSdkWaitFinishes() {
		// A platform with no overrides, so exitApp finishes the activity directly.
		GameManager.setPlatform(new AbstractPlatform() {
		});
		com.meldelia.zhaoqin.Test.exitApp();
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void notifyAndroidpnStoresTheUrlAndStartsTheService() {
		// The list URL is saved under postNotifyURL, and NotifyService is started with notifyType
		// 0.
		com.meldelia.zhaoqin.Test.notifyAndroidpn("http://push.example/list");
		idle();
		assertEquals("http://push.example/list", PreferenceManager.getDefaultSharedPreferences(activity).getString("postNotifyURL", ""));
		Intent service = shadowOf(activity).getNextStartedService();
		assertEquals(NotifyService.class.getName(), service.getComponent().getClassName());
		assertEquals(0, service.getIntExtra("notifyType", -1));
	}

	@Test
	public void payUserParamJoinsGameDataAndTime() {
		System.setProperty("game.data.9", "A");
		System.setProperty("game.data.4", "B");
		// Game data items 9 and 4 are joined with underscores, followed by a 13-digit millisecond
		// time, for example "A_B_" plus the time.
		assertTrue(com.meldelia.zhaoqin.Test.getPayUserParam().matches("A_B_\\d{13}"));
	}

	/**
	 * Swaps System.out for an autoflushing buffer while the task runs and restores the old stream
	 * in finally, even if the task throws.
	 */
	private static String captureOut(Runnable task) {
		PrintStream old = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try {
			task.run();
		} finally {
			System.setOut(old);
		}
		return bytes.toString();
	}
}
