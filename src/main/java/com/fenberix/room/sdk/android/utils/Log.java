/*
 * Static wrapper over android.util.Log that writes every line under one shared tag and prefixes
 * each message with the caller's from label.
 */
package com.fenberix.room.sdk.android.utils;

/**
 * 日志开关：关闭时不输出；policy 为输出的最低级别（android.util.Log 的 VERBOSE..ERROR，0 为全部输出）
 */
public class Log {
	private static boolean enabled = true;
	private static String tag = "live_sdk";
	private static int policy = 0;

	public static void setEnabled(boolean enabled) {
		Log.enabled = enabled;
	}

	public static void setTag(String tag) {
		Log.tag = tag;
	}

	public static void setPolicy(int policy) {
		Log.policy = policy;
	}

	public static void d(String from, String msg) {
		println(android.util.Log.DEBUG, from, msg);
	}

	public static void e(String from, String msg) {
		println(android.util.Log.ERROR, from, msg);
	}

	private static void println(int priority, String from, String msg) {
		// For example, policy = android.util.Log.ERROR drops d() output but keeps e() output.
		if (enabled && priority >= policy) {
			android.util.Log.println(priority, tag, from + ": " + msg);
		}
	}
}
