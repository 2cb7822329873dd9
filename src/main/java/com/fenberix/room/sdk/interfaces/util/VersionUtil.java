/*
 * Saves a LocalStroeUpdateInfo as UTF-8 JSON in path/fileName using Gson, and loads it back.
 * Saving overwrites any earlier file, and loading turns every failure into null.
 */
package com.fenberix.room.sdk.interfaces.util;

import com.fenberix.room.sdk.interfaces.logic.model.LocalStroeUpdateInfo;
import com.google.gson.Gson;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 本地记录的动态jar包版本信息（JSON文件）
 */
public class VersionUtil {

	/**
	 * 没有记录或记录无法读取时返回null
	 */
	public static LocalStroeUpdateInfo getStroeUpdateInfo(String path, String fileName) {
		try {
			// A missing file, an unreadable file or malformed JSON all end in the catch below.
			byte[] json = Files.readAllBytes(new File(path, fileName).toPath());
			return new Gson().fromJson(new String(json, StandardCharsets.UTF_8), LocalStroeUpdateInfo.class);
		} catch (Exception e) {
			return null;
		}
	}

	public static void saveStroeUpdateInfo(String path, String fileName, LocalStroeUpdateInfo info) throws Exception {
		// Missing folders are created first; the result of mkdirs is not checked, so a failure
		// surfaces as an exception from Files.write.
		new File(path).mkdirs();
		Files.write(new File(path, fileName).toPath(), new Gson().toJson(info).getBytes(StandardCharsets.UTF_8));
	}
}
