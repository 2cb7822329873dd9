// Stand-in for the channel SDK host's server addresses (com.zhiyou.proxy.UriList): the settings' urlBase plus a path.
package com.zhiyou.proxy;

public class UriList {
	public static String getURL(String path) {
		return SdkProxy.getInstance().getSdkData().getString("urlBase") + path;
	}
}
