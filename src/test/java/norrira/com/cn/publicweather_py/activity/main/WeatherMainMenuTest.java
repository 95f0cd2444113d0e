/*
 * Tests the main screen's side menu and its update check against the stub server. The menu is
 * opened by raw touch events on the decor view, while the blur overlay's alpha and bitmap are
 * checked. Each menu item is then clicked and the intent it starts is read. The update check posts
 * to getSystemParam.flow (SYS); StubServer.setVersion sets the reply, and StubServer.fail makes
 * early requests fail. The last test follows an offered update through download into norrira on
 * external storage, the archive's rejection and its deletion.
 */
package norrira.com.cn.publicweather_py.activity.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import norrira.com.cn.publicweather_py.R;
import norrira.com.cn.publicweather_py.Start;
import norrira.com.cn.publicweather_py.activity.tqsj.more.AboutActivity;
import norrira.com.cn.publicweather_py.activity.tqsj.more.ShareActivity;
import norrira.com.cn.publicweather_py.activity.tqsj.more.SuggestActivity;
import norrira.com.cn.publicweather_py.net.FlowConsts;
import norrira.com.cn.publicweather_py.util.SharepreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's side menu: its items' targets, the blurred snapshot while it slides, the update check. */
@RunWith(RobolectricTestRunner.class)
public class WeatherMainMenuTest {
	/**
	 * The system-parameter call used both by the update check and by IndexService at start; tests
	 * count its requests.
	 */
	private static final String SYS = StubServer.API + "getSystemParam.flow";
	/**
	 * The base of the web pages that menu items open in WebViewActivity.
	 */
	private static final String WEB = "http://api.weather.example/pyinterface/wap/";

	@Before
	public void freshApp() throws Exception {
		StubServer.start();
		StubServer.reset();
		Start.freshDb();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theMenuSlidesOverASnapshotAndEachItemOpensItsTarget() throws Exception {
		// the first-run guide done, as after a first start
		SharepreferenceUtil.write(RuntimeEnvironment.getApplication(), FlowConsts.xmlname, "showcase", true);
		WeatherMainActivity main = Robolectric.buildActivity(WeatherMainActivity.class).setup().get();
		ImageView blur = (ImageView) main.findViewById(R.id.blur_overlay_img);
		// a drag to the right slides the menu out part of the way, the snapshot fading in as it goes
		View decor = main.getWindow().getDecorView();
		long t = SystemClock.uptimeMillis();
		// The drag starts at x=20, y=400 and moves in 20 px steps to x=200; each event's time runs
		// x milliseconds after the down event.
		decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 400, 0));
		for (int x = 40; x <= 200; x += 20) {
			decor.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, 400, 0));
		}
		assertTrue(blur.isShown());
		// Part way open, the overlay is visible with an alpha strictly between 0 and 1.
		assertTrue(blur.getAlpha() > 0 && blur.getAlpha() < 1);
		// let go past the middle: it settles open over a tenth-size snapshot of the screen
		decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 200, 400, 0));
		// Two seconds of looper time let the settle animation finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(1f, blur.getAlpha(), 0f);
		// The snapshot is a tenth of the root view's width, so a 480 px root gives a 48 px bitmap.
		assertEquals(main.findViewById(R.id.root_view).getWidth() / 10, ((BitmapDrawable) blur.getDrawable()).getBitmap().getWidth());

		// Each pair is a button id and its target. A String is a url that WebViewActivity must
		// receive as its "url" extra; a Class is the activity started, which must get no url
		// extra.
		Object[][] items = { { R.id.wxytbtn, WEB + "sk_yt.jsp" }, { R.id.ldtxbtn, WEB + "sk_ldt.jsp" },
				{ R.id.tfljbtn, WEB + "typhoon.jsp" }, { R.id.stationskbtn, WEB + "sk_zd.jsp" }, { R.id.jccl, WEB + "jccl.jsp" },
				{ R.id.tqtmbtn, "http://api.weather.example/pyweixin/web/zxlist.jsp?type=2" },
				{ R.id.kbtmbtn, "http://api.weather.example/pyweixin/web/zxlist.jsp?type=1" },
				{ R.id.tqfxiang, ShareActivity.class }, { R.id.sharebtn, ShareActivity.class },
				{ R.id.yjfkbtn, SuggestActivity.class }, { R.id.gybtn, AboutActivity.class } };
		for (Object[] item : items) {
			main.findViewById((Integer) item[0]).performClick();
			Intent next = shadowOf(main).getNextStartedActivity();
			boolean web = item[1] instanceof String;
			assertEquals(web ? WebViewActivity.class.getName() : ((Class<?>) item[1]).getName(), next.getComponent().getClassName());
			assertEquals(web ? item[1] : null, next.getStringExtra("url"));
		}

		// The sidebar button closes the open menu, and the two seconds that follow let the close
		// finish.
		main.findViewById(R.id.sidebarButton).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// closed: the snapshot let go
		assertEquals(View.GONE, blur.getVisibility());
		assertNull(((BitmapDrawable) blur.getDrawable()).getBitmap());
	}

	@Test
	public void theUpdateCheckWithTheAppsVersionSaysItIsTheNewest() throws Exception {
		// With the app's own version on the server, the check ends in a toast and no upgrade
		// dialog.
		WeatherMainActivity main = Robolectric.buildActivity(WeatherMainActivity.class).setup().get();
		main.findViewById(R.id.checkbtn).performClick();
		Start.idle(5000, () -> "当前为最新版本".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("当前为最新版本", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void aHigherVersionDownloadsTheServersArchiveIntoNorriraWhichTheSignatureCheckRefuses() throws Exception {
		// Storage must read as mounted for the download to have an external directory to write to.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The server now reports version 2.5, higher than the app's own.
		StubServer.setVersion("2.5", "N");
		// the server is down when the main screen starts, so IndexService keeps no download address
		StubServer.fail(SYS, 1);
		final WeatherMainActivity main = Robolectric.buildActivity(WeatherMainActivity.class).setup().get();
		// Running the started services lets IndexService make its SYS request, which the failure
		// set above answers.
		Start.runStartedServices();
		Start.idle(5000, () -> StubServer.received(SYS).size() == 1);
		// After the failed request is recorded, 200 ms more lets its error handling finish before
		// the check button is used.
		Start.idle(200);

		// 取消 leaves the main screen as it is
		main.findViewById(R.id.checkbtn).performClick();
		// The check's reply arrives off the click, so this waits for the upgrade dialog.
		Start.idle(5000, () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("升级提示", shadowOf(tip).getTitle());
		assertTrue(shadowOf(tip).getMessage().toString().startsWith("1.城市管理支持搜索拼音"));
		tip.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(tip.isShowing());
		assertNull(shadowOf(main).getNextStartedActivity());

		main.findViewById(R.id.checkbtn).performClick();
		// A second check builds a new dialog, so the wait is for one different from `tip`.
		Start.idle(5000, () -> ShadowAlertDialog.getLatestAlertDialog() != tip);
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// 确定 alone runs: the whole archive arrives before its success reaches the main thread
		while (ShadowAlertDialog.getLatestAlertDialog() == again) {
			// Running one task at a time stops exactly when the download dialog replaces the
			// upgrade dialog.
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		AlertDialog download = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("更新", shadowOf(download).getTitle());
		// The expected bytes are read straight from the file the stub server serves.
		byte[] served = Files.readAllBytes(Paths.get("stubs/server/files/publicweather_py.apk"));
		File apk = new File(Environment.getExternalStorageDirectory(), "norrira/publicweather_py.apk");
		// The file is written off the main looper, so this polls in real time for up to 10 s until
		// it reaches full length.
		for (long end = System.currentTimeMillis() + 10000; apk.length() < served.length && System.currentTimeMillis() < end;) {
			Thread.sleep(20);
		}
		assertArrayEquals(served, Files.readAllBytes(apk.toPath()));

		// The signature check then rejects the archive: the toast shows, the progress bar stands
		// at 100, the file is deleted, and no installer is started.
		Start.idle(5000, () -> "安装包校验失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("安装包校验失败", ShadowToast.getTextOfLatestToast());
		assertEquals(100, ((ProgressBar) download.findViewById(R.id.progress)).getProgress());
		assertFalse(apk.exists());
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
