/*
 * Codes run from 1 to 5 in declaration order, so values()[code - 1] maps a code back to its
 * constant.
 */
package com.fenberix.room.sdk.constant;

/**
 * 文件下载结果：SUCCESS、EXIST 保留文件，其余为失败
 */
public enum DownLoadResultEnum {
	DOWNLOAD_SUCCESS(1), DOWNLOAD_EXIST(2), DOWNLOAD_FAIL(3), OUT_RECONNECT_TIMES(4), DOWNLOAD_NETWORK_ERROR(5);

	private final int code;

	DownLoadResultEnum(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
