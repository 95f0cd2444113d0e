package norrira.com.cn.publicweather_py.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class LauarTest {

	@Test
	public void lunarDatesOfKnownDays() {
		assertEquals("正月初一", Lauar.getLunar("2024", "2", "10"));
		assertEquals("腊月三十", Lauar.getLunar("2024", "2", "9"));
		assertEquals("冬月初九", Lauar.getLunar("2026", "12", "17"));
		assertEquals("腊月初八", Lauar.getLunar("2027", "1", "15"));
		// a leap month and the day after its end
		assertEquals("闰二月初一", Lauar.getLunar("2023", "3", "22"));
		assertEquals("三月初一", Lauar.getLunar("2023", "4", "20"));
		// new moon at 23:54 Beijing time: the month starts that day
		assertEquals("七月初一", Lauar.getLunar("2012", "8", "17"));
		assertEquals("正月廿一", Lauar.getLunar("1900", "2", "20"));
		assertEquals("", Lauar.getLunar("1900", "1", "30"));
	}
}
