// Replacement for the letv component utils library (not served): the proxy of the current network.
package com.letv.component.utils;

import android.content.Context;

import java.net.InetSocketAddress;
import java.net.Proxy;

public class ApnChecker {

	/** The network's HTTP proxy, or null to connect directly. */
	public static Proxy getProxy(Context context) {
		String host = android.net.Proxy.getDefaultHost();
		int port = android.net.Proxy.getDefaultPort();
		if (host == null || port < 0) {
			return null;
		}
		return new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(host, port));
	}
}
