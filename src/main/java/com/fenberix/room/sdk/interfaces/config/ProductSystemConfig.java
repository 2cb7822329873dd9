/*
 * Supplies the production values for SystemConfig: fixed server addresses and file names, plus a
 * set of directories all derived from one base path. getPath is recomputed on every call, so each
 * derived path follows the current storage state.
 */
package com.fenberix.room.sdk.interfaces.config;

import android.os.Environment;

import com.fenberix.room.sdk.constant.RoomSdkConstants;

public class ProductSystemConfig extends SystemConfig {

	@Override
	public String getWebPayServer() {
		return "http://pay.example:8080/web-payment/IndexServlet?";
	}
	
	@Override
	public String getPath() {
		String path = "";
		// Mounted external storage gives live_sdk under its root; otherwise the app's files
		// directory is used, which needs RoomSdkConstants.context set first.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			//如果有外部存储设备则，保存在外部存储路径
			path = Environment.getExternalStorageDirectory().toString()+"/live_sdk";
		} else {
			//得到的是一个内部存储路径
			path = RoomSdkConstants.context.getFilesDir().getAbsolutePath()+"/live_sdk";
		}
		return path;
	}

	
	@Override
	public String getDownloadServer() {
		return "https://files.example/";
	}

	@Override
	public String getUpdateUrl() {
		return "https://version.example/service?m=UPDATE";
	}
	
	@Override
	public String getJarPath() {
		// For example, with a storage root of /sdcard this yields /sdcard/live_sdk/jar.
		return getPath()+"/jar";
	}

	@Override
	public String getApkOutputPath() {
		return getPath()+"/sig";
	}

	@Override
	public String getPicSavePath() {
		return getPath()+"/pic";
	}
	
	@Override
	public String getUpdateInfoStrorePath() {
		return getPath()+"/updateinfo";
	}
	
	@Override
	public int getFenberixLiveSdkVersion() {
		// Reports the built-in version constant, not a version read from the stored update record.
		return RoomSdkConstants.FENBERIX_VOICE_SDK_VERSION;
	}
	
	@Override
	public String getJarFileName() {
		// Fixed name, independent of RoomSdkConstants.jarFileName, which the receivers may
		// overwrite with a newer name.
		return "yaya_dy_roomsdk_1.1.7-201505051255.jar";
	}
	
	@Override
	public String getUpdateInfoStroreFileName() {
		return "fenberix_dynamic_live_sdk_version_info.txt";
	}

	
}
