/*
 * Parses a date string, computes the solar terms of its year, and names the term that falls on the
 * same month and day, if any.
 */
package norrira.com.cn.publicweather_py.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 某天的节气名
 */
public class SolarTerms24 {

	/**
	 * time 按 pattern 解析出的那一天是节气时返回节气名（如 "夏至"），不是节气或解析不了时返回 ""
	 */
	public static String getSolarTerms24Str(String time, String pattern) {
		Date date;
		try {
			date = new SimpleDateFormat(pattern).parse(time);
		} catch (ParseException e) {
			return "";
		}
		Calendar day = Calendar.getInstance();
		day.setTime(date);
		Calendar[] terms = new SolarTerm(null).getSolarTermCalendars(day.get(Calendar.YEAR));
		for (int i = 0; i < terms.length; i++) {
			// The term calendars are in Beijing time, while the parsed day uses the device's
			// default time zone. Only month and day are compared, and the first match wins.
			if (terms[i].get(Calendar.MONTH) == day.get(Calendar.MONTH)
					&& terms[i].get(Calendar.DAY_OF_MONTH) == day.get(Calendar.DAY_OF_MONTH)) {
				return SolarTerm.jqB[i];
			}
		}
		return "";
	}
}
