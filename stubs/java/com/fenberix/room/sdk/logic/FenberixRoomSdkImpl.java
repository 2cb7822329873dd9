// Stand-in for the voice-room SDK implementation inside the downloaded jar and for the voice server behind it (kept in memory).
package com.fenberix.room.sdk.logic;

import android.content.Context;
import android.os.Handler;
import android.view.Surface;

import com.fenberix.room.sdk.interfaces.config.SystemConfigFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Each request is answered at once, as the server would answer it, by a Message posted to the
 * handler (room) or teamHandler (team) that FenberixRoomSdk handed over; every JSON reply carries
 * "result":0 and the values the request sent.
 */
public class FenberixRoomSdkImpl {
	private static FenberixRoomSdkImpl current;
	private static final String[] ROLE_NAMES = { "visitor", "member", "manager", "owner" };
	private static final String[] ROLE_COLORS = { "#999999", "#333333", "#3366FF", "#FF6600" };
	private final Handler handler;
	private final Handler teamHandler;
	private final Gson gson = new Gson();
	private final int videoWidth;
	private Map<String, Object> user;
	private Long roomId;
	private long nextRoomId = 1000;
	private int moods;
	private long sendMsgLastTime = -1;
	private final Map<String, Object> settings = new LinkedHashMap<String, Object>();
	private final List<Map<String, Object>> rooms = new ArrayList<Map<String, Object>>();
	private final List<Map<String, Object>> history = new ArrayList<Map<String, Object>>();
	private final List<Object> wheat = new ArrayList<Object>();
	private final List<Object> teamWheat = new ArrayList<Object>();
	private final List<Object> team = new ArrayList<Object>();
	private boolean audioPaused;

	public FenberixRoomSdkImpl(Context context, Handler handler, Handler teamHandler, String appId, int screenWidth, int screenHeight, boolean isTest) {
		this.handler = handler;
		this.teamHandler = teamHandler;
		this.videoWidth = screenWidth;
		settings.put("appId", appId);
		current = this;
		handler.sendEmptyMessage(100);
	}

	private static Map<String, Object> map(Object... keyValues) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			map.put((String) keyValues[i], keyValues[i + 1]);
		}
		return map;
	}

	private void post(Handler target, int what, int arg1, int arg2, Object obj) {
		target.obtainMessage(what, arg1, arg2, obj).sendToTarget();
	}

	private void answer(Handler target, int what, Object... keyValues) {
		Map<String, Object> body = map("result", 0);
		body.putAll(map(keyValues));
		post(target, what, 0, 0, gson.toJson(body));
	}

	private void reply(int what, Object... keyValues) {
		answer(handler, what, keyValues);
	}

	private void teamReply(int what, Object... keyValues) {
		answer(teamHandler, what, keyValues);
	}

	private static String text(byte[] data) {
		return data != null ? new String(data, StandardCharsets.UTF_8) : null;
	}

	private Object myId() {
		return user != null ? user.get("fenberixId") : null;
	}

	// 用户：没有名字时服务器给一个
	private void signIn(Long fenberixId, String name) {
		name = name != null ? name : "user" + fenberixId;
		user = map("fenberixId", fenberixId, "nickName", name, "thirdUserName", name);
		post(handler, 1000, 0, 0, gson.toJson(user));
	}

	private static Long newId() {
		return 100000000L + new Random().nextInt(900000000);
	}

	public void binding(String virtualCode) {
		signIn(newId(), null);
	}

	public void autoLogin() {
		signIn(user != null ? (Long) user.get("fenberixId") : newId(), user != null ? (String) user.get("nickName") : null);
	}

	public void thirdAuth(Long gatewayId, String virtualCode, String thirdBindInfo, String deviceType) {
		signIn(newId(), null);
		settings.put("thirdBindInfo", thirdBindInfo);
	}

	public void login(Long fenberixId, String thirdUserName) {
		signIn(fenberixId, thirdUserName);
	}

	public void queryThirdBindInfo(String fenberixId) {
		reply(6009, "fenberixId", fenberixId, "thirdBindInfo", settings.get("thirdBindInfo"));
	}

	public boolean setThirdUserName(String thirdUserName, boolean isBroadcast) {
		return setThirdUserName(thirdUserName);
	}

	public boolean setThirdUserName(String thirdUserName) {
		if (user == null) {
			return false;
		}
		user.put("nickName", thirdUserName);
		user.put("thirdUserName", thirdUserName);
		return true;
	}

	public boolean setHeadUrl(String headUrl) {
		if (user == null) {
			return false;
		}
		user.put("headUrl", headUrl);
		return true;
	}

	public void modifyUserInfo(String nickname, String headUrl) {
		setThirdUserName(nickname);
		setHeadUrl(headUrl);
	}

	// 房间
	public void loginRoom(Long roomId) {
		loginRoom(roomId, null);
	}

	public void loginRoom(Long roomId, String passWord) {
		this.roomId = roomId;
		post(handler, 1001, 0, 0, gson.toJson(map("roomId", roomId, "fenberixId", myId())));
	}

	public void logoutRoom() {
		post(handler, 1002, 0, 0, String.valueOf(roomId));
		roomId = null;
	}

	public void getRoomUserNumber() {
		post(handler, 1005, 0, roomId != null ? 1 : 0, String.valueOf(roomId));
	}

	public void resetAvType(byte set_type) {
		reply(1007, "msg", "", "setType", set_type);
	}

	public void getNoVedioPic() {
		post(handler, 2009, 0, 0, getDownloadServer() + "novideo.png");
	}

	public String getDownloadServer() {
		return SystemConfigFactory.getInstance().getDownloadServer();
	}

	public byte getCurrentRoomType() {
		return (byte) (roomId != null ? 0 : -1);
	}

	public int getVideoWidth() {
		return videoWidth;
	}

	public int getVideoHeight() {
		return videoWidth * 3 / 4;
	}

	public long getSendMsgLastTime() {
		return sendMsgLastTime;
	}

	// 聊天：isSelfBroadcast 为1时消息也发回给自己
	public void sendText(Long toFenberixId, byte[] data, byte isSelfBroadcast, byte[] id) {
		sendMsgLastTime = System.currentTimeMillis();
		String message = text(data);
		int messageType = message == null || !message.startsWith("@$#") ? 0 : message.startsWith("@$#PIC:") ? 2 : 1;
		history.add(map("fenberixId", myId(), "nickname", user != null ? user.get("nickName") : null, "toFenberixId", toFenberixId, "messageType", messageType, "message", message));
		if (isSelfBroadcast == 1 && !Boolean.TRUE.equals(settings.get("closeImChat"))) {
			post(handler, 1004, 0, 0, gson.toJson(map("fenberixId", myId(), "nickname", user != null ? user.get("nickName") : null, "toFenberixId", toFenberixId, "data", data, "ext2", id)));
		}
	}

	public void sendVoiceMessage(Long toFenberixId, String fid, long duration, byte isSelfBroadcast, byte[] message, String id) {
		post(handler, 2001, 0, 0, id);
		sendText(toFenberixId, ("@$#:" + fid + ":" + duration).getBytes(StandardCharsets.UTF_8), isSelfBroadcast, message);
	}

	public void getChatChannelLastHistory(int start, int size, Long roomType) {
		if (roomId == null) {
			post(handler, 4022, 1, 0, "not in a room");
		} else {
			post(handler, 4022, 0, 0, gson.toJson(history.subList(Math.min(start, history.size()), Math.min(start + size, history.size()))));
		}
	}

	public void sendPrivateMessageReq(String toFenberixId, byte[] message, byte[] ext) {
		reply(4020, "toFenberixId", toFenberixId, "message", text(message));
	}

	public void addUserMoodsReq() {
		reply(3014, "fenberixId", myId(), "roomId", roomId, "moods", ++moods);
	}

	public void getUserMoodsReq() {
		reply(3013, "moods", moods);
	}

	public void speakAacReq(byte[] encodeData, Byte role) {
		reply(4017, "result", audioPaused ? 1 : 0, "length", encodeData.length, "role", role);
	}

	// 房间管理
	private Map<String, Object> findRoom(Long roomId) {
		for (Map<String, Object> room : rooms) {
			if (room.get("roomId").equals(roomId)) {
				return room;
			}
		}
		return null;
	}

	public void addRoomReq(String title, String pic, String noticeStr, String typeId, Integer lockId, String ext1, String gameServerId) {
		Map<String, Object> room = map("roomId", nextRoomId++, "title", title, "pic", pic, "notice", noticeStr, "typeId", typeId, "lockId", lockId, "ext1", ext1,
				"serverId", gameServerId, "ownerId", myId());
		rooms.add(room);
		reply(6000, "room", room, "rooms", rooms);
	}

	public void deleteRoomReq(Long roomId) {
		reply(6001, "result", rooms.remove(findRoom(roomId)) ? 0 : 1, "roomId", roomId);
	}

	public void editRoomReq(Long roomId, String title, String pic, String noticeStr, Integer typeId, String ext1) {
		Map<String, Object> room = findRoom(roomId);
		if (room != null) {
			room.putAll(map("title", title, "pic", pic, "notice", noticeStr, "typeId", String.valueOf(typeId), "ext1", ext1));
		}
		reply(6002, "result", room != null ? 0 : 1, "room", room);
	}

	// null 条件不过滤
	private List<Map<String, Object>> findRooms(String key, String gameServerId, Long typeId, Long roomId) {
		List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> room : rooms) {
			if ((key == null || String.valueOf(room.get("title")).contains(key)) && (gameServerId == null || gameServerId.equals(room.get("serverId")))
					&& (typeId == null || String.valueOf(typeId).equals(room.get("typeId"))) && (roomId == null || roomId.equals(room.get("roomId")))) {
				found.add(room);
			}
		}
		return found;
	}

	public void queryRoomsReq(int start, int size, String gameServerId, Long typeId, Long roomId) {
		List<Map<String, Object>> found = findRooms(null, gameServerId, typeId, roomId);
		reply(6004, "rooms", found.subList(Math.min(start, found.size()), Math.min(start + size, found.size())));
	}

	public void searchRoomsReq(String key, String gameServerId) {
		reply(6006, "rooms", findRooms(key, gameServerId, null, null));
	}

	public void queryRoomsCountReq(String json) {
		Map<String, Object> request = gson.fromJson(json, new TypeToken<Map<String, Object>>() {
		}.getType());
		reply(6010, "serverId", request.get("serverId"), "count", findRooms(null, (String) request.get("serverId"), null, null).size());
	}

	public void mergeServerReq(String gaveRoomServerId, String receiveRoomServerId) {
		List<Map<String, Object>> moved = findRooms(null, gaveRoomServerId, null, null);
		for (Map<String, Object> room : moved) {
			room.put("serverId", receiveRoomServerId);
		}
		reply(6007, "gaveRoomServerId", gaveRoomServerId, "receiveRoomServerId", receiveRoomServerId, "count", moved.size());
	}

	public void setRoomOwnerReq(Long roomId, Long fenberixId) {
		Map<String, Object> room = findRoom(roomId);
		if (room != null) {
			room.put("ownerId", fenberixId);
		}
		reply(6008, "result", room != null ? 0 : 1, "roomId", roomId, "fenberixId", fenberixId);
	}

	public void setRoomParamReq(Long roomId, String roomParam) {
		reply(4019, "roomId", roomId != null ? roomId : this.roomId, "roomParam", roomParam);
	}

	public void joinRoomReq(Long roomId) {
		reply(6003, "roomId", roomId);
	}

	public void quitRoomReq(Long roomId, Long roomType) {
		reply(6005, "roomId", roomId, "roomType", roomType);
	}

	// 角色与权限：角色id越高权限越多
	public String getRoleName(byte roleId) {
		return roleId >= 0 && roleId < ROLE_NAMES.length ? ROLE_NAMES[roleId] : null;
	}

	public String getColorByRoleId(byte role_id) {
		return role_id >= 0 && role_id < ROLE_COLORS.length ? ROLE_COLORS[role_id] : null;
	}

	public String getRoleUrl(byte roleId, byte roomType) {
		return getDownloadServer() + "role/" + roleId + "_" + roomType + ".png";
	}

	public int getPowerValue(int role_id, int power_type) {
		return role_id >= power_type ? 1 : 0;
	}

	public int getPowerValue(int role_id, int power_type, int powerValue) {
		return getPowerValue(role_id, power_type) * powerValue;
	}

	public void setUserRole(Long roomId, Byte role_id, Long fenberixId) {
		reply(8003, "roomId", roomId, "roleId", role_id, "fenberixId", fenberixId);
	}

	public void kickUser(Long fenberixId) {
		reply(8000, "fenberixId", fenberixId, "roomId", roomId);
	}

	public void setUserGag(Long fenberixId) {
		reply(8001, "fenberixId", fenberixId, "roomId", roomId);
	}

	public void cancelUserGag(Long fenberixId) {
		reply(8002, "fenberixId", fenberixId, "roomId", roomId);
	}

	public void openAnchor(Long roomId, Long fenberixId) {
		reply(8005, "roomId", roomId, "fenberixId", fenberixId);
	}

	public void closeAnchor(Long roomId, Long fenberixId) {
		reply(8006, "roomId", roomId, "fenberixId", fenberixId);
	}

	// 麦序：先回复，再推送新的麦序列表
	private void queue(List<Object> list, Handler target, int what, int listWhat, String op, Object fenberixId) {
		if ("put".equals(op) && !list.contains(fenberixId)) {
			list.add(fenberixId);
		} else if ("top".equals(op)) {
			list.remove(fenberixId);
			list.add(0, fenberixId);
		} else if ("del".equals(op)) {
			list.remove(fenberixId);
		} else if ("clear".equals(op)) {
			list.clear();
		}
		answer(target, what, "fenberixId", fenberixId);
		answer(target, listWhat, "list", list);
	}

	private void wheat(int what, String op, Object fenberixId) {
		queue(wheat, handler, what, 4012, op, fenberixId);
	}

	public void putWheatReq() {
		wheat(4010, "put", myId());
	}

	public void robWheatReq() {
		wheat(4011, "top", myId());
	}

	public void delWheatReq(Long fenberixId) {
		wheat(4008, "del", fenberixId);
	}

	public void clearWheatReq() {
		wheat(4006, "clear", null);
	}

	public void setTopWheatReq(Long roomId) {
		wheat(4016, "top", roomId);
	}

	public Long getCurrentChairId() {
		return wheat.isEmpty() ? 0L : (Long) wheat.get(0);
	}

	public void getChairInfo() {
		post(handler, 2008, 0, 0, !wheat.isEmpty() && wheat.get(0).equals(myId()) ? gson.toJson(user) : "");
	}

	public void getPlayListReq() {
		reply(2002, "list", wheat);
	}

	public void addWheatTimeReq(Long duration) {
		reply(4005, "duration", duration);
	}

	public void controlWheatReq(Byte modeState) {
		reply(4007, "modeState", modeState);
	}

	public void disableWheatReq(Byte disableState) {
		reply(4009, "disableState", disableState);
	}

	public void changeRoomModeReq(Long mode) {
		reply(4000, "mode", mode);
		reply(4001, "mode", mode);
	}

	public void openMixReq() {
		reply(4014, "fenberixId", myId());
	}

	public void resetMixReq(Byte operType) {
		reply(4015, "operType", operType);
	}

	public void openLineMicReq() {
		reply(7004, "fenberixId", myId());
	}

	// 小队
	public void teamLoginReq(Long fenberixId, String thirdName, String headUrl, Long roomType, String barType) {
		team.add(map("fenberixId", fenberixId, "thirdName", thirdName, "headUrl", headUrl));
		teamReply(10001, "fenberixId", fenberixId, "roomType", roomType, "barType", barType);
		teamReply(10003, "list", team);
	}

	public void teamLogoutReq() {
		team.clear();
		teamReply(10004);
	}

	public void teamTextReq(byte[] data, Long typ, Byte self, byte[] replyname, byte[] replyAct) {
		teamReply(10006, "data", text(data), "type", typ, "self", self);
	}

	public void teamAppointReq(Long roomId) {
		teamReply(10007, "fenberixId", roomId);
	}

	public void teamGagReq(Long roomGagTime) {
		teamReply(10009, "gagTime", roomGagTime);
	}

	public void teamGagCancelReq(Long roomId) {
		teamReply(10011, "fenberixId", roomId);
	}

	public void teamChangeModeReq(Byte mode) {
		teamReply(10013, "mode", mode);
	}

	public void teamSetParamReq(String logo, String notice, Long mode, Long capacity, String ext2) {
		teamReply(10015, "logo", logo, "notice", notice, "mode", mode, "capacity", capacity, "ext2", ext2);
	}

	public void teamKickReq(Long roomId) {
		teamReply(10017, "fenberixId", roomId);
	}

	private void teamWheat(int what, String op, Object fenberixId) {
		queue(teamWheat, teamHandler, what, 10022, op, fenberixId);
	}

	public void teamSeqPutWheatReq() {
		teamWheat(10021, "put", myId());
	}

	public void teamSeqRobWheatReq() {
		teamWheat(10020, "top", myId());
	}

	public void teamSeqDelWheatReq(Long roomId) {
		teamWheat(10026, "del", roomId);
	}

	public void teamSeqClearWheatReq() {
		teamWheat(10027, "clear", null);
	}

	public void teamSeqTopWheatReq(Long roomId) {
		teamWheat(10028, "top", roomId);
	}

	public void teamSeqAddWheatTimeReq(Long wheatDuration) {
		teamReply(10025, "duration", wheatDuration);
	}

	public void teamSeqControlWheatReq(Byte modeState) {
		teamReply(10023, "modeState", modeState);
	}

	public void teamSeqDisableWheatReq(Byte disableState) {
		teamReply(10024, "disableState", disableState);
	}

	public void teamOpenAudioReq() {
		teamReply(10029, "fenberixId", myId());
	}

	public void teamCloseAudioReq() {
		settings.put("teamAudio", false);
	}

	// 只记录的设置
	public void setUsourceType(byte usourceType) {
		settings.put("usourceType", usourceType);
	}

	public void setNativeSurface(Surface surface, int screenWidth, int screenHeight, int pctSize) {
		settings.put("surface", surface);
	}

	public void setNativeSurface1(Surface surface, int screenWidth, int screenHeight, int pctSize) {
		settings.put("surface1", surface);
	}

	public void setCloseVedio(boolean close) {
		settings.put("closeVedio", close);
	}

	public void setCloseImChat(boolean close) {
		settings.put("closeImChat", close);
	}

	public void setCloseSmallVedio(boolean isClose) {
		settings.put("closeSmallVedio", isClose);
	}

	public void bindCpUserInfoReq(String cpUserId, String cpUserName) {
		settings.put("cpUserId", cpUserId);
	}

	public void getRoleListData(boolean isForce) {
	}

	public void getPowerListsData(boolean isForce) {
	}

	public void closeMixReq() {
		settings.put("mix", false);
	}

	public void closeLineMicReq() {
		settings.put("lineMic", false);
	}

	public void setMessageMaxSize(int size) {
		settings.put("messageMaxSize", size);
	}

	public void setMinSendMessageFrequencyTime(long time) {
		settings.put("minSendMessageFrequencyTime", time);
	}

	public void setCpId(String cpId) {
		settings.put("cpId", cpId);
	}

	public void setCpExt1(String cpExt1) {
		settings.put("cpExt1", cpExt1);
	}

	public void setScreenOffCloseAudioVideo(boolean isScreenOffCloseAudioVideo) {
		settings.put("screenOffCloseAudioVideo", isScreenOffCloseAudioVideo);
	}

	public void setHasWheatInfoUserData(boolean isHasWheatInfoUserData) {
		settings.put("hasWheatInfoUserData", isHasWheatInfoUserData);
	}

	public void onDestroy() {
		current = null;
	}

	// 电话与熄屏广播（receiver 包）
	public static void setAudioPaused(boolean paused) {
		if (current != null) {
			current.audioPaused = paused;
			System.out.println("room audio " + (paused ? "paused" : "resumed"));
		}
	}

	public static boolean isScreenOffCloseAudioVideo() {
		return current != null && Boolean.TRUE.equals(current.settings.get("screenOffCloseAudioVideo"));
	}
}
