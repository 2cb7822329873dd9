// Stand-in for the voice-room SDK's voice service inside the downloaded jar: keeps which signed-in user the voice connection is for.
package com.fenberix.room.sdk.service;

import android.app.Service;

public class VioceServiceImpl {
	private static Long fenberixId;

	public void onStart(Service service, Long fenberixId) {
		VioceServiceImpl.fenberixId = fenberixId;
		System.out.println("voice service runs for " + fenberixId);
	}

	public void onDestroy(Service service) {
		System.out.println("voice service for " + fenberixId + " ended");
		fenberixId = null;
	}
}
