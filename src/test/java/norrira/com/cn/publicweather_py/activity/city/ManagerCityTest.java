/*
 * Tests ManagerCity's storage on a new database for each test: Start.freshDb clears the database
 * DbHelp keeps between Robolectric applications before ManagerCity.getInstance is called. The
 * tests cover catalogue replacement by version, hot city and province queries, selection flags,
 * replacing the default city, and deleting a city that has been rebuilt from a Parcel. The
 * catalogue helper parses JSON with Gson, which accepts single-quoted strings and unquoted names;
 * the city helper builds a CityTemp from a name and a number.
 */
package norrira.com.cn.publicweather_py.activity.city;

import android.os.Parcel;

import com.google.gson.Gson;

import norrira.com.cn.publicweather_py.Start;
import norrira.com.cn.publicweather_py.bean.CityHot;
import norrira.com.cn.publicweather_py.bean.CityTemp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ManagerCityTest {
	ManagerCity managerCity;

	@Before
	public void freshDb() throws Exception {
		Start.freshDb();
		managerCity = ManagerCity.getInstance(RuntimeEnvironment.getApplication());
	}

	@Test
	public void catalogueIsReplacedOnlyByANewerVersionAndKeepsItsOrderAndFlags() {
		// Added before the catalogue is saved, which is why 番禺 comes out of the catalogue flagged
		// Y below.
		managerCity.addMyCity(city("番禺", "59481"));
		// The O'Hare entry puts an apostrophe into a stored name and a province.
		managerCity.saveAllCity(catalogue("[{city:'番禺',cityno:'59481',province:'广东',ishot:'Y',sn:9},"
				+ "{city:'北京',cityno:'54511',province:'北京',ishot:'Y',sn:20},{city:'广州',cityno:'59287',province:'广东',ishot:'N',sn:1},"
				+ "{city:\"O'Hare\",cityno:'72530',province:'Illinois',ishot:'N',sn:30}]"), 0, 1.0);
		// Passes 1.0 and 1.0 as the versions. The count staying at 4 shows the 天津 list was not
		// saved.
		managerCity.saveAllCity(catalogue("[{city:'天津',cityno:'54527',province:'天津',ishot:'Y',sn:5}]"), 1.0, 1.0);
		assertEquals(4, managerCity.getAllCity().size());
		List<CityHot> guangdong = managerCity.getProvinceToCity("广东");
		// Catalogue order is kept rather than sn order: 番禺 (sn 9) comes before 广州 (sn 1), and 广州
		// was never selected, so its flag is null.
		assertEquals("番禺 Y 广州 null", guangdong.get(0).getCity() + " " + guangdong.get(0).getIsSelect() + " "
				+ guangdong.get(1).getCity() + " " + guangdong.get(1).getIsSelect());

		for (String name : new String[] { "北京", "O'Hare" }) {
			CityHot picked = new CityHot();
			// No number is given, so only the name identifies the catalogue entry to update.
			city(name, null).copy(picked);
			picked.setIsSelect("Y");
			managerCity.updateCity(picked);
		}
		// 天津 was never saved, so the hot cities are the two saved entries with ishot Y, in
		// catalogue order.
		assertEquals(Arrays.asList("番禺", "北京"), names(managerCity.getHotCity()));
		// Each province appears once, in the order of its first entry.
		assertEquals(Arrays.asList("广东", "北京", "Illinois"), provinces(managerCity.getAllProvince()));
		assertEquals("Y", managerCity.getProvinceToCity("Illinois").get(0).getIsSelect());
	}

	@Test
	public void aDefaultCityReplacesTheSavedDistrictOrIsAdded() {
		managerCity.addMyCity(city("北京", "54511"));
		managerCity.addMyDefaultCity(city("番禺", "59481"));
		managerCity.addMyCity(city("深圳", "59493"));
		// Replaces the earlier default 番禺 in place, so 天河 keeps the second position and the count
		// stays at 3.
		managerCity.addMyDefaultCity(city("天河", "G1099"));
		List<CityTemp> saved = managerCity.getMyCity();
		assertEquals("北京 天河 深圳", saved.get(0).getCity() + " " + saved.get(1).getCity() + " " + saved.get(2).getCity());
		assertEquals(3, saved.size());
	}

	@Test
	public void aCityHandedOnInAnIntentIsDeletedByItsId() {
		CityTemp picked = city("南沙", "G3239");
		managerCity.addMyCity(city("番禺", "59481"));
		managerCity.addMyCity(picked);
		Parcel parcel = Parcel.obtain();
		picked.writeToParcel(parcel, 0);
		// Rewinds the parcel so createFromParcel reads from the start.
		parcel.setDataPosition(0);
		// The city rebuilt from the parcel is a different object from picked, yet it still deletes
		// the saved entry.
		managerCity.deleteMyCity(CityTemp.CREATOR.createFromParcel(parcel));
		assertEquals(Arrays.asList("番禺"), namesOf(managerCity.getMyCity()));
	}

	private static CityTemp city(String name, String cityno) {
		CityTemp c = new CityTemp();
		c.setCity(name);
		c.setCityno(cityno);
		return c;
	}

	private static List<CityHot> catalogue(String json) {
		return Arrays.asList(new Gson().fromJson(json, CityHot[].class));
	}

	private static List<String> names(List<CityHot> cities) {
		String[] n = new String[cities.size()];
		for (int i = 0; i < n.length; i++) {
			n[i] = cities.get(i).getCity();
		}
		return Arrays.asList(n);
	}

	private static List<String> provinces(List<CityHot> cities) {
		String[] n = new String[cities.size()];
		for (int i = 0; i < n.length; i++) {
			n[i] = cities.get(i).getProvince();
		}
		return Arrays.asList(n);
	}

	private static List<String> namesOf(List<CityTemp> cities) {
		String[] n = new String[cities.size()];
		for (int i = 0; i < n.length; i++) {
			n[i] = cities.get(i).getCity();
		}
		return Arrays.asList(n);
	}
}
