/*
 * Checks DevicesUtils against values set on Robolectric's TelephonyManager, WifiManager and
 * ConnectivityManager. getDeviceImei is expected to give the telephony device id until
 * GameManager's platform reports type 83, and the Wi-Fi MAC address after that; checkNet names a
 * connected mobile network by its subtype, Wi-Fi by its type, and gives an error name when
 * disconnected.
 */
package com.meldelia.zhaoqin.devices;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.meldelia.zhaoqin.aboluohd.dj.MainActivity;
import com.meldelia.zhaoqin.platform.AbstractPlatform;
import com.meldelia.zhaoqin.platform.GameManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class DevicesUtilsTest {

	@Test
	public void deviceIdComesFromTelephonyExceptOnPlatform83() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("861234567890123");
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("13800000000");
		assertEquals("861234567890123", DevicesUtils.getDeviceImei());
		assertEquals("13800000000", DevicesUtils.getMobileNumber());
		// After this, getDeviceImei is expected to ignore the telephony id set above and read the
		// MAC from the Wi-Fi connection info.
		GameManager.setPlatform(new AbstractPlatform() {
			@Override
			public int getPlatformType() {
				return 83;
			}
		});
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setMacAddress("02:00:00:aa:bb:cc");
		shadowOf((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
		assertEquals("02:00:00:aa:bb:cc", DevicesUtils.getDeviceImei());
	}

	@Test
	public void networkTypeIsNamed() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Arguments are detailed state, network type, subtype, availability and state; HSPA is the
		// subtype that is expected to be named.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_HSPA, true, NetworkInfo.State.CONNECTED));
		assertEquals("NETWORK_TYPE_HSPA", DevicesUtils.checkNet());
		assertEquals(true, DevicesUtils.getNetWorkState());
		// For Wi-Fi the subtype 0 plays no part; the type name is expected.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals("TYPE_WIFI", DevicesUtils.checkNet());
		// The same Wi-Fi entry in the DISCONNECTED state is expected to give GET_NET_TYPE_ERROR.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertEquals("GET_NET_TYPE_ERROR", DevicesUtils.checkNet());
	}
}
