/*
 * Front object the game holds. The constructor loads the implementation class from the dynamic jar
 * through JarUtils, indexes its public methods and builds one instance, and every public method
 * here forwards its arguments through invoke by name. Primitive arguments are boxed on the way in
 * and unboxed again by reflection, so parameter types must match the implementation's. Getters
 * pass a fallback that comes back whenever the implementation is missing, throws or returns null,
 * while void wrappers pass null and ignore the result. Exceptions during construction are caught
 * and only logged.
 */
package com.fenberix.room.sdk.interfaces.logic;

import android.content.Context;
import android.os.Handler;
import android.view.Surface;

import com.fenberix.room.sdk.android.utils.Log;
import com.fenberix.room.sdk.constant.RoomSdkConstants;
import com.fenberix.room.sdk.interfaces.config.SystemConfigFactory;
import com.fenberix.room.sdk.interfaces.dynamicload.utils.JarUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 动态加载jar包中的SDK实现类，并把每个调用转给它；服务器的回复以Message发到 handler / teamHandler。
 * 实现类加载失败时各调用不做任何事，取值方法返回默认值。
 */
public class FenberixRoomSdk {
	private final String TAG = "FenberixRoomSdk";
	/**
	 * Stays null when loading or construction fails, and invoke then returns each fallback.
	 */
	private Object sdk;
	// 实现类的方法，按 "方法名/参数个数" 查找
	private final Map<String, Method> methods = new HashMap<String, Method>();

	public FenberixRoomSdk(Context context, Handler handler, Handler teamHandler, String appId, int screenWidth, int screenHeight, boolean isTest) {
		try {
			Class<?> sdkClazz = JarUtils.loadClass(context, "com.fenberix.room.sdk.logic.FenberixRoomSdkImpl");
			// getMethods also lists public methods inherited from Object and supertypes. Keys use
			// only the name and parameter count, so two implementation overloads with the same
			// count share one key, and the one met later replaces the other.
			for (Method method : sdkClazz.getMethods()) {
				methods.put(method.getName() + "/" + method.getParameterTypes().length, method);
			}
			// The constructor is looked up by this exact parameter list. If the list differs, the
			// method map is already filled but sdk stays null.
			sdk = sdkClazz.getConstructor(Context.class, Handler.class, Handler.class, String.class, int.class, int.class, boolean.class).newInstance(context, handler,
					teamHandler, appId, screenWidth, screenHeight, isTest);
		} catch (Exception e) {
			// Catching here keeps a failed dynamic load from reaching the game, and this log line
			// is the only trace.
			Log.e(TAG, "dynamic load sdk instance failure." + "exception:" + e);
		}
	}

	/**
	 * 调用实现类的同名方法；未加载、调用失败或返回null时得到fallback
	 */
	@SuppressWarnings("unchecked")
	private <T> T invoke(T fallback, String methodName, Object... args) {
		// The key is built from args.length, so same-named wrappers with different argument
		// counts, such as the loginRoom, setThirdUserName and getPowerValue overloads, reach
		// different implementation methods.
		Method method = methods.get(methodName + "/" + args.length);
		if (sdk == null || method == null) {
			Log.e(TAG, "no sdk method " + methodName);
			return fallback;
		}
		try {
			// Method.invoke unboxes each wrapper object for primitive parameters. A null passed
			// where the implementation expects a primitive, a type mismatch, or an exception
			// thrown inside the implementation all end in the catch below and yield fallback.
			Object result = method.invoke(sdk, args);
			// The cast is unchecked under erasure, so a result whose type differs from the
			// fallback's is not caught here; it surfaces as ClassCastException in the calling
			// wrapper.
			return result != null ? (T) result : fallback;
		} catch (Exception e) {
			Log.e(TAG, "dynamic invoke " + methodName + " failure." + "exception:" + e);
			return fallback;
		}
	}

	public void setUsourceType(byte usourceType) {
		invoke(null, "setUsourceType", usourceType);
	}

	public void setNativeSurface(Surface surface, int screenWidth, int screenHeight, int pctSize) {
		invoke(null, "setNativeSurface", surface, screenWidth, screenHeight, pctSize);
	}

	public void setNativeSurface1(Surface surface, int screenWidth, int screenHeight, int pctSize) {
		invoke(null, "setNativeSurface1", surface, screenWidth, screenHeight, pctSize);
	}

	public void getNoVedioPic() {
		invoke(null, "getNoVedioPic");
	}

	public void resetAvType(byte set_type) {
		invoke(null, "resetAvType", set_type);
	}

	public void speakAacReq(byte[] encodeData, Byte role) {
		// role is a Byte object, so null can be passed through; whether that succeeds depends on
		// the implementation's parameter type.
		invoke(null, "speakAacReq", encodeData, role);
	}

	public byte getCurrentRoomType() {
		// Returns -1 when the implementation is absent, fails or returns null. T is Byte here and
		// is unboxed on return.
		return invoke((byte) -1, "getCurrentRoomType");
	}

	public String getColorByRoleId(byte role_id) {
		return invoke(null, "getColorByRoleId", role_id);
	}

	public Long getCurrentChairId() {
		// A null result from the implementation comes back as 0L.
		return invoke(0L, "getCurrentChairId");
	}

	public void getChairInfo() {
		invoke(null, "getChairInfo");
	}

	public void setCloseVedio(boolean close) {
		invoke(null, "setCloseVedio", close);
	}

	public void setCloseImChat(boolean close) {
		invoke(null, "setCloseImChat", close);
	}

	public int getVideoWidth() {
		// The fallback reads RoomSdkConstants.videoWidth on each call, so a changed constant is
		// picked up; getVideoHeight does the same with videoHeigth.
		return invoke(RoomSdkConstants.videoWidth, "getVideoWidth");
	}

	public int getVideoHeight() {
		return invoke(RoomSdkConstants.videoHeigth, "getVideoHeight");
	}

	public void cancelUserGag(Long fenberixId) {
		invoke(null, "cancelUserGag", fenberixId);
	}

	public void setUserGag(Long fenberixId) {
		invoke(null, "setUserGag", fenberixId);
	}

	public void sendText(Long toFenberixId, byte[] data, byte isSelfBroadcast, byte[] id) {
		invoke(null, "sendText", toFenberixId, data, isSelfBroadcast, id);
	}

	public void bindCpUserInfoReq(String cpUserId, String cpUserName) {
		invoke(null, "bindCpUserInfoReq", cpUserId, cpUserName);
	}

	public void onDestroy() {
		// Only forwards the call; the method map and the sdk field stay set, so later calls still
		// reach the same instance.
		invoke(null, "onDestroy");
	}

	public void autoLogin() {
		invoke(null, "autoLogin");
	}

	public void thirdAuth(Long gatewayId, String virtualCode, String thirdBindInfo, String deviceType) {
		invoke(null, "thirdAuth", gatewayId, virtualCode, thirdBindInfo, deviceType);
	}

	public void login(Long fenberixId, String thirdUserName) {
		invoke(null, "login", fenberixId, thirdUserName);
	}

	public void queryThirdBindInfo(String fenberixId) {
		invoke(null, "queryThirdBindInfo", fenberixId);
	}

	public void binding(String virtualCode) {
		invoke(null, "binding", virtualCode);
	}

	public boolean setThirdUserName(String thirdUserName, boolean isBroadcast) {
		// Keyed as setThirdUserName/2, separate from the one-argument overload below. A failed or
		// missing call also returns false.
		return invoke(false, "setThirdUserName", thirdUserName, isBroadcast);
	}

	public boolean setThirdUserName(String thirdUserName) {
		return invoke(false, "setThirdUserName", thirdUserName);
	}

	public boolean setHeadUrl(String headUrl) {
		return invoke(false, "setHeadUrl", headUrl);
	}

	public void modifyUserInfo(String nickname, String headUrl) {
		invoke(null, "modifyUserInfo", nickname, headUrl);
	}

	public void kickUser(Long fenberixId) {
		invoke(null, "kickUser", fenberixId);
	}

	public void loginRoom(Long roomId) {
		invoke(null, "loginRoom", roomId);
	}

	public void loginRoom(Long roomId, String passWord) {
		invoke(null, "loginRoom", roomId, passWord);
	}

	public void logoutRoom() {
		invoke(null, "logoutRoom");
	}

	public int getPowerValue(int role_id, int power_type) {
		// 0 comes back both for a real zero and for a missing or failed call, so a caller cannot
		// tell the two apart.
		return invoke(0, "getPowerValue", role_id, power_type);
	}

	public int getPowerValue(int role_id, int power_type, int powerValue) {
		return invoke(0, "getPowerValue", role_id, power_type, powerValue);
	}

	public void getRoleListData(boolean isForce) {
		invoke(null, "getRoleListData", isForce);
	}

	public String getRoleName(byte roleId) {
		return invoke(null, "getRoleName", roleId);
	}

	public void getPowerListsData(boolean isForce) {
		invoke(null, "getPowerListsData", isForce);
	}

	public String getRoleUrl(byte roleId, byte roomType) {
		return invoke(null, "getRoleUrl", roleId, roomType);
	}

	public void getRoomUserNumber() {
		invoke(null, "getRoomUserNumber");
	}

	public void joinRoomReq(Long roomId) {
		invoke(null, "joinRoomReq", roomId);
	}

	public void quitRoomReq(Long roomId, Long roomType) {
		invoke(null, "quitRoomReq", roomId, roomType);
	}

	public void getChatChannelLastHistory(int start, int size, Long roomType) {
		invoke(null, "getChatChannelLastHistory", start, size, roomType);
	}

	public void addUserMoodsReq() {
		invoke(null, "addUserMoodsReq");
	}

	public void getUserMoodsReq() {
		invoke(null, "getUserMoodsReq");
	}

	public void sendVoiceMessage(Long toFenberixId, String fid, long duration, byte isSelfBroadcast, byte[] message, String id) {
		invoke(null, "sendVoiceMessage", toFenberixId, fid, duration, isSelfBroadcast, message, id);
	}

	public void addRoomReq(String title, String pic, String noticeStr, String typeId, Integer lockId, String ext1, String gameServerId) {
		// Seven arguments are forwarded in order under the key addRoomReq/7. lockId is an Integer
		// and may be null.
		invoke(null, "addRoomReq", title, pic, noticeStr, typeId, lockId, ext1, gameServerId);
	}

	public void deleteRoomReq(Long roomId) {
		invoke(null, "deleteRoomReq", roomId);
	}

	public void editRoomReq(Long roomId, String title, String pic, String noticeStr, Integer typeId, String ext1) {
		// typeId is an Integer here but a String in addRoomReq, so each is passed to the
		// implementation with its own type.
		invoke(null, "editRoomReq", roomId, title, pic, noticeStr, typeId, ext1);
	}

	public void queryRoomsReq(int start, int size, String gameServerId, Long typeId, Long roomId) {
		// start and size are boxed ints; typeId and roomId are Long and may be null.
		invoke(null, "queryRoomsReq", start, size, gameServerId, typeId, roomId);
	}

	public void queryRoomsCountReq(String json) {
		invoke(null, "queryRoomsCountReq", json);
	}

	public void mergeServerReq(String gaveRoomServerId, String receiveRoomServerId) {
		invoke(null, "mergeServerReq", gaveRoomServerId, receiveRoomServerId);
	}

	public void setRoomOwnerReq(Long roomId, Long fenberixId) {
		invoke(null, "setRoomOwnerReq", roomId, fenberixId);
	}

	public void setRoomParamReq(Long roomId, String roomParam) {
		invoke(null, "setRoomParamReq", roomId, roomParam);
	}

	public void searchRoomsReq(String key, String gameServerId) {
		invoke(null, "searchRoomsReq", key, gameServerId);
	}

	public void setUserRole(Long roomId, Byte role_id, Long fenberixId) {
		invoke(null, "setUserRole", roomId, role_id, fenberixId);
	}

	public void sendPrivateMessageReq(String toFenberixId, byte[] message, byte[] ext) {
		invoke(null, "sendPrivateMessageReq", toFenberixId, message, ext);
	}

	public void resetMixReq(Byte operType) {
		invoke(null, "resetMixReq", operType);
	}

	public void openMixReq() {
		invoke(null, "openMixReq");
	}

	public void closeMixReq() {
		invoke(null, "closeMixReq");
	}

	public void openAnchor(Long roomId, Long fenberixId) {
		invoke(null, "openAnchor", roomId, fenberixId);
	}

	public void closeAnchor(Long roomId, Long fenberixId) {
		invoke(null, "closeAnchor", roomId, fenberixId);
	}

	public String getDownloadServer() {
		// The configured download server is read on every call, even when the implementation
		// answers, and it is used only when the implementation does not.
		return invoke(SystemConfigFactory.getInstance().getDownloadServer(), "getDownloadServer");
	}

	public void setCloseSmallVedio(boolean isClose) {
		invoke(null, "setCloseSmallVedio", isClose);
	}

	public long getSendMsgLastTime() {
		// -2 comes back when the implementation is absent, fails or returns null.
		return invoke(-2L, "getSendMsgLastTime");
	}

	public void setMessageMaxSize(int size) {
		invoke(null, "setMessageMaxSize", size);
	}

	public void setMinSendMessageFrequencyTime(long time) {
		// time is boxed to Long, and reflection unboxes it if the implementation declares a
		// primitive long.
		invoke(null, "setMinSendMessageFrequencyTime", time);
	}

	public void teamLoginReq(Long fenberixId, String thirdName, String headUrl, Long roomType, String barType) {
		invoke(null, "teamLoginReq", fenberixId, thirdName, headUrl, roomType, barType);
	}

	public void teamLogoutReq() {
		invoke(null, "teamLogoutReq");
	}

	public void teamTextReq(byte[] data, Long typ, Byte self, byte[] replyname, byte[] replyAct) {
		invoke(null, "teamTextReq", data, typ, self, replyname, replyAct);
	}

	public void teamAppointReq(Long roomId) {
		invoke(null, "teamAppointReq", roomId);
	}

	public void teamGagReq(Long roomGagTime) {
		invoke(null, "teamGagReq", roomGagTime);
	}

	public void teamGagCancelReq(Long roomId) {
		invoke(null, "teamGagCancelReq", roomId);
	}

	public void teamChangeModeReq(Byte mode) {
		invoke(null, "teamChangeModeReq", mode);
	}

	public void teamSetParamReq(String logo, String notice, Long mode, Long capacity, String ext2) {
		invoke(null, "teamSetParamReq", logo, notice, mode, capacity, ext2);
	}

	public void teamKickReq(Long roomId) {
		invoke(null, "teamKickReq", roomId);
	}

	public void teamSeqPutWheatReq() {
		invoke(null, "teamSeqPutWheatReq");
	}

	public void teamSeqRobWheatReq() {
		invoke(null, "teamSeqRobWheatReq");
	}

	public void teamSeqAddWheatTimeReq(Long wheatDuration) {
		invoke(null, "teamSeqAddWheatTimeReq", wheatDuration);
	}

	public void teamSeqDelWheatReq(Long roomId) {
		invoke(null, "teamSeqDelWheatReq", roomId);
	}

	public void teamSeqClearWheatReq() {
		invoke(null, "teamSeqClearWheatReq");
	}

	public void teamSeqTopWheatReq(Long roomId) {
		invoke(null, "teamSeqTopWheatReq", roomId);
	}

	public void teamSeqControlWheatReq(Byte modeState) {
		invoke(null, "teamSeqControlWheatReq", modeState);
	}

	public void teamSeqDisableWheatReq(Byte disableState) {
		invoke(null, "teamSeqDisableWheatReq", disableState);
	}

	public void teamOpenAudioReq() {
		invoke(null, "teamOpenAudioReq");
	}

	public void teamCloseAudioReq() {
		invoke(null, "teamCloseAudioReq");
	}

	public void addWheatTimeReq(Long duration) {
		invoke(null, "addWheatTimeReq", duration);
	}

	public void clearWheatReq() {
		invoke(null, "clearWheatReq");
	}

	public void controlWheatReq(Byte modeState) {
		invoke(null, "controlWheatReq", modeState);
	}

	public void delWheatReq(Long fenberixId) {
		invoke(null, "delWheatReq", fenberixId);
	}

	public void disableWheatReq(Byte disableState) {
		invoke(null, "disableWheatReq", disableState);
	}

	public void putWheatReq() {
		invoke(null, "putWheatReq");
	}

	public void robWheatReq() {
		invoke(null, "robWheatReq");
	}

	public void setTopWheatReq(Long roomId) {
		invoke(null, "setTopWheatReq", roomId);
	}

	public void changeRoomModeReq(Long mode) {
		invoke(null, "changeRoomModeReq", mode);
	}

	public void openLineMicReq() {
		invoke(null, "openLineMicReq");
	}

	public void closeLineMicReq() {
		invoke(null, "closeLineMicReq");
	}

	public void setCpId(String cpId) {
		// Forwards the String unchanged, so a null cpId reaches the implementation as null.
		invoke(null, "setCpId", cpId);
	}

	public void setCpExt1(String cpExt1) {
		invoke(null, "setCpExt1", cpExt1);
	}

	public void getPlayListReq() {
		invoke(null, "getPlayListReq");
	}

	public void setScreenOffCloseAudioVideo(boolean isScreenOffCloseAudioVideo) {
		invoke(null, "setScreenOffCloseAudioVideo", isScreenOffCloseAudioVideo);
	}

	/**
	 * A new forwarder needs only a wrapper like these, using the name and argument count that the
	 * implementation declares.
	 */
	public void setHasWheatInfoUserData(boolean isHasWheatInfoUserData) {
		invoke(null, "setHasWheatInfoUserData", isHasWheatInfoUserData);
	}
}
