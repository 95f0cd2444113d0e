/*
 * Runs a form-encoded HTTP GET or POST on a shared pool of three daemon threads and hands the
 * UTF-8 response body to a NetCallBack on the main looper. send calls onStart on the calling
 * thread, then request builds the URL or body from NorriRaAjaxParams, opens the connection, checks
 * the status and reads the body. An IOException, including one for a status of 400 or above,
 * reaches the callback as onFailure; a returned body reaches it as onSuccess, wrapped in a
 * NorriRaAjaxResult.
 */
package norrira.com.cn.net;

import android.os.Handler;
import android.os.Looper;

import norrira.com.cn.net.base.NorriRaHttpInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 网络请求：HttpURLConnection on a worker thread, the reply handed to the callback on the main
 * thread.
 */
public class NorriRaAjaxHttp {

	public enum HttpWayMode {
		GET, POST
	}

	/**
	 * Daemon threads, so queued or running requests do not keep the process alive; at most three
	 * requests run at once and the rest wait in the pool's queue.
	 */
	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "NorriRaAjaxHttp");
			t.setDaemon(true);
			return t;
		}
	});

	/**
	 * Used for both the connect and the read timeout, in milliseconds, so each phase may take up
	 * to 15 seconds.
	 */
	private static final int TIMEOUT = 15000;

	public void send(final String url, final NorriRaAjaxParams params, final HttpWayMode mode,
			final NorriRaHttpInterface.NetCallBack<NorriRaAjaxResult> callBack) {
		// Bound to the main looper so both outcomes run on the UI thread, whichever thread called
		// send.
		final Handler main = new Handler(Looper.getMainLooper());
		callBack.onStart();
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				try {
					final NorriRaAjaxResult result = new NorriRaAjaxResult(request(url, params, mode));
					main.post(new Runnable() {
						@Override
						public void run() {
							callBack.onSuccess(result);
						}
					});
				} catch (final IOException e) {
					main.post(new Runnable() {
						@Override
						public void run() {
							callBack.onFailure(e, e.getMessage());
						}
					});
				}
			}
		});
	}

	private String request(String url, NorriRaAjaxParams params, HttpWayMode mode) throws IOException {
		// A null params sends no parameters; with GET the encoded pairs are added to the URL, and
		// with POST they become the body.
		String query = params == null ? "" : params.getParamString();
		if (mode == HttpWayMode.GET && query.length() > 0) {
			// Example: url a?x=1 with query y=2 becomes a?x=1&y=2, while url a becomes a?y=2.
			url += (url.contains("?") ? "&" : "?") + query;
		}
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		try {
			c.setConnectTimeout(TIMEOUT);
			c.setReadTimeout(TIMEOUT);
			if (mode == HttpWayMode.POST) {
				byte[] body = query.getBytes("UTF-8");
				c.setRequestMethod("POST");
				c.setDoOutput(true);
				c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				// The body length is known up front, so it is streamed with a fixed Content-Length
				// instead of being buffered by the connection.
				c.setFixedLengthStreamingMode(body.length);
				OutputStream out = c.getOutputStream();
				out.write(body);
				out.close();
			}
			int code = c.getResponseCode();
			// Error statuses are turned into an IOException here, so send reports them through
			// onFailure with the code and URL in the message.
			if (code >= 400) {
				throw new IOException("HTTP " + code + " " + url);
			}
			InputStream in = c.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			return bytes.toString("UTF-8");
		} finally {
			// Runs whether the body was read or an exception was thrown.
			c.disconnect();
		}
	}
}
