/*
 * Collects request parameters and joins them, in insertion order, into the query string that
 * NorriRaAjaxHttp appends to a GET URL or sends as a POST body.
 */
package norrira.com.cn.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数，按表单编码(UTF-8)
 */
public class NorriRaAjaxParams {
	/**
	 * Insertion order decides output order; putting an existing key again replaces its value but
	 * keeps its first position.
	 */
	private final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

	public void put(String key, String value) {
		params.put(key, value);
	}

	/**
	 * key1=value1&key2=value2, each part URL-encoded in UTF-8.
	 */
	public String getParamString() {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java platform must support, so this branch is not expected
			// to run.
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}
}
