/*
 * Stand-in for the crash-reporting SDK's network helpers: whether Android reports a connected
 * network, and the crash server's URLs (its host is reached through the JVM's HTTP proxy setting
 * like the app's other hosts).
 */
package com.testin.agent.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
	private static final String HOST = "http://crash.partner.example";

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static String buildUrl(String path) {
		return HOST + path;
	}
}
