package norrira.com.cn.net;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * 请求结果：服务器返回的内容
 */
public class NorriRaAjaxResult {

	public enum ParseType {
		GSON
	}

	private final String body;

	public NorriRaAjaxResult(String body) {
		this.body = body;
	}

	/**
	 * The body read as cls; null when it is empty or not of that shape.
	 */
	public <T> T read(Class<T> cls, ParseType type) {
		try {
			return new Gson().fromJson(body, cls);
		} catch (JsonParseException e) {
			return null;
		}
	}
}
