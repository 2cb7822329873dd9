/*
 * Read-only set of sender display details: medal icon URL, text colors, role, sex, head URL and
 * VIP level. It is used as ext by AddUserMoodsMessageNotify and RoomTextNotify. The boxed types
 * let each field be null when it is absent, and the colors stay unparsed Strings.
 */
package com.fenberix.room.sdk.interfaces.logic.model;

public class MessageExt {
	private String medalIconUrl;
	private String msgContentColor;
	private Byte role;
	private Byte sex;
	private String headUrl;
	private Integer vipLevel;
	private String vipTxtColor;

	public String getMedalIconUrl() {
		return medalIconUrl;
	}

	public String getMsgContentColor() {
		return msgContentColor;
	}

	public Byte getRole() {
		return role;
	}

	public Byte getSex() {
		return sex;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public Integer getVipLevel() {
		return vipLevel;
	}

	public String getVipTxtColor() {
		return vipTxtColor;
	}
}
