// Stand-in for the Cocos2d-x engine's GL view: no renderer; queued tasks run at once for the game.
package org.cocos2dx.lib;

import android.content.Context;
import android.view.SurfaceView;

import org.json.JSONObject;

public class Cocos2dxGLSurfaceView extends SurfaceView {
	private static Cocos2dxGLSurfaceView instance;
	/** The last login handed to the game. */
	public JSONObject loginInfo;

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
		instance = this;
	}

	public static Cocos2dxGLSurfaceView getInstance() {
		return instance;
	}

	public static Cocos2dxGLSurfaceView getCocos2dxGLSurfaceView() {
		return instance;
	}

	public void queueEvent(Runnable task) {
		task.run();
	}

	public void returnLogin(JSONObject info, boolean success) {
		loginInfo = info;
		System.out.println("engine: returnLogin " + info + " " + success);
	}
}
