/*
 * Write-only mood notification: sender, receiver and room IDs, a moods value, and display details
 * in ext. Only setters exist, so nothing in this class reads the fields back. Unlike in
 * AddUserMoodsNotify, ext here is a MessageExt object, not a String.
 */
package com.fenberix.room.sdk.interfaces.logic.model;

public class AddUserMoodsMessageNotify {
	private Long fenberixId;
	private Long roomId;
	private Long receiveFenberixId;
	private Integer moods;
	private MessageExt ext;

	public void setFenberixId(Long fenberixId) {
		this.fenberixId = fenberixId;
	}

	public void setRoomId(Long roomId) {
		this.roomId = roomId;
	}

	public void setReceiveFenberixId(Long receiveFenberixId) {
		this.receiveFenberixId = receiveFenberixId;
	}

	public void setMoods(Integer moods) {
		this.moods = moods;
	}

	public void setExt(MessageExt ext) {
		this.ext = ext;
	}
}
