// Stand-in for the channel SDK host's plug-in interface (com.zhiyou.common.IThirdSdk).
package com.zhiyou.common;

import android.app.Activity;

public interface IThirdSdk {
	void initSDK();

	void init(Activity activity, OmnInitListener listener);

	void login(Activity activity, String customPayStr, String payExtStr, LoginResultListener listener);

	void pay(Activity activity, PayData payData, String serialnumber, OmnPayListener listener);

	void showbar(Activity activity, boolean isLandscape);

	void onExit(Activity activity, OmnExitListener listener);

	void logout(Activity activity);

	void onResume(Activity activity, OmnResumeListener listener);

	void onStop(Activity activity);

	void onPause(Activity activity);

	void onDestroy(Activity activity);

	void testThirdPay(Activity activity, PayData payData, String serial);

	void submitExtendData(Activity activity, ExtendData data);

	void switchAccount(Activity activity, OmnSwitchAccountListener listener);

	void switchAccount(Activity activity);
}
