/*
 * Drives NotifyService by building and starting it with intents, and checks the alarms and
 * notifications it leaves with Robolectric's managers. The tests control the local hour, by
 * switching the default time zone, and whether the game's activity is the base of the top running
 * task. A JSON list is served from a local HTTP server for Test.notifyAndroidpn, and a fired alarm
 * restarts the service with its saved intent. assertAlarms matches the alarms to notifyType extras
 * and minute delays.
 */
package com.meldelia.zhaoqin.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.meldelia.zhaoqin.R;
import com.meldelia.zhaoqin.Test;
import com.meldelia.zhaoqin.aboluohd.dj.MainActivity;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class NotifyServiceTest {
	/**
	 * oneHourTime is in milliseconds: the first test adds 2 × HOUR to the current time and expects
	 * that alarm 120 minutes out.
	 */
	private static final long HOUR = NotifyService.oneHourTime;

	private final Application app = RuntimeEnvironment.getApplication();
	private final AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
	private final NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	/**
	 * setHour replaces the default zone, so it is saved here and put back after each test.
	 */
	private final TimeZone timeZone = TimeZone.getDefault();

	/**
	 * Each test starts with the home screen on top, so the game is seen as not running.
	 */
	@Before
	public void leaveTheGame() {
		inGame(false);
	}

	@After
	public void restoreTimeZone() {
		TimeZone.setDefault(timeZone);
	}

	/** The top task's base activity is the game's launch activity, or the home screen. */
	private void inGame(boolean running) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.baseActivity = running ? new ComponentName(app, MainActivity.class) : new ComponentName("com.android.launcher", "Home");
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
	}

	/** Makes the local time of day hour:30 now. */
	private static void setHour(int hour) {
		Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		// Minutes to add to UTC so local time reads hour:30, folded into -12 h..+14 h, the span of
		// real zone offsets. At 20:10 UTC and hour 3, 210 - 1210 = -1000 is below -720, so +1440
		// gives 440, i.e. GMT+07:20 and a local 03:30; landing at half past keeps the local hour
		// steady while a test runs.
		int offset = hour * 60 + 30 - (utc.get(Calendar.HOUR_OF_DAY) * 60 + utc.get(Calendar.MINUTE));
		if (offset > 14 * 60)
			offset -= 24 * 60;
		if (offset < -12 * 60)
			offset += 24 * 60;
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
	}

	private static void runService(Intent intent) {
		// A started service is not run on its own here, so it is created and given
		// onStartCommand(intent, 0, 1) by hand, then the looper is idled.
		Robolectric.buildService(NotifyService.class, intent).create().startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void post(int notifyType, String title) {
		runService(new Intent(app, NotifyService.class).putExtra("notifyType", notifyType).putExtra("title", title).putExtra("content", "text" + notifyType));
	}

	private Intent nextNotifyService() {
		Intent intent;
		// Each call consumes the intents it reads, dropping those for other services, so repeated
		// calls move forward through the queue.
		while ((intent = shadowOf(app).getNextStartedService()) != null)
			if (intent.getComponent().getClassName().equals(NotifyService.class.getName()))
				return intent;
		throw new AssertionError("NotifyService not started");
	}

	/** The alarms set are exactly these notifyTypes, each due its number of minutes from now. */
	private void assertAlarms(long before, int... typesAndMinutes) {
		List<ScheduledAlarm> alarms = shadowOf(alarmManager).getScheduledAlarms();
		assertEquals(typesAndMinutes.length / 2, alarms.size());
		for (ScheduledAlarm alarm : alarms) {
			// A missing notifyType reads as 99; a type not listed runs i past the array and the
			// test fails with an exception.
			int type = shadowOf(alarm.operation).getSavedIntent().getIntExtra("notifyType", 99);
			int i = 0;
			while (typesAndMinutes[i] != type)
				i += 2;
			long delay = typesAndMinutes[i + 1] * 60000L;
			// For 60 minutes the delay is 3,600,000 ms, and the trigger must lie between before +
			// delay and now + delay + 100 ms.
			assertTrue(type + " at " + alarm.triggerAtTime, alarm.triggerAtTime >= before + delay && alarm.triggerAtTime <= System.currentTimeMillis() + delay + 100);
		}
	}

	@org.junit.Test
	public void aServedListBecomesAlarmsAndAnAlarmBecomesANotification() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();
		// The list is built around this stored versionCode: id 3 lists only version + 1 and is
		// expected to be skipped, id 4 is an hour in the past, and id 5 lists the current version
		// among others and is due two hours from now.
		int version = PreferenceManager.getDefaultSharedPreferences(app).getInt("versionCode", 0);
		long before = System.currentTimeMillis();
		long future = before + 2 * HOUR;
		final String list = "[{\"id\":3,\"title\":\"t3\",\"message\":\"old version\",\"url\":\"\",\"time\":\"" + future + "\",\"versionCodes\":[" + (version + 1) + "]},"
				+ "{\"id\":4,\"title\":\"t4\",\"message\":\"past\",\"url\":\"\",\"time\":\"" + (future - 3 * HOUR) + "\",\"versionCodes\":[" + version + "]},"
				+ "{\"id\":5,\"title\":\"\",\"message\":\"tonight\",\"url\":\"http://x/5\",\"time\":\"" + future + "\",\"versionCodes\":[" + (version + 2) + "," + version + "]}]";
		// Port 0 lets the system pick a free port, read back for the URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/notify", exchange -> {
			byte[] body = list.getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		});
		server.start();
		try {
			Test.notifyAndroidpn("http://127.0.0.1:" + server.getAddress().getPort() + "/notify");
			shadowOf(Looper.getMainLooper()).idle();
			// notifyAndroidpn is expected to have queued a NotifyService start, which is run here
			// to fetch the list.
			runService(nextNotifyService());
			// The alarms depend on the HTTP fetch, so this waits up to 10 s for two of them
			// instead of asserting at once.
			long deadline = System.currentTimeMillis() + 10000;
			while (shadowOf(alarmManager).getScheduledAlarms().size() < 2 && System.currentTimeMillis() < deadline)
				Thread.sleep(20);
		} finally {
			server.stop(0);
		}
		// Expected: the next poll (PostNotification) an hour out, and entry 5, under notifyType 5,
		// at its own time two hours out.
		assertAlarms(before, NotifyService.PostNotification, 60, 5, 120);
		ScheduledAlarm alarm = shadowOf(alarmManager).getScheduledAlarms().get(1);
		assertEquals(future, alarm.triggerAtTime);

		// Firing the alarm queues NotifyService with the saved intent, which is taken from the
		// queue and run.
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		runService(nextNotifyService());
		Notification notification = shadowOf(notificationManager).getNotification(5);
		// Entry 5 has an empty title, so the app name is expected as the notification title.
		assertEquals(app.getString(R.string.app_name), notification.extras.getCharSequence(Notification.EXTRA_TITLE));
		assertEquals("tonight", notification.extras.getCharSequence(Notification.EXTRA_TEXT));
		assertEquals(R.drawable.icon, notification.icon);
		assertEquals(Notification.FLAG_AUTO_CANCEL, notification.flags & Notification.FLAG_AUTO_CANCEL);
		assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@org.junit.Test
	public void quietHoursDeferAndRepeatingTypesReArm() {
		// At 03:30 local, the world boss and TiLiNeiLiFull posts are deferred 5 hours instead of
		// shown, while the net post is shown at once with the app name as its title.
		setHour(3);
		long before = System.currentTimeMillis();
		post(NotifyService.PostWorldBossOpenNotification, "boss");
		post(NotifyService.PostTiLiNeiLiFullNotification, "full");
		post(NotifyService.PostNetNotification, "");
		assertAlarms(before, NotifyService.PostWorldBossOpenNotification, 5 * 60, NotifyService.PostTiLiNeiLiFullNotification, 5 * 60);
		assertEquals(1, shadowOf(notificationManager).size());
		assertEquals(app.getString(R.string.app_name), shadowOf(notificationManager).getNotification(NotifyService.PostNetNotification).extras.getCharSequence(Notification.EXTRA_TITLE));

		// Alarms from the first half are cancelled so the second half sees only the ones it sets.
		for (ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms())
			alarmManager.cancel(alarm.operation);
		setHour(12);
		before = System.currentTimeMillis();
		post(NotifyService.PostWorldBossOpenNotification, "boss");
		post(NotifyService.PostSociatyBattleOpenNotification, "battle");
		post(NotifyService.PostTiLiNeiLiFullNotification, "full");
		// At 12:30 all three are shown; world boss re-arms for 24 h and the battle for 72 h,
		// TiLiNeiLiFull sets none. The count of four is the earlier net notification plus these
		// three.
		assertAlarms(before, NotifyService.PostWorldBossOpenNotification, 24 * 60, NotifyService.PostSociatyBattleOpenNotification, 72 * 60);
		assertEquals("boss", shadowOf(notificationManager).getNotification(NotifyService.PostWorldBossOpenNotification).extras.getCharSequence(Notification.EXTRA_TITLE));
		assertEquals(4, shadowOf(notificationManager).size());
	}

	@org.junit.Test
	public void inGameNetPollingAndRepeatingTypesAreDeferredEachUnderItsOwnCode() {
		setHour(3);
		long before = System.currentTimeMillis();
		post(NotifyService.PostTiLiNeiLiFullNotification, "full");
		inGame(true);
		post(NotifyService.PostWorldBossOpenNotification, "boss");
		post(NotifyService.PostNetNotification, "news");
		post(NotifyService.PostNotification, "poll");
		post(NotifyService.PostEscortArrivalNotification, "escort");
		// Out of game at 03:30, TiLiNeiLiFull gets the 5-hour deferral; once the game runs, world
		// boss, net and poll posts are each deferred 60 minutes under their own notifyType, and
		// the escort post gives neither alarm nor notification.
		assertAlarms(before, NotifyService.PostTiLiNeiLiFullNotification, 5 * 60, NotifyService.PostWorldBossOpenNotification, 60,
				NotifyService.PostNetNotification, 60, NotifyService.PostNotification, 60);
		assertEquals(0, shadowOf(notificationManager).size());
	}
}
