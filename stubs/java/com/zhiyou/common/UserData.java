// Stand-in for the channel SDK host's signed-in user (com.zhiyou.common.UserData).
package com.zhiyou.common;

public class UserData {
	private final String platUid;
	private final String ticket;

	public UserData(String platUid, String ticket) {
		this.platUid = platUid;
		this.ticket = ticket;
	}

	public String getPlatUid() {
		return platUid;
	}

	public String getTicket() {
		return ticket;
	}
}
