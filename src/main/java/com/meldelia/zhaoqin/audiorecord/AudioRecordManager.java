package com.meldelia.zhaoqin.audiorecord;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.widget.Toast;

import com.meldelia.zhaoqin.GameActivity;
import com.meldelia.zhaoqin.R;
import com.meldelia.zhaoqin.Test;

import java.io.File;

/**
 * Records the player's voice as AMR files named diy_<playerId>_<millis>.amr in Test.getVoicePath()
 * and plays them. A file name here is the file's full path. Durations are whole seconds, rounded up.
 */
public class AudioRecordManager {
	// 录音最长时间 (ms)
	public final static int maxRecordTime = 60000;

	private static AudioRecordManager instance = null;

	private MediaRecorder recorder = null;
	private String recordFile = null;
	private long recordStartTime = 0;
	private MediaPlayer player = null;

	public static synchronized AudioRecordManager getInstance() {
		if (instance == null)
			instance = new AudioRecordManager();
		return instance;
	}

	public synchronized void startRecord(String playerId) {
		stopRecord();
		String path = Test.getVoicePath();
		// getVoicePath has already asked for the no-storage alert
		if (path.equals(""))
			return;
		recordFile = path + "diy_" + playerId + "_" + System.currentTimeMillis() + ".amr";
		recorder = new MediaRecorder();
		try {
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(recordFile);
			recorder.prepare();
			recorder.start();
			recordStartTime = SystemClock.elapsedRealtime();
			System.out.println("startRecord " + recordFile);
		} catch (Exception e) {
			e.printStackTrace();
			recorder.release();
			recorder = null;
		}
	}

	public synchronized void stopRecord() {
		if (recorder == null)
			return;
		try {
			recorder.stop();
			System.out.println("stopRecord " + recordFile);
		} catch (RuntimeException e) {
			// stop fails when no sound was recorded yet; the file is no voice then
			e.printStackTrace();
			new File(recordFile).delete();
		}
		recorder.release();
		recorder = null;
	}

	/**
	 * Called by the game while it records: a recording past maxRecordTime is stopped and the
	 * player is told.
	 */
	public synchronized void recording() {
		if (recorder != null && SystemClock.elapsedRealtime() - recordStartTime > maxRecordTime) {
			stopRecord();
			final GameActivity activity = GameActivity.getGameActivity();
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(activity, R.string.rectoolong, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	/**
	 * Returns the voice's duration, or 0 when it cannot be played.
	 */
	public synchronized int playVoice(String fileName) {
		stopPlayVoice();
		player = new MediaPlayer();
		try {
			player.setDataSource(fileName);
			player.prepare();
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					stopPlayVoice();
				}
			});
			player.start();
			return toSeconds(player.getDuration());
		} catch (Exception e) {
			e.printStackTrace();
			stopPlayVoice();
			return 0;
		}
	}

	public synchronized void stopPlayVoice() {
		if (player == null)
			return;
		player.release();
		player = null;
	}

	/**
	 * Returns 0 when the file cannot be read.
	 */
	public int getVoiceDuration(String fileName) {
		MediaPlayer mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(fileName);
			mediaPlayer.prepare();
			return toSeconds(mediaPlayer.getDuration());
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		} finally {
			mediaPlayer.release();
		}
	}

	private static int toSeconds(int millis) {
		return (millis + 999) / 1000;
	}
}
