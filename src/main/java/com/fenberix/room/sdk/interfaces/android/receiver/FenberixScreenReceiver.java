/*
 * Forwards each received broadcast to an implementation class loaded from the dynamic jar,
 * following the same lazy load-and-cache path as FenberixReceiver but with a different class name
 * and no handling of its own. getReceive may replace the shared jar name with a newer recorded
 * version before building the DexClassLoader. onReceive then invokes the loaded object's onReceive
 * by reflection, logging and swallowing any failure.
 */
package com.fenberix.room.sdk.interfaces.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenberix.room.sdk.android.utils.Log;
import com.fenberix.room.sdk.constant.RoomSdkConstants;
import com.fenberix.room.sdk.interfaces.config.SystemConfigFactory;
import com.fenberix.room.sdk.interfaces.dynamicload.utils.JarUtils;
import com.fenberix.room.sdk.interfaces.logic.model.LocalStroeUpdateInfo;
import com.fenberix.room.sdk.interfaces.util.StringUtils;
import com.fenberix.room.sdk.interfaces.util.VersionUtil;

import java.lang.reflect.Method;

import dalvik.system.DexClassLoader;

/**
 * 锁屏广播
 *
 */
public class FenberixScreenReceiver extends BroadcastReceiver {
	private final String TAG = "FenberixScreenReceiver";// 日志TAG
	private Object receiver;
	private static final byte[] syncKey = new byte[0];
	

	public Object getReceive(Context context){
		// The lock is static, so loads from all instances run one at a time.
		synchronized (syncKey) {
			if(receiver == null){
				try {
					// Without a system config null is returned, and the next call retries.
					if(SystemConfigFactory.getInstance().getSystemConfig() != null){
						LocalStroeUpdateInfo localStroeUpdateInfo = VersionUtil.getStroeUpdateInfo(SystemConfigFactory.getInstance().getUpdateInfoStrorePath(), SystemConfigFactory.getInstance().getUpdateInfoStroreFileName());

						// 本地记录的版本更新时改用新的jar包
						if(localStroeUpdateInfo != null && StringUtils.isNotEmpty(localStroeUpdateInfo.getVerSionName()) && localStroeUpdateInfo.getVerSionNumber() != null && RoomSdkConstants.FENBERIX_VOICE_SDK_VERSION < localStroeUpdateInfo.getVerSionNumber().intValue()){
							// Overrides the shared jar name only when the stored number exceeds
							// FENBERIX_VOICE_SDK_VERSION and a name is present.
							RoomSdkConstants.jarFileName = localStroeUpdateInfo.getVerSionName();
						}
						DexClassLoader dcl = JarUtils.getDexClassLoader(context, RoomSdkConstants.jarFileName, SystemConfigFactory.getInstance().getJarPath());  
						Class<?> receiverClazz = dcl.loadClass("com.fenberix.room.sdk.receiver.FenberixScreenReceiverImpl");//加载jar包中的实现类
						// newInstance needs an accessible no-argument constructor; any exception
						// leaves receiver null for a retry.
						receiver = receiverClazz.newInstance();
					}
				} catch (Exception e) {
					Log.e(TAG,"dynamic load receiver instance failure."+"exception:"+e.getMessage());
				}
			}
		}
		
		return receiver;
	}


	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(TAG, "onReceive...");
		try {
			Object object = getReceive(context);
			if(object != null){
				// The method must be declared on the loaded class itself, not inherited.
				Method onReceiveMethod = object.getClass().getDeclaredMethod("onReceive", BroadcastReceiver.class, Context.class, Intent.class);
				onReceiveMethod.invoke(object, this, context,intent);
			}
		} catch (Exception e) {
			Log.e(TAG,"dynamic load onReceive failure."+"exception:"+e.getMessage());
		}
	}
}
