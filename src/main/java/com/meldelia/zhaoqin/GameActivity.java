/*
 * Hosts the Cocos2d-x GL view of the game, publishes itself through a static field and
 * GameManager, and owns the MyHandler that carries out bridge requests on the main thread. Each
 * lifecycle and input callback calls the superclass first and then the matching method of
 * GameManager.getPlatform(). onActivityResult additionally saves a picked head picture before
 * passing the result on.
 */
package com.meldelia.zhaoqin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.meldelia.zhaoqin.dialogs.CloseDialog;
import com.meldelia.zhaoqin.message.MyHandler;
import com.meldelia.zhaoqin.platform.GameManager;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * The game's activity: holds the engine view and the handler the bridge posts to, and forwards its
 * lifecycle one to one to the platform.
 */
public class GameActivity extends Activity {
	/**
	 * Holds the most recently created instance; AudioRecordManager reaches the activity through
	 * getGameActivity.
	 */
	public static GameActivity myGameScene = null;
	private MyHandler handler;
	/**
	 * Read by MyHandler.saveHeadPicture to name the saved picture; it is 0 until setPlayerId is
	 * called.
	 */
	private int playerId;

	static {
		// Loads the native game library once, when the class is loaded, before onCreate builds the
		// GL view.
		System.loadLibrary("game");
	}

	public static GameActivity getGameActivity() {
		return myGameScene;
	}

	public MyHandler getHandler() {
		return handler;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		myGameScene = this;
		// The handler binds itself to the main looper, so messages posted to it from any thread
		// are handled on the UI thread.
		handler = new MyHandler(this);
		GameManager.setActivity(this);
		setContentView(new Cocos2dxGLSurfaceView(this));
	}

	/** 退出游戏 */
	public void deallocInstance() {
		finish();
	}

	/** SDK初始化失败时提示退出 */
	public void onAskToExitGame() {
		CloseDialog.createExitDialog(this, getString(R.string.SureToExitTitle), getString(R.string.SureToExitMsg)).show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		GameManager.getPlatform().resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		GameManager.getPlatform().pause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		GameManager.getPlatform().stop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		GameManager.getPlatform().destroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The platform gets the key first; the default handling, such as finishing on Back, runs
		// only when the platform returns false.
		return GameManager.getPlatform().onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// PICK_IMAGE is the request code MyHandler uses when it opens the picker; a cancelled pick
		// or an empty result saves nothing.
		if (requestCode == MyHandler.PICK_IMAGE && resultCode == RESULT_OK && data != null) {
			handler.saveHeadPicture(data.getData());
		}
		// The platform receives every result, the picture pick included.
		GameManager.getPlatform().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		GameManager.getPlatform().onNewIntent(intent);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		GameManager.getPlatform().windowFocusChanged(hasFocus);
	}
}
