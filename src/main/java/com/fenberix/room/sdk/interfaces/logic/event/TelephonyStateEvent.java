/*
 * Wraps a single TelephonyStateEnum in an immutable object; the value is fixed by the constructor
 * and can only be read back.
 */
package com.fenberix.room.sdk.interfaces.logic.event;

import com.fenberix.room.sdk.constant.TelephonyStateEnum;

public class TelephonyStateEvent {
	private final TelephonyStateEnum telephonyState;

	public TelephonyStateEvent(TelephonyStateEnum telephonyState) {
		this.telephonyState = telephonyState;
	}

	public TelephonyStateEnum getTelephonyState() {
		return telephonyState;
	}
}
