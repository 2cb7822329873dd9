// Stand-in for the channel SDK host's listener for a plug-in's login (com.zhiyou.common.LoginResultListener).
package com.zhiyou.common;

public interface LoginResultListener {
	void onFinished(int code, String message, String ticket, String platUid, String nickName, String extra);
}
