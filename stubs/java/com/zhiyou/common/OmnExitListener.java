// Stand-in for the channel SDK host's exit listener (com.zhiyou.common.OmnExitListener).
package com.zhiyou.common;

public interface OmnExitListener {
	void onFinished();
}
