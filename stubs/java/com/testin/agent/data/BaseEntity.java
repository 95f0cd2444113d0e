/*
 * Stand-in for the crash-reporting SDK's report record: what happened (report type 10 crash or
 * 11 exception, error type, name, message, detail), when, and in which app and device.
 * CrashRecords makes it and turns it into the JSON that is sent.
 */
package com.testin.agent.data;

public class BaseEntity {
	public final int type;
	public final int errorType;
	public final String name;
	public final String message;
	public final String detail;
	public final long time;
	public final String packageName;
	public final String versionName;
	public final String device;

	public BaseEntity(int type, int errorType, String name, String message, String detail, long time,
			String packageName, String versionName, String device) {
		this.type = type;
		this.errorType = errorType;
		this.name = name;
		this.message = message;
		this.detail = detail;
		this.time = time;
		this.packageName = packageName;
		this.versionName = versionName;
		this.device = device;
	}

	public int getType() {
		return type;
	}
}
