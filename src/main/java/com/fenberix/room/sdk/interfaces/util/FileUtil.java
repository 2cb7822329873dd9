/*
 * Helpers for download files: a stable local file name derived from a URL, and deletion by path.
 */
package com.fenberix.room.sdk.interfaces.util;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;

public class FileUtil {

	/**
	 * 由下载地址得到本地文件名（地址的MD5），同一地址总是同一文件
	 */
	public static String getNewFileNameByUrl(String url) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
			// %032x keeps the leading zeros of the 128-bit digest, so the name is always 32 hex
			// digits long.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			// The fallback name is the URL's hashCode in decimal, which is shorter and can be
			// negative.
			return String.valueOf(url.hashCode());
		}
	}

	public static void deleteDownloadFile(String path) {
		if (path != null) {
			new File(path).delete();
		}
	}
}
