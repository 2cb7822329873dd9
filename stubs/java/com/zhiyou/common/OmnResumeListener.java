// Stand-in for the channel SDK host's resume listener (com.zhiyou.common.OmnResumeListener).
package com.zhiyou.common;

public interface OmnResumeListener {
	void onFinished();
}
