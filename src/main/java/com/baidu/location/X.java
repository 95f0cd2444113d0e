/*
 * Background thread that POSTs a V's form pairs to a URL and retries a limited number of times. It
 * first stores the URL from E.for_() in a.cR and calls a.T() and V.access$1300(a), then tries up
 * to a.c0 times. On an HTTP 200 it keeps the response entity in a.cS and calls a.do_(true). If
 * every attempt fails, it raises the shared failure counter V.W, clears a.cS and calls
 * a.do_(false). In both cases it finally clears a.a_4.
 */
package com.baidu.location;

import android.util.Log;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

class X extends Thread {
	X(V v) {
		super();
		a = v;
	}

	/**
	 * The V whose fields this thread reads (cR, cT, c0) and writes (cS, a_4).
	 */
	final V	a;

	/**
	 * 向服务器提交请求，失败时按次数重试
	 */
	@Override
	public void run() {

		a.cR = E.for_();

		a.T();

		String errorMessage = null;

		// i is the number of attempts left; it only falls to 0 when no attempt got a 200, because
		// a success breaks out before the decrement.
		int i = a.c0;
		V.access$1300(a);
		HttpPost postMethod = null;
		while (i > 0) {
			try {
				postMethod = new HttpPost(a.cR);
				UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
						a.cT, "utf-8");

				postMethod.setHeader("Content-Type",
						"application/x-www-form-urlencoded; charset=utf-8");
				postMethod.setHeader("Accept-Charset", "UTF-8;");
				postMethod.setEntity(entity);
				// A new client is built on every attempt, so a proxy set on one attempt does not
				// carry over to the next.
				HttpClient postClient = new DefaultHttpClient();
				postClient.getParams().setParameter(
						HttpConnectionParams.CONNECTION_TIMEOUT,
						Integer.valueOf(A.F_2));
				postClient.getParams().setParameter(
						HttpConnectionParams.SO_TIMEOUT,
						Integer.valueOf(A.F_2));

				HttpProtocolParams.setUseExpectContinue(
						postClient.getParams(), false);

				// 代理网络下隔次经代理访问
				if (V.R_2 == 1
						|| V.R_2 == 4) {
					// (c0 - i) is the zero-based attempt number, so when V.R_2 is 1 or 4 the even
					// attempts go through the proxy and the odd ones go direct; with c0 = 3,
					// attempts 0 and 2 use the proxy and attempt 1 does not.
					if ((a.c0 - i) % 2 == 0) {
						HttpHost proxy = new HttpHost(
								V.S,
								V.T_2, "http");
						postClient.getParams().setParameter(
								ConnRoutePNames.DEFAULT_PROXY, proxy);
					}
				}

				HttpResponse httpResponse = postClient.execute(postMethod);
				int statusCode = httpResponse.getStatusLine().getStatusCode();
				if (statusCode == HttpStatus.SC_OK) {
					a.cS = httpResponse.getEntity();
					a.do_(true);
					break;
				}
				// A non-200 status is counted as a failed attempt: the request is aborted and the
				// loop moves on to the next try.
				postMethod.abort();

			} catch (Exception e) {
				postMethod.abort();
				errorMessage = "NetworkCommunicationException!";
				Log.d(A.i_3, errorMessage);
			}
			i--;
		}

		// If all attempts ran out, V.W goes up by one; a success resets it to 0, so V.W counts
		// consecutive failed runs.
		if (i <= 0) {
			V.W++;
			a.cS = null;
			a.do_(false);
		} else {
			V.W = 0;
		}
		// Cleared on both outcomes, after do_ has been called.
		a.a_4 = false;
	}

}
