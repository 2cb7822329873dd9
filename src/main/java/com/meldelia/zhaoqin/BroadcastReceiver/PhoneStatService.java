package com.meldelia.zhaoqin.BroadcastReceiver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import com.meldelia.zhaoqin.audiorecord.AudioRecordManager;

/**
 * Started by PhoneStatReceiver with the call state: a ringing or taken call stops voice recording
 * and playback.
 */
public class PhoneStatService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		int state = intent.getIntExtra("state", TelephonyManager.CALL_STATE_IDLE);
		if (state == TelephonyManager.CALL_STATE_RINGING || state == TelephonyManager.CALL_STATE_OFFHOOK) {
			AudioRecordManager.getInstance().stopRecord();
			AudioRecordManager.getInstance().stopPlayVoice();
		}
		stopSelf(startId);
		return START_NOT_STICKY;
	}
}
