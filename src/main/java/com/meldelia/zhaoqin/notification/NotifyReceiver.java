package com.meldelia.zhaoqin.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Gets the POST_NOTIFICATION alarms that NotifyService sets and hands their extras back to it.
 */
public class NotifyReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent service = new Intent(context, NotifyService.class);
		service.putExtras(intent);
		context.startService(service);
	}
}
