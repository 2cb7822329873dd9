/*
 * Downloads one URL to downloadPath on its own thread and reports each chunk, then a final result,
 * to an OnDownloadListener. run opens a fresh HttpURLConnection for each attempt. It tries again
 * only while the previous attempt ended in a socket timeout, up to
 * RoomSdkConstants.MAX_RECONNECT_TIMES. save streams the body to disk and judges completeness
 * against Content-Length. Both listener callbacks run on this thread, and onDownloadFinished is
 * called after the loop with the last result and the HTTP status.
 */
package com.fenberix.room.sdk.interfaces.logic.http;

import com.fenberix.room.sdk.constant.DownLoadResultEnum;
import com.fenberix.room.sdk.constant.RoomSdkConstants;
import com.fenberix.room.sdk.interfaces.logic.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * 在自己的线程中把url下载到downloadPath，报告进度和结果；失败时留下的文件由调用者处理
 */
public class FileDownloadThread extends Thread {
	private final String downloadId;
	private final String url;
	private final String downloadPath;
	private final OnDownloadListener listener;
	private final int what;

	public FileDownloadThread(String downloadId, String url, String downloadPath, OnDownloadListener listener, int what) {
		this.downloadId = downloadId;
		this.url = url;
		this.downloadPath = downloadPath;
		this.listener = listener;
		this.what = what;
	}

	@Override
	public void run() {
		// Starting with this value lets the first pass run, and it is the value reported if every
		// attempt times out.
		DownLoadResultEnum result = DownLoadResultEnum.OUT_RECONNECT_TIMES;
		// Holds the last HTTP status that was read; it stays 0 if no attempt got a response.
		int errorcode = 0;
		// 超时重连，最多 MAX_RECONNECT_TIMES 次
		for (int times = 0; times < RoomSdkConstants.MAX_RECONNECT_TIMES && result == DownLoadResultEnum.OUT_RECONNECT_TIMES; times++) {
			HttpURLConnection connection = null;
			try {
				connection = (HttpURLConnection) new URL(url).openConnection();
				connection.setConnectTimeout(RoomSdkConstants.HTTP_CONNECTIOIN_TIMEOUT);
				connection.setReadTimeout(RoomSdkConstants.HTTP_SO_TIMEOUT);
				errorcode = connection.getResponseCode();
				// Any status other than 200 ends the loop without a retry, because the result is
				// no longer OUT_RECONNECT_TIMES.
				if (errorcode != HttpURLConnection.HTTP_OK) {
					result = DownLoadResultEnum.DOWNLOAD_FAIL;
				} else {
					result = save(connection);
				}
			} catch (SocketTimeoutException e) {
				// This catch must come before the IOException one, since SocketTimeoutException is
				// a subclass of it; only this outcome keeps the loop going.
				result = DownLoadResultEnum.OUT_RECONNECT_TIMES;
			} catch (IOException e) {
				result = DownLoadResultEnum.DOWNLOAD_NETWORK_ERROR;
			} finally {
				if (connection != null) {
					connection.disconnect();
				}
			}
		}
		// downloadPath is passed on failure too, so the listener can find and remove a partial
		// file.
		listener.onDownloadFinished(result.getCode(), downloadId, downloadPath, errorcode);
	}

	/**
	 * Returns DOWNLOAD_EXIST without reading the body when the local file already has the
	 * advertised length; a missing Content-Length gives total -1, which skips that check.
	 */
	private DownLoadResultEnum save(HttpURLConnection connection) throws IOException {
		int total = connection.getContentLength();
		File file = new File(downloadPath);
		// 本地已有同样大小的文件时不再下载
		if (total > 0 && file.length() == total) {
			return DownLoadResultEnum.DOWNLOAD_EXIST;
		}
		// getParentFile is null for a path with no directory part, so downloadPath must contain
		// one.
		file.getParentFile().mkdirs();
		InputStream in = connection.getInputStream();
		OutputStream out = new FileOutputStream(file);
		// pos counts the bytes written. With total 50000 and a drop after 30000 bytes, the result
		// is DOWNLOAD_FAIL; with total -1, the download always ends in success.
		int pos = 0;
		try {
			byte[] buffer = new byte[8192];
			for (int count; (count = in.read(buffer)) != -1;) {
				out.write(buffer, 0, count);
				pos += count;
				// pos is cumulative: if each read fills the buffer and total is 20000, the calls
				// report 8192, 16384 and then 20000.
				listener.onDownloadProgress(downloadId, total, pos, what);
			}
		} finally {
			// Closing in finally releases both streams when a read or write throws; the exception
			// then reaches run as DOWNLOAD_NETWORK_ERROR.
			out.close();
			in.close();
		}
		// 连接中断时得到的文件不完整
		return total > 0 && pos < total ? DownLoadResultEnum.DOWNLOAD_FAIL : DownLoadResultEnum.DOWNLOAD_SUCCESS;
	}
}
