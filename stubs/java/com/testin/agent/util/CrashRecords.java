/*
 * Stand-in for the crash-reporting SDK's report records: create stamps a record with the SDK's
 * clock and the app's package, version and device; save keeps it in the ReportCache; the report
 * data sent is {"type", "errorType", "name", "group", "time", "package", "version", "device"}
 * plus the stack trace as "et" for a crash (type 10) or the message as "msg" for an exception
 * (type 11).
 */
package com.testin.agent.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.testin.agent.data.BaseEntity;
import com.testin.agent.data.ReportCache;
import com.testin.agent.upload.UploadItem;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashRecords {
	public static BaseEntity create(Context context, int errorType, int type, String name,
			String message, String detail) {
		String version = "";
		try {
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return new BaseEntity(type, errorType, name, message, detail, AgentUtils.time,
				context.getPackageName(), version, Build.MANUFACTURER + " " + Build.MODEL + " Android "
						+ Build.VERSION.RELEASE);
	}

	public static void save(Context context, BaseEntity entity) {
		UploadItem item = new UploadItem();
		if (entity.getType() == 11) {
			item.setAction("exception");
			item.setData(toExceptionData(entity));
		} else {
			item.setAction("submit");
			item.setData(toSubmitData(entity));
		}
		new ReportCache(context).add(item);
	}

	public static JSONObject toSubmitData(BaseEntity entity) {
		return put(data(entity), "et", entity.message);
	}

	public static JSONObject toExceptionData(BaseEntity entity) {
		return put(data(entity), "msg", entity.message);
	}

	private static JSONObject data(BaseEntity entity) {
		JSONObject data = new JSONObject();
		put(data, "type", entity.type);
		put(data, "errorType", entity.errorType);
		put(data, "name", entity.name);
		put(data, "group", entity.detail);
		put(data, "time", entity.time);
		put(data, "package", entity.packageName);
		put(data, "version", entity.versionName);
		return put(data, "device", entity.device);
	}

	private static JSONObject put(JSONObject json, String key, Object value) {
		try {
			return json.put(key, value);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
