/*
 * Read-only response holding a result code, a message and a setType byte; the primitive fields
 * read 0 when never filled.
 */
package com.fenberix.room.sdk.interfaces.logic.model;

public class ResetTypeResp {
	private int result;
	private String msg;
	private byte setType;

	public int getResult() {
		return result;
	}

	public String getMsg() {
		return msg;
	}

	public byte getSetType() {
		return setType;
	}
}
