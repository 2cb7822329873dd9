/*
 * Read-only room text record: sender and target IDs and names, act, MessageExt details, and two
 * raw byte arrays, ext2 and data. The getters return the stored arrays themselves, so any change a
 * caller makes to them is visible to every other holder.
 */
package com.fenberix.room.sdk.interfaces.logic.model;

public class RoomTextNotify {
	private Long fenberixId;
	private String nickname;
	private Long toFenberixId;
	private String toNickname;
	private String act;
	private MessageExt ext;
	private byte[] ext2;
	private byte[] data;

	public Long getFenberixId() {
		return fenberixId;
	}

	public String getNickname() {
		return nickname;
	}

	public Long getToFenberixId() {
		return toFenberixId;
	}

	public String getToNickname() {
		return toNickname;
	}

	public String getAct() {
		return act;
	}

	public MessageExt getExt() {
		return ext;
	}

	public byte[] getExt2() {
		return ext2;
	}

	public byte[] getData() {
		return data;
	}
}
