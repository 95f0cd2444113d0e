/*
 * Opens each information screen with Robolectric.setupActivity and checks what it shows straight
 * after start. The three image screens must show a header, the no-data text, a running loader
 * animation and an image sized from the display metrics. The satellite intro must show its header
 * and text, and the satellite screen's play toggle and read button are tried. text() reads any
 * TextView by id.
 */
package norrira.com.cn.publicweather_py.activity.tqsj;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.TextView;

import norrira.com.cn.publicweather_py.R;
import norrira.com.cn.publicweather_py.activity.main.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void imageScreensOpenWithTitleRunningLoaderAndHalfScreenImage() {
		// Each row pairs an activity class with its header text; the cast below relies on column 0
		// always holding an Activity class.
		Object[][] screens = { { LdtxActivity.class, "雷电图" }, { TfljActivity.class, "台风路径" },
				{ ZhjcActivity.class, "综合监测图" } };
		for (Object[] screen : screens) {
			@SuppressWarnings("unchecked")
			Activity activity = Robolectric.setupActivity((Class<? extends Activity>) screen[0]);
			assertEquals(screen[1], text(activity, R.id.city_title));
			assertEquals("暂无数据", text(activity, R.id.ldtv));
			ImageView loading = (ImageView) activity.findViewById(R.id.iv_drawable);
			// The loader must already be animating after setup, before any image has arrived.
			assertTrue(((AnimationDrawable) loading.getDrawable()).isRunning());
			ImageView image = (ImageView) activity.findViewById(R.id.wxytiv);
			DisplayMetrics dm = activity.getResources().getDisplayMetrics();
			assertEquals(dm.widthPixels, image.getLayoutParams().width);
			// The image is sized in code: full display width by half display height. On a 480x800
			// display that is 480x400, and an odd height rounds down through the int division.
			assertEquals(dm.heightPixels / 2, image.getLayoutParams().height);
		}
	}

	@Test
	public void satelliteIntroOpensWithTitleAndText() {
		Activity activity = Robolectric.setupActivity(WxytIntroActivity.class);
		assertEquals("卫星云图", text(activity, R.id.city_title));
		assertEquals("卫星云图说明", text(activity, R.id.sjtv));
		assertTrue(text(activity, R.id.nrtv).startsWith("卫星云图是"));
	}

	@Test
	public void satellitePlaysAndStopsAndReadOpensTheWebPage() {
		Activity activity = Robolectric.setupActivity(WxytActivity.class);
		assertEquals("卫星云图", text(activity, R.id.city_title));
		// Each click flips the state, so the toasts alternate, starting from the start-playing
		// text.
		activity.findViewById(R.id.playbtn).performClick();
		assertEquals("开始播放", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.playbtn).performClick();
		assertEquals("停止播放", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.playbtn).performClick();
		assertEquals("开始播放", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.readbtn).performClick();
		// The read button starts WebViewActivity explicitly and passes the page in the url extra.
		Intent read = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), read.getComponent().getClassName());
		assertEquals("http://www.tqyb.com.cn/departments/aqi/", read.getStringExtra("url"));
		assertEquals("科普探秘", text(Robolectric.setupActivity(KptmActivity.class), R.id.city_title));
	}
}
