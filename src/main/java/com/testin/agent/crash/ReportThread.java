/*
 * Worker thread that builds a crash record from the given type, message and detail. The configured
 * report policy then decides what happens: policy 0 uploads the record through the owning
 * CrashHandler, and policy 1 only stores it locally. The upload and save paths both set the
 * reportDone flag that reportAndWait polls.
 */
package com.testin.agent.crash;

import com.testin.agent.data.BaseEntity;
import com.testin.agent.util.AgentConfig;
import com.testin.agent.util.CrashRecords;

class ReportThread extends Thread {
	/** 错误类型 */
	private final int errorType;

	/** 异常信息 */
	private final String message;

	/** 附加信息 */
	private final String detail;

	/** 实例化该对象的上级对象 */
	final CrashHandler crashHandler;

	/**
	 * 构造器
	 * @param crashHandler CrashHandler 实例
	 * @param errorType 错误类型
	 * @param message 异常信息
	 * @param detail 附加信息
	 */
	ReportThread(CrashHandler crashHandler, int errorType, String message, String detail) {
		this.crashHandler = crashHandler;
	    this.errorType = errorType;
	    this.message = message;
	    this.detail = detail;
	}
	
	@Override
	public void run() {
	    BaseEntity bugEntity = CrashRecords.create(crashHandler.context, errorType, 10, "", message, detail);
	    int policy = AgentConfig.getReportPolicy(crashHandler.context);
	    // 0：立即上报；1：仅缓存到本地
	    switch (policy) {
	    case 0:
	        crashHandler.sendReport(bugEntity);
	        break;
	    case 1:
	        try {
	            CrashRecords.save(crashHandler.context, bugEntity);
	        } catch (Exception ex) {
			    CrashHandler.reportSdkException(ex);
	        } finally {
			    // Set in finally so that a failed save still releases the waiting caller.
			    crashHandler.reportDone = true;
			}
	        break;
	    default:
	        break;
	    }
	    super.run();
	}
}
