/*
 * Write-only, flat room message. It holds sender and target IDs and names, and the display details
 * that MessageExt groups (medal, colors, role, sex, avatar, VIP) as separate fields of their own.
 * Unlike RoomTextNotify, whose body is a byte array, this class carries the body as a String, with
 * richUrl and voiceDuration beside it. Only setters exist.
 */
package com.fenberix.room.sdk.interfaces.logic.model;

public class RoomMessageNotify {
	private Long fenberixId;
	private String nickname;
	private Long toFenberixId;
	private String toNickname;
	private String act;
	private String medalIconUrl;
	private String msgContentColor;
	private Byte role;
	private Byte sex;
	/**
	 * Called headIcon here, while MessageExt calls the same kind of value headUrl; code that
	 * copies between the two must map the names by hand.
	 */
	private String headIcon;
	private Integer vipLevel;
	private String vipTxtColor;
	/**
	 * Unlike RoomTextNotify.ext2, which is a byte array, ext2 here is a String.
	 */
	private String ext2;
	private int messageType;// 0 文字 1 语音 2 图片
	private String message;
	private String richUrl;
	/**
	 * messageType and voiceDuration are primitives, so they read 0 rather than null when never
	 * set; a messageType of 0 is therefore indistinguishable from a text message.
	 */
	private long voiceDuration;

	public void setFenberixId(Long fenberixId) {
		this.fenberixId = fenberixId;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setToFenberixId(Long toFenberixId) {
		this.toFenberixId = toFenberixId;
	}

	public void setToNickname(String toNickname) {
		this.toNickname = toNickname;
	}

	public void setAct(String act) {
		this.act = act;
	}

	public void setMedalIconUrl(String medalIconUrl) {
		this.medalIconUrl = medalIconUrl;
	}

	public void setMsgContentColor(String msgContentColor) {
		this.msgContentColor = msgContentColor;
	}

	public void setRole(Byte role) {
		this.role = role;
	}

	public void setSex(Byte sex) {
		this.sex = sex;
	}

	public void setHeadIcon(String headIcon) {
		this.headIcon = headIcon;
	}

	public void setVipLevel(Integer vipLevel) {
		this.vipLevel = vipLevel;
	}

	public void setVipTxtColor(String vipTxtColor) {
		this.vipTxtColor = vipTxtColor;
	}

	public void setExt2(String ext2) {
		this.ext2 = ext2;
	}

	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setRichUrl(String richUrl) {
		this.richUrl = richUrl;
	}

	public void setVoiceDuration(long voiceDuration) {
		this.voiceDuration = voiceDuration;
	}
}
