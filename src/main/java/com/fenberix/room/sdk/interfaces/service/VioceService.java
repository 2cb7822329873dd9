/*
 * Android Service that forwards its start and its destruction to an implementation class loaded at
 * runtime through JarUtils. It reaches that class's onStart(Service, Long) and onDestroy(Service)
 * by reflection. getService creates the instance on first use and caches it. call looks up each
 * method by name and exact parameter types, and logs a failure instead of throwing it. onBind
 * returns null, so the service can be started but not bound.
 */
package com.fenberix.room.sdk.interfaces.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.fenberix.room.sdk.android.utils.Log;
import com.fenberix.room.sdk.interfaces.dynamicload.utils.JarUtils;

/**
 * 认证成功后启动的语音服务，启动（带 fenberixId）与结束都交给jar包中的实现类
 */
public class VioceService extends Service {
	private final String TAG = "VioceService";
	private Object service;

	private Object getService() {
		if (service == null) {
			try {
				// A failed load leaves service null, so the next call tries to load the class
				// again.
				service = JarUtils.loadClass(this, "com.fenberix.room.sdk.service.VioceServiceImpl").newInstance();
			} catch (Exception e) {
				Log.e(TAG, "dynamic load service instance failure." + "exception:" + e.getMessage());
			}
		}
		return service;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Under START_STICKY the system may restart the service with a null intent, in which case
		// fenberixId is passed as null.
		Long fenberixId = intent != null ? (Long) intent.getSerializableExtra("fenberixId") : null;
		call("onStart", new Class<?>[] { Service.class, Long.class }, this, fenberixId);
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		call("onDestroy", new Class<?>[] { Service.class }, this);
		super.onDestroy();
	}

	private void call(String methodName, Class<?>[] types, Object... args) {
		try {
			Object object = getService();
			if (object != null) {
				// getDeclaredMethod only finds methods declared on that class itself, and the
				// types must match exactly: Long.class does not match a long parameter.
				object.getClass().getDeclaredMethod(methodName, types).invoke(object, args);
			}
		} catch (Exception e) {
			Log.e(TAG, "dynamic load " + methodName + " failure." + "exception:" + e.getMessage());
		}
	}
}
