/*
 * Keeps the current Platform and game Activity in static fields shared by the whole app.
 * setPlatform also writes the platform type and the app's version code into the default shared
 * preferences through the stored activity, so setActivity has to be called first.
 */
package com.meldelia.zhaoqin.platform;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

/**
 * 摘要: 持有当前平台和游戏Activity;
 */
public class GameManager {
	private static Platform platform;
	private static Activity activity;

	public static Platform getPlatform() {
		return platform;
	}

	/**
	 * Also stores the platform type and the app's version code, which NotifyService reads.
	 */
	public static void setPlatform(Platform platform) {
		GameManager.platform = platform;
		try {
			PreferenceManager.getDefaultSharedPreferences(activity).edit()
					.putInt("PlatformType", platform.getPlatformType())
					.putInt("versionCode", activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode)
					.commit();
		} catch (PackageManager.NameNotFoundException e) {
			// If the package lookup fails, commit is never reached, so neither preference is
			// written, but the platform field has already been replaced.
			e.printStackTrace();
		}
	}

	public static Activity getActivity() {
		return activity;
	}

	public static void setActivity(Activity activity) {
		GameManager.activity = activity;
	}
}
