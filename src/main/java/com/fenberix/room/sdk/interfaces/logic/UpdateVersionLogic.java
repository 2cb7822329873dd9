/*
 * Runs one update check per getVersionUpdateInfo call on a new thread. The check picks the higher
 * of the built-in and stored versions, queries the server, and then either starts a
 * FileDownloadThread or finishes at once. The query-failure, no-update and download-finished paths
 * all end in ready, which posts UpdateSuccessEvent only if that check's token is still current.
 * init sets isTest, which the query reads.
 */
package com.fenberix.room.sdk.interfaces.logic;

import android.content.Context;

import com.fenberix.room.sdk.android.utils.Log;
import com.fenberix.room.sdk.constant.DownLoadResultEnum;
import com.fenberix.room.sdk.constant.RoomSdkConstants;
import com.fenberix.room.sdk.interfaces.config.SystemConfig;
import com.fenberix.room.sdk.interfaces.config.SystemConfigFactory;
import com.fenberix.room.sdk.interfaces.logic.event.UpdateSuccessEvent;
import com.fenberix.room.sdk.interfaces.logic.http.FileDownloadThread;
import com.fenberix.room.sdk.interfaces.logic.listener.OnDownloadListener;
import com.fenberix.room.sdk.interfaces.logic.model.LocalStroeUpdateInfo;
import com.fenberix.room.sdk.interfaces.util.FileUtil;
import com.fenberix.room.sdk.interfaces.util.StringUtils;
import com.fenberix.room.sdk.interfaces.util.VersionUtil;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;

import de.greenrobot.event.EventBus;

/**
 * 动态jar包版本更新：向 getUpdateUrl() 查询
 * (&appId=..&versionNumber=..&isTest=0|1)，服务器答 {"versionNumber":118,"jarName":"...jar","downloadUrl":"https://..."}；
 * 有更高版本时下载到 getJarPath() 并记录，然后发出 UpdateSuccessEvent。查询或下载失败时沿用已有的jar包，同样发出。
 */
public class UpdateVersionLogic {
	private static final String TAG = "UpdateVersionLogic";
	private static final UpdateVersionLogic instance = new UpdateVersionLogic();
	/**
	 * Stays false until init sets it, in which case the query sends isTest=0.
	 */
	private boolean isTest;
	// 每次检查的标记；onDestroy 后旧的检查不再发出事件
	private volatile Object checkToken;

	public static UpdateVersionLogic getInstance() {
		return instance;
	}

	public void init(Context context, boolean isTest) {
		RoomSdkConstants.context = context;
		this.isTest = isTest;
	}

	public void getVersionUpdateInfo(final String appId) {
		// A fresh token replaces any earlier one, so an earlier check that is still running stops
		// counting as current, and its ready posts nothing.
		final Object token = new Object();
		checkToken = token;
		new Thread(new Runnable() {
			@Override
			public void run() {
				check(token, appId);
			}
		}).start();
	}

	public void onDestroy() {
		checkToken = null;
	}

	private void check(final Object token, String appId) {
		final SystemConfig config = SystemConfigFactory.getInstance().getSystemConfig();
		int versionNumber = config.getFenberixLiveSdkVersion();
		LocalStroeUpdateInfo local = VersionUtil.getStroeUpdateInfo(config.getUpdateInfoStrorePath(), config.getUpdateInfoStroreFileName());
		// For example, built-in 117 and stored 118 query with versionNumber=118, while a stored
		// record without a name keeps 117.
		if (local != null && StringUtils.isNotEmpty(local.getVerSionName()) && local.getVerSionNumber() != null && versionNumber < local.getVerSionNumber().intValue()) {
			versionNumber = local.getVerSionNumber();
		}
		JSONObject answer;
		try {
			// String.valueOf turns a null appId into the text "null" before encoding.
			answer = new JSONObject(query(config.getUpdateUrl() + "&appId=" + URLEncoder.encode(String.valueOf(appId), RoomSdkConstants.CHARSET)
					+ "&versionNumber=" + versionNumber + "&isTest=" + (isTest ? 1 : 0)));
		} catch (Exception e) {
			// Errors from query carry their own code. Anything else, such as a body that is not
			// valid JSON or an IOException from openConnection, logs the RESULT_FAIL message.
			Log.e(TAG, RoomSdkConstants.getMsg(e instanceof UpdateException ? ((UpdateException) e).code : RoomSdkConstants.RESULT_FAIL));
			ready(token);
			return;
		}
		// optInt and optString give 0 and an empty string for missing keys, and the check below
		// treats either as no update.
		final int newNumber = answer.optInt("versionNumber");
		final String jarName = answer.optString("jarName");
		String downloadUrl = answer.optString("downloadUrl");
		if (newNumber <= versionNumber || StringUtils.isEmpty(jarName) || StringUtils.isEmpty(downloadUrl)) {
			ready(token);
			return;
		}
		String jarPath = new File(config.getJarPath(), jarName).getAbsolutePath();
		new FileDownloadThread(jarName, downloadUrl, jarPath, new OnDownloadListener() {
			@Override
			public void onDownloadProgress(String download_id, int total, int pos, int what) {
			}

			@Override
			public void onDownloadFinished(int result, String downloadId, String downloadPath, int errorcode) {
				try {
					// DOWNLOAD_EXIST counts as success, so a file that is already present is still
					// recorded.
					if (result != DownLoadResultEnum.DOWNLOAD_SUCCESS.getCode() && result != DownLoadResultEnum.DOWNLOAD_EXIST.getCode()) {
						FileUtil.deleteDownloadFile(downloadPath);
						// values()[result - 1] relies on codes starting at 1. An out-of-range
						// result throws here and is logged by the catch below as a store failure.
						Log.e(TAG, RoomSdkConstants.getVersionUpdateMsgCache(DownLoadResultEnum.values()[result - 1].name()) + " errorcode:" + errorcode);
					} else {
						VersionUtil.saveStroeUpdateInfo(config.getUpdateInfoStrorePath(), config.getUpdateInfoStroreFileName(), new LocalStroeUpdateInfo(jarName, newNumber));
					}
				} catch (Exception e) {
					Log.e(TAG, "store update info failure." + e.getMessage());
				}
				// Runs after both success and failure, so the event is posted whether or not the
				// new jar was saved.
				ready(token);
			}
		}, 0).start();
	}

	private void ready(Object token) {
		if (token == checkToken) {
			EventBus.getDefault().post(new UpdateSuccessEvent());
		}
	}

	private String query(String url) throws Exception {
		// Only a SocketTimeoutException leads to another attempt; if every attempt times out, the
		// loop ends with RESULT_OUT_RECONNECT_TIMES.
		for (int times = 0; times < RoomSdkConstants.MAX_RECONNECT_TIMES; times++) {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				connection.setConnectTimeout(RoomSdkConstants.HTTP_CONNECTIOIN_TIMEOUT);
				connection.setReadTimeout(RoomSdkConstants.HTTP_SO_TIMEOUT);
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					// UpdateException is not an IOException, so it passes both catches below and
					// leaves the loop at once, after finally disconnects.
					throw new UpdateException(RoomSdkConstants.RESULT_FAIL);
				}
				InputStream in = connection.getInputStream();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int count; (count = in.read(buffer)) != -1;) {
					body.write(buffer, 0, count);
				}
				in.close();
				return body.toString(RoomSdkConstants.CHARSET);
			} catch (SocketTimeoutException e) {
				// 超时重连
			} catch (IOException e) {
				// SocketTimeoutException is itself an IOException, so its catch must stay first;
				// otherwise timeouts would stop retrying.
				throw new UpdateException(RoomSdkConstants.RESULT_NEWWORK_ERROR);
			} finally {
				// Runs on every attempt, including the return and each throw.
				connection.disconnect();
			}
		}
		throw new UpdateException(RoomSdkConstants.RESULT_OUT_RECONNECT_TIMES);
	}

	private static class UpdateException extends Exception {
		final Long code;

		UpdateException(Long code) {
			this.code = code;
		}
	}
}
