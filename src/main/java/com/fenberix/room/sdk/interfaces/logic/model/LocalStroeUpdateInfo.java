/*
 * Immutable pair of a version name and a version number. VersionUtil saves it as JSON with Gson
 * and reads it back; either field can be null when the JSON lacks that key.
 */
package com.fenberix.room.sdk.interfaces.logic.model;

/**
 * 本地记录的动态jar包版本
 */
public class LocalStroeUpdateInfo {
	private String verSionName;
	private Integer verSionNumber;

	public LocalStroeUpdateInfo(String verSionName, Integer verSionNumber) {
		this.verSionName = verSionName;
		this.verSionNumber = verSionNumber;
	}

	public String getVerSionName() {
		return verSionName;
	}

	public Integer getVerSionNumber() {
		return verSionNumber;
	}
}
