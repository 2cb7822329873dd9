// Stand-in for the channel SDK host's login listener for the game (com.zhiyou.common.OmnLoginListener).
package com.zhiyou.common;

public interface OmnLoginListener {
	void onFinished(int errorCode, String uiData);
}
