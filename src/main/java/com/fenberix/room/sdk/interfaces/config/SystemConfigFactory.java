/*
 * Process-wide holder for the active SystemConfig, which starts as ProductSystemConfig; each
 * forwarding getter reads whichever config is set at the time of the call.
 */
package com.fenberix.room.sdk.interfaces.config;

public class SystemConfigFactory {
	private static final SystemConfigFactory instance = new SystemConfigFactory();
	private SystemConfig systemConfig = new ProductSystemConfig();

	public static SystemConfigFactory getInstance() {
		return instance;
	}

	public SystemConfig getSystemConfig() {
		return systemConfig;
	}

	/**
	 * A swap affects only lookups made after it, and passing null makes every forwarding getter
	 * throw NullPointerException.
	 */
	public void setSystemConfig(SystemConfig systemConfig) {
		this.systemConfig = systemConfig;
	}

	public String getDownloadServer() {
		return systemConfig.getDownloadServer();
	}

	public String getJarPath() {
		return systemConfig.getJarPath();
	}

	public String getPicSavePath() {
		return systemConfig.getPicSavePath();
	}

	public String getUpdateInfoStrorePath() {
		return systemConfig.getUpdateInfoStrorePath();
	}

	public String getUpdateInfoStroreFileName() {
		return systemConfig.getUpdateInfoStroreFileName();
	}
}
