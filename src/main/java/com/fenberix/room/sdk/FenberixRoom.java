/*
 * Exposes one shared object per process for driving a live room and a team chat service. Request
 * methods hand work to a FenberixRoomSdk that is built later, and two Handlers pass numbered
 * replies back to RoomRespondListener and TeamRespondListener. Building the object starts a
 * version check and registers it on EventBus; onUpdateSuccessEventMainThread then creates the SDK
 * with both handlers, so requests made before that moment send nothing. The room handler also
 * passes every message on to roomResp, which handles the room-management codes. The static
 * gameServerId is written by the gsid overloads of login, autoLogin and binding, read by
 * addRoomReq, queryRoomsReq and searchRoomsReq, and cleared together with the singleton in
 * onDestroy.
 */
package com.fenberix.room.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.Surface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenberix.room.sdk.android.utils.Log;
import com.fenberix.room.sdk.constant.DownLoadResultEnum;
import com.fenberix.room.sdk.constant.RoomSdkConstants;
import com.fenberix.room.sdk.interfaces.config.SystemConfigFactory;
import com.fenberix.room.sdk.interfaces.logic.UpdateVersionLogic;
import com.fenberix.room.sdk.interfaces.logic.FenberixRoomSdk;
import com.fenberix.room.sdk.interfaces.logic.event.UpdateSuccessEvent;
import com.fenberix.room.sdk.interfaces.logic.http.FileDownloadThread;
import com.fenberix.room.sdk.interfaces.logic.listener.OnDownloadListener;
import com.fenberix.room.sdk.interfaces.logic.model.AddUserMoodsMessageNotify;
import com.fenberix.room.sdk.interfaces.logic.model.AddUserMoodsNotify;
import com.fenberix.room.sdk.interfaces.logic.model.AddUserMoodsResp;
import com.fenberix.room.sdk.interfaces.logic.model.CurrencyInfo;
import com.fenberix.room.sdk.interfaces.logic.model.GetPlayListResp;
import com.fenberix.room.sdk.interfaces.logic.model.GetUserMoodsResp;
import com.fenberix.room.sdk.interfaces.logic.model.LoginRoomResp;
import com.fenberix.room.sdk.interfaces.logic.model.MessageExt;
import com.fenberix.room.sdk.interfaces.logic.model.OperateRoomGagResp;
import com.fenberix.room.sdk.interfaces.logic.model.PrivateMessageNotify;
import com.fenberix.room.sdk.interfaces.logic.model.PropNotify;
import com.fenberix.room.sdk.interfaces.logic.model.ResetTypeResp;
import com.fenberix.room.sdk.interfaces.logic.model.RoomKickResp;
import com.fenberix.room.sdk.interfaces.logic.model.RoomMessageNotify;
import com.fenberix.room.sdk.interfaces.logic.model.RoomSpeakListNotify;
import com.fenberix.room.sdk.interfaces.logic.model.RoomTextNotify;
import com.fenberix.room.sdk.interfaces.logic.model.SendPrivateMessageResp;
import com.fenberix.room.sdk.interfaces.logic.model.SetRoomParamResp;
import com.fenberix.room.sdk.interfaces.logic.model.ShowComeCarNotify;
import com.fenberix.room.sdk.interfaces.logic.model.SpeakAacNotify;
import com.fenberix.room.sdk.interfaces.logic.model.SpeakAacResp;
import com.fenberix.room.sdk.interfaces.logic.model.UserInfo;
import com.fenberix.room.sdk.interfaces.logic.model.mic.AddWheatTimeResp;
import com.fenberix.room.sdk.interfaces.logic.model.mic.AudioSpeakChannelFullNotify;
import com.fenberix.room.sdk.interfaces.logic.model.mic.ChangeRoomModeNotify;
import com.fenberix.room.sdk.interfaces.logic.model.mic.ChangeRoomModeResp;
import com.fenberix.room.sdk.interfaces.logic.model.mic.ClearWheatResp;
import com.fenberix.room.sdk.interfaces.logic.model.mic.ControlWheatResp;
import com.fenberix.room.sdk.interfaces.logic.model.mic.DelWheatResp;
import com.fenberix.room.sdk.interfaces.logic.model.mic.DisableWheatResp;
import com.fenberix.room.sdk.interfaces.logic.model.mic.OpenMixResp;
import com.fenberix.room.sdk.interfaces.logic.model.mic.PutWheatResp;
import com.fenberix.room.sdk.interfaces.logic.model.mic.ResetMixResp;
import com.fenberix.room.sdk.interfaces.logic.model.mic.RobWheatResp;
import com.fenberix.room.sdk.interfaces.logic.model.mic.RoomUserListNotify;
import com.fenberix.room.sdk.interfaces.logic.model.mic.RoomUserLoginNotify;
import com.fenberix.room.sdk.interfaces.logic.model.mic.RoomUserLogoutNotify;
import com.fenberix.room.sdk.interfaces.logic.model.mic.SetTopWheatResp;
import com.fenberix.room.sdk.interfaces.logic.model.mic.WheatListNotify;
import com.fenberix.room.sdk.interfaces.logic.model.pr.SetRoleNotify;
import com.fenberix.room.sdk.interfaces.logic.model.prop.UserMsgNotify;
import com.fenberix.room.sdk.interfaces.logic.model.room.AddRoomResp;
import com.fenberix.room.sdk.interfaces.logic.model.room.DeleteRoomResp;
import com.fenberix.room.sdk.interfaces.logic.model.room.EditRoomResp;
import com.fenberix.room.sdk.interfaces.logic.model.room.MergeServerResp;
import com.fenberix.room.sdk.interfaces.logic.model.room.QueryRoomsCountReq;
import com.fenberix.room.sdk.interfaces.logic.model.room.QueryRoomsCountResp;
import com.fenberix.room.sdk.interfaces.logic.model.room.QueryRoomsResp;
import com.fenberix.room.sdk.interfaces.logic.model.room.QueryThirdBindInfoResp;
import com.fenberix.room.sdk.interfaces.logic.model.room.QuitRoomResp;
import com.fenberix.room.sdk.interfaces.logic.model.room.RoomCloseAnchorResp;
import com.fenberix.room.sdk.interfaces.logic.model.room.RoomInfo;
import com.fenberix.room.sdk.interfaces.logic.model.room.RoomOpenAnchorResp;
import com.fenberix.room.sdk.interfaces.logic.model.room.RoomSetRoleNotify;
import com.fenberix.room.sdk.interfaces.logic.model.room.RoomSetRoleResp;
import com.fenberix.room.sdk.interfaces.logic.model.room.SearchRoomsResp;
import com.fenberix.room.sdk.interfaces.logic.model.room.SetRoomOwnerResp;
import com.fenberix.room.sdk.interfaces.logic.model.team.TeamAppointNotify;
import com.fenberix.room.sdk.interfaces.logic.model.team.TeamAppointResp;
import com.fenberix.room.sdk.interfaces.logic.model.team.TeamChangeModeNotify;
import com.fenberix.room.sdk.interfaces.logic.model.team.TeamChangeModeResp;
import com.fenberix.room.sdk.interfaces.logic.model.team.TeamGagCancelNotify;
import com.fenberix.room.sdk.interfaces.logic.model.team.TeamGagCancelResp;
import com.fenberix.room.sdk.interfaces.logic.model.team.TeamGagNotify;
import com.fenberix.room.sdk.interfaces.logic.model.team.TeamGagResp;
import com.fenberix.room.sdk.interfaces.logic.model.team.TeamKickNotify;
import com.fenberix.room.sdk.interfaces.logic.model.team.TeamKickResp;
import com.fenberix.room.sdk.interfaces.logic.model.team.TeamLoginNotify;
import com.fenberix.room.sdk.interfaces.logic.model.team.TeamLoginResp;
import com.fenberix.room.sdk.interfaces.logic.model.team.TeamLogoutNotify;
import com.fenberix.room.sdk.interfaces.logic.model.team.TeamLogoutResp;
import com.fenberix.room.sdk.interfaces.logic.model.team.TeamOpenAudioResp;
import com.fenberix.room.sdk.interfaces.logic.model.team.TeamRepeatLoginNotify;
import com.fenberix.room.sdk.interfaces.logic.model.team.TeamSeqAddWheatTimeResp;
import com.fenberix.room.sdk.interfaces.logic.model.team.TeamSeqClearWheatResp;
import com.fenberix.room.sdk.interfaces.logic.model.team.TeamSeqControlWheatResp;
import com.fenberix.room.sdk.interfaces.logic.model.team.TeamSeqDelWheatResp;
import com.fenberix.room.sdk.interfaces.logic.model.team.TeamSeqDisableWheatResp;
import com.fenberix.room.sdk.interfaces.logic.model.team.TeamSeqPutWheatResp;
import com.fenberix.room.sdk.interfaces.logic.model.team.TeamSeqRobWheatResp;
import com.fenberix.room.sdk.interfaces.logic.model.team.TeamSeqTopWheatResp;
import com.fenberix.room.sdk.interfaces.logic.model.team.TeamSeqWheatListNotify;
import com.fenberix.room.sdk.interfaces.logic.model.team.TeamSetParamNotify;
import com.fenberix.room.sdk.interfaces.logic.model.team.TeamSetParamResp;
import com.fenberix.room.sdk.interfaces.logic.model.team.TeamSpeakListNotify;
import com.fenberix.room.sdk.interfaces.logic.model.team.TeamTextNotify;
import com.fenberix.room.sdk.interfaces.logic.model.team.TeamUserListNotify;
import com.fenberix.room.sdk.interfaces.logic.model.zline.OpenLineMicResp;
import com.fenberix.room.sdk.interfaces.logic.model.zline.ZlineP2PInviteMicNotify;
import com.fenberix.room.sdk.interfaces.service.VioceService;
import com.fenberix.room.sdk.interfaces.util.FileUtil;
import com.fenberix.room.sdk.interfaces.util.StringUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Facade over FenberixRoomSdk. Until an UpdateSuccessEvent arrives, fenberixLiveSdk stays null: every
 * forwarding method does nothing, and every getter returns a fallback value. Server replies come
 * back as Message objects on handler and teamHandler. Each is turned from JSON into a model and
 * passed to the room or team listener.
 */
public class FenberixRoom {

	/**
	 * Set only inside the synchronized block of getInstance(...) and cleared by onDestroy, so
	 * getInstance() returns null both before the first full call and after teardown.
	 */
	private static FenberixRoom mInstance = null;
	/**
	 * Written by handler case 2003 (success with a non-null payload) and by case 2009 (any
	 * non-empty URL); it stays null until one of those messages arrives, and a later message
	 * overwrites it.
	 */
	public String NO_VIDEO_PIC_URL;

	private Context context;
	private FenberixRoomSdk fenberixLiveSdk = null;
	private RoomRespondListener listener;
	private TeamRespondListener teamRespondListener;
	private final String TAG = "FenberixLive";
	/**
	 * Serves only as the monitor for getInstance(...); because it is static, every caller locks on
	 * the same object whatever instance exists.
	 */
	private static byte[] syncKey = new byte[0];
	/**
	 * Static and set from the constructor argument, so it holds the value given at first creation;
	 * later getInstance(...) calls that pass a different flag do not change it while the instance
	 * lives.
	 */
	public static boolean isNeedCloseChairAudio = false;
	/**
	 * Filled only by handler case 1000 on a zero result; getThirdUserName, setNickname and
	 * getUserInfo read it, so all of them see null or the fallback until binding succeeds.
	 */
	private UserInfo userInfo;
	public static boolean isCloseProgressDialog = false;
	private String appId;
	private boolean isTest;
	private int screenWidth;
	private int screenHeight;
	private UpdateVersionLogic updateVersionLogic;
	private String consumptionType;
	/**
	 * setCurrencyInfoList refills this same list object instead of replacing it, so any reference
	 * to it that was handed out earlier sees the new contents.
	 */
	public List<CurrencyInfo> currencyInfoList = new ArrayList<CurrencyInfo>();
	private boolean isCloseRecharge;
	private int rechargeType = 0;

	private Gson mGson = new Gson();

	/**
	 * Static and shared by every instance: the gsid overloads write it even when no SDK exists
	 * yet, the room queries append it to their requests, and onDestroy resets it to null.
	 */
	public static String gameServerId = null;

	private String mBarType;

	/**
	 * Holds the last play list parsed by case 2002; a non-empty reply replaces it and an empty one
	 * leaves the previous value in place.
	 */
	public GetPlayListResp getPlayListResp;

	private FenberixRoom(Context context, String appId, int screenWidth, int screenHeight, RoomRespondListener listener, TeamRespondListener teamRespondListener,
			boolean isNeedCloseChairAudio, boolean isTest) {
		super();
		// Configures the SDK's own Log wrapper before anything else can log, leaving it disabled;
		// the handler's Log.d calls go through this wrapper.
		Log.setEnabled(false);
		Log.setTag("live_sdk");
		Log.setPolicy(0);
		// Unregistering first keeps the register call below from adding this object a second time
		// if it is already subscribed.
		EventBus.getDefault().unregister(this);
		// Under EventBus 2's registration by name, methods whose names begin with
		// onUpdateSuccessEvent are subscribed, and the MainThread suffix of the one below makes
		// EventBus call it on the main thread.
		EventBus.getDefault().register(this, "onUpdateSuccessEvent");
		this.context = context;
		this.appId = appId;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		this.listener = listener;
		this.teamRespondListener = teamRespondListener;
		FenberixRoom.isNeedCloseChairAudio = isNeedCloseChairAudio;
		this.isTest = isTest;

		// The version check starts with the appId passed in; fenberixLiveSdk is assigned only in
		// onUpdateSuccessEventMainThread, which the constructor never calls itself.
		updateVersionLogic = UpdateVersionLogic.getInstance();
		updateVersionLogic.init(context, isTest);
		updateVersionLogic.getVersionUpdateInfo(appId);

	}

	/**
	 * Field initializers run before the constructor body, so handler and teamHandler already exist
	 * here. Each event builds a new FenberixRoomSdk from the values the constructor saved and
	 * replaces whatever fenberixLiveSdk held before.
	 */
	public void onUpdateSuccessEventMainThread(UpdateSuccessEvent event) {
		fenberixLiveSdk = new FenberixRoomSdk(context, this.handler, this.teamHandler, appId, screenWidth, screenHeight, isTest);
	}

	/**
	 * Does not create anything; it returns null until the overload with arguments has run, and
	 * again after onDestroy.
	 */
	public static FenberixRoom getInstance() {
		return mInstance;
	}

	/**
	 * Once an instance exists, every argument of later calls is ignored, including both listeners;
	 * the room listener can still be swapped through setLvieRespondListener.
	 */
	public static FenberixRoom getInstance(Context context, String appId, int screenWidth, int screenHeight, RoomRespondListener listener,
			TeamRespondListener teamRespondListener, boolean isNeedCloseChairAudio, boolean isTest) {
		// The null check sits inside the lock, so two threads calling at once cannot both run the
		// constructor.
		synchronized (syncKey) {
			if (mInstance == null) {
				mInstance = new FenberixRoom(context, appId, screenWidth, screenHeight, listener, teamRespondListener, isNeedCloseChairAudio, isTest);
			}
		}
		return mInstance;
	}

	public void setUsourceType(byte usourceType) {
		if (null != fenberixLiveSdk) {
			fenberixLiveSdk.setUsourceType(usourceType);
		}
	}

	/**
	 * Only forwards the surface and sizes; the screenWidth and screenHeight fields set at
	 * construction are not updated here.
	 */
	public void setNativeSurface(Surface surface, int screenWidth, int screenHeight, int pctSize) {
		if (null != fenberixLiveSdk) {
			fenberixLiveSdk.setNativeSurface(surface, screenWidth, screenHeight, pctSize);
		}
	}

	public void setNativeSurface1(Surface surface, int screenWidth, int screenHeight, int pctSize) {
		if (null != fenberixLiveSdk) {
			fenberixLiveSdk.setNativeSurface1(surface, screenWidth, screenHeight, pctSize);
		}
	}

	public void getNoVedioPic() {
		if (null != fenberixLiveSdk) {
			fenberixLiveSdk.getNoVedioPic();
		}
	}

	/**
	 * 重设av类型
	 */
	public void resetAvType(byte set_type) {
		if (null != fenberixLiveSdk) {
			fenberixLiveSdk.resetAvType(set_type);
		}
	}

	/**
	 * Only the forwarding call is guarded; with no SDK the encoded audio is simply not sent.
	 */
	public void speakAacReq(byte[] encodeData, Byte role) {
		if (null != fenberixLiveSdk)
			fenberixLiveSdk.speakAacReq(encodeData, role);

	}

	/**
	 * 获取房间类型
	 */
	public byte getCurrentRoomType() {
		// Returns -1 when no SDK exists yet, so callers can tell the missing SDK apart from a type
		// the SDK reports.
		if (null != fenberixLiveSdk) {
			return fenberixLiveSdk.getCurrentRoomType();
		}
		return -1;
	}

	public String getColorByRoleId(byte role_id) {
		if (null != fenberixLiveSdk) {
			return fenberixLiveSdk.getColorByRoleId(role_id);
		}
		return null;

	}

	/**
	 * 获取当前麦位id
	 */
	public Long getCurrentChairId() {
		// Falls back to 0L when no SDK exists; the return type is boxed, but this path never
		// yields null.
		if (null != fenberixLiveSdk) {
			return fenberixLiveSdk.getCurrentChairId();
		}
		return 0l;
	}

	/**
	 * 获取当前麦位信息
	 */
	public void getChairInfo() {
		if (null != fenberixLiveSdk) {
			fenberixLiveSdk.getChairInfo();
		}
	}

	/**
	 * 设置关闭所有视频
	 */
	public void setCloseVedio(boolean close) {
		if (null != fenberixLiveSdk) {
			fenberixLiveSdk.setCloseVedio(close);
		}
	}

	/**
	 * 设置关闭所有文字聊天
	 */
	public void setCloseImChat(boolean close) {
		if (null != fenberixLiveSdk) {
			fenberixLiveSdk.setCloseImChat(close);
		}
	}

	/**
	 * Prefers a non-empty third-party name, then the nickname, and returns "" when no user is
	 * cached. Example: a third name of "" and a nickname of "Ann" return "Ann"; a null userInfo
	 * returns "".
	 */
	public String getThirdUserName() {
		return this.userInfo != null ? (this.userInfo.getThirdUserName() != null && this.userInfo.getThirdUserName().length() > 0) ? this.userInfo
				.getThirdUserName() : this.userInfo.getNickName() : "";
	}

	/**
	 * Without an SDK the default from RoomSdkConstants is returned; getVideoHeight follows the
	 * same rule with its own constant.
	 */
	public int getVideoWidth() {
		if (null != fenberixLiveSdk) {
			return fenberixLiveSdk.getVideoWidth();
		} else {
			return RoomSdkConstants.videoWidth;
		}
	}

	public int getVideoHeight() {
		if (null != fenberixLiveSdk) {
			return fenberixLiveSdk.getVideoHeight();
		} else {
			return RoomSdkConstants.videoHeigth;
		}
	}

	public void cancelUserGag(Long fenberixId) {
		if (null != fenberixLiveSdk) {
			fenberixLiveSdk.cancelUserGag(fenberixId);
		}
	}

	public void setUserGag(Long fenberixId) {
		if (null != fenberixLiveSdk) {
			fenberixLiveSdk.setUserGag(fenberixId);
		}
	}

	/**
	 * 发送文字
	 */
	public void sendText(Long toFenberixId, String message, byte isSelfBroadcast, String id) {
		// The message and id are turned into UTF-8 bytes before the SDK check, and a null string
		// reaches the SDK as a null array. UTF-8 must be supported by every Java platform, so the
		// catch is not expected to run.
		try {
			byte[] data = null;
			byte[] data1 = null;
			if (message != null) {
				data = message.getBytes("UTF-8");
			}
			if (id != null) {
				data1 = id.getBytes("UTF-8");
			}
			if (null != fenberixLiveSdk) {
				fenberixLiveSdk.sendText(toFenberixId, data, isSelfBroadcast, data1);
			}

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	public void bindCpUserInfoReq(String cpUserId, String cpUserName) {
		if (null != fenberixLiveSdk) {
			fenberixLiveSdk.bindCpUserInfoReq(cpUserId, cpUserName);
		}
	}

	/**
	 * Unregistering from EventBus comes first, so no late UpdateSuccessEvent can create a new SDK
	 * during teardown; then the SDK and the update logic are shut down, and the shared context and
	 * the singleton are cleared.
	 */
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		if (fenberixLiveSdk != null) {
			fenberixLiveSdk.onDestroy();
		}
		if (updateVersionLogic != null)
			updateVersionLogic.onDestroy();
		// Clearing the static context and this.context also makes stopVioceService do nothing from
		// now on.
		RoomSdkConstants.context = null;
		context = null;
		// After this, the next getInstance(...) builds a fresh object and a new version check;
		// getInstance() returns null until then.
		mInstance = null;
		gameServerId = null;
	}

	/**
	 * 自动登录
	 */
	public void autoLogin() {
		if (null != fenberixLiveSdk) {
			fenberixLiveSdk.autoLogin();
		}
	}

	/**
	 * gameServerId is stored even when no SDK exists yet, so later room queries use it whether or
	 * not this login was sent.
	 */
	public void autoLogin(String gsid) {
		gameServerId = gsid;
		if (null != fenberixLiveSdk) {
			fenberixLiveSdk.autoLogin();
		}
	}

	/**
	 * 网关认证
	 */
	public void thirdAuth(Long gatewayId, String virtualCode, String thirdBindInfo, String deviceType) {
		if (null != fenberixLiveSdk) {
			fenberixLiveSdk.thirdAuth(gatewayId, virtualCode, thirdBindInfo, deviceType);
		}
	}

	/**
	 * 登录
	 */
	public void login(Long fenberixId, String thirdUserName) {
		if (null != fenberixLiveSdk) {
			fenberixLiveSdk.login(fenberixId, thirdUserName);
		}
	}

	/**
	 * Same server-id rule as autoLogin(String): the id is kept even if the login itself is dropped
	 * because no SDK exists.
	 */
	public void login(Long fenberixId, String thirdUserName, String gsid) {
		gameServerId = gsid;
		if (null != fenberixLiveSdk) {
			fenberixLiveSdk.login(fenberixId, thirdUserName);
		}
	}

	/**
	 * 获取用户的第三方绑定信息
	 */
	public void queryThirdBindInfo(String fenberixId) {
		if (null != fenberixLiveSdk) {
			fenberixLiveSdk.queryThirdBindInfo(fenberixId);
		}
	}

	/**
	 * Stops the VioceService that handler case 1000 starts after a successful binding.
	 */
	public void stopVioceService() {
		if (context != null) {
			Intent intent = new Intent(context, VioceService.class);
			context.stopService(intent);
		}
	}

	/**
	 * 平台认证，回调的是UserInfo
	 */
	public void binding(String virtualCode) {
		if (null != fenberixLiveSdk) {
			fenberixLiveSdk.binding(virtualCode);
		}
	}

	/**
	 * The gsid is saved before the SDK check, as in the other gsid overloads.
	 */
	public void binding(String virtualCode, String gsid) {
		gameServerId = gsid;
		if (null != fenberixLiveSdk) {
			fenberixLiveSdk.binding(virtualCode);
		}
	}

	/**
	 * 设置昵称
	 */
	public boolean setNickname(String nickname, boolean isBroadcast) {
		// An empty name returns false at once. Otherwise the cached userInfo is updated first,
		// even when no SDK exists, and the method then returns false in that case.
		if (StringUtils.isEmpty(nickname)) {
			return false;
		}
		if (userInfo != null) {
			userInfo.setThirdUserName(nickname);
			userInfo.setNickName(nickname);
		}
		// The && short-circuits, so the SDK is only called when it exists, and its result becomes
		// the return value.
		return null != fenberixLiveSdk && fenberixLiveSdk.setThirdUserName(nickname, isBroadcast);

	}

	/**
	 * Unlike setNickname, this leaves the cached userInfo untouched; only the SDK gets the new
	 * name.
	 */
	public boolean setThirdUserName(String thirdUserName) {
		if (StringUtils.isEmpty(thirdUserName)) {
			return false;
		}
		return null != fenberixLiveSdk && fenberixLiveSdk.setThirdUserName(thirdUserName);
	}

	/**
	 * 设置头像网络地址
	 */
	public boolean setHeadUrl(String headUrl) {
		if (null != fenberixLiveSdk) {
			return fenberixLiveSdk.setHeadUrl(headUrl);
		}
		return false;
	}

	/**
	 * 修改用户信息
	 */
	public void modifyUserInfo(String nickname, String headUrl) {
		if (null != fenberixLiveSdk) {
			fenberixLiveSdk.modifyUserInfo(nickname, headUrl);
		}

	}

	/**
	 * 踢人
	 */
	public void kickUser(Long fenberixId) {
		if (null != fenberixLiveSdk) {
			fenberixLiveSdk.kickUser(fenberixId);
		}
	}

	/**
	 * 登陆房间
	 */
	public void loginRoom(Long roomId) {
		if (null != fenberixLiveSdk) {
			fenberixLiveSdk.loginRoom(roomId);
		}
	}

	/**
	 * 登录房间
	 */
	public void loginRoom(Long roomId, String passWord) {
		if (null != fenberixLiveSdk) {
			fenberixLiveSdk.loginRoom(roomId, passWord);
		}
	}

	/**
	 * 登出房间
	 */
	public void logoutRoom() {
		if (null != fenberixLiveSdk) {
			fenberixLiveSdk.logoutRoom();
		}
	}

	/**
	 * 获取用户权限值
	 */
	public int getPowerValue(int role_id, int power_type) {
		// Returns 0 without an SDK; passed to isPower, 0 gives false for any non-zero flag.
		if (null != fenberixLiveSdk) {

			return fenberixLiveSdk.getPowerValue(role_id, power_type);
		}
		return 0;
	}

	public int getPowerValue(int role_id, int power_type, int powerValue) {
		if (null != fenberixLiveSdk) {
			return fenberixLiveSdk.getPowerValue(role_id, power_type, powerValue);
		}
		return 0;
	}

	/**
	 * True only when every bit of value is set in power. Example: power 6 (binary 110) with value
	 * 2 gives 6 & 2 = 2, so true; with value 5, 6 & 5 = 4, so false. A value of 0 always gives
	 * true.
	 */
	public boolean isPower(int power, int value) {
		return (power & value) == value;
	}

	public void getRoleListData(boolean isForce) {
		if (null != fenberixLiveSdk) {
			fenberixLiveSdk.getRoleListData(isForce);
		}
	}

	public String getRoleName(byte roleId) {
		if (null != fenberixLiveSdk) {
			return fenberixLiveSdk.getRoleName(roleId);
		}
		return null;
	}

	public void getPowerListData(boolean isForce) {
		if (null != fenberixLiveSdk) {
			fenberixLiveSdk.getPowerListsData(isForce);
		}
	}

	public String getRoleUrl(byte roleId, byte roomType) {
		if (null != fenberixLiveSdk) {
			return fenberixLiveSdk.getRoleUrl(roleId, roomType);
		}
		return null;
	}

	/**
	 * 获取房间在线人数
	 */
	public void getRoomUserNumber() {
		if (null != fenberixLiveSdk) {
			fenberixLiveSdk.getRoomUserNumber();
		}
	}

	/**
	 * Forwards to the SDK's joinRoomReq; quitGroupReq below forwards to quitRoomReq in the same
	 * way.
	 */
	public void joinGroupReq(Long roomId) {
		if (null != fenberixLiveSdk) {
			fenberixLiveSdk.joinRoomReq(roomId);
		}
	}

	public void quitGroupReq(Long roomId, Long roomType) {
		if (null != fenberixLiveSdk) {
			fenberixLiveSdk.quitRoomReq(roomId, roomType);
		}
	}

	public void getChatRoomHistoryMsg(int start, int size, Long roomType) {
		if (null != fenberixLiveSdk) {
			fenberixLiveSdk.getChatChannelLastHistory(start, size, roomType);
		}
	}

	public void addUserMoodsReq() {
		if (null != fenberixLiveSdk) {
			fenberixLiveSdk.addUserMoodsReq();
		}

	}

	public void getUserMoodsReq() {
		if (null != fenberixLiveSdk) {
			fenberixLiveSdk.getUserMoodsReq();
		}

	}

	/**
	 * Unlike sendText, nothing is encoded when no SDK exists, and the id is passed on as a String
	 * rather than as bytes.
	 */
	public void sendVoiceMessage(Long toFenberixId, String fid, long duration, byte isSelfBroadcast, String message, String id) {
		if (null != fenberixLiveSdk) {
			try {
				byte[] data = null;
				if (message != null) {
					data = message.getBytes("UTF-8");
				}
				fenberixLiveSdk.sendVoiceMessage(toFenberixId, fid, duration, isSelfBroadcast, data, id);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * 添加房间
	 */
	public void addRoomReq(String title, String pic, String noticeStr, String typeId, Integer lockId, String ext1) {
		if (null != fenberixLiveSdk) {
			// Adds the static gameServerId as a last argument; it is null unless a gsid overload
			// or the previous session set it, and onDestroy clears it.
			fenberixLiveSdk.addRoomReq(title, pic, noticeStr, typeId, lockId, ext1, gameServerId);
		}
	}

	/**
	 * 删除房间
	 */
	public void deleteRoomReq(Long roomId) {
		if (null != fenberixLiveSdk) {
			fenberixLiveSdk.deleteRoomReq(roomId);
		}
	}

	/**
	 * 编辑房间
	 */
	public void editRoomReq(Long roomId, String title, String pic, String noticeStr, Integer typeId, String ext1) {
		if (null != fenberixLiveSdk) {
			fenberixLiveSdk.editRoomReq(roomId, title, pic, noticeStr, typeId, ext1);
		}
	}

	/**
	 * 获取房间信息
	 */
	public void queryRoomsReq(int start, int size, Long typeId, Long roomId) {
		if (null != fenberixLiveSdk) {
			// The gameServerId is inserted between size and typeId, so room queries are scoped to
			// the server id stored earlier.
			fenberixLiveSdk.queryRoomsReq(start, size, gameServerId, typeId, roomId);
		}
	}

	/**
	 * 查询人数
	 */
	public void queryRoomsCountReq(String serverId, List<RoomInfo> rooms) {
		// The request is built and turned into JSON even when no SDK exists. By default Gson
		// leaves out null fields, so a null serverId or rooms list is missing from the JSON rather
		// than written as null.
		QueryRoomsCountReq request = new QueryRoomsCountReq();
		request.setServerId(serverId);
		request.setRooms(rooms);
		String json = new Gson().toJson(request);
		if (null != fenberixLiveSdk) {
			fenberixLiveSdk.queryRoomsCountReq(json);
		}
	}

	/**
	 * 合并区服
	 */
	public void mergeServerReq(String gaveRoomServerId, String receiveRoomServerId) {
		if (null != fenberixLiveSdk) {
			fenberixLiveSdk.mergeServerReq(gaveRoomServerId, receiveRoomServerId);
		}
	}

	/**
	 * 设置房间主人
	 */
	public void setRoomOwnerReq(Long roomId, Long fenberixId) {
		if (null != fenberixLiveSdk) {
			fenberixLiveSdk.setRoomOwnerReq(roomId, fenberixId);
		}
	}

	public void setRoomParamReq(String roomParam) {
		if (null != fenberixLiveSdk) {
			// The first SDK argument is always null here; only roomParam comes from the caller.
			fenberixLiveSdk.setRoomParamReq(null, roomParam);
		}
	}

	/**
	 * 搜索房间
	 */
	public void searchRoomsReq(String key) {
		if (null != fenberixLiveSdk) {
			// Uses the stored gameServerId, as queryRoomsReq does.
			fenberixLiveSdk.searchRoomsReq(key, gameServerId);
		}
	}

	/**
	 * 设置用户角色
	 */
	public void setUserRole(Long roomId, Byte role_id, Long fenberixId) {
		if (null != fenberixLiveSdk) {
			fenberixLiveSdk.setUserRole(roomId, role_id, fenberixId);
		}
	}

	/**
	 * 发送私信
	 */
	public void sendPrivateMessageReq(String toFenberixId, String message, String ext) {
		// Returns before any encoding when no SDK exists, unlike sendText, which encodes first;
		// null message or ext arrive at the SDK as null arrays.
		try {
			if (null == fenberixLiveSdk) {
				return;
			}
			byte[] data = null;
			byte[] data2 = null;
			if (message != null) {
				data = message.getBytes("UTF-8");
			}
			if (ext != null) {
				data2 = ext.getBytes("UTF-8");
			}
			fenberixLiveSdk.sendPrivateMessageReq(toFenberixId, data, data2);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 重置混音
	 */
	public void resetMixReq(Byte operType) {
		if (null != fenberixLiveSdk) {
			fenberixLiveSdk.resetMixReq(operType);
		}
	}

	/**
	 * 开启混音
	 */
	public void openMixReq() {
		if (null != fenberixLiveSdk) {
			fenberixLiveSdk.openMixReq();
		}
	}

	public void closeMixReq() {
		if (null != fenberixLiveSdk) {
			fenberixLiveSdk.closeMixReq();
		}
	}

	public void openAnchor(Long roomId, Long fenberixId) {
		if (null != fenberixLiveSdk) {
			fenberixLiveSdk.openAnchor(roomId, fenberixId);
		}
	}

	public void closeAnchor(Long roomId, Long fenberixId) {
		if (null != fenberixLiveSdk) {
			fenberixLiveSdk.closeAnchor(roomId, fenberixId);
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Log.d(TAG, "msg : " + msg);
			// Each case is selected by msg.what and reads its payload from msg.obj (usually JSON
			// text) and the result code from arg1; after the switch, every message is also passed
			// to roomResp.
			switch (msg.what) {
			case 100: // 初始化完成
				// Code 100 tells the listener that setup is done, then asks the SDK for the
				// no-video picture; getNoVedioPic forwards only if an SDK exists.
				if (null != listener) {
					listener.initComplete();
				}
				getNoVedioPic();
				break;
			// 用户相关
			case 1000: // 认证结果回调
				if (null != listener) {
					if (msg.arg1 == 0) {
						// The user is cached for getUserInfo and getThirdUserName, and
						// VioceService is started with its fenberixId. Parse errors are swallowed
						// here, yet the listener is still told the call succeeded.
						try {
							Gson gson = new Gson();
							userInfo = gson.fromJson((String) msg.obj, UserInfo.class);
							if (context != null && userInfo != null) {
								Intent intent = new Intent(context, VioceService.class);
								intent.putExtra("fenberixId", userInfo.getFenberixId());
								context.startService(intent);
							}
						} catch (Exception e) {
						}
						listener.onBindingResp(msg.arg1, null);

					} else {
						// On failure msg.obj holds the error text; on success the listener gets
						// null there, even if parsing the user failed.
						listener.onBindingResp(msg.arg1, (String) msg.obj);
					}
				}
				break;
			case 1001: // 登陆房间结果回调
				if (null != listener) {
					try {
						// The cast and the parse sit inside the try, so a bad payload is only
						// printed and the listener is not called.
						String data = (String) msg.obj;
						Gson gson = new Gson();
						LoginRoomResp resp = gson.fromJson(data, LoginRoomResp.class);
						listener.onLoginRoomResp(msg.arg1, resp);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			case 1002: // 登出房间结果回调
				if (null != listener) {
					// arg1 and obj are passed through unchanged, with no parsing.
					listener.onLogoutRoomResp(msg.arg1, (String) msg.obj);
				}
				break;

			case 1003: // 通知房间系统消息
				try {
					if (null != listener) {
						String data = (String) msg.obj;
						String json = null;
						// Defaults for a payload with no separator: baseType stays 0 and json
						// stays null, so the text-notify branch is called with null.
						int baseType = 0;
						// 格式为 "类型|内容"
						int typeIndex = data.indexOf("|");
						// Example: "1|{...}" gives baseType 1 and json "{...}", which goes to
						// onRoomSystemPicMessageNotify. Only the first '|' splits, so later '|'
						// characters stay in json.
						if (typeIndex != -1) {
							// A prefix that is not a number throws NumberFormatException, which
							// the catch below prints, and no listener method is called.
							baseType = Integer.valueOf(data.substring(0, typeIndex));
							json = data.substring(typeIndex + 1);
						}
						switch (baseType) {
						case 0:
							listener.onRoomSystemTextMessageNotify(json);
							break;
						case 1:
							listener.onRoomSystemPicMessageNotify(json);
							break;
						case 8: {
							if (json != null) {
								PropNotify propNotify = new Gson().fromJson(json, PropNotify.class);
							}
							break;
						}
						case 5:
							// Type 5 is posted on EventBus as a ShowComeCarNotify rather than
							// passed to the listener, so only EventBus subscribers receive it.
							if (StringUtils.isNotEmpty(json)) {
								Gson gson = new Gson();
								ShowComeCarNotify notify = gson.fromJson(json, ShowComeCarNotify.class);
								if (notify != null) {
									EventBus.getDefault().post(notify);
								}
							}
							break;
						case 6:
							Gson gson = new Gson();
							AddUserMoodsNotify moodsNotify = gson.fromJson(json, AddUserMoodsNotify.class);
							if (moodsNotify != null) {
								AddUserMoodsMessageNotify notify = new AddUserMoodsMessageNotify();
								notify.setFenberixId(moodsNotify.getFenberixId());
								notify.setRoomId(moodsNotify.getRoomId());
								notify.setReceiveFenberixId(moodsNotify.getReceiveFenberixId());
								notify.setMoods(moodsNotify.getMoods());
								if (StringUtils.isNotEmpty(moodsNotify.getExt())) {
									MessageExt messageExt = gson.fromJson(moodsNotify.getExt(), MessageExt.class);
									notify.setExt(messageExt);
								}

							}

							break;
						default:
							break;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			case 1004: // 收到房间广播消息
				try {
					if (null != listener) {
						// Builds a RoomMessageNotify from the RoomTextNotify fields; a null data
						// payload throws inside the try and is only printed.
						String data = (String) msg.obj;
						Gson gson = new Gson();
						RoomTextNotify roomTextNotify = gson.fromJson(data, RoomTextNotify.class);
						if (roomTextNotify != null) {
							RoomMessageNotify notify = new RoomMessageNotify();
							notify.setFenberixId(roomTextNotify.getFenberixId());
							notify.setNickname(roomTextNotify.getNickname());
							notify.setToFenberixId(roomTextNotify.getToFenberixId());
							notify.setToNickname(roomTextNotify.getToNickname());
							notify.setAct(roomTextNotify.getAct());
							// The ext fields are copied only when ext exists, so those notify
							// fields keep their defaults otherwise.
							if (roomTextNotify.getExt() != null) {
								notify.setMedalIconUrl(roomTextNotify.getExt().getMedalIconUrl());
								notify.setMsgContentColor(roomTextNotify.getExt().getMsgContentColor());
								notify.setRole(roomTextNotify.getExt().getRole());
								notify.setSex(roomTextNotify.getExt().getSex());
								notify.setHeadIcon(roomTextNotify.getExt().getHeadUrl());
								notify.setVipLevel(roomTextNotify.getExt().getVipLevel());
								notify.setVipTxtColor(roomTextNotify.getExt().getVipTxtColor());
							}
							if (roomTextNotify.getExt2() != null) {
								// ext2 arrives as bytes and is decoded as UTF-8 before being
								// stored as text.
								String ext2 = new String(roomTextNotify.getExt2(), "UTF-8");
								notify.setExt2(ext2);
							}

							// The listener is called only when data is present; a message with ext
							// fields but no data is dropped.
							if (roomTextNotify.getData() != null) {
								String strdata = new String(roomTextNotify.getData(), "UTF-8");
								android.util.Log.i("test", strdata);
								if (null != strdata) {
									// Voice messages have the form "@$#:<path>:<seconds>".
									// Example: "@$#:v/a.aac:12" splits into ["@$#", "v/a.aac",
									// "12"], giving a richUrl of server + "v/a.aac" and a duration
									// of 12.
									if (strdata.startsWith("@$#:")) {
										// 语音消息
										notify.setMessageType(1);
										String[] voicepath = strdata.split(":");
										if (null != voicepath) {
											if (voicepath.length > 1) {
												// The server from SystemConfigFactory is a fallback;
												// when an SDK exists, its download server replaces
												// it.
												String downloadServerUrl = SystemConfigFactory.getInstance().getDownloadServer();
												if (null != fenberixLiveSdk) {
													downloadServerUrl = fenberixLiveSdk.getDownloadServer();
												}
												notify.setRichUrl(downloadServerUrl + voicepath[1]);
											}
											if (voicepath.length > 2 && null != voicepath[2]) {
												// A duration that is not a number throws, and the
												// catch at the end of this case drops the whole
												// message, not just the duration.
												long duretion = Long.valueOf(voicepath[2].trim());
												notify.setVoiceDuration(duretion);
											}
										}
									} else if (strdata.startsWith("@$#PIC" + ":")) {
										// 图片消息
										notify.setMessageType(2);
										// Example: "@$#PIC:p/x.jpg" gives a richUrl of server +
										// "p/x.jpg". Unlike voice, the server always comes from
										// SystemConfigFactory. Any ':' inside the path cuts it at
										// segment 1.
										String[] pictpath = strdata.split(":");
										if (null != pictpath && pictpath.length > 1) {
											String loadServerUrl = SystemConfigFactory.getInstance().getDownloadServer();
											notify.setRichUrl(loadServerUrl + pictpath[1]);
										}
									} else {
										notify.setMessageType(0);
										// Only "\r\n" pairs are removed. Example: "hi\r\nyou"
										// becomes "hiyou", while a lone "\n" stays.
										notify.setMessage(strdata.replace("\r\n", ""));
									}

									listener.onRoomMessageNotify(notify);

								}
							}

						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			case 1005: // 获取房间在线数量
				if (null != listener) {
					// arg1, the obj text and arg2 are all passed unchanged to the listener.
					listener.onGetRoomUserNumberResp(msg.arg1, (String) msg.obj, msg.arg2);
				}
				break;

			case 1007: // 重设av类型
				try {
					if (null != listener) {
						String data = (String) msg.obj;
						Gson gson = new Gson();
						// The SetType from the parsed reply goes with its result and message; a
						// null parse result skips the listener.
						ResetTypeResp resp = gson.fromJson(data, ResetTypeResp.class);
						if (resp != null) {
							listener.onResetAvTypeResp(resp.getResult(), resp.getMsg(), resp.getSetType());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;

			case 1008: // 服务器断开连接
				if (null != listener) {
					listener.onDisconnectedNotify();
				}
				break;
			case 2001: // 发送语音消息结果
				if (null != listener) {
					// A zero result puts obj in the third argument; any other result puts obj in
					// the second, as the error text.
					if (msg.arg1 == 0) {
						listener.onSendVoiceMessageResp(msg.arg1, null, (String) msg.obj);
					} else {
						listener.onSendVoiceMessageResp(msg.arg1, (String) msg.obj, null);
					}
				}
				break;
			case 2003: // 视频状态通知
				if (null != listener) {
					// On success the URL is also cached in NO_VIDEO_PIC_URL when present, and the
					// listener gets "" instead of null when it is missing.
					if (msg.arg1 == 0) {
						if (null != msg.obj) {
							NO_VIDEO_PIC_URL = (String) msg.obj;
						}
						listener
								.onVedioStateNotify(true, msg.obj != null ? (String) msg.obj : "");
					} else {
						listener.onVedioStateNotify(false, null);
					}
				}
				break;
			case 2004: // 踢人通知
				if (null != listener) {
					listener.onRoomKickNotify((String) msg.obj);
				}
				break;
			case 2005: // 禁言事件通知
				if (null != listener) {
					listener.onRoomGagNotify((String) msg.obj);
				}
				break;
			case 2006: // 解除禁言事件通知
				if (null != listener) {
					listener.onRoomGagCancelNotify();
				}
				break;
			case 2007: // 麦上状态切换通知
				if (null != listener) {
					// The new chair state comes from arg1; obj is not used.
					listener.onRoomChairStateNotify(msg.arg1);
				}
				break;
			case 2008: // 麦上用户信息变化的通知
				// A null or empty payload is ignored, so the listener is only told about real
				// changes.
				if (null != listener && null != msg.obj) {
					String data = (String) msg.obj;
					if (StringUtils.isNotEmpty(data)) {
						Gson gson = new Gson();
						UserInfo resp = gson.fromJson(data, UserInfo.class);
						listener.onRoomCurrentChairInfoNotify(resp);
					}
				}
				break;

			case 2009: // 下载无视频图片
				// Runs whether or not a listener is set: it only caches the URL and makes sure the
				// picture exists on disk.
				String noVedioUrl = (String) msg.obj;
				if (StringUtils.isNotEmpty(noVedioUrl)) {
					NO_VIDEO_PIC_URL = noVedioUrl;
					Log.d(TAG, "无视频初始化下载地址为:" + noVedioUrl);
					// The cache file name comes from the URL through FileUtil, so the same URL
					// always maps to the same file under the picture save path.
					String cachePath = SystemConfigFactory.getInstance().getPicSavePath()+File.separator+FileUtil.getNewFileNameByUrl(noVedioUrl);
					Bitmap bitmap = null;
					try {
						// decodeFile returns null when the file is missing or cannot be decoded;
						// the bitmap serves only as a test for presence and is then discarded.
						bitmap = BitmapFactory.decodeFile(cachePath);
					} catch (Exception e) {

					}
					// 本地没有缓存时才下载
					if (null == bitmap) {
						try {
							FileDownloadThread fileDownloadThread = new FileDownloadThread( "", noVedioUrl,
									cachePath, new OnDownloadListener() {
										@Override
										public void onDownloadProgress(String download_id, int total,
												int pos, int what) {
										}

										@Override
										public void onDownloadFinished(int result, String downloadId,
												String downloadPath, int errorcode) {
											// Any result other than success or already-exists
											// deletes the file, so a broken download cannot be
											// mistaken for a cached picture by the next 2009
											// message.
											if (result != DownLoadResultEnum.DOWNLOAD_SUCCESS.getCode() && result != DownLoadResultEnum.DOWNLOAD_EXIST.getCode()) {
												FileUtil.deleteDownloadFile(downloadPath);
											}
										}
									}, 0);
							// The download runs on its own thread, so the handler's thread is not
							// blocked.
							fileDownloadThread.start();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				break;
			case 3007: // 房间状态通知
				if (null != listener) {
					listener.onRoomStateNotify(msg.arg1);
				}
				break;
			case 2002: // 获取麦序列表
				if (null != listener) {
					String data = (String) msg.obj;

					if (StringUtils.isNotEmpty(data)) {
						Gson gson = new Gson();
						GetPlayListResp resp = gson.fromJson(data, GetPlayListResp.class);
						// The reply is cached in the public field before the listener runs, so the
						// listener can already read getPlayListResp.
						getPlayListResp = resp;
						listener.onGetPlayListResp(resp);
					}
				}
				break;
			case 3009:// 房间身份变更推送
				String jsonStr = (String) msg.obj;
				// A null or empty payload still reaches the listener, as onSetRoleNotify(null).
				if (jsonStr != null && StringUtils.isNotEmpty(jsonStr)) {
					Gson gson = new Gson();
					SetRoleNotify notify = gson.fromJson(jsonStr, SetRoleNotify.class);
					if (listener != null)
						listener.onSetRoleNotify(notify);
				} else {
					if (listener != null)
						listener.onSetRoleNotify(null);
				}
				break;
			case 3010: // 接收房间身份推送
				if (msg.obj != null) {
					// The payload here is a boxed Byte, not JSON; it is unboxed directly, with no
					// parsing.
					byte roleId = (Byte) msg.obj;
					if (listener != null)
						listener.onMineRoleNotify(roleId);
				}
				break;
			case 3013:
				try {
					if (listener != null && msg.obj != null) {
						String str = (String) msg.obj;
						Gson gson = new Gson();
						GetUserMoodsResp resp = gson.fromJson(str, GetUserMoodsResp.class);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 3014:
				try {
					if (listener != null && msg.obj != null) {
						String str = (String) msg.obj;
						Gson gson = new Gson();
						AddUserMoodsResp resp = gson.fromJson(str, AddUserMoodsResp.class);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			case 3020:
				if (msg.obj != null) {
					Long restGagTime = (Long) msg.obj;
				}
				break;

			case 3030: // 小窗视频通知
				if (null != listener) {
					if (msg.arg1 == 0) {
						// Same arg1 rule as case 2003, but the URL is not stored in
						// NO_VIDEO_PIC_URL.
						listener.onSmallVedioStateNotify(true, (String) msg.obj);
					} else {
						listener.onSmallVedioStateNotify(false, null);
					}
				}
				break;

			case 3031: {
				if (null != listener && null != msg.obj) {
					RoomSpeakListNotify resp = mGson.fromJson((String) msg.obj, RoomSpeakListNotify.class);
					listener.onRoomSpeakListNotify(resp);
				}
			}
				break;
			case 3032:
				if (null != listener)
					listener.onOfflineNotify(msg.arg1, msg.obj != null ? (String) msg.obj : "");
				break;
			case 4000: {
				try {
					if (null != listener && null != msg.obj) {
						// Codes 4000 to 4016 share one pattern: skip when there is no listener or
						// no payload, parse with mGson, and only print any exception.
						ChangeRoomModeResp resp = mGson.fromJson((String) msg.obj, ChangeRoomModeResp.class);
						listener.onChangeRoomModeResp(resp);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
				break;
			case 4001: {
				try {
					if (null != listener && null != msg.obj) {
						ChangeRoomModeNotify notify = mGson.fromJson((String) msg.obj, ChangeRoomModeNotify.class);
						listener.onChangeRoomModeNotify(notify);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
				break;
			case 4002: {
				try {
					if (null != listener && null != msg.obj) {
						RoomUserListNotify resp = mGson.fromJson((String) msg.obj, RoomUserListNotify.class);
						listener.onRoomUserListNotify(resp);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
				break;
			case 4003: {
				try {
					if (null != listener && null != msg.obj) {
						RoomUserLoginNotify notify = mGson.fromJson((String) msg.obj, RoomUserLoginNotify.class);
						listener.onRoomUserLoginNotify(notify);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
				break;
			case 4004: {
				try {
					if (null != listener && null != msg.obj) {
						RoomUserLogoutNotify notify = mGson.fromJson((String) msg.obj, RoomUserLogoutNotify.class);
						listener.onRoomUserLogoutNotify(notify);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
				break;

			case 4005: {
				try {
					if (null != listener && null != msg.obj) {
						AddWheatTimeResp notify = mGson.fromJson((String) msg.obj, AddWheatTimeResp.class);
						listener.onAddWheatTimeResp(notify);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
				break;

			case 4006: {
				try {
					if (null != listener && null != msg.obj) {
						ClearWheatResp resp = mGson.fromJson((String) msg.obj, ClearWheatResp.class);
						listener.onClearWheatResp(resp);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
				break;
			case 4007: {
				try {
					if (null != listener && null != msg.obj) {
						ControlWheatResp resp = mGson.fromJson((String) msg.obj, ControlWheatResp.class);
						listener.onControlWheatResp(resp);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
				break;
			case 4008: {
				try {
					if (null != listener && null != msg.obj) {
						DelWheatResp resp = mGson.fromJson((String) msg.obj, DelWheatResp.class);
						listener.onDelWheatResp(resp);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
				break;
			case 4009: {
				try {
					if (null != listener && null != msg.obj) {
						DisableWheatResp resp = mGson.fromJson((String) msg.obj, DisableWheatResp.class);
						listener.onDisableWheatResp(resp);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
				break;
			case 4010: {
				try {
					if (null != listener && null != msg.obj) {
						PutWheatResp resp = mGson.fromJson((String) msg.obj, PutWheatResp.class);
						listener.onPutWheatResp(resp);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
				break;
			case 4011: {
				try {
					if (null != listener && null != msg.obj) {
						RobWheatResp resp = mGson.fromJson((String) msg.obj, RobWheatResp.class);
						listener.onRobWheatResp(resp);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
				break;
			case 4012: {
				try {
					if (null != listener && null != msg.obj) {
						WheatListNotify resp = mGson.fromJson((String) msg.obj, WheatListNotify.class);
						listener.onWheatListNotify(resp);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
				break;

			case 4022:// 获取聊天频道历史消息结果
				if (msg.arg1 == 0) {
					if (null != listener && null != msg.obj) {
						// Generic types are erased at runtime, so the TypeToken carries
						// List<RoomMessageNotify> to Gson; that way each element becomes a
						// RoomMessageNotify instead of a generic map.
						Type type = new TypeToken<List<RoomMessageNotify>>() {
						}.getType();
						List<RoomMessageNotify> list = mGson
								.fromJson((String) msg.obj, type);
						// On success the message argument is "", not null, and the list may be
						// null if Gson gets a JSON null.
						listener.onRoomHistoryMsgNotify(msg.arg1, "", list);
					}
				} else if (null != listener) {
					listener.onRoomHistoryMsgNotify(msg.arg1, (String) msg.obj, null);
				}
				break;
			case 4013: {
				try {
					if (null != listener && null != msg.obj) {
						AudioSpeakChannelFullNotify resp = mGson.fromJson((String) msg.obj, AudioSpeakChannelFullNotify.class);
						listener.onAudioSpeakChannelFullNotify(resp);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
				break;
			case 4014: {
				try {
					if (null != listener && null != msg.obj) {
						OpenMixResp resp = mGson.fromJson((String) msg.obj, OpenMixResp.class);
						listener.onOpenMixResp(resp);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
				break;
			case 4015: {
				try {
					if (null != listener && null != msg.obj) {
						ResetMixResp resp = mGson.fromJson((String) msg.obj, ResetMixResp.class);
						listener.onResetMixResp(resp);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
				break;
			case 4016:
			{
				try {
					if (null != listener && null != msg.obj) {
						SetTopWheatResp resp = mGson.fromJson((String) msg.obj, SetTopWheatResp.class);
						listener.onSetTopWheatResp(resp);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
				break;

			case 4017: {
				try {
					if (null != msg.obj) {
						// In cases 4017 to 4021 only msg.obj is checked, and the empty catch
						// blocks discard any exception, whether from parsing or from the listener,
						// without printing it.
						SpeakAacResp resp = mGson.fromJson((String) msg.obj, SpeakAacResp.class);
						listener.onSpeakAacResp(resp);
					}
				} catch (Exception e) {
				}
				break;
			}
			case 4018: {
				try {
					if (null != msg.obj) {
						SpeakAacNotify resp = mGson.fromJson((String) msg.obj, SpeakAacNotify.class);
						listener.onSpeakAacNotify(resp);
					}
				} catch (Exception e) {
				}
				break;
			}
			case 4019: {
				try {
					if (null != msg.obj) {
						SetRoomParamResp resp = mGson.fromJson((String) msg.obj, SetRoomParamResp.class);
						listener.onSetRoomParamResp(resp);
					}
				} catch (Exception e) {
				}
				break;
			}
			case 4020: {
				try {
					if (null != msg.obj) {
						SendPrivateMessageResp resp = mGson.fromJson((String) msg.obj, SendPrivateMessageResp.class);
						listener.onSendPrivateMessageResp(resp);
					}
				} catch (Exception e) {
				}
				break;
			}
			case 4021: {
				try {
					if (null != msg.obj) {
						PrivateMessageNotify resp = mGson.fromJson((String) msg.obj, PrivateMessageNotify.class);
						listener.onPrivateMessageNotify(resp);
					}
				} catch (Exception e) {
				}
				break;
			}
			case 7003: {
				try {
					// The instanceof check means a payload that is not a String is skipped instead
					// of throwing on the cast.
					if (null != msg.obj && msg.obj instanceof String) {
						ZlineP2PInviteMicNotify resp = mGson.fromJson((String) msg.obj, ZlineP2PInviteMicNotify.class);
						listener.onZlineP2PInviteMicNotify(resp);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
				break;
			case 7004: {
				try {
					if (null != msg.obj && msg.obj instanceof String) {
						OpenLineMicResp resp = mGson.fromJson((String) msg.obj, OpenLineMicResp.class);
						listener.onOpenLineMicResp(resp);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
				break;
			case 5000: {
				String data = (String) msg.obj;
				String json = null;
				int baseType = 0;
				// Same "type|json" format as case 1003, but only type 9 is acted on. Example:
				// "9|{...}" is parsed as a UserMsgNotify and passed to onRoomGagTimeByManager;
				// every other type is ignored.
				int typeIndex = data.indexOf("|");
				if (typeIndex != -1) {
					baseType = Integer.valueOf(data.substring(0, typeIndex));
					json = data.substring(typeIndex + 1);
				}
				if (baseType == 9 && json != null) {
					UserMsgNotify notify = mGson.fromJson(json, UserMsgNotify.class);
					if (notify != null && null != listener) {
						listener.onRoomGagTimeByManager(notify);
					}
				}
			}
				break;
			case 8000:// 踢人结果（返回）
				// The instanceof check keeps a payload that is not a String from reaching the
				// cast.
				if (null != listener && null != msg.obj && msg.obj instanceof String) {
					RoomKickResp resp = mGson.fromJson((String) msg.obj, RoomKickResp.class);
					listener.onKickRoomUserResp(resp);
				}
				break;
			case 8001:// 禁言结果（返回）
				if (null != listener && null != msg.obj) {
					OperateRoomGagResp resp = mGson.fromJson((String) msg.obj, OperateRoomGagResp.class);
					listener.onSetRoomUserGagResp(resp);
				}
				break;
			case 8002:// 解除禁言结果（返回）
				if (null != listener && null != msg.obj) {
					OperateRoomGagResp resp = mGson.fromJson((String) msg.obj, OperateRoomGagResp.class);
					listener.onCancelRoomUserGagResp(resp);
				}
				break;
			case 8003:// 设置房间管理员结果（返回）
				if (null != listener && null != msg.obj) {
					RoomSetRoleResp resp = mGson.fromJson((String) msg.obj, RoomSetRoleResp.class);
					listener.onRoomSetRoleResp(resp);
				}
				break;
			case 8004:// 房间管理员通知
				if (null != listener && null != msg.obj) {
					RoomSetRoleNotify notify = mGson.fromJson((String) msg.obj, RoomSetRoleNotify.class);
					listener.onRoomSetRoleNotify(notify);
				}
				break;
			case 8005:// 启动直播（返回）
				if (null != listener && null != msg.obj) {
					RoomOpenAnchorResp resp = mGson.fromJson((String) msg.obj, RoomOpenAnchorResp.class);
					listener.onRoomOpenAnchorResp(resp);
				}
				break;
			case 8006:// 关闭直播（返回）
				if (null != listener && null != msg.obj) {
					RoomCloseAnchorResp resp = mGson.fromJson((String) msg.obj, RoomCloseAnchorResp.class);
					listener.onRoomCloseAnchorResp(resp);
				}
				break;
			// Codes not matched here, such as 6000 to 6010, fall through to the roomResp call
			// below, which receives every message either way.
			default:
				break;
			}
			// 房间管理相关的回调
			roomResp(msg);
		}
	};

	@SuppressLint("HandlerLeak")
	private Handler teamHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// With no team listener the whole message is dropped; nothing is queued for a listener
			// set later.
			if (teamRespondListener != null) {
				try {
					// The cast happens before the switch, so a payload that is not a String throws
					// ClassCastException for any code, and the catch below prints it.
					String msgObj = (String) msg.obj;
					switch (msg.what) {
					case 10001: {
						// Gson returns null for a null JSON string, so a missing payload reaches
						// the listener as a null model; the other team cases behave the same way.
						TeamLoginResp resp = new Gson().fromJson(msgObj, TeamLoginResp.class);
						teamRespondListener.onTeamLoginResp(resp);
					}
						break;
					case 10002: {
						TeamLoginNotify notify = new Gson().fromJson(msgObj, TeamLoginNotify.class);
						teamRespondListener.onTeamLoginNotify(notify);
					}
						break;
					case 10003: {
						TeamUserListNotify notify = new Gson().fromJson(msgObj, TeamUserListNotify.class);
						teamRespondListener.onTeamUserListNotify(notify);
					}
						break;
					case 10004: {
						TeamLogoutResp resp = new Gson().fromJson(msgObj, TeamLogoutResp.class);
						teamRespondListener.onTeamLogoutResp(resp);
					}
						break;
					case 10005: {
						TeamLogoutNotify notify = new Gson().fromJson(msgObj, TeamLogoutNotify.class);
						teamRespondListener.onTeamLogoutNotify(notify);
					}
						break;
					case 10006: {
						TeamTextNotify notify = new Gson().fromJson(msgObj, TeamTextNotify.class);
						teamRespondListener.onTeamTextNotify(notify);
					}
						break;
					case 10007: {
						TeamAppointResp resp = new Gson().fromJson(msgObj, TeamAppointResp.class);
						teamRespondListener.onTeamAppointResp(resp);
					}
						break;
					case 10008: {
						TeamAppointNotify notify = new Gson().fromJson(msgObj, TeamAppointNotify.class);
						teamRespondListener.onTeamAppointNotify(notify);
					}
						break;

					case 10009: {
						TeamGagResp resp = new Gson().fromJson(msgObj, TeamGagResp.class);
						teamRespondListener.onTeamGagResp(resp);
					}
						break;
					case 10010: {
						TeamGagNotify notify = new Gson().fromJson(msgObj, TeamGagNotify.class);
						teamRespondListener.onTeamGagNotify(notify);
					}
						break;
					case 10011: {
						TeamGagCancelResp resp = new Gson().fromJson(msgObj, TeamGagCancelResp.class);
						teamRespondListener.onTeamGagCancelResp(resp);
					}
						break;
					case 10012: {
						TeamGagCancelNotify notify = new Gson().fromJson(msgObj, TeamGagCancelNotify.class);
						teamRespondListener.onTeamGagCancelNotify(notify);
					}
						break;
					case 10013: {
						TeamChangeModeResp resp = new Gson().fromJson(msgObj, TeamChangeModeResp.class);
						teamRespondListener.onTeamChangeModeResp(resp);
					}
						break;
					case 10014: {
						TeamChangeModeNotify notify = new Gson().fromJson(msgObj, TeamChangeModeNotify.class);
						teamRespondListener.onTeamChangeModeNotify(notify);
					}
						break;
					case 10015: {
						TeamSetParamResp resp = new Gson().fromJson(msgObj, TeamSetParamResp.class);
						teamRespondListener.onTeamSetParamResp(resp);
					}
						break;
					case 10016: {
						TeamSetParamNotify notify = new Gson().fromJson(msgObj, TeamSetParamNotify.class);
						teamRespondListener.onTeamSetParamNotify(notify);
					}
						break;
					case 10017: {
						TeamKickResp resp = new Gson().fromJson(msgObj, TeamKickResp.class);
						teamRespondListener.onTeamKickResp(resp);
					}
						break;
					case 10018: {
						TeamKickNotify notify = new Gson().fromJson(msgObj, TeamKickNotify.class);
						teamRespondListener.onTeamKickNotify(notify);
					}
						break;
					case 10019: {
						TeamRepeatLoginNotify notify = new Gson().fromJson(msgObj, TeamRepeatLoginNotify.class);
						teamRespondListener.onTeamRepeatLoginNotify(notify);
					}
						break;

					case 10020: {
						TeamSeqRobWheatResp resp = new Gson().fromJson(msgObj, TeamSeqRobWheatResp.class);
						teamRespondListener.onTeamSeqRobWheatResp(resp);
					}
						break;
					case 10021: {
						TeamSeqPutWheatResp resp = new Gson().fromJson(msgObj, TeamSeqPutWheatResp.class);
						teamRespondListener.onTeamSeqPutWheatResp(resp);
					}
						break;
					case 10022: {
						TeamSeqWheatListNotify notify = new Gson().fromJson(msgObj, TeamSeqWheatListNotify.class);
						teamRespondListener.onTeamSeqWheatListNotify(notify);
					}
						break;
					case 10023: {
						TeamSeqControlWheatResp resp = new Gson().fromJson(msgObj, TeamSeqControlWheatResp.class);
						teamRespondListener.onTeamSeqControlWheatResp(resp);
					}
						break;
					case 10024: {
						TeamSeqDisableWheatResp resp = new Gson().fromJson(msgObj, TeamSeqDisableWheatResp.class);
						teamRespondListener.onTeamSeqDisableWheatResp(resp);
					}
						break;
					case 10025: {
						TeamSeqAddWheatTimeResp resp = new Gson().fromJson(msgObj, TeamSeqAddWheatTimeResp.class);
						teamRespondListener.onTeamSeqAddWheatTimeResp(resp);
					}
						break;
					case 10026: {
						TeamSeqDelWheatResp resp = new Gson().fromJson(msgObj, TeamSeqDelWheatResp.class);
						teamRespondListener.onTeamSeqDelWheatResp(resp);
					}
						break;
					case 10027: {
						TeamSeqClearWheatResp resp = new Gson().fromJson(msgObj, TeamSeqClearWheatResp.class);
						teamRespondListener.onTeamSeqClearWheatResp(resp);
					}
						break;
					case 10028: {
						TeamSeqTopWheatResp resp = new Gson().fromJson(msgObj, TeamSeqTopWheatResp.class);
						teamRespondListener.onTeamSeqTopWheatResp(resp);
					}
						break;
					case 10029: {
						TeamOpenAudioResp resp = new Gson().fromJson(msgObj, TeamOpenAudioResp.class);
						teamRespondListener.onTeamOpenAudioResp(resp);
					}
						break;
					case 10030: {
						TeamSpeakListNotify notify = new Gson().fromJson(msgObj, TeamSpeakListNotify.class);
						teamRespondListener.onTeamSpeakListNotify(notify);
					}
						break;
					default:
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};

	/**
	 * Public, and called by the room handler for every message. The listener is used without a
	 * null check, but each case's try catches the resulting exception and prints it.
	 */
	public void roomResp(Message msg) {
		switch (msg.what) {
		case 6000: // 添加房间
			try {
				if (null != msg.obj && msg.obj instanceof String) {
					// Each 6000-range case checks for a String payload, then parses it with the
					// shared mGson into the matching reply type.
					AddRoomResp resp = mGson.fromJson((String) msg.obj, AddRoomResp.class);
					listener.onAddRoomResp(resp);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 6001: // 删除房间
			try {
				if (null != msg.obj && msg.obj instanceof String) {
					DeleteRoomResp resp = mGson.fromJson((String) msg.obj, DeleteRoomResp.class);
					listener.onDeleteRoomResp(resp);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 6002: // 编辑房间
			try {
				if (null != msg.obj && msg.obj instanceof String) {
					EditRoomResp resp = mGson.fromJson((String) msg.obj, EditRoomResp.class);
					listener.onEditRoomResp(resp);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 6003:
			try {
				if (null != msg.obj) {
					boolean isString = msg.obj instanceof String;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 6004: // 查询房间
			try {
				if (null != msg.obj && msg.obj instanceof String) {
					QueryRoomsResp resp = mGson.fromJson((String) msg.obj, QueryRoomsResp.class);
					listener.onQueryRoomsResp(resp);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 6005: // 退出房间
			try {
				if (null != msg.obj && msg.obj instanceof String) {
					QuitRoomResp resp = mGson.fromJson((String) msg.obj, QuitRoomResp.class);
					listener.onQuitGroupResp(resp);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 6006: // 搜索房间
			try {
				if (null != msg.obj && msg.obj instanceof String) {
					SearchRoomsResp resp = mGson.fromJson((String) msg.obj, SearchRoomsResp.class);
					listener.onSearchRoomsResp(resp);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 6007: // 合并区服
			try {
				if (null != msg.obj && msg.obj instanceof String) {
					MergeServerResp resp = mGson.fromJson((String) msg.obj, MergeServerResp.class);
					listener.onMergeServerResp(resp);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 6008: // 设置房间主人
			try {
				if (null != msg.obj && msg.obj instanceof String) {
					SetRoomOwnerResp resp = mGson.fromJson((String) msg.obj, SetRoomOwnerResp.class);
					listener.onSetRoomOwnerResp(resp);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 6009: // 第三方绑定信息
			try {
				if (null != msg.obj && msg.obj instanceof String) {
					QueryThirdBindInfoResp resp = mGson.fromJson((String) msg.obj, QueryThirdBindInfoResp.class);
					listener.onQueryThirdBindInfoResp(resp);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 6010: // 查询房间人数
			try {
				if (null != msg.obj && msg.obj instanceof String) {
					QueryRoomsCountResp resp = mGson.fromJson((String) msg.obj, QueryRoomsCountResp.class);
					listener.onQueryRoomsCountResp(resp);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The recharge flag and type are only stored and returned here; nothing in this class reads
	 * them.
	 */
	public boolean getRechargeStatus() {
		return isCloseRecharge;
	}

	public void setRechargeStatus(boolean isCloseRecharge) {
		this.isCloseRecharge = isCloseRecharge;
	}

	public void setRechargeType(int rechargeType) {
		this.rechargeType = rechargeType;
	}

	/**
	 * 获取充值方式
	 */
	public int getRechargeType() {
		return rechargeType;
	}

	public void setConsumptionType(String power) {
		this.consumptionType = power;
	}

	/**
	 * The list is emptied before copying, so a null argument leaves currencyInfoList empty and
	 * then throws from addAll.
	 */
	public void setCurrencyInfoList(List<CurrencyInfo> currencyInfoList) {
		this.currencyInfoList.clear();
		this.currencyInfoList.addAll(currencyInfoList);
	}

	public void setCloseSmallVedio(boolean isClose) {
		if (fenberixLiveSdk != null) {
			fenberixLiveSdk.setCloseSmallVedio(isClose);
		}
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public long getSendMsgLastTime() {
		// Returns -2 when no SDK exists, a value kept apart from any time the SDK might report.
		return fenberixLiveSdk != null ? fenberixLiveSdk.getSendMsgLastTime() : -2;
	}

	public void setMessageMaxSize(int size) {
		if (fenberixLiveSdk != null) {
			fenberixLiveSdk.setMessageMaxSize(size);
		}
	}

	public void setMinSendMessageFrequencyTime(long l) {
		if (fenberixLiveSdk != null) {
			fenberixLiveSdk.setMinSendMessageFrequencyTime(l);
		}
	}

	/**
	 * Team requests go through the same SDK; their replies come back on teamHandler as codes 10001
	 * to 10030.
	 */
	public void teamLoginReq(Long fenberixId, String thirdName, String headUrl, Long roomType, String barType) {
		if (fenberixLiveSdk != null) {
			fenberixLiveSdk.teamLoginReq(fenberixId, thirdName, headUrl, roomType, barType);
		}
	}

	public void teamLogoutReq() {
		if (fenberixLiveSdk != null) {
			fenberixLiveSdk.teamLogoutReq();
		}
	}

	public void teamTextReq(byte[] data, Long typ, Byte self, byte[] replyname, byte[] replyAct) {
		if (fenberixLiveSdk != null) {
			fenberixLiveSdk.teamTextReq(data, typ, self, replyname, replyAct);
		}
	}

	public void teamAppointReq(Long roomId) {
		if (fenberixLiveSdk != null) {
			fenberixLiveSdk.teamAppointReq(roomId);
		}
	}

	public void teamGagReq(Long roomGagTime) {
		if (fenberixLiveSdk != null) {
			fenberixLiveSdk.teamGagReq(roomGagTime);
		}
	}

	public void teamGagCancelReq(Long roomId) {
		if (fenberixLiveSdk != null) {
			fenberixLiveSdk.teamGagCancelReq(roomId);
		}
	}

	public void teamChangeModeReq(Byte mode) {
		if (fenberixLiveSdk != null) {
			fenberixLiveSdk.teamChangeModeReq(mode);
		}
	}

	public void teamSetParamReq(String logo, String notice, Long mode, Long capacity, String ext2) {
		if (fenberixLiveSdk != null) {
			fenberixLiveSdk.teamSetParamReq(logo, notice, mode, capacity, ext2);
		}
	}

	public void teamKickReq(Long roomId) {
		if (fenberixLiveSdk != null) {
			fenberixLiveSdk.teamKickReq(roomId);
		}
	}

	public void teamSeqPutWheatReq() {
		if (fenberixLiveSdk != null) {
			fenberixLiveSdk.teamSeqPutWheatReq();
		}
	}

	public void teamSeqRobWheatReq() {
		if (fenberixLiveSdk != null) {
			fenberixLiveSdk.teamSeqRobWheatReq();
		}
	}

	public void teamSeqAddWheatTimeReq(Long wheatDuration) {
		if (fenberixLiveSdk != null) {
			fenberixLiveSdk.teamSeqAddWheatTimeReq(wheatDuration);
		}
	}

	public void teamSeqDelWheatReq(Long roomId) {
		if (fenberixLiveSdk != null) {
			fenberixLiveSdk.teamSeqDelWheatReq(roomId);
		}
	}

	public void teamSeqClearWheatReq() {
		if (fenberixLiveSdk != null) {
			fenberixLiveSdk.teamSeqClearWheatReq();
		}
	}

	public void teamSeqTopWheatReq(Long roomId) {
		if (fenberixLiveSdk != null) {
			fenberixLiveSdk.teamSeqTopWheatReq(roomId);
		}
	}

	public void teamSeqControlWheatReq(Byte modeState) {
		if (fenberixLiveSdk != null) {
			fenberixLiveSdk.teamSeqControlWheatReq(modeState);
		}
	}

	public void teamSeqDisableWheatReq(Byte disableState) {
		if (fenberixLiveSdk != null) {
			fenberixLiveSdk.teamSeqDisableWheatReq(disableState);
		}
	}

	public void teamOpenAudioReq() {
		if (fenberixLiveSdk != null) {
			fenberixLiveSdk.teamOpenAudioReq();
		}
	}

	public void teamCloseAudioReq() {
		if (fenberixLiveSdk != null) {
			fenberixLiveSdk.teamCloseAudioReq();
		}
	}

	/**
	 * The wheat and line-mic requests below forward their arguments unchanged and send nothing
	 * while fenberixLiveSdk is null.
	 */
	public void addWheatTimeReq(Long duration) {
		if (fenberixLiveSdk != null) {
			fenberixLiveSdk.addWheatTimeReq(duration);
		}
	}

	public void clearWheatReq() {
		if (fenberixLiveSdk != null) {
			fenberixLiveSdk.clearWheatReq();
		}
	}

	public void controlWheatReq(Byte modeState) {
		if (fenberixLiveSdk != null) {
			fenberixLiveSdk.controlWheatReq(modeState);
		}
	}

	public void delWheatReq(Long fenberixId) {
		if (fenberixLiveSdk != null) {
			fenberixLiveSdk.delWheatReq(fenberixId);
		}
	}

	public void disableWheatReq(Byte disableState) {
		if (fenberixLiveSdk != null) {
			fenberixLiveSdk.disableWheatReq(disableState);
		}
	}

	public void putWheatReq() {
		if (fenberixLiveSdk != null) {
			fenberixLiveSdk.putWheatReq();
		}
	}

	public void robWheatReq() {
		if (fenberixLiveSdk != null) {
			fenberixLiveSdk.robWheatReq();
		}
	}

	public void setTopWheatReq(Long roomId) {
		if (fenberixLiveSdk != null) {
			fenberixLiveSdk.setTopWheatReq(roomId);
		}
	}

	public void changeRoomModeReq(Long mode) {
		if (fenberixLiveSdk != null) {
			fenberixLiveSdk.changeRoomModeReq(mode);
		}
	}

	public void openLineMicReq() {
		if (fenberixLiveSdk != null) {
			fenberixLiveSdk.openLineMicReq();
		}
	}

	public void closeLineMicReq() {
		if (fenberixLiveSdk != null) {
			fenberixLiveSdk.closeLineMicReq();
		}
	}

	/**
	 * Replaces the listener that handler and roomResp use from the next message onward; passing
	 * null makes most cases skip their callbacks.
	 */
	public void setLvieRespondListener(RoomRespondListener listener) {
		this.listener = listener;
	}

	public RoomRespondListener getLiveListener() {
		return listener;
	}

	/**
	 * setCpId and setCpExt1 are not stored in this class, so values set before the SDK exists are
	 * lost.
	 */
	public void setCpId(String cpId) {
		if (null != fenberixLiveSdk) {
			fenberixLiveSdk.setCpId(cpId);
		}
	}

	public void setCpExt1(String cpExt1) {
		if (null != fenberixLiveSdk) {
			fenberixLiveSdk.setCpExt1(cpExt1);
		}
	}

	/**
	 * 获取语音麦列表
	 */
	public void getPlayListReq() {
		if (null != fenberixLiveSdk) {
			fenberixLiveSdk.getPlayListReq();
		}
	}

	/**
	 * 设置熄屏时是否关闭音视频
	 */
	public void setScreenOffCloseAudioVideo(boolean isScreenOffCloseAudioVideo) {
		// Forwards only when an SDK exists; the setting is not kept here, so it must be set again
		// after each new SDK instance.
		if (null != fenberixLiveSdk) {
			fenberixLiveSdk.setScreenOffCloseAudioVideo(isScreenOffCloseAudioVideo);
		}
	}

	public void setHasWheatInfoUserData(boolean isHasWheatInfoUserData) {
		if (null != fenberixLiveSdk) {
			fenberixLiveSdk.setHasWheatInfoUserData(isHasWheatInfoUserData);
		}
	}

}
