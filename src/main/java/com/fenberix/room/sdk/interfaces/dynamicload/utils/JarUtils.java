/*
 * Loads classes from the downloaded SDK jar. loadClass picks the jar name, preferring a stored
 * update record whose version beats the built-in one, and getDexClassLoader then builds a
 * DexClassLoader over that file in the configured jar folder.
 */
package com.fenberix.room.sdk.interfaces.dynamicload.utils;

import android.content.Context;

import com.fenberix.room.sdk.constant.RoomSdkConstants;
import com.fenberix.room.sdk.interfaces.config.SystemConfigFactory;
import com.fenberix.room.sdk.interfaces.logic.model.LocalStroeUpdateInfo;
import com.fenberix.room.sdk.interfaces.util.StringUtils;
import com.fenberix.room.sdk.interfaces.util.VersionUtil;

import java.io.File;

import dalvik.system.DexClassLoader;

public class JarUtils {

	/**
	 * 加载jar目录下的动态jar包；类按父加载器优先查找
	 */
	public static DexClassLoader getDexClassLoader(Context context, String jarFileName, String jarPath) {
		String dexPath = new File(jarPath, jarFileName).getAbsolutePath();
		// getDir creates the private dex folder if it is absent, and optimized output goes there
		// rather than next to the jar.
		String optimizedDirectory = context.getDir("dex", Context.MODE_PRIVATE).getAbsolutePath();
		return new DexClassLoader(dexPath, optimizedDirectory, null, context.getClassLoader());
	}

	/**
	 * 与两个广播接收器一样：本地记录的版本更高时改用记录的jar包，再从中加载实现类
	 */
	public static Class<?> loadClass(Context context, String className) throws ClassNotFoundException {
		SystemConfigFactory factory = SystemConfigFactory.getInstance();
		LocalStroeUpdateInfo localStroeUpdateInfo = VersionUtil.getStroeUpdateInfo(factory.getUpdateInfoStrorePath(), factory.getUpdateInfoStroreFileName());
		// For example, built-in version 117 and a record {name "a.jar", number 118} select a.jar.
		// A number of 117, a null number or an empty name keeps the current jarFileName.
		if (localStroeUpdateInfo != null && StringUtils.isNotEmpty(localStroeUpdateInfo.getVerSionName()) && localStroeUpdateInfo.getVerSionNumber() != null
				&& factory.getSystemConfig().getFenberixLiveSdkVersion() < localStroeUpdateInfo.getVerSionNumber().intValue()) {
			// This writes a shared static, so the switch stays in effect for later loads after
			// this call returns.
			RoomSdkConstants.jarFileName = localStroeUpdateInfo.getVerSionName();
		}
		return getDexClassLoader(context, RoomSdkConstants.jarFileName, factory.getJarPath()).loadClass(className);
	}
}
