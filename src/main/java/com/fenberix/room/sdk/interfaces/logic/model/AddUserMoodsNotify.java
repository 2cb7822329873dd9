/*
 * Read-only counterpart of AddUserMoodsMessageNotify, with the same IDs and moods but ext kept as
 * a raw String. No code in this class assigns the fields.
 */
package com.fenberix.room.sdk.interfaces.logic.model;

public class AddUserMoodsNotify {
	private Long fenberixId;
	private Long roomId;
	private Long receiveFenberixId;
	private Integer moods;
	private String ext;

	public Long getFenberixId() {
		return fenberixId;
	}

	public Long getRoomId() {
		return roomId;
	}

	public Long getReceiveFenberixId() {
		return receiveFenberixId;
	}

	public Integer getMoods() {
		return moods;
	}

	public String getExt() {
		return ext;
	}
}
