// Stand-in for the channel SDK host (com.zhiyou.proxy.SdkProxy): loads the IThirdSdk plug-in named in sdk_config.json and hands every call to it.
package com.zhiyou.proxy;

import android.app.Activity;

import com.zhiyou.common.IThirdSdk;
import com.zhiyou.common.LoginResultListener;
import com.zhiyou.common.OmnExitListener;
import com.zhiyou.common.OmnInitListener;
import com.zhiyou.common.OmnLoginListener;
import com.zhiyou.common.OmnPayListener;
import com.zhiyou.common.OmnResumeListener;
import com.zhiyou.common.PayData;
import com.zhiyou.common.SdkData;
import com.zhiyou.common.UserData;

import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class SdkProxy {
	private static final String SETTINGS_ASSET = "sdk_config.json";
	private static SdkProxy instance;

	private SdkData sdkData;
	private IThirdSdk thirdSdk;
	private UserData userData;

	public static synchronized SdkProxy getInstance() {
		if (instance == null) {
			instance = new SdkProxy();
		}
		return instance;
	}

	public void init(Activity activity, OmnInitListener listener) {
		try (InputStream in = activity.getAssets().open(SETTINGS_ASSET)) {
			sdkData = new SdkData(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
			thirdSdk = (IThirdSdk) Class.forName(sdkData.getString("plugin")).getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			throw new IllegalStateException("cannot load the SDK plug-in from " + SETTINGS_ASSET, e);
		}
		System.out.println("SdkProxy: plug-in " + thirdSdk.getClass().getName());
		thirdSdk.initSDK();
		thirdSdk.init(activity, listener);
	}

	public void login(Activity activity, String customPayStr, final OmnLoginListener listener) {
		thirdSdk.login(activity, customPayStr, null, new LoginResultListener() {
			@Override
			public void onFinished(int code, String message, String ticket, String platUid, String nickName, String extra) {
				if (code == 1) {
					userData = new UserData(platUid, ticket);
				}
				listener.onFinished(code, message);
			}
		});
	}

	public UserData getUserData() {
		return userData;
	}

	public SdkData getSdkData() {
		return sdkData;
	}

	public void pay(Activity activity, PayData payData, OmnPayListener listener) {
		thirdSdk.pay(activity, payData, UUID.randomUUID().toString().replace("-", ""), listener);
	}

	public void showbar(Activity activity, boolean isLandscape) {
		thirdSdk.showbar(activity, isLandscape);
	}

	public void logout(Activity activity) {
		thirdSdk.logout(activity);
	}

	public void onPause(Activity activity) {
		thirdSdk.onPause(activity);
	}

	public void onResume(Activity activity, OmnResumeListener listener) {
		thirdSdk.onResume(activity, listener);
	}

	public void onStop(Activity activity) {
		thirdSdk.onStop(activity);
	}

	public void onExit(Activity activity, OmnExitListener listener) {
		thirdSdk.onExit(activity, listener);
	}
}
