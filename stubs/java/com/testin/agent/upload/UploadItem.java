/*
 * Stand-in for the crash-reporting SDK's unit of upload: an action and its data, as JSON
 * {"action": ..., "data": ...}.
 */
package com.testin.agent.upload;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadItem {
	private String action;
	private Object data;

	public void setAction(String action) {
		this.action = action;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("action", action);
			json.put("data", data);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return json;
	}
}
