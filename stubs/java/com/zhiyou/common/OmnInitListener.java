// Stand-in for the channel SDK host's init listener (com.zhiyou.common.OmnInitListener).
package com.zhiyou.common;

public interface OmnInitListener {
	void onFinished(int code);

	void onSwitchAccount();
}
