/*
 * Handles uncaught exceptions: the stack trace goes to a ReportThread, and the crashing thread
 * waits until that thread sets reportDone, then passes the crash on to the handler that was
 * installed before. sendReport sends the new report together with one pending cached item, and
 * stores it locally when there is no network, no reply or a failure. reportSdkException posts the
 * SDK's own errors without storing them. The singleton's context and the volatile reportDone flag
 * are shared with the report thread.
 */
package com.testin.agent.crash;

import android.content.Context;
import android.text.TextUtils;

import com.testin.agent.base.AgentLog;
import com.testin.agent.data.BaseEntity;
import com.testin.agent.data.ReportCache;
import com.testin.agent.upload.UploadItem;
import com.testin.agent.util.AgentConfig;
import com.testin.agent.util.AgentUtils;
import com.testin.agent.util.CrashRecords;
import com.testin.agent.util.NetworkUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	
	/** 上下文对象 */
	Context context;
	
	/** 单例模式下的唯一本类实例 */
	private static CrashHandler instance;
	
	/** 系统默认bug收集器 */
	private Thread.UncaughtExceptionHandler defaultHandler;
	
	/** 崩溃信息报告标志位 */
	volatile boolean reportDone = false;
	
	/** 异常信息报告标志位 */
	boolean exceptionReported = false;

    /**
     * 禁用本实例的构造器，本类要作为单例使用，必须使用getInstance()方法获取实例。
     */
    private CrashHandler(Context c) {
    	// 保存上下文对象
        context = c;
        // 获取系统默认的异常处理器
        initDefaultHandler();
    }

    /**
     * 获取本类唯一实例的静态方法。
     * @param c 上下文对象
     * @return 本类实例
     */
    public static CrashHandler getInstance(Context c) {
        // 新建本类实例
        if (instance == null) {
            // Only the first call's context is kept, and later arguments are ignored. The default
            // handler is captured here, so it is whichever handler was installed before this
            // instance was created.
            instance = new CrashHandler(c);
        }
        
        // 返回本类实例
        return instance;
    }
    
    /**
     * 获取系统设置的默认bug收集器
     */
    private void initDefaultHandler() {
        // 获取系统默认的异常捕获句柄UncaughtExceptionHandler，并赋值给defaultHandler，用于最后的异常退出
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }
    
    /**
     * 使用服务器进行崩溃信息报告
     * @param bugEntity 崩溃信息
     */
    void sendReport(BaseEntity bugEntity) {
		UploadItem gsonEntity = new UploadItem();

		ReportCache cache = new ReportCache(context);
		// The cached batch is loaded before the network check, so it can travel in the same
		// request as this report.
		UploadItem loadData = cache.loadPending();

        // 网络不可用，缓存报告信息
        if (!NetworkUtils.isNetworkAvailable(context)) {
        	CrashRecords.save(context, bugEntity);
        	AgentLog.info("AgentCrashHandler", "Current network is disconnected or disabled");
            // This return skips the try/finally below, so reportDone must be set here to release a
            // caller waiting in reportAndWait.
            reportDone = true;
        	return;
        }
		
        // Type 10 becomes a submit action and type 11 an exception action; any other type leaves
        // the item with no action or data.
        switch (bugEntity.getType()) {
        case 10:
			gsonEntity.setAction("submit");
			gsonEntity.setData(CrashRecords.toSubmitData(bugEntity));
        	break;
        case 11:
			gsonEntity.setAction("exception");
			gsonEntity.setData(CrashRecords.toExceptionData(bugEntity));
        	break;
        }

		JSONArray uploadData = new JSONArray();
		// The new report is always the first array element; a pending cached item, if present, is
		// the second.
		uploadData.put(gsonEntity.toJson());
		if (loadData != null) {
			uploadData.put(loadData.toJson());
		}

        try {
        	AgentUtils.updateTime((Long) null);
            int timeout = AgentConfig.getTimeout(context);
            String result = HttpSender.post(NetworkUtils.buildUrl("/cpi/crash"), uploadData.toString(), "submore", timeout);
            
            if (TextUtils.isEmpty(result)) {
            	// 服务器无响应，缓存该报告信息
            	CrashRecords.save(context, bugEntity);
            	// The finally block still runs on this return, so reportDone becomes true here as
            	// well.
            	return;
            }
            
            JSONObject response = new JSONObject(result);
            
			// An en of 0 means the request was accepted, so only the pending batch is marked
			// uploaded. Any other code stores the new report and marks the pending batch failed.
			switch (response.getInt("en")) {
			case 0:
				if (loadData != null) {
					cache.markUploaded(-1);
				}
				break;
			default:
				CrashRecords.save(context, bugEntity);
				if (loadData != null) {
					cache.markFailed(-1);
				}
				break;
			}
        } catch (Exception ex) {
        	// 统一缓存报告信息
        	CrashRecords.save(context, bugEntity);
        	// A reply that cannot be parsed or has no en field also lands here, so the report is
        	// stored and the stack trace is sent as an SDK exception.
        	reportSdkException(ex);
        } finally {
        	// 统一改变处理进度
        	reportDone = true;
        }
    }

    /**
     * 使用服务器进行 SDK 异常报告，不再对报告进行本地持久化操作
     * @param e 异常信息
     */
    public static void reportSdkException(Exception e) {
        // Only the stack trace is sent, under the key et, with a fixed 30000 ms timeout. Failures
        // are only logged, so no exception is rethrown.
        try {
            JSONObject bugEntity = new JSONObject();
            bugEntity.put("et", AgentUtils.getStackTrace(e));
            String result = bugEntity.toString();

            String url = NetworkUtils.buildUrl("/cpi/crash");
            HttpSender.post(url, result, "sdkcatch", 30000);
        } catch (Exception ex) {
            AgentLog.error("AgentCrashHandler", "Exception: " + ex.toString());
        }
    }

    /**
     * 上报错误信息
     * @param type 上报异常类型
     * @param msg 异常信息描述模板
     * @param group 异常分组
     */
    public void reportAndWait(int type, String msg, String group) {
        if (context == null) {
            reportSdkException(new Exception("mContext is null"));
            return;
        }
    	
    	AgentUtils.updateTime((Long) null);
        ReportThread report = new ReportThread(this, type, msg, group);
        report.start();

        // Polls every 1 ms until the report thread sets reportDone, which is volatile so the
        // change is seen here.
        while (!reportDone) {
            try {
                Thread.sleep(1);
            } catch (Exception inner) {
                reportSdkException(inner);
            }
        }
    }
    
    /**
     * 上报异常信息
     * @param type 上报异常类型
     * @param msg 异常信息描述模板
     * @param group 异常分组
     */
    public void reportAsync(int type, String msg, String group) {
        if (context == null) {
			return;
		}
		
		if (exceptionReported) {
			AgentLog.error("AgentCrashHandler", "Exception info is reported");
		} else {
			AgentUtils.updateTime((Long) null);
			ExceptionReportThread report = new ExceptionReportThread(this, type, msg, group);
			report.start();
		}
    }
    
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
    	// After a report has finished, a later crash kills the process at once, without reporting
    	// again or calling the default handler.
    	if (reportDone) {
			AgentLog.error("AgentCrashHandler", "Crash info is reported");
			android.os.Process.killProcess(android.os.Process.myPid());
		} else {
			// 上报崩溃信息并等待完成
	        reportAndWait(0, AgentUtils.getStackTrace(ex), "");
			// 调用默认的处理器结束程序
			defaultHandler.uncaughtException(thread, ex);
		}
    }
}
