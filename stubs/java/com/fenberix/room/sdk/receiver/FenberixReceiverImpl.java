// Stand-in for the voice-room SDK's phone-call receiver inside the downloaded jar: pauses the room's audio while a call rings, is taken or is dialled.
package com.fenberix.room.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.fenberix.room.sdk.logic.FenberixRoomSdkImpl;

public class FenberixReceiverImpl {

	public void onReceive(BroadcastReceiver receiver, Context context, Intent intent) {
		FenberixRoomSdkImpl.setAudioPaused(!TelephonyManager.EXTRA_STATE_IDLE.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE)));
	}
}
