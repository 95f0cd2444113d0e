/*
 * Runs the main screen against the stub server. start() builds it through setup and waits up to 8
 * s until the update time py_fb_time is filled, which the tests take as the page having its
 * weather. page() reaches the fragment view behind a pager position. Cities added through
 * ManagerCity show only on the next start, so tests destroy the controller and start again. Stub
 * hooks such as setForecastTime change replies before a start.
 */
package norrira.com.cn.publicweather_py.activity.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import norrira.com.cn.publicweather_py.R;
import norrira.com.cn.publicweather_py.Start;
import norrira.com.cn.publicweather_py.activity.city.ManagerCity;
import norrira.com.cn.publicweather_py.bean.CityTemp;
import norrira.com.cn.publicweather_py.net.FlowConsts;
import norrira.com.cn.publicweather_py.service.IndexService;
import norrira.com.cn.publicweather_py.util.Lauar;
import norrira.com.cn.publicweather_py.util.SharepreferenceUtil;
import norrira.com.cn.publicweather_py.widget.LightRainSurfaceView;
import norrira.com.cn.publicweather_py.widget.showcaseview.ShowcaseView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.tsz.afinal.FinalBitmap;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeatherMainActivityTest {

	@Before
	public void freshApp() throws Exception {
		StubServer.start();
		StubServer.reset();
		Start.freshDb();
	}

	@Test
	public void firstStartShowsTheHomeCityWithTheServersWeatherAndAWeekChart() throws Exception {
		WeatherMainActivity main = start().get();
		assertEquals("番禺", text(main, R.id.location_city_textview));
		assertEquals(View.VISIBLE, main.findViewById(R.id.curr_loc_icon).getVisibility());
		// With one city there are no page dots.
		assertEquals(View.GONE, main.findViewById(R.id.indicator).getVisibility());
		// The home city's number and province are saved in the app's preferences file on the first
		// start.
		assertEquals("59481", SharepreferenceUtil.readString(main, FlowConsts.xmlname, "cityno"));
		assertEquals("广东", SharepreferenceUtil.readString(main, FlowConsts.xmlname, "province"));
		// The first start launches IndexService on the application.
		assertEquals(IndexService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

		View page = page(main, 0);
		assertEquals("29.3", text(page, R.id.py_p_sk_temptxt));
		assertEquals("阴", text(page, R.id.py_sk_weathertxt));
		assertEquals("79%", text(page, R.id.py_sk_rh));
		ListView list = ((PullToRefreshListView) page.findViewById(R.id.drag_list)).getRefreshableView();
		// The week chart is in the first row after the list's header views.
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		LineData week = ((LineChart) row.findViewById(R.id.weatherchart)).getData();
		assertEquals(7, week.getXVals().size());
		assertEquals(7, week.getDataSets().get(0).getYVals().size());
		assertEquals(7, week.getDataSets().get(1).getYVals().size());
		// The first day label's sub value is today in M/d form, without leading zeros.
		assertEquals(new SimpleDateFormat("M/d").format(new Date()), week.getXVals().get(0).getSubValue());

		// back twice within two seconds leaves the app
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The first back press only shows the toast and keeps the activity.
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}

	@Test
	public void aForecastTimeInAnotherFormLeavesItsDayLabelsEmpty() throws Exception {
		// A forecast time in yyyy/MM/dd form still gives seven chart points and the current
		// weather, but every day label stays empty.
		StubServer.setForecastTime("yyyy/MM/dd");
		View page = page(start().get(), 0);
		assertEquals("29.3", text(page, R.id.py_p_sk_temptxt));
		ListView list = ((PullToRefreshListView) page.findViewById(R.id.drag_list)).getRefreshableView();
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		LineData week = ((LineChart) row.findViewById(R.id.weatherchart)).getData();
		assertEquals(7, week.getXVals().size());
		assertEquals("", week.getXVals().get(0).getValue() + week.getXVals().get(0).getSubValue());
	}

	@Test
	public void theWeatherPicksTheAnimationAndTheDateLine() throws Exception {
		ActivityController<WeatherMainActivity> first = start();
		WeatherMainActivity main = first.get();
		// The home city's overcast weather puts the overcast animation fragment in weatherll.
		assertTrue(fragmentIn(main) instanceof WeatherOverCastFragment);
		// The update time shows the hour only: two digits, :00, then 更新.
		assertTrue(text(main, R.id.py_fb_time).matches("\\d\\d:00更新"));
		Calendar now = Calendar.getInstance();
		String today = new SimpleDateFormat("yyyy-MM-dd").format(now.getTime());
		// Calendar counts months from 0, so 1 is added before the lunar date is computed.
		String lunar = Lauar.getLunar(now.get(Calendar.YEAR) + "", now.get(Calendar.MONTH) + 1 + "", now.get(Calendar.DAY_OF_MONTH) + "");
		assertTrue(text(main, R.id.py_now_time), text(main, R.id.py_now_time).startsWith(today + " 星期"));
		assertTrue(text(main, R.id.py_now_time).contains(" 农历" + lunar));

		// 花都 (中雨) goes to the front of the pages, with the heavy rain
		ManagerCity.getInstance(main).addMyCity(city("花都", "59284"));
		// The added city is read only when the screen starts, so the first screen is destroyed and
		// another one is started.
		first.pause().stop().destroy();
		main = start().get();
		assertEquals("花都", text(main, R.id.location_city_textview));
		assertTrue(fragmentIn(main) instanceof WeatherHeavyRainFragment);
	}

	@Test
	public void anAnimationShownAgainOrResumedKeepsOneSetOfViews() throws Exception {
		ActivityController<WeatherMainActivity> c = start();
		WeatherMainActivity main = c.get();
		FragmentManager fm = main.getSupportFragmentManager();
		// The first kind is the fragment already shown; the other two replace it in weatherll.
		Fragment[] kinds = { (Fragment) fragmentIn(main), new WeatherCloudyFragment(), new WeatherLightRainFragment() };
		// Each pair is the animation's container id and the number of children it should hold, for
		// example 7 for the cloudy container.
		int[][] views = { { R.id.fl_weather_cloudy_day, 5 }, { R.id.fl_weather_cloudy, 7 }, { R.id.ll_light_rain, 1 } };
		for (int i = 0; i < kinds.length; i++) {
			(i == 0 ? fm.beginTransaction() : fm.beginTransaction().replace(R.id.weatherll, kinds[i])).hide(kinds[i]).commit();
			fm.executePendingTransactions();
			fm.beginTransaction().show(kinds[i]).commit();
			fm.executePendingTransactions();
			assertEquals(views[i][1], ((ViewGroup) kinds[i].getView().findViewById(views[i][0])).getChildCount());
		}
		// paused and resumed without a stop, as under a dialog
		c.pause().resume();
		assertEquals(1, ((ViewGroup) kinds[2].getView().findViewById(R.id.ll_light_rain)).getChildCount());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void eachLightRainFrameStartsOnAClearedSurface() {
		Context app = RuntimeEnvironment.getApplication();
		Bitmap frame = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		frame.eraseColor(Color.RED);
		// The frame is filled with red first, so any red pixel left after drawRain means the
		// surface was not cleared before drawing.
		new LightRainSurfaceView(app, FinalBitmap.create(app), "1").drawRain(new Canvas(frame));
		int[] pixels = new int[40 * 40];
		frame.getPixels(pixels, 0, 40, 0, 0, 40, 40);
		for (int pixel : pixels) {
			assertTrue(pixel != Color.RED);
		}
	}

	@Test
	public void aRainWarningShowsItsSignAndOpensItsPage() throws Exception {
		WeatherMainActivity main = start().get();
		// Three sign images are checked: a fixed icon in py_pic1, an animated background in
		// py_pic2, and the rain warning in py_pic3; py_pic4 stays hidden.
		ImageView tingke = (ImageView) main.findViewById(R.id.py_pic1);
		ImageView yingji = (ImageView) main.findViewById(R.id.py_pic2);
		ImageView rain = (ImageView) main.findViewById(R.id.py_pic3);
		assertEquals(R.drawable.pw_tingke_icon, shadowOf(tingke.getDrawable()).getCreatedFromResId());
		assertTrue(yingji.getBackground() instanceof AnimationDrawable);
		assertEquals(View.VISIBLE, rain.getVisibility());
		assertEquals(R.drawable.pw_yj_rainy, shadowOf(rain.getDrawable()).getCreatedFromResId());
		assertEquals(View.GONE, main.findViewById(R.id.py_pic4).getVisibility());

		// Clicking the rain sign opens WebViewActivity with the warning page's url, built from the
		// sign name and an area value.
		rain.performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("http://api.weather.example/pyinterface/wap/yujing.jsp?signname=baoyu&area=%E7%95%AA%E7%A6%BA",
				next.getStringExtra("url"));
	}

	@Test
	public void aSecondCityGivesTwoPagesWithDotsAndTheTitleFollowsThePage() throws Exception {
		ActivityController<WeatherMainActivity> first = start();
		ManagerCity.getInstance(first.get()).addMyCity(city("深圳", "59493"));
		// The new city appears only on the next start, so this screen is destroyed first.
		first.pause().stop().destroy();

		ActivityController<WeatherMainActivity> second = start();
		WeatherMainActivity main = second.get();
		ViewPager pager = (ViewPager) main.findViewById(R.id.main_viewpager);
		assertEquals(2, pager.getAdapter().getCount());
		// Two pages bring up the page dots.
		assertEquals(View.VISIBLE, main.findViewById(R.id.indicator).getVisibility());
		assertEquals("番禺", text(main, R.id.location_city_textview));
		// Turning to page 1 changes the title to 深圳 and hides the current-location icon, which the
		// home page shows.
		pager.setCurrentItem(1);
		assertEquals("深圳", text(main, R.id.location_city_textview));
		assertEquals(View.GONE, main.findViewById(R.id.curr_loc_icon).getVisibility());
		final WeatherMainActivity shown = main;
		// The second page loads its own weather after the turn, so this waits up to 8 s for its
		// temperature.
		Start.idle(8000, () -> text(page(shown, 1), R.id.py_p_sk_temptxt).length() > 0);
		assertEquals("29.0", text(page(main, 1), R.id.py_p_sk_temptxt));

		// the page shown last comes back on the next start
		second.pause().stop().destroy();
		main = start().get();
		// Position 1 comes back from the page shown when the last screen was destroyed.
		assertEquals(1, ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem());
		assertEquals("深圳", text(main, R.id.location_city_textview));
	}

	@Test
	public void theGuideStepsThroughOnceAndIsNotShownAgain() throws Exception {
		ActivityController<WeatherMainActivity> first = start();
		ViewGroup decor = (ViewGroup) first.get().getWindow().getDecorView();
		// Each guide step is a ShowcaseView added as the decor's last child. Its first child shows
		// the step's image, and clicking its second child moves on to the next step.
		int[] steps = { R.drawable.pw_main_icon1, R.drawable.pw_main_icon2, R.drawable.pw_main_icon3, R.drawable.pw_main_icon4 };
		for (int step : steps) {
			ViewGroup guide = (ViewGroup) decor.getChildAt(decor.getChildCount() - 1);
			assertTrue(guide instanceof ShowcaseView);
			assertEquals(step, shadowOf(((ImageView) guide.getChildAt(0)).getDrawable()).getCreatedFromResId());
			guide.getChildAt(1).performClick();
		}
		// After the fourth step no guide is left on the screen.
		assertFalse(decor.getChildAt(decor.getChildCount() - 1) instanceof ShowcaseView);
		first.pause().stop().destroy();

		decor = (ViewGroup) start().get().getWindow().getDecorView();
		// A second start shows no guide; the menu test skips it by writing "showcase" as true in
		// the same preferences file.
		assertFalse(decor.getChildAt(decor.getChildCount() - 1) instanceof ShowcaseView);
	}

	/** The main screen as Android starts it, once its page has the stub server's weather. */
	private static ActivityController<WeatherMainActivity> start() throws Exception {
		final ActivityController<WeatherMainActivity> c = Robolectric.buildActivity(WeatherMainActivity.class).setup();
		// Setup returns before the weather arrives; the filled update time marks the page as
		// loaded.
		Start.idle(8000, () -> text(c.get(), R.id.py_fb_time).length() > 0);
		return c;
	}

	private static View page(WeatherMainActivity main, int position) {
		ViewPager pager = (ViewPager) main.findViewById(R.id.main_viewpager);
		return ((norrira.com.cn.publicweather_py.adapter.WeatherPagerAdapter) pager.getAdapter())
				.getItems(position).getPyFragment().getView();
	}

	private static Object fragmentIn(WeatherMainActivity main) {
		// Pending commits are run first so that findFragmentById sees the fragment the activity
		// has just put in weatherll.
		main.getSupportFragmentManager().executePendingTransactions();
		return main.getSupportFragmentManager().findFragmentById(R.id.weatherll);
	}

	private static CityTemp city(String name, String no) {
		// Only name, number and province are set; the pinyin stays unset.
		CityTemp c = new CityTemp();
		c.setCity(name);
		c.setCityno(no);
		c.setProvince("广东");
		return c;
	}

	private static String text(WeatherMainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}
}
