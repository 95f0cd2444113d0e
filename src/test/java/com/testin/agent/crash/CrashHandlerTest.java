/*
 * Triggers uncaught exceptions on new threads so the CrashHandler installed as the default handler
 * reports them, then reads what StubServer received at /cpi/crash. setUp reads the pending
 * ReportCache and calls markUploaded(-1), so reports left by an earlier test do not travel in this
 * test's posts. Each post's body is a JSON array: the new report comes first, with its stack trace
 * under data.et, followed by an entry with action cache holding reports that failed to go out
 * earlier.
 */
package com.testin.agent.crash;

import com.testin.agent.data.ReportCache;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Crashes on a thread, through the handler DemoApplication installs, to the crash server. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
	private CrashHandler handler;

	@Before
	public void setUp() {
		StubServer.start();
		StubServer.reset();
		// Needs the default handler to already be a CrashHandler; the cast throws otherwise.
		handler = (CrashHandler) Thread.getDefaultUncaughtExceptionHandler();
		ReportCache cache = new ReportCache(handler.context);
		cache.loadPending();
		cache.markUploaded(-1);
	}

	/** A crash on a new thread; reportDone is reset as a new process would start with it false. */
	private void crash(final String message) throws InterruptedException {
		handler.reportDone = false;
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				throw new IllegalStateException(message);
			}
		});
		thread.start();
		// The uncaught handler runs on the dying thread before it ends, so after join the report
		// has been sent or cached.
		thread.join();
	}

	/**
	 * Every post must carry action submore; its body parameter is parsed as the report array.
	 */
	private static JSONArray body(Map<String, String> post) throws Exception {
		assertEquals("submore", post.get("action"));
		return new JSONArray(post.get("body"));
	}

	@Test
	public void crashReachesTheServerWithItsStackTrace() throws Exception {
		crash("崩溃一");
		List<Map<String, String>> posts = StubServer.received("/cpi/crash");
		assertEquals(1, posts.size());
		JSONObject report = body(posts.get(0)).getJSONObject(0);
		assertEquals("submit", report.getString("action"));
		String trace = report.getJSONObject("data").getString("et");
		assertTrue(trace, trace.contains("IllegalStateException: 崩溃一") && trace.contains("CrashHandlerTest"));
		// After a successful send, nothing is left pending.
		assertNull(new ReportCache(handler.context).loadPending());
	}

	@Test
	public void reportIsKeptWhileTheServerIsDownAndSentWithTheNext() throws Exception {
		// Only the first post fails, so the first crash's report stays in the cache.
		StubServer.fail("/cpi/crash", 1);
		crash("崩溃一");
		assertNotNull(new ReportCache(handler.context).loadPending());
		crash("崩溃二");
		List<Map<String, String>> posts = StubServer.received("/cpi/crash");
		// The last post carries the second crash together with the cached first one.
		JSONArray last = body(posts.get(posts.size() - 1));
		assertTrue(last.getJSONObject(0).getJSONObject("data").getString("et").contains("崩溃二"));
		JSONObject cached = last.getJSONObject(1);
		assertEquals("cache", cached.getString("action"));
		// Exactly one cached report, the first crash, goes along.
		assertEquals(1, cached.getJSONArray("data").length());
		assertTrue(cached.getJSONArray("data").getJSONObject(0).getJSONObject("data").getString("et").contains("崩溃一"));
		assertNull(new ReportCache(handler.context).loadPending());
	}
}
