/*
 * Stand-in for the crash-reporting SDK's helpers: the SDK's clock, which updateTime sets to the
 * time given or, for null, to now, and which CrashRecords stamps reports with; and a throwable's
 * full stack trace as text.
 */
package com.testin.agent.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public class AgentUtils {
	static long time = System.currentTimeMillis();

	public static void updateTime(Long t) {
		time = t != null ? t : System.currentTimeMillis();
	}

	public static String getStackTrace(Throwable e) {
		StringWriter writer = new StringWriter();
		e.printStackTrace(new PrintWriter(writer));
		return writer.toString();
	}
}
