/*
 * Stand-in for the crash-reporting SDK's store of reports not yet sent: a JSON array in the app's
 * files dir (testin_reports.json), one {"id", "fails", "item"} per report, "item" being the
 * report's upload item. loadPending hands all of them on as one item {"action": "cache",
 * "data": [item, ...]}; markUploaded drops and markFailed counts a failure on the reports it
 * loaded (an id below 0 means all of those, otherwise the one with that id).
 */
package com.testin.agent.data;

import android.content.Context;

import com.testin.agent.upload.UploadItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ReportCache {
	private static final Object LOCK = new Object();
	private final File file;
	private final List<Integer> loaded = new ArrayList<Integer>();

	public ReportCache(Context context) {
		file = new File(context.getFilesDir(), "testin_reports.json");
	}

	public void add(UploadItem item) {
		synchronized (LOCK) {
			JSONArray records = read();
			int id = 0;
			for (int i = 0; i < records.length(); i++) {
				id = Math.max(id, records.optJSONObject(i).optInt("id") + 1);
			}
			try {
				records.put(new JSONObject().put("id", id).put("fails", 0).put("item", item.toJson()));
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
			write(records);
		}
	}

	public UploadItem loadPending() {
		synchronized (LOCK) {
			JSONArray records = read();
			loaded.clear();
			if (records.length() == 0) {
				return null;
			}
			JSONArray items = new JSONArray();
			for (int i = 0; i < records.length(); i++) {
				loaded.add(records.optJSONObject(i).optInt("id"));
				items.put(records.optJSONObject(i).opt("item"));
			}
			UploadItem pending = new UploadItem();
			pending.setAction("cache");
			pending.setData(items);
			return pending;
		}
	}

	public void markUploaded(int id) {
		synchronized (LOCK) {
			JSONArray records = read();
			JSONArray kept = new JSONArray();
			for (int i = 0; i < records.length(); i++) {
				if (!isMarked(records.optJSONObject(i), id)) {
					kept.put(records.optJSONObject(i));
				}
			}
			write(kept);
		}
	}

	public void markFailed(int id) {
		synchronized (LOCK) {
			JSONArray records = read();
			for (int i = 0; i < records.length(); i++) {
				JSONObject record = records.optJSONObject(i);
				if (isMarked(record, id)) {
					try {
						record.put("fails", record.optInt("fails") + 1);
					} catch (JSONException e) {
						throw new IllegalStateException(e);
					}
				}
			}
			write(records);
		}
	}

	private boolean isMarked(JSONObject record, int id) {
		int recordId = record.optInt("id");
		return loaded.contains(recordId) && (id < 0 || id == recordId);
	}

	private JSONArray read() {
		if (!file.exists()) {
			return new JSONArray();
		}
		try {
			InputStream in = new FileInputStream(file);
			try {
				byte[] bytes = new byte[(int) file.length()];
				int n = 0;
				while (n < bytes.length) {
					int r = in.read(bytes, n, bytes.length - n);
					if (r < 0) {
						break;
					}
					n += r;
				}
				return new JSONArray(new String(bytes, 0, n, "UTF-8"));
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private void write(JSONArray records) {
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				out.write(records.toString().getBytes("UTF-8"));
			} finally {
				out.close();
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
