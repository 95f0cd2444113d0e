/*
 * Asks the stub server directly for 广州's stations, posting the form as the app posts it, and keeps
 * the stations that have coordinates in `located`, in their served order. The map is then opened
 * the way the app opens it, from the main screen's map button, and the setup waits for its
 * markers. The tests compare the markers with `located` index by index, follow one station's info
 * window to StationSKActivity, and pass a location fix straight to the map's listener. `text`
 * reads a view inside whichever info window is showing, so it needs a window open.
 */
package norrira.com.cn.publicweather_py.activity.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.Gson;

import norrira.com.cn.publicweather_py.R;
import norrira.com.cn.publicweather_py.Start;
import norrira.com.cn.publicweather_py.bean.Hour3Comm;
import norrira.com.cn.publicweather_py.bean.StationList;
import norrira.com.cn.publicweather_py.bean.StationListComm;
import norrira.com.cn.publicweather_py.bean.StationSkComm;
import norrira.com.cn.publicweather_py.net.FlowConsts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The station map (pref isdw off: 广州's stations) and the station detail it leads to. */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {
	/**
	 * The map activity, its BaiduMap and the station lists are set fresh by openMap before each
	 * test.
	 */
	MapActivity map;
	BaiduMap baiduMap;
	List<StationList> stations;
	List<StationList> located = new ArrayList<StationList>();

	@Before
	public void openMap() throws Exception {
		StubServer.start();
		StubServer.reset();
		Start.freshDb();
		String guangzhou = URLEncoder.encode("广州", "UTF-8");
		stations = ask(FlowConsts.w_stationlist, "areacode=" + URLEncoder.encode(guangzhou, "UTF-8"),
				StationListComm.class).getData();
		// Only stations with a longitude can be placed on the map; `located` keeps the served
		// order, which the tests compare with the marker order.
		for (StationList s : stations) {
			if (!TextUtils.isEmpty(s.getLongitude())) {
				located.add(s);
			}
		}
		// Opened as the app opens it: the map button of the main screen's page.
		WeatherMainActivity main = Robolectric.buildActivity(WeatherMainActivity.class).setup().get();
		// An update time in py_fb_time shows that the main page has loaded before its map button
		// is clicked.
		Start.idle(8000, () -> ((TextView) main.findViewById(R.id.py_fb_time)).length() > 0);
		main.findViewById(R.id.mapbtn).performClick();
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(MapActivity.class.getName(), opened.getComponent().getClassName());
		// Building from the captured intent gives the map the same extras the main screen put on
		// it.
		map = Robolectric.buildActivity(MapActivity.class, opened).setup().get();
		baiduMap = ((MapView) map.findViewById(R.id.bmapView)).getMap();
		Start.idle(5000, () -> baiduMap.getMarkers().size() > 0);
		List<java.util.Map<String, String>> asked = StubServer.received(StubServer.API + "getStationAndWeather.flow");
		assertEquals(guangzhou, asked.get(asked.size() - 1).get("areacode"));
	}

	@Test
	public void marksTheServedStationsNearestFirstAndATapShowsThatStationsWindow() throws Exception {
		// A station without coordinates comes before others that have them.
		assertTrue(TextUtils.isEmpty(stations.get(1).getLongitude()) && located.size() > 2);
		List<Marker> markers = baiduMap.getMarkers();
		// There is one marker per located station plus one extra marker, the dragged query point,
		// which comes last.
		assertEquals(located.size() + 1, markers.size());
		for (int i = 0; i < located.size(); i++) {
			Marker marker = markers.get(i);
			assertEquals(located.get(i).getLatitude(), marker.getPosition().latitude + "");
			// Only marker 0 gets the recent-location icon; this is the nearest station, and the
			// others get the plain icon.
			assertEquals(i == 0 ? R.drawable.pw_map_recentlocation : R.drawable.pw_map_location, marker.getIcon().getResourceId());
			baiduMap.performMarkerClick(marker);
			// Tapping a marker opens a window titled with the station's address followed by 观测站.
			assertEquals(located.get(i).getAddress() + "观测站", text(R.id.bd_mark_title));
		}
		Marker queried = markers.get(located.size());
		assertEquals(R.drawable.pw_map_draglocation, queried.getIcon().getResourceId());
		// Tapping the map and then the dragged marker leaves no info window at all.
		baiduMap.performMapClick(queried.getPosition());
		baiduMap.performMarkerClick(queried);
		assertNull(baiduMap.getInfoWindow());
	}

	@Test
	public void aStationsWindowLeadsToItsDetailWithItsCurvesAndForecast() throws Exception {
		// Marker 1 is located.get(1), because markers follow `located`'s order.
		StationList station = located.get(1);
		baiduMap.performMarkerClick(baiduMap.getMarkers().get(1));
		// The first tap on the window shows a 位置: line for the station. The paoll view inside the
		// window is what starts the detail screen.
		baiduMap.getInfoWindow().getView().performClick();
		assertEquals("位置:" + station.getAddress(), text(R.id.tv_nc));
		baiduMap.getInfoWindow().getView().findViewById(R.id.paoll).performClick();
		Intent intent = shadowOf(map).getNextStartedActivity();
		assertEquals(StationSKActivity.class.getName(), intent.getComponent().getClassName());

		StationSKActivity detail = Robolectric.buildActivity(StationSKActivity.class, intent).setup().get();
		final ListView lv = (ListView) detail.findViewById(R.id.lv);
		final TextView forecast = (TextView) detail.findViewById(R.id.forcastweathertv);
		// The detail screen loads its curve list and its forecast separately, so the wait covers
		// both.
		Start.idle(5000, () -> lv.getAdapter() != null && forecast.length() > 0);
		String form = "stationid=" + station.getStationid();
		// `hours` is the number of curve points the server returns for this station; each chart
		// should plot exactly that many values.
		int hours = ask(FlowConsts.w_stationcurvelist, form, StationSkComm.class).getData().size();
		assertEquals(ask(FlowConsts.w_gd, form, Hour3Comm.class).getData().getYubao(), forecast.getText().toString());
		assertEquals(station.getAddress(), ((TextView) detail.findViewById(R.id.stationtv)).getText().toString());
		// The three rows are two line charts and a rain bar chart, all built from the same curve
		// list.
		assertEquals(3, lv.getAdapter().getCount());
		for (int row = 0; row < 2; row++) {
			LineChart chart = (LineChart) lv.getAdapter().getView(row, null, lv).findViewById(R.id.weatherchart);
			assertEquals(hours, chart.getData().getDataSets().get(0).getYVals().size());
		}
		BarChart rain = (BarChart) lv.getAdapter().getView(2, null, lv).findViewById(R.id.weatherchart);
		assertEquals(hours, rain.getData().getDataSets().get(0).getYVals().size());
	}

	@Test
	public void aFixShowsTheNearestStationWithItsDistance() throws Exception {
		StationList near = located.get(3);
		BDLocation fix = new BDLocation();
		// Moving 0.005 degrees of latitude north of station 3 puts the fix about 0.56 km away
		// (0.005 × about 111 km), which the window is expected to show as 约0.5km.
		fix.setLatitude(Double.parseDouble(near.getLatitude()) + 0.005);
		fix.setLongitude(Double.parseDouble(near.getLongitude()));
		fix.setAddr("广东省", "广州市", "天河区", "天河路");
		// Calling the listener directly puts this fix in without going through the location
		// client.
		map.new MyLocationListenner().onReceiveLocation(fix);
		Start.idle(5000, () -> baiduMap.getInfoWindow() != null);
		// After the fix, marker 0 with the recent icon is station 3, so the markers are ordered by
		// distance from the fix.
		Marker nearest = baiduMap.getMarkers().get(0);
		assertEquals(R.drawable.pw_map_recentlocation, nearest.getIcon().getResourceId());
		assertEquals(near.getLatitude(), nearest.getPosition().latitude + "");
		assertTrue(text(R.id.tv_nc), text(R.id.tv_nc).startsWith("您所在的位置\n  天河路\n离你最近的观测站\n  " + near.getAddress() + "(约0.5km)\n"));
	}

	private String text(int id) {
		View window = baiduMap.getInfoWindow().getView();
		return ((TextView) window.findViewById(id)).getText().toString();
	}

	/** The stub server's reply to a form posted as the app posts it. */
	private static <T> T ask(String url, String form, Class<T> type) throws Exception {
		// Posts `form` with a UTF-8 form content type to the stub server and reads the JSON reply
		// into `type` with Gson. The tests use it to learn what the app will have received.
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		c.getOutputStream().write(form.getBytes("UTF-8"));
		try (InputStreamReader in = new InputStreamReader(c.getInputStream(), "UTF-8")) {
			return new Gson().fromJson(in, type);
		}
	}
}
