/*
 * Stand-in for the crash-reporting SDK's logger: writes to Android's log.
 */
package com.testin.agent.base;

import android.util.Log;

public class AgentLog {
	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}
}
