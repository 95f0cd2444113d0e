package norrira.com.cn.util;

import norrira.com.cn.util.log.Logger;

/**
 * 日志：the name the download code logs under; the work is Logger's.
 */
public class LogMgr {

	public static void showLog(String msg) {
		Logger.i(msg);
	}
}
