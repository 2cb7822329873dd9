/*
 * Checks that a ringing call stops the game's voice recording and playback. The test starts
 * recording and playing a voice file, then sends PHONE_STATE broadcasts to PhoneStatReceiver,
 * which starts PhoneStatService. After the shadow call state changes to RINGING, the service is
 * run again and both media objects must be released.
 */
package com.meldelia.zhaoqin.BroadcastReceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.telephony.TelephonyManager;

import com.meldelia.zhaoqin.Test;
import com.meldelia.zhaoqin.aboluohd.dj.MainActivity;
import com.meldelia.zhaoqin.audiorecord.AudioRecordManagerTest;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;

@RunWith(RobolectricTestRunner.class)
public class PhoneStatServiceTest {

	@org.junit.Test
	public void aRingingCallStopsRecordingAndPlayback() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();
		Application app = RuntimeEnvironment.getApplication();
		Test.playVoiceWithFile(AudioRecordManagerTest.recordVoice(5000));
		MediaRecorder recorder = AudioRecordManagerTest.recorder();
		MediaPlayer player = AudioRecordManagerTest.player();

		// Two broadcasts queue two service starts. The first is run here, and the loop below
		// discards the rest so that the next started service can be checked on its own.
		new PhoneStatReceiver().onReceive(app, new Intent("android.intent.action.PHONE_STATE"));
		new PhoneStatReceiver().onReceive(app, new Intent("android.intent.action.PHONE_STATE"));
		runPhoneStatService(app);
		// each registration reports the current state once
		while (shadowOf(app).getNextStartedService() != null);
		// While the phone is idle, the recorder keeps recording and the player keeps playing.
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder).getState());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());

		TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "10086");
		// Runs the service started while ringing. No further start follows, the recorder is
		// released and the player has reached END.
		runPhoneStatService(app);
		assertNull(shadowOf(app).getNextStartedService());
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	private static void runPhoneStatService(Application app) {
		// Takes the next started service intent, checks it targets PhoneStatService, then creates
		// the service and delivers that intent through onStartCommand.
		Intent intent = shadowOf(app).getNextStartedService();
		assertEquals(PhoneStatService.class.getName(), intent.getComponent().getClassName());
		Robolectric.buildService(PhoneStatService.class, intent).create().startCommand(0, 1);
	}
}
