// Stand-in for the channel SDK host's extra role data (com.zhiyou.common.ExtendData).
package com.zhiyou.common;

public class ExtendData {
}
