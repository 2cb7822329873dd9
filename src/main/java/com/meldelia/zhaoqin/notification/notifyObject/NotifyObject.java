package com.meldelia.zhaoqin.notification.notifyObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One item of the server's notification list, e.g.
 * {"id":5,"title":"","message":"...","url":"...","time":"1700000000000","versionCodes":[1,2]}.
 * time is epoch milliseconds as a string; the item is shown only to the listed version codes.
 */
public class NotifyObject {
	private int id;
	private String title;
	private String message;
	private String url;
	private String time;
	private JSONArray versionCodes;

	public void loadJson(JSONObject jsonObj) throws JSONException {
		id = jsonObj.getInt("id");
		title = jsonObj.optString("title");
		message = jsonObj.optString("message");
		url = jsonObj.optString("url");
		time = jsonObj.getString("time");
		versionCodes = jsonObj.getJSONArray("versionCodes");
	}

	public boolean isVersionInVersionCodeList(int versionCode) {
		for (int i = 0; i < versionCodes.length(); i++) {
			if (versionCodes.optInt(i) == versionCode)
				return true;
		}
		return false;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getMessage() {
		return message;
	}

	public String getUrl() {
		return url;
	}

	public String getTime() {
		return time;
	}
}
