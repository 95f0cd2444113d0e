/*
 * Stand-in for the crash-reporting SDK's sender: POSTs the JSON body to the URL with the action
 * as the "action" query parameter, through HttpURLConnection (so the JVM's HTTP proxy setting
 * applies), and returns the reply's body. A failed connection or an HTTP error throws.
 */
package com.testin.agent.crash;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

class HttpSender {
	static String post(String url, String body, String action, int timeout) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url + "?action="
				+ URLEncoder.encode(action, "UTF-8")).openConnection();
		try {
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = conn.getOutputStream();
			try {
				out.write(body.getBytes("UTF-8"));
			} finally {
				out.close();
			}
			InputStream in = conn.getInputStream();
			try {
				ByteArrayOutputStream reply = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) > 0;) {
					reply.write(buffer, 0, n);
				}
				return reply.toString("UTF-8");
			} finally {
				in.close();
			}
		} finally {
			conn.disconnect();
		}
	}
}
