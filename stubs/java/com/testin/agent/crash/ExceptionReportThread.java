/*
 * Stand-in for the crash-reporting SDK's exception reporter: ReportThread's twin for a caught
 * exception (report type 11), started by CrashHandler.reportAsync; it sends or only keeps the
 * report by the report policy, and nobody waits for it.
 */
package com.testin.agent.crash;

import com.testin.agent.data.BaseEntity;
import com.testin.agent.util.AgentConfig;
import com.testin.agent.util.CrashRecords;

class ExceptionReportThread extends Thread {
	private final CrashHandler crashHandler;
	private final int errorType;
	private final String message;
	private final String detail;

	ExceptionReportThread(CrashHandler crashHandler, int errorType, String message, String detail) {
		this.crashHandler = crashHandler;
		this.errorType = errorType;
		this.message = message;
		this.detail = detail;
	}

	@Override
	public void run() {
		BaseEntity bugEntity = CrashRecords.create(crashHandler.context, errorType, 11, "", message, detail);
		switch (AgentConfig.getReportPolicy(crashHandler.context)) {
		case 0:
			crashHandler.sendReport(bugEntity);
			break;
		case 1:
			try {
				CrashRecords.save(crashHandler.context, bugEntity);
			} catch (Exception ex) {
				CrashHandler.reportSdkException(ex);
			}
			break;
		default:
			break;
		}
	}
}
