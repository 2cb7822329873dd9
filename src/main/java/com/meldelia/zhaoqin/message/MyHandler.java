/*
 * Main-thread Handler that turns integer what codes into UI work: showing or removing a WebView,
 * starting intents, showing dialogs and alerts, and calling the current GameManager platform.
 * Arguments arrive in the message's Bundle under keys that differ from case to case, and arg1
 * chooses the exit dialog. At most one WebView exists at a time, because each new one replaces the
 * last. It also runs Alipay payments on a worker thread and posts the result back here. It saves a
 * picked head picture and then hands it to the game on the GL thread.
 */
package com.meldelia.zhaoqin.message;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.meldelia.zhaoqin.GameActivity;
import com.meldelia.zhaoqin.R;
import com.meldelia.zhaoqin.Test;
import com.meldelia.zhaoqin.devices.DevicesUtils;
import com.meldelia.zhaoqin.dialogs.CloseDialog;
import com.meldelia.zhaoqin.notification.NotifyService;
import com.meldelia.zhaoqin.platform.GameManager;
import com.meldelia.zhaoqin.platform.Platform;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * Acts on the what codes that Test, DevicesUtils, CloseDialog and the platform post, on the main
 * thread.
 */
public class MyHandler extends Handler {
	/**
	 * Request code for the image picker; GameActivity.onActivityResult compares against it.
	 */
	public static final int PICK_IMAGE = 9;
	private final GameActivity activity;
	/**
	 * The single WebView currently added to the activity, or null when none is shown.
	 */
	private WebView webView;

	public MyHandler(GameActivity activity) {
		// Binding to the main looper makes handleMessage run on the UI thread, whatever thread
		// sends the message, which the view and dialog work needs.
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Fetched for every message, even for cases that never use it.
		Platform platform = GameManager.getPlatform();
		Bundle data = msg.getData();
		switch (msg.what) {
		// Cases 1 and 4 share this code: 4 fills the window, while 1 centres a view sized by the
		// Bundle's width and height in pixels.
		case 1: // 显示网页
		case 4: // 全屏更新页面
			// Removing the old view first keeps only one WebView in the view tree.
			removeWebView();
			webView = new WebView(activity);
			webView.loadUrl(data.getString("URL"));
			activity.addContentView(webView, msg.what == 4
					? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
					: new FrameLayout.LayoutParams(data.getInt("width"), data.getInt("height"), Gravity.CENTER));
			break;
		case 2:
			removeWebView();
			break;
		case 3: // 退出确认
			// arg1 1 shows the createDisMissDialog dialog and 2 the createNoDisMissDialog one; any
			// other value shows nothing.
			if (msg.arg1 == 1) {
				CloseDialog.createDisMissDialog(activity).show();
			} else if (msg.arg1 == 2) {
				CloseDialog.createNoDisMissDialog(activity).show();
			}
			break;
		case 5: // 更新
		case 14: // 浏览器
			// The two cases differ only in the Bundle key: "URL" for 5 and "url" for 14.
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getString(msg.what == 5 ? "URL" : "url"))));
			break;
		case 7: // 支付宝
			applyAlyPay(data.getString("signedStr"));
			break;
		case 8:
			activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
			break;
		case 9: // 选择头像
			// The result returns to GameActivity.onActivityResult with PICK_IMAGE, which calls
			// saveHeadPicture.
			activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK_IMAGE);
			break;
		case 10:
			platform.showLoginScene();
			break;
		case 11:
			// amountCount is read with getInt, so the sender must store an int under that key, or
			// 0 is passed.
			platform.showPayScene(data.getString("roleId"), data.getString("roleName"), data.getString("serverId"), data.getInt("amountCount"));
			break;
		case 12:
			platform.loginGame(data.getString("serverId"), data.getString("serverName"), data.getString("playerLevel"),
					data.getString("playerId"), data.getString("playerName"));
			break;
		case 13:
			platform.enterChannelCenter();
			break;
		case 15:
			platform.upgradVersions();
			break;
		case 16:
			platform.chooseServer(data.getString("serverId"), data.getString("serverName"));
			break;
		case 17: // 退出游戏
			// When the platform must wait for its SDK, the platform is destroyed instead of the
			// activity being finished here.
			if (platform.getIsNeedWaitForSdk()) {
				platform.destroy();
			} else {
				activity.deallocInstance();
			}
			break;
		case 18:
			platform.enterChannelHomePage();
			break;
		case 19:
			platform.enterChannelBBSUrl();
			break;
		case 20:
			platform.onRoleLevelUp(data.getInt("level"));
			break;
		case 21:
			platform.onRoleCreate(data.getString("roleName"));
			break;
		case 22:
			platform.switchAccount();
			break;
		case 23:
			platform.enterChannelAccountCenter();
			break;
		case 24:
			platform.loginServer(data.getString("serverId"), data.getString("serverName"));
			break;
		case 25: // GPS
			// Opens the location settings only when GPS is off; otherwise the message does
			// nothing.
			if (!DevicesUtils.isGpsEnable()) {
				activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
			}
			break;
		case 26:
			platform.enterSdkFanKui(data.getString("url"));
			break;
		case 27:
			platform.CheckAntiAddictedStatus();
			break;
		case 28:
			platform.GotoRealNameScene();
			break;
		case 29: // 没有存储卡
			alert(activity.getText(R.string.NoSdCard).toString());
			break;
		case 30:
			platform.playVideo();
			break;
		case 32: // 空间不足
			// needSpace is a double, so it prints with a decimal part, e.g. 12.0, between the two
			// text resources.
			alert(activity.getText(R.string.NotEnoughSpace1).toString() + data.getDouble("needSpace") + activity.getText(R.string.NotEnoughSpace2));
			break;
		case 33:
			platform.GotoKakaoLink();
			break;
		case 34: // 短信
			// The bare smsto: URI leaves the recipient open, and the Bundle's "Data" text becomes
			// the message body.
			activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", data.getString("Data")));
			break;
		case 36: // 切号或SDK登录
			// Falls back to the login scene only when Test.changeAccount returns false.
			if (!Test.changeAccount()) {
				platform.showLoginScene();
			}
			break;
		case 37: // 推送
			// commit writes synchronously, so the URL is stored before NotifyService is started.
			PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("postNotifyURL", data.getString("url")).commit();
			activity.startService(new Intent(activity, NotifyService.class).putExtra("notifyType", NotifyService.PostNotification));
			break;
		case 38:
			platform.comeBackSDKLogIn();
			break;
		// Any code not listed, including 6, 31 and 35, is ignored.
		default:
			break;
		}
	}

	private void removeWebView() {
		if (webView != null) {
			((ViewGroup) webView.getParent()).removeView(webView);
			// The view is detached from the content frame it was added to before destroy is
			// called, so no view tree still holds it; the field is then cleared, so the next call
			// is a no-op.
			webView.destroy();
			webView = null;
		}
	}

	private void alert(String message) {
		// With a null listener, the positive button simply closes the dialog.
		new AlertDialog.Builder(activity).setTitle(R.string.Tishi).setMessage(message).setPositiveButton(R.string.Sure, null).show();
	}

	/** 支付宝支付在子线程进行，结果在主线程提示 */
	private void applyAlyPay(final String signedStr) {
		// payV2 blocks until the payment flow ends, so it runs on a new thread to keep the main
		// thread free.
		new Thread() {
			@Override
			public void run() {
				final Map<String, String> result = new PayTask(activity).payV2(signedStr, true);
				// post goes through this main-looper Handler, so the Toast is shown on the UI
				// thread.
				post(new Runnable() {
					@Override
					public void run() {
						// The resultStatus selects a string resource named alypay_result_ followed
						// by the status, e.g. status "X" looks up alypay_result_X. getIdentifier
						// returns 0 when no such resource exists, so an unknown status shows
						// nothing.
						int id = activity.getResources().getIdentifier("alypay_result_" + result.get("resultStatus"), "string", activity.getPackageName());
						if (id != 0) {
							Toast.makeText(activity, id, Toast.LENGTH_LONG).show();
						}
					}
				});
			}
		}.start();
	}

	/**
	 * Saves the picked picture as diy_<playerId>_<millis>.png in the head folder and hands it to the
	 * game the way TraversalAllFilesFromDir does.
	 */
	public void saveHeadPicture(Uri uri) {
		Bitmap bitmap = null;
		try {
			InputStream in = activity.getContentResolver().openInputStream(uri);
			// decodeStream returns null for data it cannot decode, and the null check below treats
			// that like a read failure.
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (bitmap == null) {
			Toast.makeText(activity, R.string.imageisnotrightformedtips, Toast.LENGTH_LONG).show();
			return;
		}
		// These are captured as finals for the GL-thread Runnable; the same timestamp is used in
		// the file name and passed to the game.
		final int playerId = activity.getPlayerId();
		final String timeStamp = String.valueOf(System.currentTimeMillis());
		// For example, player 42 with timestamp 123456 gives diy_42_123456, which is saved as
		// diy_42_123456.png.
		final String name = "diy_" + playerId + "_" + timeStamp;
		try {
			// Test.getHeadPath is used as a plain prefix, so it must end with a path separator.
			FileOutputStream out = new FileOutputStream(Test.getHeadPath() + name + ".png");
			// PNG is lossless, so Android ignores the quality value of 100.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			// When the file cannot be written, the game is not told about the picture.
			return;
		}
		// queueEvent hands the Runnable to the GL view's render thread, so Test.safeFileInfo runs
		// there and not on the main thread.
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
			@Override
			public void run() {
				Test.safeFileInfo(playerId, name, timeStamp);
			}
		});
	}
}
