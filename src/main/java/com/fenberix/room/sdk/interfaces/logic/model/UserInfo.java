/*
 * User record whose fenberixId can only be read, while nickName and thirdUserName can also be
 * replaced. No constructor or setter in this class assigns fenberixId.
 */
package com.fenberix.room.sdk.interfaces.logic.model;

public class UserInfo {
	private Long fenberixId;
	private String nickName;
	private String thirdUserName;

	public Long getFenberixId() {
		return fenberixId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getThirdUserName() {
		return thirdUserName;
	}

	public void setThirdUserName(String thirdUserName) {
		this.thirdUserName = thirdUserName;
	}
}
