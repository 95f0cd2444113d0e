/*
 * Stand-in for the Baidu push SDK's PushManager: no push service is run; startWork only keeps the
 * login type and API key it was started with, so that they can be read back.
 */
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {
	private static int loginType = -1;
	private static String apiKey;

	public static void startWork(Context context, int loginType, String apiKey) {
		PushManager.loginType = loginType;
		PushManager.apiKey = apiKey;
	}

	/** The login type of the last startWork, -1 if none. */
	public static int getLoginType() {
		return loginType;
	}

	/** The API key of the last startWork, null if none. */
	public static String getApiKey() {
		return apiKey;
	}
}
