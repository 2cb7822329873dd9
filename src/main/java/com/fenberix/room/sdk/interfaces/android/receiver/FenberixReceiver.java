/*
 * Receives system broadcasts and hands each one to an implementation class loaded at runtime from
 * a downloaded jar, then turns phone-call broadcasts into TelephonyStateEvent posts on the default
 * EventBus. getReceive builds that implementation lazily: it checks the stored update record, may
 * switch the shared jar name to a newer version, loads the class through a DexClassLoader and
 * caches the instance. onReceive calls getReceive, invokes the loaded object's onReceive by
 * reflection, and then goes on to the call-state handling even when loading or invoking failed.
 */
package com.fenberix.room.sdk.interfaces.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.fenberix.room.sdk.android.utils.Log;
import com.fenberix.room.sdk.constant.RoomSdkConstants;
import com.fenberix.room.sdk.constant.TelephonyStateEnum;
import com.fenberix.room.sdk.interfaces.config.SystemConfigFactory;
import com.fenberix.room.sdk.interfaces.dynamicload.utils.JarUtils;
import com.fenberix.room.sdk.interfaces.logic.event.TelephonyStateEvent;
import com.fenberix.room.sdk.interfaces.logic.model.LocalStroeUpdateInfo;
import com.fenberix.room.sdk.interfaces.util.StringUtils;
import com.fenberix.room.sdk.interfaces.util.VersionUtil;

import java.lang.reflect.Method;

import dalvik.system.DexClassLoader;
import de.greenrobot.event.EventBus;

public class FenberixReceiver extends BroadcastReceiver {
	private final String TAG = "FenberixReceiver";// 日志TAG
	/**
	 * Typed as Object because the class exists only through the dex loader; stays null until a
	 * load succeeds.
	 */
	private Object receiver;
	/**
	 * Static lock, so loads from every instance of this receiver run one at a time, while each
	 * instance keeps its own cached object.
	 */
	private static final byte[] syncKey = new byte[0];
	

	public Object getReceive(Context context){
		synchronized (syncKey) {
			if(receiver == null){
				try {
					// Without a system config nothing is loaded and null is returned; a later call
					// tries again because receiver is still null.
					if(SystemConfigFactory.getInstance().getSystemConfig() != null){
						LocalStroeUpdateInfo localStroeUpdateInfo = VersionUtil.getStroeUpdateInfo(SystemConfigFactory.getInstance().getUpdateInfoStrorePath(), SystemConfigFactory.getInstance().getUpdateInfoStroreFileName());
						
						// 本地记录的版本更新时改用新的jar包
						if(localStroeUpdateInfo != null && StringUtils.isNotEmpty(localStroeUpdateInfo.getVerSionName()) && localStroeUpdateInfo.getVerSionNumber() != null && RoomSdkConstants.FENBERIX_VOICE_SDK_VERSION < localStroeUpdateInfo.getVerSionNumber().intValue()){
							// Switches only when the record has a name and a number above the
							// built-in version, e.g. stored 118 against 117 switches, stored 117
							// does not. The write is to the shared static, so later loads
							// elsewhere use the newer jar too.
							RoomSdkConstants.jarFileName = localStroeUpdateInfo.getVerSionName();
						}
						DexClassLoader dcl = JarUtils.getDexClassLoader(context, RoomSdkConstants.jarFileName, SystemConfigFactory.getInstance().getJarPath());  
						Class<?> receiverClazz = dcl.loadClass("com.fenberix.room.sdk.receiver.FenberixReceiverImpl");//加载jar包中的实现类
						receiver = receiverClazz.newInstance();
					}
				} catch (Exception e) {
					// A failure leaves receiver null, so the next broadcast retries the load.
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
				// The loaded class must declare this signature itself, since getDeclaredMethod
				// ignores inherited methods; this receiver is passed as the first argument.
				Method onReceiveMethod = object.getClass().getDeclaredMethod("onReceive", BroadcastReceiver.class ,Context.class, Intent.class);
				onReceiveMethod.invoke(object, this, context,intent);
			}
		} catch (Exception e) {
			Log.e(TAG,"dynamic load onReceive failure."+"exception:"+e.getMessage());
		}

		if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) {// 拨打电话
			Log.d(TAG, "call out...");
			EventBus.getDefault().post(new TelephonyStateEvent(TelephonyStateEnum.OUTCALL));
		} else if (intent.getAction().equals("android.intent.action.PHONE_STATE")) {// 电话状态变化
			TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE); 
			// Reads the state from TelephonyManager at handling time; CALL_STATE_OFFHOOK falls to
			// default and is only logged.
			switch (telephony.getCallState()) {
				case TelephonyManager.CALL_STATE_IDLE://挂断
					Log.d(TAG, "call ringOff...");
					EventBus.getDefault().post(new TelephonyStateEvent(TelephonyStateEnum.RINGOFF));
					break;
				case TelephonyManager.CALL_STATE_RINGING://来电
					Log.d(TAG, "in call...");
					EventBus.getDefault().post(new TelephonyStateEvent(TelephonyStateEnum.INCALL));
					break;
				default:
					Log.d(TAG, "call state:"+telephony.getCallState());
			}  
		}
	}
}
