/*
 * Declares every callback the game receives from the room SDK: lifecycle signals, login and
 * binding results, chat, voice and private messages, roles, gag and kick, the Wheat and mix
 * operations, and room management replies. Most methods take a single typed Resp or Notify object
 * from the model packages. A few take an int result with a String msg, and some notify methods
 * take no payload or a single primitive. Every method returns void, so an implementation only
 * receives data and never answers back through this interface.
 */
package com.fenberix.room.sdk;

import com.fenberix.room.sdk.interfaces.logic.model.GetPlayListResp;
import com.fenberix.room.sdk.interfaces.logic.model.LoginRoomResp;
import com.fenberix.room.sdk.interfaces.logic.model.OperateRoomGagResp;
import com.fenberix.room.sdk.interfaces.logic.model.PrivateMessageNotify;
import com.fenberix.room.sdk.interfaces.logic.model.RoomKickResp;
import com.fenberix.room.sdk.interfaces.logic.model.RoomMessageNotify;
import com.fenberix.room.sdk.interfaces.logic.model.RoomSpeakListNotify;
import com.fenberix.room.sdk.interfaces.logic.model.SendPrivateMessageResp;
import com.fenberix.room.sdk.interfaces.logic.model.SetRoomParamResp;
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
import com.fenberix.room.sdk.interfaces.logic.model.room.QueryRoomsCountResp;
import com.fenberix.room.sdk.interfaces.logic.model.room.QueryRoomsResp;
import com.fenberix.room.sdk.interfaces.logic.model.room.QueryThirdBindInfoResp;
import com.fenberix.room.sdk.interfaces.logic.model.room.QuitRoomResp;
import com.fenberix.room.sdk.interfaces.logic.model.room.RoomCloseAnchorResp;
import com.fenberix.room.sdk.interfaces.logic.model.room.RoomOpenAnchorResp;
import com.fenberix.room.sdk.interfaces.logic.model.room.RoomSetRoleNotify;
import com.fenberix.room.sdk.interfaces.logic.model.room.RoomSetRoleResp;
import com.fenberix.room.sdk.interfaces.logic.model.room.SearchRoomsResp;
import com.fenberix.room.sdk.interfaces.logic.model.room.SetRoomOwnerResp;
import com.fenberix.room.sdk.interfaces.logic.model.zline.OpenLineMicResp;
import com.fenberix.room.sdk.interfaces.logic.model.zline.ZlineP2PInviteMicNotify;

import java.util.List;

/**
 * 房间回调，由游戏实现
 */
public interface RoomRespondListener {

	/**
	 * Takes no arguments, so it can report only that initialization finished, not how it went.
	 */
	void initComplete();

	/**
	 * The result comes as an int code plus a text msg, the same pair used by onLogoutRoomResp,
	 * onGetRoomUserNumberResp, onResetAvTypeResp, onSendVoiceMessageResp, onOfflineNotify and
	 * onRoomHistoryMsgNotify.
	 */
	void onBindingResp(int result, String msg);

	/**
	 * Pairs an int result with the typed payload, instead of the msg string the other result-code
	 * callbacks carry.
	 */
	void onLoginRoomResp(int result, LoginRoomResp resp);

	void onLogoutRoomResp(int result, String msg);

	/**
	 * Both system-message callbacks hand over raw JSON text, and parsing it is left to the
	 * implementation.
	 */
	void onRoomSystemTextMessageNotify(String json);

	void onRoomSystemPicMessageNotify(String json);

	void onRoomMessageNotify(RoomMessageNotify notify);

	void onGetRoomUserNumberResp(int result, String msg, int number);

	/**
	 * setType is a byte, the same type FenberixRoomSdk.resetAvType takes.
	 */
	void onResetAvTypeResp(int result, String msg, byte setType);

	void onDisconnectedNotify();

	/**
	 * id is a String, like the id argument of FenberixRoomSdk.sendVoiceMessage.
	 */
	void onSendVoiceMessageResp(int result, String msg, String id);

	/**
	 * Carries isOpen and a picture URL; onSmallVedioStateNotify has the same shape with a msg
	 * string in place of the URL.
	 */
	void onVedioStateNotify(boolean isOpen, String picUrl);

	/**
	 * The kick and gag notices carry only a msg string, and the gag cancel notice carries nothing.
	 */
	void onRoomKickNotify(String msg);

	void onRoomGagNotify(String msg);

	void onRoomGagCancelNotify();

	void onRoomChairStateNotify(int state);

	void onRoomCurrentChairInfoNotify(UserInfo userInfo);

	void onRoomStateNotify(int state);

	void onGetPlayListResp(GetPlayListResp resp);

	void onSetRoleNotify(SetRoleNotify notify);

	/**
	 * roleId is a byte, the type that FenberixRoomSdk.getRoleName, getRoleUrl and getColorByRoleId
	 * accept.
	 */
	void onMineRoleNotify(byte roleId);

	void onSmallVedioStateNotify(boolean isOpen, String msg);

	void onRoomSpeakListNotify(RoomSpeakListNotify notify);

	void onOfflineNotify(int result, String msg);

	void onChangeRoomModeResp(ChangeRoomModeResp resp);

	void onChangeRoomModeNotify(ChangeRoomModeNotify notify);

	void onRoomUserListNotify(RoomUserListNotify notify);

	void onRoomUserLoginNotify(RoomUserLoginNotify notify);

	void onRoomUserLogoutNotify(RoomUserLogoutNotify notify);

	void onAddWheatTimeResp(AddWheatTimeResp resp);

	void onClearWheatResp(ClearWheatResp resp);

	void onControlWheatResp(ControlWheatResp resp);

	void onDelWheatResp(DelWheatResp resp);

	void onDisableWheatResp(DisableWheatResp resp);

	void onPutWheatResp(PutWheatResp resp);

	void onRobWheatResp(RobWheatResp resp);

	void onWheatListNotify(WheatListNotify notify);

	/**
	 * Delivers history as a list of the same RoomMessageNotify type that onRoomMessageNotify
	 * receives one at a time, so one rendering path can serve both.
	 */
	void onRoomHistoryMsgNotify(int result, String msg, List<RoomMessageNotify> list);

	void onAudioSpeakChannelFullNotify(AudioSpeakChannelFullNotify notify);

	void onOpenMixResp(OpenMixResp resp);

	void onResetMixResp(ResetMixResp resp);

	void onSetTopWheatResp(SetTopWheatResp resp);

	void onSpeakAacResp(SpeakAacResp resp);

	void onSpeakAacNotify(SpeakAacNotify notify);

	void onSetRoomParamResp(SetRoomParamResp resp);

	void onSendPrivateMessageResp(SendPrivateMessageResp resp);

	void onPrivateMessageNotify(PrivateMessageNotify notify);

	void onZlineP2PInviteMicNotify(ZlineP2PInviteMicNotify notify);

	void onOpenLineMicResp(OpenLineMicResp resp);

	void onRoomGagTimeByManager(UserMsgNotify notify);

	void onKickRoomUserResp(RoomKickResp resp);

	/**
	 * Setting and cancelling a gag both use OperateRoomGagResp, so only the method that is called
	 * tells the two apart.
	 */
	void onSetRoomUserGagResp(OperateRoomGagResp resp);

	void onCancelRoomUserGagResp(OperateRoomGagResp resp);

	void onRoomSetRoleResp(RoomSetRoleResp resp);

	/**
	 * Takes RoomSetRoleNotify from the room package, a different type from the SetRoleNotify of
	 * the pr package that onSetRoleNotify receives.
	 */
	void onRoomSetRoleNotify(RoomSetRoleNotify notify);

	void onRoomOpenAnchorResp(RoomOpenAnchorResp resp);

	void onRoomCloseAnchorResp(RoomCloseAnchorResp resp);

	void onAddRoomResp(AddRoomResp resp);

	void onDeleteRoomResp(DeleteRoomResp resp);

	void onEditRoomResp(EditRoomResp resp);

	void onQueryRoomsResp(QueryRoomsResp resp);

	void onQuitGroupResp(QuitRoomResp resp);

	void onSearchRoomsResp(SearchRoomsResp resp);

	void onMergeServerResp(MergeServerResp resp);

	void onSetRoomOwnerResp(SetRoomOwnerResp resp);

	void onQueryThirdBindInfoResp(QueryThirdBindInfoResp resp);

	void onQueryRoomsCountResp(QueryRoomsCountResp resp);
}
