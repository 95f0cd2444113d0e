/*
 * Gives Robolectric's LocationManager a simulated GPS fix, turns location on through the switch in
 * the first row of More's list, and waits until the app's location client has stopped. Only then
 * does it start the main screen, whose first start asks for a fix again. A fix inside 天河 makes 天河
 * (cityno G1099) the only page and sends the coordinates to indexPageData.flow. A fix outside
 * Guangzhou changes only the saved coordinates, and 番禺 stays. Start.freshDb and StubServer.reset
 * give each test an empty database and an empty request log.
 */
package norrira.com.cn.publicweather_py.activity.main;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import norrira.com.cn.publicweather_py.R;
import norrira.com.cn.publicweather_py.Start;
import norrira.com.cn.publicweather_py.activity.tqsj.more.MoreActivity;
import norrira.com.cn.publicweather_py.adapter.WeatherPagerAdapter;
import norrira.com.cn.publicweather_py.net.FlowConsts;
import norrira.com.cn.publicweather_py.util.SharepreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The location job: a device position, with location switched on, reaches the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void freshApp() throws Exception {
		StubServer.start();
		StubServer.reset();
		Start.freshDb();
	}

	@Test
	public void aPositionInTianheGivesTianheAsAPageWithItsWeather() throws Exception {
		WeatherMainActivity main = startLocatedAt(113.35, 23.13);
		// The weather arrives after setup returns, so this waits up to 10 s until the first page's
		// temperature reads 28.9.
		Start.idle(10000, () -> "28.9".equals(text(page(main), R.id.py_p_sk_temptxt)));
		// The located city replaces the home city and does not sit beside it: there is still
		// exactly one page.
		assertEquals(1, pager(main).getAdapter().getCount());
		assertEquals("天河", text(main, R.id.location_city_textview));
		assertEquals("28.9", text(page(main), R.id.py_p_sk_temptxt));
		assertEquals(View.VISIBLE, main.findViewById(R.id.curr_loc_icon).getVisibility());
		assertEquals("23.13", SharepreferenceUtil.readString(main, FlowConsts.xmlname, "latitude"));
		assertEquals("113.35", SharepreferenceUtil.readString(main, FlowConsts.xmlname, "longitude"));
		// The app may post indexPageData.flow more than once, so only the last request is checked
		// for the located city and its coordinates.
		List<Map<String, String>> sent = StubServer.received(StubServer.API + "indexPageData.flow");
		Map<String, String> last = sent.get(sent.size() - 1);
		assertEquals("G1099", last.get("cityno"));
		assertEquals("23.13", last.get("latitude"));
		assertEquals("113.35", last.get("longitude"));
	}

	@Test
	public void aPositionOutsideGuangzhouChangesTheCoordinatesOnly() throws Exception {
		WeatherMainActivity main = startLocatedAt(113.12, 23.02);
		// This waits until the latitude has been saved. The extra 500 ms gives any later page or
		// title change time to happen before the test asserts that nothing changed.
		Start.idle(10000, () -> SharepreferenceUtil.readString(main, FlowConsts.xmlname, "latitude").length() > 0);
		Start.idle(500);
		assertEquals("23.02", SharepreferenceUtil.readString(main, FlowConsts.xmlname, "latitude"));
		assertEquals("113.12", SharepreferenceUtil.readString(main, FlowConsts.xmlname, "longitude"));
		assertEquals(1, pager(main).getAdapter().getCount());
		assertEquals("番禺", text(main, R.id.location_city_textview));
		assertEquals("番禺", ((WeatherPagerAdapter) pager(main).getAdapter()).getItems(0).getCity().getCity());
	}

	/**
	 * The device at the given position, location switched on by More's switch (whose own fix finds
	 * no main screen), then the main screen's first start, which asks for a fix again.
	 */
	private WeatherMainActivity startLocatedAt(double longitude, double latitude) throws Exception {
		// The fix has 30 m accuracy and the current time. simulateLocation hands it to the
		// shadowed LocationManager, where both More's fix and the main screen's fix pick it up.
		Location p = new Location(LocationManager.GPS_PROVIDER);
		p.setLongitude(longitude);
		p.setLatitude(latitude);
		p.setAccuracy(30);
		p.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(p);
		ListView list = (ListView) Robolectric.setupActivity(MoreActivity.class).findViewById(R.id.morelistlv);
		// A ListView creates its row views only during layout; without measure and layout,
		// getChildAt(0) would return null.
		list.measure(0, 0);
		list.layout(0, 0, 480, 2000);
		list.getChildAt(0).findViewById(R.id.ts_sb).performClick();
		// More's own fix runs first and finds no main screen. The main screen is built only after
		// the client stops, so that its first start makes a separate request for a fix.
		Start.idle(10000, () -> !DemoApplication.getInstance().mLocationClient.isStarted());
		return Robolectric.buildActivity(WeatherMainActivity.class).setup().get();
	}

	private static ViewPager pager(WeatherMainActivity main) {
		return (ViewPager) main.findViewById(R.id.main_viewpager);
	}

	private static View page(WeatherMainActivity main) {
		// Gives the view of the first page's fragment, where the temperature text lives.
		return ((WeatherPagerAdapter) pager(main).getAdapter()).getItems(0).getPyFragment().getView();
	}

	private static String text(WeatherMainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}
}
