/*
 * Stand-in for the crash-reporting SDK's settings, read from the manifest's meta-data:
 * testin_timeout (ms, default 30000) and testin_report_policy (0 send at once, 1 only keep;
 * default 0).
 */
package com.testin.agent.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class AgentConfig {
	public static int getTimeout(Context context) {
		return metaData(context).getInt("testin_timeout", 30000);
	}

	public static int getReportPolicy(Context context) {
		return metaData(context).getInt("testin_report_policy", 0);
	}

	private static Bundle metaData(Context context) {
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			return metaData != null ? metaData : new Bundle();
		} catch (PackageManager.NameNotFoundException e) {
			return new Bundle();
		}
	}
}
