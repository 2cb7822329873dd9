// Stand-in for the Baidu game SDK (com.baidu.gamesdk.BDGameSDK): init succeeds, login signs in a user made at run time, pay answers cancelled (-30); a test may set other codes.
package com.baidu.gamesdk;

import android.app.Activity;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.UUID;

public class BDGameSDK {
	public static int initResultCode = 0;
	public static int loginResultCode = 0;
	public static int payResultCode = -30;
	public static PayOrderInfo lastOrder;
	public static IResponse<Void> changeAccountListener;
	public static IResponse<Void> sessionInvalidListener;

	private static String loginUid;
	private static String loginAccessToken;

	public static void oldDKSdkSetting(String dkAppId, String dkAppKey) {
		System.out.println("BDGameSDK.oldDKSdkSetting " + dkAppId);
	}

	public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> response) {
		System.out.println("BDGameSDK.init " + setting + " -> " + initResultCode);
		response.onResponse(initResultCode, initResultCode == 0 ? "init success" : "init failed", null);
	}

	public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) {
		changeAccountListener = listener;
	}

	public static void setSessionInvalidListener(IResponse<Void> listener) {
		sessionInvalidListener = listener;
	}

	/**
	 * Signs in at once, with no login screen as the real SDK shows; on code 0 the uid is the clock
	 * in milliseconds and the token a random UUID.
	 */
	public static void login(IResponse<Void> response) {
		if (loginResultCode == 0) {
			loginUid = String.valueOf(System.currentTimeMillis());
			loginAccessToken = UUID.randomUUID().toString();
		}
		System.out.println("BDGameSDK.login -> " + loginResultCode + " uid=" + loginUid);
		response.onResponse(loginResultCode, loginResultCode == 0 ? "login success" : "login failed", null);
	}

	public static String getLoginUid() {
		return loginUid;
	}

	public static String getLoginAccessToken() {
		return loginAccessToken;
	}

	/**
	 * Also answers at once, with no payment screen as the real SDK shows.
	 */
	public static void pay(PayOrderInfo orderInfo, String notifyUrl, IResponse<PayOrderInfo> response) {
		lastOrder = orderInfo;
		System.out.println("BDGameSDK.pay " + orderInfo + " -> " + payResultCode);
		response.onResponse(payResultCode, payResultCode == 0 ? "pay success" : "pay not done", orderInfo);
	}

	public static void logout() {
		System.out.println("BDGameSDK.logout uid=" + loginUid);
		loginUid = null;
		loginAccessToken = null;
	}

	public static void destroy() {
		System.out.println("BDGameSDK.destroy");
		loginUid = null;
		loginAccessToken = null;
	}
}
