/*
 * Turns a Gregorian date into a Chinese lunar month-and-day label. It counts the days since the
 * base day, then walks the per-year table month by month, subtracting month lengths. A leap month
 * comes right after its same-numbered month. Dates before the base day or past the table's end
 * give an empty string.
 */
package norrira.com.cn.publicweather_py.util;

import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * 农历日期（公历 1900-01-31 至农历 2100 年底）
 */
public class Lauar {
	/**
	 * 农历 1900~2100 年每年一项：第 16 位为闰月是否 30 天，第 15~4 位依次为正月至腊月是否 30 天，
	 * 第 3~0 位为闰几月（0 为无闰月）。按北京时间的朔日和中气推算（1929 年前按北京地方时）。
	 */
	private static final int[] LUNAR_INFO = {
			0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,	// 1900-1909
			0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977,	// 1910-1919
			0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,	// 1920-1929
			0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,	// 1930-1939
			0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,	// 1940-1949
			0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,	// 1950-1959
			0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,	// 1960-1969
			0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,	// 1970-1979
			0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570,	// 1980-1989
			0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0,	// 1990-1999
			0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,	// 2000-2009
			0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930,	// 2010-2019
			0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,	// 2020-2029
			0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,	// 2030-2039
			0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,	// 2040-2049
			0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0,	// 2050-2059
			0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,	// 2060-2069
			0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,	// 2070-2079
			0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,	// 2080-2089
			0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a4d0, 0x0d150, 0x0f252,	// 2090-2099
			0x0d520	// 2100-2100
	};
	/** 农历 1900 年正月初一 */
	private static final long BASE_DAY = epochDay(1900, 1, 31);
	private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
	private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

	/**
	 * 公历年、月(1~12)、日对应的农历月日，如 "正月初一"、"闰四月十五"、"腊月三十"；超出范围时返回 ""
	 */
	public static String getLunar(String year, String month, String day) {
		// epochDay returns whole days, so the offset is exact. Non-numeric parts throw
		// NumberFormatException, and an out-of-range month or day rolls over because the calendar
		// is lenient by default.
		long offset = epochDay(Integer.parseInt(year.trim()), Integer.parseInt(month.trim()),
				Integer.parseInt(day.trim())) - BASE_DAY;
		if (offset < 0) {
			return "";
		}
		// Each outer pass uses up one lunar year. For example, offset 40 with a 30-day first month
		// leaves 10 in the second month, which gives "二月十一".
		for (int i = 0; i < LUNAR_INFO.length; i++) {
			int info = LUNAR_INFO[i];
			int leap = info & 0xf;
			for (int m = 1; m <= 12; m++) {
				// Shifting 0x10000 right by m tests bit 16-m: bit 15 for the first month, down to
				// bit 4 for the twelfth.
				int days = (info & (0x10000 >> m)) != 0 ? 30 : 29;
				if (offset < days) {
					return MONTHS[m - 1] + "月" + dayName((int) offset + 1);
				}
				offset -= days;
				// The leap month must be used up before month m+1 begins.
				if (m == leap) {
					days = (info & 0x10000) != 0 ? 30 : 29;
					if (offset < days) {
						return "闰" + MONTHS[m - 1] + "月" + dayName((int) offset + 1);
					}
					offset -= days;
				}
			}
		}
		// Reached only for dates past the last table year.
		return "";
	}

	/** 初一~初十、十一~十九、二十、廿一~廿九、三十 */
	private static String dayName(int day) {
		// day is 1..30 as getLunar produces it; 15 gives "十五", 20 gives "二十" and 25 gives "廿五".
		if (day <= 10) {
			return "初" + DIGITS[day - 1];
		} else if (day < 20) {
			return "十" + DIGITS[day - 11];
		} else if (day == 20) {
			return "二十";
		} else if (day < 30) {
			return "廿" + DIGITS[day - 21];
		}
		return "三十";
	}

	private static long epochDay(int year, int month, int day) {
		// Midnight UTC gives an exact multiple of a day in milliseconds, so the division is exact
		// even for negative, pre-1970 values.
		GregorianCalendar c = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
		c.clear();
		c.set(year, month - 1, day);
		return c.getTimeInMillis() / 86400000L;
	}
}
