// Stand-in for the voice-room SDK's screen receiver inside the downloaded jar: with setScreenOffCloseAudioVideo(true), pauses the room's audio while the screen is off.
package com.fenberix.room.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenberix.room.sdk.logic.FenberixRoomSdkImpl;

public class FenberixScreenReceiverImpl {

	public void onReceive(BroadcastReceiver receiver, Context context, Intent intent) {
		if (FenberixRoomSdkImpl.isScreenOffCloseAudioVideo()) {
			FenberixRoomSdkImpl.setAudioPaused(Intent.ACTION_SCREEN_OFF.equals(intent.getAction()));
		}
	}
}
