/*
 * Holds process-wide settings for the room SDK: fixed request and timeout values, gift display
 * thresholds, result codes, and a few mutable static fields that other classes read and overwrite
 * at runtime, such as the application context and the name of the jar to load dynamically. Two
 * static maps turn failure codes into user-facing messages. They are filled once when the class
 * initializes and are only read afterwards, through getMsg and getVersionUpdateMsgCache.
 */
package com.fenberix.room.sdk.constant;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class RoomSdkConstants {
	public static final boolean isDebug = false;
	public static final int GIVE_GIFT_REQUEST_USED_TIMES_IS_FULL = 19;
	public static final String CHARSET = "UTF-8";
	public static final long reqTimeoutMillSeconds = 10000;
	public static final int REQUEST_OK = 0;
	
	/**
	 * Must be set before anything reads it, because ProductSystemConfig.getPath dereferences it
	 * when external storage is not mounted.
	 */
	public static Context context = null;

	// 屏幕尺寸
	public static int videoWidth = 480;
	public static int videoHeigth = 360;

	// 当前动态加载jar包名称
	public static String jarFileName = "yaya_dy_roomsdk_1.1.7-201505051255.jar";

	public static String LOCAL_SIGNATRUE_VALUE = "";
	
	// 语音SDK版本号
	public static int FENBERIX_VOICE_SDK_VERSION = 117;

	// 版本更新结果、提示信息
	public static final Long RESULT_REQ_OK = 0L;
	/**
	 * Result codes are boxed Long values because they key versionUpdateMsgCache, and the map
	 * compares keys with equals, so getMsg(-1L) finds the RESULT_FAIL message.
	 */
	public static final Long RESULT_FAIL = -1L;
	public static final Long RESULT_OUT_RECONNECT_TIMES = -2L;
	public static final Long RESULT_NEWWORK_ERROR = -3L;
	
	
	// 礼物相关属性配置
	public static final Integer CACHE_GIFT_COUNT = 20; 
	public static final Integer CONTINUOUS_SHOW_GIFT_30 = 30; 
	public static final Integer CONTINUOUS_SHOW_GIFT_66 = 66; 
	public static final Integer CONTINUOUS_SHOW_GIFT_188 = 188; 
	public static final Integer CONTINUOUS_SHOW_GIFT_520 = 520; 
	public static final Integer CONTINUOUS_SHOW_GIFT_1314 = 1314; 
	public static Boolean IS_GIFT_ANIM_ISRUNNING = false;
	
	
	
	// 程序更新提示信息
	private static Map<Long, String> versionUpdateMsgCache = new HashMap<Long, String>();
	static {
		RoomSdkConstants.versionUpdateMsgCache.put(RoomSdkConstants.RESULT_FAIL, "服务器响应失败！");
		RoomSdkConstants.versionUpdateMsgCache.put(RoomSdkConstants.RESULT_OUT_RECONNECT_TIMES, "版本更新请求超时！");
		RoomSdkConstants.versionUpdateMsgCache.put(RoomSdkConstants.RESULT_NEWWORK_ERROR, "版本更新请求网络错误！");
	}
	/**
	 * Returns null for RESULT_REQ_OK and for any unregistered code, since only the three failure
	 * codes are put in the map.
	 */
	public static String getMsg(Long code) {
		return versionUpdateMsgCache.get(code);
	}
	
	

	// 重新连接最大次数
	public static final int MAX_RECONNECT_TIMES = 3; 
	
	// http请求服务器连接超时和数据接受超时时间
	public static final int HTTP_CONNECTIOIN_TIMEOUT = 10 * 1000;
	public static final int HTTP_SO_TIMEOUT = 10 * 1000; 

	// 强制更新
	public static final int FORCE_UPDATE = 1;
	// 不强制更新
	public static final int NO_FORCE_UPDATE = 0;
	
	// 动态jar包下载结果提示信息
	private static Map<String, String> downLoadMsgCache = new HashMap<String, String>();
	static {
		// Keys are enum constant names, so callers must pass DownLoadResultEnum.X.name() rather
		// than the enum value itself.
		RoomSdkConstants.downLoadMsgCache.put(DownLoadResultEnum.DOWNLOAD_FAIL.name(), "服务器响应失败！");
		RoomSdkConstants.downLoadMsgCache.put(DownLoadResultEnum.OUT_RECONNECT_TIMES.name(), "版本更新请求超时！");
		RoomSdkConstants.downLoadMsgCache.put(DownLoadResultEnum.DOWNLOAD_NETWORK_ERROR.name(), "版本更新请求网络错误！");
	}
	/**
	 * Reads the download message map, keyed by enum name; an unrecognized name returns null.
	 */
	public static String getVersionUpdateMsgCache(String code) {
		return downLoadMsgCache.get(code);
	}
	
}
