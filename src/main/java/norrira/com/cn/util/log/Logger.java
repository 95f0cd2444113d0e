/*
 * Static logging helpers that prefix each message with a timestamp and the caller's stack frame. A
 * public allow flag gates each level, and the tag gets a level suffix such as -debug.
 */
package norrira.com.cn.util.log;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Logger {
	private static String tag = "打印";
	// 分别为 verbose   debug,   info, warning, error, wtf
	public static boolean allowV = true, allowD = true, allowI = true,
			allowW = true, allowE = true, allowWtf = true;
	/**
	 * SimpleDateFormat is not thread-safe. Every method that uses it is static synchronized, so
	 * the shared instance is used by one thread at a time.
	 */
	private static SimpleDateFormat sdf = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	private Logger() {
	}

	private static String getTag() {
		return tag;
	}

	public static synchronized void d(String msg) {
		if (allowD) {
			StackTraceElement ste = getCallStackTraceElement();

			Log.d(getTag() + "-debug", sdf.format(new Date()) + "--"
					+ ste.toString() + "    " + msg);
		}
	}

	public static synchronized void i(String msg) {
		if (allowI) {
			StackTraceElement ste = getCallStackTraceElement();

			Log.i(getTag() + "-info", sdf.format(new Date()) + "--"
					+ ste.toString() + "    " + msg);
		}
	}

	public static synchronized void e(String msg) {
		if (allowE) {
			StackTraceElement ste = getCallStackTraceElement();

			Log.e(getTag() + "-error", sdf.format(new Date()) + "--"
					+ ste.toString() + "    " + msg);
		}
	}
	
	// 调用日志方法的位置（跳过本类的栈帧）
	private static StackTraceElement getCallStackTraceElement() {
		// Index 4 skips the VM stack-trace frame, Thread.getStackTrace, this method and d, i or e.
		// It is only correct when one of those calls this method directly from the caller.
		return Thread.currentThread().getStackTrace()[4];
	}

}
