/*
 * Exercises AudioRecordManager through Test's static calls: recording for a player id, stopping,
 * reading a file's duration, playing it, and the automatic stop once a recording runs too long.
 * The manager's private recorder and player fields are read by reflection to check Robolectric's
 * recorder and player states. recordVoice writes the file and registers the duration the player
 * will report, and main-looper time is advanced with idleFor to reach playback end and the
 * recording limit.
 */
package com.meldelia.zhaoqin.audiorecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Looper;

import com.meldelia.zhaoqin.R;
import com.meldelia.zhaoqin.Test;
import com.meldelia.zhaoqin.aboluohd.dj.MainActivity;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AudioRecordManagerTest {

	@Before
	public void startGame() {
		Robolectric.buildActivity(MainActivity.class).setup();
	}

	/**
	 * Leaves the AudioRecordManager singleton with no recorder or player from this test.
	 */
	@After
	public void stopVoice() {
		Test.stopRec();
		Test.stopPlayVoice();
	}

	/** The recorder AudioRecordManager is using now, null when it records nothing. */
	public static MediaRecorder recorder() {
		return ReflectionHelpers.getField(AudioRecordManager.getInstance(), "recorder");
	}

	/**
	 * Fields are read by name, so renaming either field breaks these helpers at run time rather
	 * than at compile time.
	 */
	public static MediaPlayer player() {
		return ReflectionHelpers.getField(AudioRecordManager.getInstance(), "player");
	}

	/** Starts recording for player 7 and writes the file the microphone would; returns its path. */
	public static String recordVoice(int millis) throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Test.startRec("7");
		String path = shadowOf(recorder()).getOutputPath();
		// Robolectric's recorder writes no audio, so a short file with the AMR header is written
		// at its output path for the duration and playback calls to open.
		FileOutputStream out = new FileOutputStream(path);
		out.write("#!AMR\n".getBytes());
		out.close();
		// MediaInfo(millis, 0) makes Robolectric's player report a duration of millis for this
		// path with no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new MediaInfo(millis, 0));
		return path;
	}

	@org.junit.Test
	public void recordsStopsPlaysAndTimesAVoiceFile() throws Exception {
		String path = recordVoice(2500);
		MediaRecorder recorder = recorder();
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder).getState());
		assertEquals(MediaRecorder.OutputFormat.AMR_NB, shadowOf(recorder).getOutputFormat());
		assertTrue(path, path.matches(Test.getVoicePath() + "diy_7_\\d+\\.amr"));

		Test.stopRec();
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());

		// 2500 ms is expected to come back as 3 whole seconds, from both the duration query and
		// the play call.
		assertEquals(3, Test.getVoiceDuration(path));
		assertEquals(3, Test.playVoiceWithFile(path));
		MediaPlayer player = player();
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
		// Advancing the main looper by the full 3 s lets playback complete, after which the player
		// is expected to be released (END).
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());

		// A path with no file is expected to give 0 from both calls.
		assertEquals(0, Test.getVoiceDuration(path + ".missing"));
		assertEquals(0, Test.playVoiceWithFile(path + ".missing"));
	}

	@org.junit.Test
	public void aRecordingPastItsLimitIsStoppedWithATip() throws Exception {
		recordVoice(0);
		MediaRecorder recorder = recorder();
		// At 59 s recording() leaves the recorder running; at 61 s it stops and releases it with
		// the rectoolong toast, so the limit lies after 59 s and by 61 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
		Test.recording();
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder).getState());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Test.recording();
		// Runs any work recording() posted before the state and toast are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.rectoolong), ShadowToast.getTextOfLatestToast());
	}
}
