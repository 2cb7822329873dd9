// Stand-in for the channel SDK host's settings, read from the app's sdk_config.json (com.zhiyou.common.SdkData).
package com.zhiyou.common;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkData {
	private final JSONObject settings;
	private String loginUrl;
	private String payRequestUrl;
	private String payCallbackUrl;

	public SdkData(JSONObject settings) {
		this.settings = settings;
	}

	/** Throws when the key is missing. */
	public String getString(String key) {
		try {
			return settings.getString(key);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public int getInt(String key) {
		try {
			return settings.getInt(key);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public int getGameId() {
		return getInt("gameId");
	}

	public boolean isLandScape() {
		return settings.optBoolean("landscape");
	}

	public boolean getDebug() {
		return settings.optBoolean("debug");
	}

	public void setLoginUrl(String loginUrl) {
		this.loginUrl = loginUrl;
	}

	public void setPayRequestUrl(String payRequestUrl) {
		this.payRequestUrl = payRequestUrl;
	}

	public void setPayCallbackUrl(String payCallbackUrl) {
		this.payCallbackUrl = payCallbackUrl;
	}
}
