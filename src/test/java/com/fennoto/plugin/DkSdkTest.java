/*
 * Robolectric tests of the Baidu game SDK path through SdkProxy and DkSdk. The stub BDGameSDK
 * exposes static loginResultCode and payResultCode fields that choose each result, and a lastOrder
 * field that records the order sent. Each callback is appended to heard as its code followed by
 * its message.
 */
package com.fennoto.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.baidu.gamesdk.BDGameSDK;
import com.meldelia.zhaoqin.aboluohd.dj.MainActivity;
import com.zhiyou.common.PayData;
import com.zhiyou.proxy.SdkProxy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DkSdkTest {
	private final List<String> heard = new ArrayList<>();

	@After
	public void resetBaidu() {
		// Puts the stub's statics back to their starting values, so result codes and the recorded
		// order do not carry over into the next test.
		BDGameSDK.loginResultCode = 0;
		BDGameSDK.payResultCode = -30;
		BDGameSDK.lastOrder = null;
	}

	private static PayData payData(String moneyAmount) {
		PayData payData = new PayData();
		payData.setMoneyAmount(moneyAmount);
		payData.setExchangeRate("10");
		return payData;
	}

	@Test
	public void loginSuccessCancelAndFailure() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		SdkProxy sdkProxy = SdkProxy.getInstance();
		// Codes 0, -20 and -21 map to callback codes 1 (success), 2 (cancel) and 0 (failure), in
		// that order.
		for (int code : new int[] { 0, -20, -21 }) {
			BDGameSDK.loginResultCode = code;
			sdkProxy.login(activity, null, (errorCode, uiData) -> heard.add(errorCode + uiData));
		}
		assertEquals(List.of("1登录成功", "2取消登录", "0登录失败：login failed"), heard);
		assertEquals(BDGameSDK.getLoginUid(), sdkProxy.getUserData().getPlatUid());
	}

	@Test
	public void payResultCodesAndPrices() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		DkSdk dkSdk = new DkSdk();
		// Pay codes 0, -30, -32 and -7 map to callback codes 1, 2, 6 and 0. Each round also runs
		// DkSdk.testThirdPay, whose toasts count toward the total checked below.
		for (int code : new int[] { 0, -30, -32, -7 }) {
			BDGameSDK.payResultCode = code;
			SdkProxy.getInstance().pay(activity, payData("600"), (errorCode, uiData) -> heard.add(errorCode + uiData));
			dkSdk.testThirdPay(activity, payData("600"), "T1");
		}
		assertEquals(List.of("1支付成功：pay success", "2取消支付", "6订单已经提交", "0支付失败：pay not done"), heard);
		for (String toast : List.of("支付成功：pay success", "取消支付", "订单已经提交", "支付失败：pay not done",
				"支付失败,游客请先安全升级再支付")) {
			assertTrue(toast, ShadowToast.showedToast(toast));
		}
		// Five distinct toasts in all: the four result texts plus the payment failure that asks
		// guests to upgrade their account first.
		assertEquals(5, ShadowToast.shownToastCount());
		// The amount "600" goes into the order unchanged as totalPriceCent, and the exchange rate
		// "10" becomes the ratio.
		assertTrue(BDGameSDK.lastOrder.toString().contains("productName=none totalPriceCent=600 ratio=10"));

		BDGameSDK.lastOrder = null;
		try {
			// "6.00" is not an integer, so parsing throws NumberFormatException before any order
			// reaches the stub, and lastOrder stays null.
			SdkProxy.getInstance().pay(activity, payData("6.00"), (errorCode, uiData) -> fail());
			fail();
		} catch (NumberFormatException expected) {
		}
		assertNull(BDGameSDK.lastOrder);
	}
}
