/*
 * Callback contract for a download: progress calls that carry byte counts, followed by one finish
 * call with the result.
 */
package com.fenberix.room.sdk.interfaces.logic.listener;

public interface OnDownloadListener {

	void onDownloadProgress(String download_id, int total, int pos, int what);

	/**
	 * result 为 DownLoadResultEnum 的 code，errorcode 为服务器的HTTP状态码（未连上时为0）
	 */
	void onDownloadFinished(int result, String downloadId, String downloadPath, int errorcode);
}
