/*
 * Stand-in for afinal's HttpHandler: one file download over HttpURLConnection (so the JVM's proxy
 * setting carries it) on its own thread. Progress, success and failure reach the callback on the
 * main thread; with isResume an existing target file is continued with a Range request; stop()
 * ends the download without a further callback.
 */
package net.tsz.afinal.http;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpHandler<T> {
	private final AjaxCallBack<T> callBack;
	private final Handler main = new Handler(Looper.getMainLooper());
	private volatile boolean stopped;
	private volatile HttpURLConnection connection;

	public HttpHandler(AjaxCallBack<T> callBack) {
		this.callBack = callBack;
	}

	/** Starts downloading url into the file target; T is File. */
	public HttpHandler<T> download(final String url, final String target, final boolean isResume) {
		callBack.onStart();
		Thread thread = new Thread("HttpHandler " + url) {
			@Override
			public void run() {
				try {
					final File file = fetch(url, new File(target), isResume);
					post(new Runnable() {
						@SuppressWarnings("unchecked")
						@Override
						public void run() {
							callBack.onSuccess((T) file);
						}
					});
				} catch (final IOException e) {
					post(new Runnable() {
						@Override
						public void run() {
							callBack.onFailure(e, e.getMessage());
						}
					});
				}
			}
		};
		thread.setDaemon(true);
		thread.start();
		return this;
	}

	public void stop() {
		stopped = true;
		HttpURLConnection c = connection;
		if (c != null) {
			c.disconnect();
		}
	}

	private File fetch(String url, File file, boolean isResume) throws IOException {
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		long have = isResume && file.exists() ? file.length() : 0;
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		connection = c;
		c.setConnectTimeout(15000);
		c.setReadTimeout(30000);
		if (have > 0) {
			c.setRequestProperty("Range", "bytes=" + have + "-");
		}
		try {
			int code = c.getResponseCode();
			if (code == 416 && have > 0) {
				return file;
			}
			if (code >= 400) {
				throw new IOException("HTTP " + code + " " + url);
			}
			if (code != HttpURLConnection.HTTP_PARTIAL) {
				have = 0;
			}
			long length = c.getContentLength();
			final long count = length < 0 ? -1 : have + length;
			InputStream in = c.getInputStream();
			OutputStream out = new FileOutputStream(file, have > 0);
			try {
				byte[] buffer = new byte[8192];
				long current = have;
				for (int n; (n = in.read(buffer)) != -1;) {
					if (stopped) {
						throw new IOException("stopped");
					}
					out.write(buffer, 0, n);
					current += n;
					final long done = current;
					post(new Runnable() {
						@Override
						public void run() {
							callBack.onLoading(count, done);
						}
					});
				}
			} finally {
				out.close();
				in.close();
			}
			return file;
		} finally {
			c.disconnect();
		}
	}

	private void post(Runnable r) {
		if (!stopped) {
			main.post(r);
		}
	}
}
