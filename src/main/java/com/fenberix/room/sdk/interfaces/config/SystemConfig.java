/*
 * Abstract source of server URLs, local paths and file names, plus the built-in SDK version number
 * that JarUtils and UpdateVersionLogic compare with the stored update record.
 */
package com.fenberix.room.sdk.interfaces.config;

/**
 * 服务器地址与本地路径配置
 */
public abstract class SystemConfig {

	public abstract String getWebPayServer();

	public abstract String getPath();

	public abstract String getDownloadServer();

	public abstract String getUpdateUrl();

	public abstract String getJarPath();

	public abstract String getApkOutputPath();

	public abstract String getPicSavePath();

	public abstract String getUpdateInfoStrorePath();

	public abstract int getFenberixLiveSdkVersion();

	public abstract String getJarFileName();

	public abstract String getUpdateInfoStroreFileName();
}
