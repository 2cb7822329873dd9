/*
 * Relays telephony call-state changes to PhoneStatService. onReceive stores the receiving Context
 * in a static field. For any broadcast other than an outgoing call, it registers the static
 * listener with TelephonyManager for call-state events. Each state change builds a Bundle carrying
 * the state. That Bundle goes into an intent with the PHONE_STATE action, aimed at
 * PhoneStatService inside this app's package, and the stored Context starts the service.
 */
package com.meldelia.zhaoqin.BroadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class PhoneStatReceiver extends BroadcastReceiver {
	/**
	 * Shared with the static listener, which has no Context of its own; onReceive sets it before
	 * it registers the listener.
	 */
	private static Context context = null;
	@Override
	public void onReceive(Context context, Intent intent) {
		PhoneStatReceiver.context = context;
		if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) {
			System.out.println("OUTGONG_CALL");
		} else {
			TelephonyManager manager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// Runs on every broadcast that is not an outgoing call. Every receiver instance hands
			// over the same listener, so it is registered once.
			manager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
		}

	}

	// Forwards every call state change to PhoneStatService
	static PhoneStateListener listener = new PhoneStateListener() {

		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			Bundle bundle = new Bundle();
			super.onCallStateChanged(state, incomingNumber);
			// A state outside these three cases leaves the bundle empty, so the service then gets
			// an intent with no "state" extra.
			switch (state) {
			case TelephonyManager.CALL_STATE_RINGING:
				System.out
						.println("111111111111111"
								+ "TelephonyManager.CALL_STATE_RINGING");
				bundle.putInt("state", TelephonyManager.CALL_STATE_RINGING);
				break;
			case TelephonyManager.CALL_STATE_OFFHOOK:
				System.out.println("111111111" + "TelephonyManager.CALL_STATE_OFFHOOK");
				bundle.putInt("state", TelephonyManager.CALL_STATE_OFFHOOK);
				break;
			case TelephonyManager.CALL_STATE_IDLE:
				System.out.println("111111111111" + "TelephonyManager.CALL_STATE_OFFHOOK");
				bundle.putInt("state", TelephonyManager.CALL_STATE_IDLE);
				break;

			}
			System.out.println("000000" + "state=" + state);

			Intent intent = new Intent(context, PhoneStatService.class);
			intent.putExtras(bundle);
			intent.setAction("android.intent.action.PHONE_STATE");
			try {
				// Looking up our own package through PackageManager gives this app's package name;
				// the hard-coded name is used only if that lookup throws.
				intent.setPackage(context.getPackageManager()
						.getPackageInfo(context.getPackageName(), 0).packageName);
			} catch (PackageManager.NameNotFoundException e) {
				intent.setPackage("com.meldelia.zhaoqin");
				e.printStackTrace();
			}
			context.startService(intent);
		}
	};
}
