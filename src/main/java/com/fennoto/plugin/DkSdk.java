/*
 * Adapts the Baidu game SDK to the IThirdSdk plugin contract. initSDK reads the proxy's SdkData
 * and sets the server login and pay URLs in it. init then reads that data to configure and start
 * the SDK and registers account-change callbacks, and login and pay report each SDK result to the
 * caller's listener as an integer status. A static isSwitch flag is set on account change and
 * cleared on login success or exit; it decides whether logout and onDestroy destroy the SDK.
 * initSDK must run before init, because init reads params.
 */
package com.fennoto.plugin;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;
import com.zhiyou.common.ExtendData;
import com.zhiyou.common.IThirdSdk;
import com.zhiyou.common.LoginResultListener;
import com.zhiyou.common.OmnExitListener;
import com.zhiyou.common.OmnInitListener;
import com.zhiyou.common.OmnPayListener;
import com.zhiyou.common.OmnResumeListener;
import com.zhiyou.common.OmnSwitchAccountListener;
import com.zhiyou.common.PayData;
import com.zhiyou.common.SdkData;
import com.zhiyou.proxy.SdkProxy;
import com.zhiyou.proxy.UriList;

/**
 * isSwitch is static, so every DkSdk instance in the process shares one value.
 */
public class DkSdk implements IThirdSdk {
	// 是否切换用户：切换账号或会话失效时置为true，登录成功后重置；
	private static boolean isSwitch = false;

	/**
	 * Set only by initSDK; init and the ad-page close callback dereference it, so calling init
	 * first throws a NullPointerException.
	 */
	private SdkData params;
	// 百度sdk相关；

	private ActivityAnalytics mActivityAnalytics; // 百度统计；
	private ActivityAdPage mActivityAdPage; // 游戏内推广页面；

	@Override
	/** 取得参数并设置登录、支付地址 */
	public void initSDK() {
		// Keeps the SdkData returned by the proxy and writes into it three URLs that UriList
		// builds from server paths.
		params = SdkProxy.getInstance().getSdkData();

		params.setLoginUrl(UriList.getURL("/payment/sdk/DKLogin3_0.do"));
		params.setPayRequestUrl(UriList.getURL("/payment/sdk/DKRequest.do"));
		params.setPayCallbackUrl(UriList.getURL("/payment/sdk/DKPayCallback.do"));
	}

	@Override
	/** 初始化百度SDK及统计、推广页 */
	public void init(final Activity activity, final OmnInitListener listener) {
		int appId = params.getInt("appId"); // 注意这里是int类型
		String appKey = params.getString("appKey");
		String dkAppId = null, dkAppKey = null;
		// Both legacy keys are optional: if either read throws, the exception is swallowed, and
		// the null that remains makes the check below skip legacy setup.
		try {
			dkAppId = params.getString("dkAppId");
			dkAppKey = params.getString("dkAppKey");
		} catch (Exception e) {
		}

		BDGameSDKSetting bdGameSDKSetting = new BDGameSDKSetting();// 设置初始化参数有关
		bdGameSDKSetting.setAppID(appId);
		bdGameSDKSetting.setAppKey(appKey);
		// 设置请求域名为线上环境
		bdGameSDKSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);

		if (params.isLandScape())
			bdGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE);
		else
			bdGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.PORTRAIT);

		// Legacy compatibility needs both keys present and non-blank; a key of only spaces trims
		// to empty and skips it.
		if (dkAppId != null && !dkAppId.trim().isEmpty() && dkAppKey != null
				&& !dkAppKey.trim().isEmpty()) {
			BDGameSDK.oldDKSdkSetting(dkAppId, dkAppKey); // 兼容旧版多酷SDK
		}

		// Result code 0 reports 1 to the init listener; any other code reports 3.
		BDGameSDK.init(activity /* 上下文 */, bdGameSDKSetting, new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				if (resultCode == 0) { // 初始化用户系统状态回调
					listener.onFinished(1);
				} else {
					listener.onFinished(3);
				}
			}
		});
		// Both account-change paths set isSwitch, which makes logout and onDestroy skip destroy
		// until the next successful login or onExit.
		BDGameSDK.setSuspendWindowChangeAccountListener(new IResponse<Void>() {

			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				if (resultCode == 0) {
					isSwitch = true;
					listener.onSwitchAccount();
				}
			}
		});

		// Handled like the floating-window change: only result code 0 marks the switch and
		// notifies the listener, and other codes are ignored.
		BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {

			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				if (resultCode == 0) {
					isSwitch = true;
					listener.onSwitchAccount();
				}
			}
		});

		// 初始化百度Analytics
		mActivityAnalytics = new ActivityAnalytics(activity);

		// 初始化游戏内推广页
		mActivityAdPage = new ActivityAdPage(activity, new ActivityAdPage.Listener() {
			@Override
			public void onClose() {
				if (params.getDebug()) {
					// 推广页关闭回调
					Toast.makeText(activity, "继续游戏", Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	@Override
	/** 执行登录 */
	public void login(Activity activity, String customPayStr, final String payExtStr, final LoginResultListener listener) {

		// 调用登录接口
		BDGameSDK.login(new IResponse<Void>() {

			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				// 登录成功
				if (resultCode == 0) {
					// Clearing the flag lets later logout and onDestroy calls destroy the SDK
					// again.
					isSwitch = false;

					// Uid and token are read from the SDK only after success and passed in token,
					// uid order; the last two arguments stay null.
					String uid = BDGameSDK.getLoginUid();
					String token = BDGameSDK.getLoginAccessToken();
					Log.i("DKPlugin", "PlatUid=" + uid);

					listener.onFinished(1, "登录成功", token, uid, null, null);
				} else if (resultCode == -20) {
					listener.onFinished(2, "取消登录", null, null, null,
							null);
				} else {
					listener.onFinished(0, "登录失败：" + resultDesc, null,
							null, null, null);
				}
			}
		});
	}

	@Override
	/** 执行支付 */
	public void pay(final Activity activity, PayData payData, String serialnumber,
			final OmnPayListener listener) {

		// 建立请求参数
		PayOrderInfo orderInfo = new PayOrderInfo();

		// TextUtils.isEmpty treats null and "" alike, so both fall back to "none".
		String produceName = "none";
		if (!TextUtils.isEmpty(payData.getProductName())) {
			produceName = payData.getProductName();
		}

		// 设置支付参数
		orderInfo.setCooperatorOrderSerial(serialnumber); // 集成客户在自己服务器
															// 上面的用户订单号
		orderInfo.setProductName(produceName); // 产品描述
		// 注意：百度支付的金额单位是分，请传入整型的数值，例如10分对应0.10元。
		orderInfo.setTotalPriceCent(Integer.parseInt(payData.getMoneyAmount())); // 商品总价格（分为单位）
		// Amount and rate must be integer strings: "600" gives 600 cents, i.e. 6.00 yuan, while
		// "6.00" makes Integer.parseInt throw NumberFormatException before the SDK is called.
		orderInfo.setRatio(Integer.parseInt(payData.getExchangeRate())); // 设置虚拟币汇率；
		orderInfo.setExtInfo(payData.getAppExt1()); // 额外透传参数

		Log.i("DKPlugin", "produceName=" + produceName);
		Log.i("DKPlugin", "moneyAmout=" + payData.getMoneyAmount());
		Log.i("DKPlugin", "Ratio=" + payData.getExchangeRate());

		BDGameSDK.pay(orderInfo, null, new IResponse<PayOrderInfo>() {

			@Override
			public void onResponse(int resultCode, String resultDesc, PayOrderInfo extraData) {
				// 0 maps to 1, -30 to 2 and -32 to 6; any other code shows a toast and reports 0.
				if (resultCode == 0) {
					listener.onFinished(1, "支付成功：" + resultDesc);
				} else if (resultCode == -30) {
					// 取消支付
					listener.onFinished(2, "取消支付");
				} else if (resultCode == -32) {
					// 订单已经提交
					listener.onFinished(6, "订单已经提交");
				} else {
					// 支付失败
					Toast.makeText(activity, "支付失败,游客请先安全升级再支付", Toast.LENGTH_LONG).show();
					listener.onFinished(0, "支付失败：" + resultDesc);
				}
			}
		});

	}

	@Override
	public void showbar(Activity activity, boolean isLandscape) {
	}

	@Override
	/** 游戏退出 */
	public void onExit(Activity activity, OmnExitListener listener) {
		Log.i("DKPlugin", "onExit,isSwitch:" + isSwitch);
		// Leaving the game ends any account switch, so the SDK is destroyed and the listener called.
		isSwitch = false;
		BDGameSDK.destroy();

		if (listener != null)
			listener.onFinished();
	}

	@Override
	/** 注销，仅表示账号注销，游戏继续 */
	public void logout(Activity activity) {
		Log.i("DKPlugin", "logout,isSwitch:" + isSwitch);
		// While a switch is pending, logout neither logs out nor destroys; after a session-invalid
		// callback it only writes the log line.
		if (!isSwitch) {
			BDGameSDK.logout();
			BDGameSDK.destroy();
		}
	}

	@Override
	public void onResume(Activity activity, OmnResumeListener listener) {
		// Each logged flag is true when that helper is missing, that is, when init has not created
		// it.
		Log.i("DKPlugin", "onResume,adPage:" + (mActivityAdPage == null) + ",Analytics:"
				+ (mActivityAnalytics == null));
		// 百度Analytics
		if (mActivityAnalytics != null)
			mActivityAnalytics.onResume();
		// 游戏内推广
		if (mActivityAdPage != null)
			mActivityAdPage.onResume();

		// Called without a null check, so listener must not be null.
		listener.onFinished();
	}

	@Override
	public void onStop(Activity activity) {
		Log.i("DKPlugin", "onStop,adPage:" + (mActivityAdPage == null));
		// onStop stops only the ad page and onPause pauses only analytics; the null checks cover
		// calls made before init.
		if (mActivityAdPage != null) {
			mActivityAdPage.onStop();// 游戏内推广暂停
		}
	}

	@Override
	public void onPause(Activity activity) {
		Log.i("DKPlugin", "onPause,analytics:" + (mActivityAnalytics == null));
		// 百度Analytics
		if (mActivityAnalytics != null)
			mActivityAnalytics.onPause();
	}

	@Override
	public void onDestroy(Activity activity) {
		Log.i("DKPlugin", "onDestroy,isSwitch:" + isSwitch);
		if (!isSwitch) {
			BDGameSDK.destroy();
		}
	}

	/**
	 * Builds the order exactly as pay does, with the same parseInt rules, but reports each result
	 * only as a short toast, with no listener and no logging.
	 */
	@Override
	public void testThirdPay(final Activity activity, PayData payData, String serial) {
		// 建立请求参数
		PayOrderInfo orderInfo = new PayOrderInfo();

		String produceName = "none";
		if (!TextUtils.isEmpty(payData.getProductName())) {
			produceName = payData.getProductName();
		}

		// 设置支付参数
		orderInfo.setCooperatorOrderSerial(serial); // 集成客户在自己服务器 上面的用户订单号
		orderInfo.setProductName(produceName); // 产品描述
		// 注意：百度支付的金额单位是分，请传入整型的数值，例如10分对应0.10元。
		orderInfo.setTotalPriceCent(Integer.parseInt(payData.getMoneyAmount())); // 商品总价格（分为单位）
		orderInfo.setRatio(Integer.parseInt(payData.getExchangeRate())); // 设置虚拟币汇率；
		orderInfo.setExtInfo(payData.getAppExt1()); // 额外透传参数

		BDGameSDK.pay(orderInfo, null, new IResponse<PayOrderInfo>() {

			@Override
			public void onResponse(int resultCode, String resultDesc, PayOrderInfo extraData) {
				if (resultCode == 0) {
					Toast.makeText(activity, "支付成功：" + resultDesc, Toast.LENGTH_SHORT).show();
				} else if (resultCode == -30) {
					Toast.makeText(activity, "取消支付", Toast.LENGTH_SHORT).show();
				} else if (resultCode == -32) {
					// 订单已经提交
					Toast.makeText(activity, "订单已经提交", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(activity, "支付失败：" + resultDesc, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	@Override
	public void submitExtendData(Activity activity, ExtendData data) {
		// 百度不使用此接口
	}

	/**
	 * Both switchAccount overloads do nothing; account changes arrive through the callbacks
	 * registered in init.
	 */
	@Override
	public void switchAccount(Activity activity, OmnSwitchAccountListener listener) {
		// 百度无此接口
	}

	@Override
	public void switchAccount(Activity activity) {
	}
}
