/*
 * Write-only request carrying a server ID and a list of RoomInfo. setRooms keeps the caller's list
 * itself, not a copy.
 */
package com.fenberix.room.sdk.interfaces.logic.model.room;

import java.util.List;

public class QueryRoomsCountReq {
	private String serverId;
	private List<RoomInfo> rooms;

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setRooms(List<RoomInfo> rooms) {
		this.rooms = rooms;
	}
}
