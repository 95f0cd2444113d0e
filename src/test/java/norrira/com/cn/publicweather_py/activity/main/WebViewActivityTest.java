/*
 * Drives WebViewActivity under Robolectric. open() starts the activity with a url and a title
 * extra, then keeps its WebView and that view's shadow. The shadow records loaded urls, history,
 * goBack calls and registered JavaScript interfaces, and the tests fire the view's client
 * callbacks through it by hand. The first test walks loading, in-site and outside links, back
 * navigation through a hand-built history and the bridge name injected on page finish. The second
 * calls the bridge's openword against the stub server, first with no Word viewer installed and
 * then with one registered in the shadow package manager.
 */
package norrira.com.cn.publicweather_py.activity.main;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import norrira.com.cn.publicweather_py.R;
import norrira.com.cn.publicweather_py.Start;
import norrira.com.cn.publicweather_py.net.FlowConsts;
import norrira.com.cn.publicweather_py.net.MyUrls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
	/**
	 * The same value goes in as the extra and is expected as the first load, so the two cannot
	 * drift apart.
	 */
	static final String PAGE = MyUrls.url_ldt.toString();
	WebViewActivity activity;
	WebView webView;
	/**
	 * Robolectric's WebView fetches nothing, so every page event below is raised through this
	 * shadow's clients.
	 */
	ShadowWebView page;

	@Before
	public void open() {
		// The title extra is what the header must show once loading ends, even after the page
		// reports a title of its own.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
				.putExtra("url", PAGE).putExtra("title", "雷电监测");
		// setup() runs create, start and resume, so the first loadUrl has already happened when a
		// test body begins.
		activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		webView = (WebView) activity.findViewById(R.id.webView);
		page = shadowOf(webView);
	}

	@Test
	public void loadsTheUrlWithTheTitleAndGoesBackThroughHistory() {
		ImageView loading = (ImageView) activity.findViewById(R.id.iv_drawable);
		assertEquals(PAGE, page.getLastLoadedUrl());
		assertEquals("加载中...", title());
		assertTrue(loading.getDrawable() instanceof AnimationDrawable);
		// Progress 100 is what hides the loader; the differing page title then checks that the
		// header keeps the extra's title instead.
		page.getWebChromeClient().onProgressChanged(webView, 100);
		page.getWebChromeClient().onReceivedTitle(webView, "页面标题");
		assertEquals("雷电监测", title());
		assertEquals(View.GONE, loading.getVisibility());

		// links load in place; the back key and the back button go back, except from index.html
		String index = FlowConsts.SERVER_IP + "wap/index.html", link1 = PAGE + "?p=1", link2 = PAGE + "?p=2";
		// The shadow's history is filled by hand: PAGE, then each link after it is offered to the
		// client, giving [PAGE, index, link1, link2] with link2 current.
		page.pushEntryToHistory(PAGE);
		for (String url : new String[] { index, link1, link2 }) {
			page.getWebViewClient().shouldOverrideUrlLoading(webView, url);
			page.pushEntryToHistory(url);
		}
		// link2 as last load shows in-site links are loaded in the WebView itself.
		assertEquals(link2, page.getLastLoadedUrl());
		// a link to another site opens outside, away from the bridge
		String other = "http://www.example.com/news.html";
		page.getWebViewClient().shouldOverrideUrlLoading(webView, other);
		// The outside url is not loaded here: the last load stays link2, and an activity is
		// started with that url as its data.
		assertEquals(link2, page.getLastLoadedUrl());
		assertEquals(Uri.parse(other), shadowOf(activity).getNextStartedActivity().getData());
		// The key is consumed (true) and steps back one entry, link2 to link1; the button then
		// steps link1 to index.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(link1, webView.getOriginalUrl());
		activity.findViewById(R.id.back_image).performClick();
		assertEquals(index, webView.getOriginalUrl());
		// Finishing index makes the activity load a javascript: url. The second dot-separated part
		// is the name the bridge must be registered under, e.g. "javascript:window.X.f()" splits
		// into "javascript:window", "X", "f()".
		page.getWebViewClient().onPageFinished(webView, index);
		// the page's script reaches the bridge by the name it is registered under
		String script = page.getLastLoadedUrl();
		assertTrue(script, script.startsWith("javascript:window."));
		assertNotNull(page.getJavascriptInterface(script.split("\\.")[1]));
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Two goBack calls so far: the key at link2 and the button at link1. The key pressed at
		// index added none.
		assertEquals(2, page.getGoBackInvocations());
		// From index the button still steps back to PAGE. With no history left, the next press
		// finishes the activity.
		activity.findViewById(R.id.back_image).performClick();
		assertEquals(PAGE, webView.getOriginalUrl());
		activity.findViewById(R.id.back_image).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void openwordFromTheBridgeThreadDownloadsTheDocumentAndOpensIt() throws Exception {
		StubServer.start();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The bridge is fetched by the name it is registered under and cast to the activity's
		// nested bridge type.
		WebViewActivity.getJavaScriptLocalObj bridge = (WebViewActivity.getJavaScriptLocalObj) page.getJavascriptInterface("weather");
		String doc = FlowConsts.SERVER_IP + "files/fzzn.doc";
		File saved = new File(Environment.getExternalStorageDirectory(), "norrira/fzzn.doc");

		// WebView calls the bridge on a thread of its own, not the main thread
		Thread bridgeThread = new Thread(() -> bridge.openword(doc));
		bridgeThread.start();
		// Joining only ends the bridge thread. The toast reaches the main looper later, so
		// Start.idle is given up to 10000 and the condition that some toast exists.
		bridgeThread.join();
		Start.idle(10000, () -> ShadowToast.getTextOfLatestToast() != null);
		// With no viewer the download still completes: the saved bytes must equal the stub
		// server's copy.
		assertEquals("手机没有安装可以打开word的应用", ShadowToast.getTextOfLatestToast());
		assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/fzzn.doc").toPath()), Files.readAllBytes(saved.toPath()));

		ComponentName viewer = new ComponentName("com.example.office", "com.example.office.ViewActivity");
		ShadowPackageManager packages = shadowOf(activity.getPackageManager());
		// Registering the viewer with ACTION_VIEW, the DEFAULT category and the msword type
		// matches the implicit intent that startActivity resolves.
		packages.addActivityIfNotPresent(viewer);
		IntentFilter word = new IntentFilter(Intent.ACTION_VIEW);
		word.addCategory(Intent.CATEGORY_DEFAULT);
		word.addDataType("application/msword");
		packages.addIntentFilterForActivity(viewer, word);
		// This call runs on the test thread, so the view intent is recorded at once and can be
		// read straight after.
		bridge.openword(doc);
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("application/msword", open.getType());
		assertEquals(Uri.fromFile(saved), open.getData());
	}

	/**
	 * Returns the header text; it is read both while loading and after.
	 */
	String title() {
		return ((TextView) activity.findViewById(R.id.city_title)).getText().toString();
	}
}
