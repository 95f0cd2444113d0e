/*
 * Checks the city picker's two refusals: a city already chosen and a ninth city. Each pick goes
 * through ManagerCityActivityTest.pickFromGrid on a picker from open(), which waits until the
 * picker's list has rows. An accepted pick finishes the picker, so a fresh one is opened before
 * the next pick. The chosen cities live in the ManagerCity singleton, which Start.firstStart sets
 * up before the first pick.
 */
package norrira.com.cn.publicweather_py.activity.city;

import android.widget.ListView;

import norrira.com.cn.publicweather_py.R;
import norrira.com.cn.publicweather_py.Start;
import norrira.com.cn.publicweather_py.bean.CityTemp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WeatherCityActivityTest {

	@Test
	public void refusesADuplicateAndANinthCity() throws Exception {
		StubServer.start();
		StubServer.reset();
		Start.firstStart();
		ManagerCity managerCity = ManagerCity.getInstance(RuntimeEnvironment.getApplication());

		WeatherCityActivity picker = open();
		// 番禺 is refused at once, so the state left by Start.firstStart already holds it; the
		// picker stays open after the toast.
		ManagerCityActivityTest.pickFromGrid(picker, "番禺");
		assertEquals("亲,您已经选择过该城市哦!", ShadowToast.getTextOfLatestToast());
		assertFalse(picker.isFinishing());
		ManagerCityActivityTest.pickFromGrid(picker, "深圳");
		assertTrue(picker.isFinishing());

		picker = open();
		ManagerCityActivityTest.pickFromGrid(picker, "深圳");
		assertEquals("亲,您已经选择过该城市哦!", ShadowToast.getTextOfLatestToast());
		// The count reaches eight here: 番禺 from the first start, 深圳, then these six.
		for (String name : new String[] { "天河", "越秀", "海珠", "荔湾", "白云", "黄埔" }) {
			ManagerCityActivityTest.pickFromGrid(picker, name);
			// Each accepted pick finishes its picker, so a new one is opened; the loop leaves an
			// open picker for the refused 北京 pick.
			picker = open();
		}
		assertEquals(8, managerCity.getMyCity().size());
		ManagerCityActivityTest.pickFromGrid(picker, "北京");
		assertEquals("亲,选择的城市不能超过8个哦!", ShadowToast.getTextOfLatestToast());
		assertFalse(picker.isFinishing());
		assertEquals(8, managerCity.getMyCity().size());
		CityTemp last = managerCity.getMyCity().get(7);
		// The eighth entry keeps its number, province and pinyin as well as its name.
		assertEquals("黄埔 G1032 广东 huangpu", last.getCity() + " " + last.getCityno() + " " + last.getProvince() + " " + last.getPinyin());
	}

	private static WeatherCityActivity open() throws Exception {
		final WeatherCityActivity picker = Robolectric.buildActivity(WeatherCityActivity.class).setup().get();
		final ListView all = (ListView) picker.findViewById(R.id.cityList);
		// Start.idle waits up to 5000 ms until the list has rows, so picks never land on an empty
		// grid.
		Start.idle(5000, () -> all.getCount() > 0);
		return picker;
	}
}
