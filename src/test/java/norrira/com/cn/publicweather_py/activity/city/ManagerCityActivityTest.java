/*
 * Drives ManagerCityActivity and the WeatherCityActivity picker it opens, with city weather served
 * by StubServer. Before each test, Start.firstStart saves 番禺 as the home city; the manager is then
 * built, and the test waits until every city row has weather. A pick goes as follows: click the
 * adapter's last row, which starts the picker for a result with code 1111; build the picker from
 * that intent; choose from the hot city grid or a search result; check the picker finished with
 * RESULT_OK; and pass its result back to the manager. City rows are positions 0 to getCount() - 2,
 * because the last position is the add entry.
 */
package norrira.com.cn.publicweather_py.activity.city;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import norrira.com.cn.publicweather_py.R;
import norrira.com.cn.publicweather_py.Start;
import norrira.com.cn.publicweather_py.bean.CityHot;
import norrira.com.cn.publicweather_py.bean.CityTemp;
import norrira.com.cn.publicweather_py.db.DbHelp;
import norrira.com.cn.publicweather_py.net.FlowConsts;
import norrira.com.cn.publicweather_py.util.SharepreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ManagerCityActivityTest {
	/**
	 * received(CITY_WEATHER) lists the parameters of each weather request in the order they
	 * arrived.
	 */
	static final String CITY_WEATHER = StubServer.API + "getCityWeather.flow";
	ManagerCityActivity manager;
	ListView list;

	@Before
	public void firstStart() throws Exception {
		StubServer.start();
		StubServer.reset();
		Start.firstStart();
		manager = Robolectric.buildActivity(ManagerCityActivity.class).setup().get();
		list = (ListView) manager.findViewById(R.id.my_city2);
		waitForWeather();
	}

	@Test
	public void showsSavedCitiesWithWeatherAndAddsTwoPickedOneAfterTheOther() throws Exception {
		// A row reads as name, temperature range and weather, joined by spaces.
		assertEquals("番禺 25~32℃ 暴雨", row(0));
		// citynos is a list in which every number is followed by a comma.
		assertEquals("59481,", StubServer.received(CITY_WEATHER).get(0).get("citynos"));

		WeatherCityActivity picker = openPicker();
		pickFromGrid(picker, "天河");
		returnPick(picker);
		assertEquals("天河 25~31℃ 多云", row(0));
		assertEquals("番禺 25~32℃ 暴雨", row(1));
		List<java.util.Map<String, String>> asked = StubServer.received(CITY_WEATHER);
		// After a pick, only the picked city's number is requested.
		assertEquals("G1099,", asked.get(asked.size() - 1).get("citynos"));

		picker = openPicker();
		((EditText) picker.findViewById(R.id.queryCityText)).setText("hai");
		// Typing hai must narrow the search list to one entry, show the list and hide the grid.
		final ListView found = (ListView) picker.findViewById(R.id.cityList);
		Start.idle(5000, () -> found.getCount() == 1);
		assertEquals(View.VISIBLE, found.getVisibility());
		assertEquals(View.GONE, picker.findViewById(R.id.gv_weather_city).getVisibility());
		found.performItemClick(null, 0, 0);
		returnPick(picker);
		assertEquals("海珠 25~31℃ 阵雨", row(0));

		// a refresh keeps the rows in the order of the main screen's pages
		manager.findViewById(R.id.refresh_city).performClick();
		// The progress bar shows at once and is hidden when the refresh is done.
		assertEquals(View.VISIBLE, manager.findViewById(R.id.refresh_progress).getVisibility());
		Start.idle(5000, () -> manager.findViewById(R.id.refresh_progress).getVisibility() != View.VISIBLE);
		assertEquals("海珠 天河 番禺", row(0).split(" ")[0] + " " + row(1).split(" ")[0] + " " + row(2).split(" ")[0]);
		asked = StubServer.received(CITY_WEATHER);
		// One request covers all three cities, in the same order as the rows.
		assertEquals("G3309,G1099,59481,", asked.get(asked.size() - 1).get("citynos"));

		List<CityTemp> saved = ManagerCity.getInstance(manager).getMyCity();
		assertEquals(3, saved.size());
		// The saved list is in order of adding, so 海珠 is last even though it shows first.
		assertEquals("海珠", saved.get(2).getCity());
		// One catalogue entry is flagged Y for each of the three saved cities.
		assertEquals(3, DbHelp.getInstance(manager).findAllByWhere(CityHot.class, " isSelect='Y'").size());
	}

	@Test
	public void deletesACityButNotTheHomeCity() throws Exception {
		WeatherCityActivity picker = openPicker();
		pickFromGrid(picker, "北京");
		returnPick(picker);
		TextView edit = (TextView) manager.findViewById(R.id.edit_city);
		// Edit mode switches the button text to 取消.
		edit.performClick();
		assertEquals("取消", edit.getText().toString());

		// Row 0 is 番禺, the home city; removing it is refused with a toast and the count stays at
		// 2.
		rowView(0).findViewById(R.id.remove).performClick();
		assertEquals("亲,番禺为默认城市不能删除哦!", ShadowToast.getTextOfLatestToast());
		assertEquals(2, ManagerCity.getInstance(manager).getMyCity().size());

		View beijing = rowView(1);
		assertEquals(View.VISIBLE, beijing.findViewById(R.id.back_ll).getVisibility());
		beijing.findViewById(R.id.remove).performClick();
		// Adapter count minus the add entry leaves one city row.
		assertEquals(1, cities().getCount() - 1);
		assertEquals("番禺", ManagerCity.getInstance(manager).getMyCity().get(0).getCity());
		assertEquals(1, ManagerCity.getInstance(manager).getMyCity().size());
		// Removing a city also clears its selection flag in the catalogue.
		assertEquals("N", DbHelp.getInstance(manager).findAllByWhere(CityHot.class, " city='北京'").get(0).getIsSelect());
		assertBroadcastNewData();
	}

	@Test
	public void tapOnACitySelectsItsPageAndReturns() throws Exception {
		WeatherCityActivity picker = openPicker();
		pickFromGrid(picker, "上海");
		returnPick(picker);
		list.performItemClick(null, 1, 1);
		// Tapping row 1 stores 1 as tab_index.
		assertEquals(1, SharepreferenceUtil.readInt(manager, FlowConsts.xmlname, "tab_index"));
		assertBroadcastNewData();
		assertTrue(manager.isFinishing());
	}

	private WeatherCityActivity openPicker() throws Exception {
		ListAdapter adapter = cities();
		// Clicks a new view for the last position, so the click handler is the one the adapter
		// sets on that row.
		adapter.getView(adapter.getCount() - 1, null, list).performClick();
		ShadowActivity.IntentForResult next = shadowOf(manager).getNextStartedActivityForResult();
		assertEquals(WeatherCityActivity.class.getName(), next.intent.getComponent().getClassName());
		assertEquals(1111, next.requestCode);
		final WeatherCityActivity picker = Robolectric.buildActivity(WeatherCityActivity.class, next.intent).setup().get();
		final ListView all = (ListView) picker.findViewById(R.id.cityList);
		// Waits for the picker's city list to load, up to 5 s.
		Start.idle(5000, () -> all.getCount() > 0);
		return picker;
	}

	static void pickFromGrid(WeatherCityActivity picker, String name) {
		android.widget.GridView grid = (android.widget.GridView) picker.findViewById(R.id.gv_weather_city);
		for (int i = 0; i < grid.getCount(); i++) {
			if (name.equals(((CityHot) grid.getItemAtPosition(i)).getCity())) {
				grid.performItemClick(null, i, i);
				return;
			}
		}
		// Reached only when no grid entry has that city name.
		throw new AssertionError(name + " not in the hot cities");
	}

	private void returnPick(WeatherCityActivity picker) throws Exception {
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		Intent result = shadowOf(picker).getResultIntent();
		// Hands the picker's result to the manager through the intent it started, as Android does
		// when a started activity returns.
		shadowOf(manager).receiveResult(shadowOf(manager).peekNextStartedActivity(), Activity.RESULT_OK, result);
		waitForWeather();
	}

	/**
	 * True once every city row has non-null weather, checked for up to 5 s; with no city rows it
	 * holds at once.
	 */
	private void waitForWeather() throws Exception {
		Start.idle(5000, () -> {
			for (int i = 0; i < cities().getCount() - 1; i++) {
				if (((CityTemp) cities().getItem(i)).getWeather() == null) {
					return false;
				}
			}
			return true;
		});
	}

	private ListAdapter cities() {
		return list.getAdapter();
	}

	private View rowView(int position) {
		return cities().getView(position, null, list);
	}

	private String row(int position) {
		View v = rowView(position);
		return text(v, R.id.city_manager_name_tv) + " " + text(v, R.id.city_manager_temp_tv) + " " + text(v, R.id.city_weather);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * Reads the most recent broadcast, so an earlier one with the same action would not count.
	 */
	private void assertBroadcastNewData() {
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		Intent last = sent.get(sent.size() - 1);
		assertEquals("norrira.com.cn.publicweather_py.WeatherMainActivity", last.getAction());
		assertEquals("newdata", last.getStringExtra("data"));
		assertFalse(sent.isEmpty());
	}
}
