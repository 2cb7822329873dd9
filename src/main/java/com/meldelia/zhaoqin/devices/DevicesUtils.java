/*
 * Static helpers that read device and network details, looking up the current Activity through
 * GameManager or GameActivity. Several return a fallback instead of failing when no Activity
 * exists: an empty string for the phone number, the identifier and the network label, and false
 * for network availability. getDeviceImei falls back through several identifiers.
 * getExternalFreeSpace posts a dialog message to the game's handler when external storage is not
 * mounted and returns zero.
 */
package com.meldelia.zhaoqin.devices;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.meldelia.zhaoqin.GameActivity;
import com.meldelia.zhaoqin.message.MyHandler;
import com.meldelia.zhaoqin.platform.GameManager;

import java.io.File;

public class DevicesUtils {
	static public String getMobileNumber() { // 返回设备的手机号码
		Activity activity = GameManager.getActivity();
		// This placeholder is returned only when TelephonyManager is unavailable; otherwise
		// getLine1Number's result, which may be null or empty, is returned.
		String ret = "PhoneNumber";
		if (null == activity) {
			ret = "";
			return ret;
		}

		TelephonyManager TelephonyMgr = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (null != TelephonyMgr) {
			ret = TelephonyMgr.getLine1Number();
		}

		return ret; // 手机号码
	}

	static public String getDeviceModel() { // 返回设备型号
		return android.os.Build.MODEL;
	}

	/**
	 * Tries the telephony device id, then the Wi-Fi MAC address, then Settings.Secure.ANDROID_ID,
	 * moving on whenever the previous step left null or an empty string. For example, platform 83
	 * with Wi-Fi info available returns the MAC address.
	 */
	static public String getDeviceImei() {
		Activity activity = GameManager.getActivity();
		// If TelephonyManager is unavailable this placeholder is not empty, so neither fallback
		// runs and "imei" itself is returned.
		String ret = "imei";
		if (null == activity) {
			ret = "";
			return ret;
		}
		TelephonyManager TelephonyMgr = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (null != TelephonyMgr) {
			// platform type 83 must not read the device id
			if (83 == GameManager.getPlatform()
					.getPlatformType()) {
				ret = "";
			} else {
				ret = TelephonyMgr.getDeviceId();
			}
		}

		// "".equals(ret) is false for null, so the explicit null test is what catches a null
		// result.
		if (("".equals(ret)) || (null == ret)) {
			WifiManager wifiManager = (WifiManager) activity
					.getSystemService(Context.WIFI_SERVICE);
			if (null != wifiManager) {
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				if (null != wifiInfo) {
					ret = wifiInfo.getMacAddress();
				}
			}
		}

		if (("".equals(ret)) || (null == ret)) {
			ret = Settings.Secure.getString(activity.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		}

		return ret;
	}

	static public String getSystemVersion() { // 返回系统版本信息
		return android.os.Build.VERSION.RELEASE;
	}

	static public double getExternalFreeSpace() {
		double size = 0.0;
		String mediaState = android.os.Environment.getExternalStorageState();
		if (!mediaState.equals(Environment.MEDIA_MOUNTED)) {
			GameActivity gameActivity = GameActivity.getGameActivity();
			MyHandler handler = null == gameActivity ? null : gameActivity.getHandler();
			// With no game activity or handler, 0.0 is returned and no message is sent.
			if (null == gameActivity || null == handler) {
				return size;
			}

			Message msg = new Message();
			// 29: show the alert dialog
			msg.what = 29;
			handler.sendMessage(msg);
			return size;
		} else {
			File sdcardDir = Environment.getExternalStorageDirectory();
			// getFreeSpace returns bytes as a long, widened here to double.
			size = sdcardDir.getFreeSpace();
			return size;
		}
	}

	/**
	 * Only the active network counts; with no active network or no Activity the result is false.
	 */
	static public boolean getNetWorkState() {
		Activity activity = GameManager.getActivity();
		boolean isAvailable = false;
		if (activity != null) {
			ConnectivityManager connectivity = (ConnectivityManager) activity
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if (info != null) {
				isAvailable = info.isAvailable();
				return isAvailable;
			}
		}
		return isAvailable;
	}

	/**
	 * Labels the active connection: the mobile subtype name for TYPE_MOBILE, otherwise the
	 * connection type name. For example, connected Wi-Fi gives "TYPE_WIFI", while an LTE subtype
	 * is not listed and gives "GET_NET_TYPE_ERROR". Any exception gives "GET_NET_TYPE_EXCEPTION",
	 * and no Activity gives an empty string.
	 */
	public static String checkNet() {
		Activity activity = GameManager.getActivity();
		String netInfo = "";
		if (null == activity) {
			return netInfo;
		}

		try {
			final ConnectivityManager conMan = (ConnectivityManager) activity
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo activeNetInfo = null;
			if (null != conMan) {
				activeNetInfo = conMan.getActiveNetworkInfo();
			}
			// The network must be both available and CONNECTED; a network that is still connecting
			// falls through to GET_NET_TYPE_ERROR.
			if (null != conMan && null != activeNetInfo && activeNetInfo.isAvailable()
					&& activeNetInfo.getState() == NetworkInfo.State.CONNECTED) {
				int netType = activeNetInfo.getType();

				if (netType == ConnectivityManager.TYPE_MOBILE) {
					switch (activeNetInfo.getSubtype()) {
					case TelephonyManager.NETWORK_TYPE_CDMA:
						netInfo = "NETWORK_TYPE_CDMA";
						break;
					case TelephonyManager.NETWORK_TYPE_EDGE:
						netInfo = "NETWORK_TYPE_EDGE";
						break;
					case TelephonyManager.NETWORK_TYPE_EVDO_0:
						netInfo = "NETWORK_TYPE_EVDO_0";
						break;
					case TelephonyManager.NETWORK_TYPE_EVDO_A:
						netInfo = "NETWORK_TYPE_EVDO_A";
						break;
					case TelephonyManager.NETWORK_TYPE_EVDO_B:
						netInfo = "NETWORK_TYPE_EVDO_B";
						break;
					case TelephonyManager.NETWORK_TYPE_GPRS:
						netInfo = "NETWORK_TYPE_GPRS";
						break;
					case TelephonyManager.NETWORK_TYPE_HSDPA:
						netInfo = "NETWORK_TYPE_HSDPA";
						break;
					case TelephonyManager.NETWORK_TYPE_HSPA:
						netInfo = "NETWORK_TYPE_HSPA";
						break;
					case TelephonyManager.NETWORK_TYPE_HSUPA:
						netInfo = "NETWORK_TYPE_HSUPA";
						break;
					case TelephonyManager.NETWORK_TYPE_UMTS:
						netInfo = "NETWORK_TYPE_UMTS";
						break;
					case TelephonyManager.NETWORK_TYPE_1xRTT:
						netInfo = "NETWORK_TYPE_1xRTT";
						break;
					case TelephonyManager.NETWORK_TYPE_UNKNOWN:
						netInfo = "NETWORK_TYPE_UNKNOWN";
						break;
					default:
						netInfo = "GET_NET_TYPE_ERROR";
						break;
					}
				} else {
					switch (netType) {
					case ConnectivityManager.TYPE_MOBILE_DUN:
						netInfo = "TYPE_MOBILE_DUN";
						break;
					case ConnectivityManager.TYPE_MOBILE_HIPRI:
						netInfo = "TYPE_MOBILE_HIPRI";
						break;
					case ConnectivityManager.TYPE_MOBILE_MMS:
						netInfo = "TYPE_MOBILE_MMS";
						break;
					case ConnectivityManager.TYPE_MOBILE_SUPL:
						netInfo = "TYPE_MOBILE_SUPL";
						break;
					case ConnectivityManager.TYPE_WIFI:
						netInfo = "TYPE_WIFI";
						break;
					case ConnectivityManager.TYPE_WIMAX:
						netInfo = "TYPE_WIMAX";
						break;
					default:
						netInfo = "GET_NET_TYPE_ERROR";
						break;
					}
				}
			} else {
				netInfo = "GET_NET_TYPE_ERROR";
			}
		} catch (Exception e) {
			e.printStackTrace();
			netInfo = "GET_NET_TYPE_EXCEPTION";
		}

		return netInfo;
	}

	/**
	 * Reports only whether the GPS provider is enabled, not whether a position fix exists; it
	 * needs GameActivity.getGameActivity() to be non-null.
	 */
	public static boolean isGpsEnable() {
		LocationManager locationManager = (LocationManager) GameActivity.getGameActivity().getSystemService(Context.LOCATION_SERVICE);
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}
}
