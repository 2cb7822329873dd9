// Stand-in for the Android host, the device and the engine's calls: starts MainActivity under
// Robolectric, reads one Test bridge call a line from standard input, calls it and prints what the
// app did. A line may also name a DevicesUtils method. Other lines are the device's own: "home" sends
// the game to the background, "wait <seconds>" lets that much time pass and fires the alarms due by
// then, "back" presses the Back key, "tap <button text>" presses that button of the dialog on top,
// "pick <file>" returns that file from the picture chooser, "call ringing|offhook|idle" changes the
// call state, "storage mounted|removed", "gps on|off", and "sdkswitch" fires the channel SDK's account
// change. The microphone records one second of silence.
package com.meldelia.zhaoqin.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.location.LocationManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.baidu.gamesdk.BDGameSDK;
import com.meldelia.zhaoqin.GameActivity;
import com.meldelia.zhaoqin.Test;
import com.meldelia.zhaoqin.aboluohd.dj.MainActivity;
import com.meldelia.zhaoqin.audiorecord.AudioRecordManager;
import com.meldelia.zhaoqin.devices.DevicesUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchMain {
	private final Set<Object> seen = new HashSet<Object>();
	private boolean inGame = true;
	private long waited = 0;
	private Intent chooser;
	private final Set<WebView> webViews = new HashSet<WebView>();
	private final OnSharedPreferenceChangeListener preferences = new OnSharedPreferenceChangeListener() {
		@Override
		public void onSharedPreferenceChanged(SharedPreferences stored, String key) {
			System.out.println("preference " + key + " = " + stored.getAll().get(key));
		}
	};

	public static void main(String[] args) {
		System.exit(JUnitCore.runClasses(LaunchMain.class).wasSuccessful() ? 0 : 1);
	}

	@org.junit.Test
	public void run() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).registerOnSharedPreferenceChangeListener(preferences);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		report();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		Application app = RuntimeEnvironment.getApplication();
		for (String line; (line = in.readLine()) != null && !line.trim().equals("quit");) {
			String[] words = line.trim().split("\\s+");
			String rest = line.trim().substring(words[0].length()).trim();
			try {
				if (words[0].equals("home")) {
					controller.pause().stop();
					inGame = false;
				} else if (words[0].equals("back")) {
					controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
					controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
				} else if (words[0].equals("tap")) {
					tap(rest);
				} else if (words[0].equals("pick")) {
					shadowOf(controller.get()).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(rest).getAbsoluteFile())));
				} else if (words[0].equals("call")) {
					callState(words[1]);
				} else if (words[0].equals("storage")) {
					ShadowEnvironment.setExternalStorageState(words[1].equals("mounted") ? Environment.MEDIA_MOUNTED : Environment.MEDIA_REMOVED);
				} else if (words[0].equals("gps")) {
					shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, words[1].equals("on"));
				} else if (words[0].equals("sdkswitch")) {
					BDGameSDK.changeAccountListener.onResponse(0, "change account", null);
				} else if (words[0].equals("wait")) {
					long millis = Long.parseLong(words[1]) * 1000;
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
					waited += millis;
					AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
					for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
						// Alarms fire only when a "wait" line runs and its trigger time is within
						// the wall clock plus all time waited so far, unlike AlarmManager, which
						// fires due alarms on its own.
						if (alarm.triggerAtTime <= System.currentTimeMillis() + waited) {
							shadowOf(alarms).fireAlarm(alarm);
						}
					}
				} else {
					call(words[0], Arrays.copyOfRange(words, 1, words.length));
				}
			} catch (Exception e) {
				System.out.println("error: " + (e.getCause() != null ? e.getCause() : e));
			}
			report();
		}
		if (!controller.get().isDestroyed()) {
			if (inGame) {
				controller.pause().stop();
			}
			controller.destroy();
		}
		report();
	}

	/** The phone's call state changes to idle, ringing or offhook and the system sends PHONE_STATE. */
	public static void callState(String name) {
		Application app = RuntimeEnvironment.getApplication();
		String[] states = { TelephonyManager.EXTRA_STATE_IDLE, TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_OFFHOOK };
		int state = Arrays.asList("idle", "ringing", "offhook").indexOf(name);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state);
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, states[state]));
	}

	/** Presses the button with that text of the dialog on top. */
	private void tap(String text) {
		for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
			Dialog dialog = ShadowDialog.getShownDialogs().get(i);
			if (dialog.isShowing() && dialog instanceof AlertDialog) {
				for (int which : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL }) {
					Button button = ((AlertDialog) dialog).getButton(which);
					if (button != null && button.getVisibility() == View.VISIBLE && button.getText().toString().equals(text)) {
						button.performClick();
						return;
					}
				}
				System.out.println("no button " + text + " on the dialog on top");
				return;
			}
		}
		System.out.println("no dialog shown");
	}

	private void call(String name, String[] args) throws Exception {
		List<Method> methods = new ArrayList<Method>(Arrays.asList(Test.class.getMethods()));
		methods.addAll(Arrays.asList(DevicesUtils.class.getMethods()));
		for (Method m : methods) {
			Class<?>[] types = m.getParameterTypes();
			if (m.getName().equals(name) && types.length == args.length) {
				Object[] values = new Object[args.length];
				for (int i = 0; i < args.length; i++) {
					values[i] = types[i] == int.class ? Integer.valueOf(args[i])
							: types[i] == double.class ? Double.valueOf(args[i]) : args[i];
				}
				Object result = m.invoke(null, values);
				if (m.getReturnType() != void.class) {
					System.out.println("returned: " + result);
				}
				return;
			}
		}
		System.out.println("no bridge call or device method " + name + " with " + args.length + " arguments");
	}

	/** Runs the main looper and the services the app started, then prints what is new. */
	private void report() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		RunningTaskInfo task = new RunningTaskInfo();
		task.baseActivity = inGame ? new ComponentName(app, MainActivity.class) : new ComponentName("com.android.launcher", "Home");
		// Unlike Android's ActivityManager, which lists the device's real tasks, this reports a
		// single task whose base activity is MainActivity while in game, or a launcher component
		// after "home".
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(task));
		for (int round = 0; round < 3; round++) {
			shadowOf(Looper.getMainLooper()).idle();
			MediaRecorder recorder = ReflectionHelpers.getField(AudioRecordManager.getInstance(), "recorder");
			if (recorder != null && seen.add(shadowOf(recorder).getOutputPath())) {
				String path = shadowOf(recorder).getOutputPath();
				FileOutputStream out = new FileOutputStream(path);
				// The recorder's output is replaced with a fixed AMR header and 1600 zero bytes,
				// registered as 1000 ms of media, unlike a real MediaRecorder, which writes the
				// audio it captured.
				out.write("#!AMR\n".getBytes());
				out.write(new byte[1600]);
				out.close();
				ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
				System.out.println("file written: " + path);
			}
			for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null;) {
				System.out.println("service started: " + intent + " " + intent.getExtras());
				// Each start request builds and creates a new service instance, unlike Android,
				// which reuses a running service and only calls onStartCommand again; stopped
				// services are also never destroyed here.
				Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class), intent)
						.create().startCommand(0, 1);
			}
			Thread.sleep(200);
		}
		for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null;) {
			System.out.println("activity started: " + intent + " " + intent.getExtras());
			chooser = Intent.ACTION_PICK.equals(intent.getAction()) ? intent : chooser;
		}
		ViewGroup content = GameActivity.getGameActivity().findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++) {
			View child = content.getChildAt(i);
			if (child instanceof WebView && webViews.add((WebView) child)) {
				WebView web = (WebView) child;
				System.out.println("web view: " + shadowOf(web).getLastLoadedUrl() + " " + web.getLayoutParams().width + "x" + web.getLayoutParams().height);
			}
		}
		for (WebView web : new ArrayList<WebView>(webViews)) {
			if (web.getParent() == null && webViews.remove(web)) {
				System.out.println("web view removed: " + shadowOf(web).getLastLoadedUrl());
			}
		}
		if (seen.add(ShadowToast.getLatestToast()) && ShadowToast.getLatestToast() != null) {
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (seen.add(dialog) && dialog instanceof AlertDialog) {
				AlertDialog d = (AlertDialog) dialog;
				System.out.println("dialog: " + shadowOf(d).getTitle() + " / " + shadowOf(d).getMessage() + " ["
						+ d.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "|" + d.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
			}
		}
		for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
			if (seen.add(n)) {
				System.out.println("notification: " + n.extras.get(Notification.EXTRA_TITLE) + " / " + n.extras.get(Notification.EXTRA_TEXT));
			}
		}
		for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
			if (seen.add(alarm)) {
				System.out.println("alarm at " + alarm.triggerAtTime + ": " + shadowOf(alarm.operation).getSavedIntent().getExtras());
			}
		}
		if (GameActivity.getGameActivity().isFinishing() && seen.add("finishing")) {
			System.out.println("activity finishing");
		}
	}
}
