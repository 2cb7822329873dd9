/*
 * Three call states with no fields; only name and ordinal tell them apart.
 */
package com.fenberix.room.sdk.constant;

public enum TelephonyStateEnum {
	OUTCALL, INCALL, RINGOFF
}
