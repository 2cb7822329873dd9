// Stand-in for the channel SDK host's pay listener (com.zhiyou.common.OmnPayListener).
package com.zhiyou.common;

public interface OmnPayListener {
	void onFinished(int errorCode, String uiData);
}
