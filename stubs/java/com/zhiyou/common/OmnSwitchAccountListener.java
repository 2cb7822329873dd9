// Stand-in for the channel SDK host's account-switch listener (com.zhiyou.common.OmnSwitchAccountListener).
package com.zhiyou.common;

public interface OmnSwitchAccountListener {
}
