/*
 * Declares the callbacks for team voice: login and logout, text, appoint, gag and gag cancel, mode
 * and parameter changes, kick, the TeamSeq Wheat operations, audio opening and the speak list.
 * Each method takes exactly one object from the team model package and returns void. Login,
 * logout, appoint, gag, gag cancel, change mode, set param and kick each have both a Resp and a
 * Notify method.
 */
package com.fenberix.room.sdk;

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

/**
 * 小队语音回调，由游戏实现
 */
public interface TeamRespondListener {

	/**
	 * onTeamLoginResp and onTeamLoginNotify take different types, so a handler cannot treat a
	 * login reply and a login notice as the same object.
	 */
	void onTeamLoginResp(TeamLoginResp resp);

	void onTeamLoginNotify(TeamLoginNotify notify);

	void onTeamUserListNotify(TeamUserListNotify notify);

	void onTeamLogoutResp(TeamLogoutResp resp);

	void onTeamLogoutNotify(TeamLogoutNotify notify);

	void onTeamTextNotify(TeamTextNotify notify);

	void onTeamAppointResp(TeamAppointResp resp);

	void onTeamAppointNotify(TeamAppointNotify notify);

	void onTeamGagResp(TeamGagResp resp);

	void onTeamGagNotify(TeamGagNotify notify);

	void onTeamGagCancelResp(TeamGagCancelResp resp);

	void onTeamGagCancelNotify(TeamGagCancelNotify notify);

	void onTeamChangeModeResp(TeamChangeModeResp resp);

	void onTeamChangeModeNotify(TeamChangeModeNotify notify);

	void onTeamSetParamResp(TeamSetParamResp resp);

	void onTeamSetParamNotify(TeamSetParamNotify notify);

	void onTeamKickResp(TeamKickResp resp);

	void onTeamKickNotify(TeamKickNotify notify);

	/**
	 * Unlike login, repeat login has only a Notify method here.
	 */
	void onTeamRepeatLoginNotify(TeamRepeatLoginNotify notify);

	/**
	 * The eight TeamSeq Resp methods match by name the eight teamSeq request methods of
	 * FenberixRoomSdk. The list itself arrives separately through onTeamSeqWheatListNotify.
	 */
	void onTeamSeqRobWheatResp(TeamSeqRobWheatResp resp);

	void onTeamSeqPutWheatResp(TeamSeqPutWheatResp resp);

	void onTeamSeqWheatListNotify(TeamSeqWheatListNotify notify);

	void onTeamSeqControlWheatResp(TeamSeqControlWheatResp resp);

	void onTeamSeqDisableWheatResp(TeamSeqDisableWheatResp resp);

	void onTeamSeqAddWheatTimeResp(TeamSeqAddWheatTimeResp resp);

	void onTeamSeqDelWheatResp(TeamSeqDelWheatResp resp);

	void onTeamSeqClearWheatResp(TeamSeqClearWheatResp resp);

	void onTeamSeqTopWheatResp(TeamSeqTopWheatResp resp);

	void onTeamOpenAudioResp(TeamOpenAudioResp resp);

	/**
	 * Takes TeamSpeakListNotify, a different type from the room-level RoomSpeakListNotify in
	 * RoomRespondListener, so team and room speak lists need separate handling.
	 */
	void onTeamSpeakListNotify(TeamSpeakListNotify notify);
}
