/*
 * Checks two things. SolarTerms24.getSolarTerms24Str names the term for any time on the day it
 * falls, and gives "" on other days or for text not in the pattern.
 * SolarTerm.getSolarTermCalendars returns Beijing-time term instants accurate to two minutes.
 */
package norrira.com.cn.publicweather_py.util;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

public class SolarTerms24Test {

	@Test
	public void termOfTheDayOrEmpty() {
		String p = "yyyy-MM-dd HH:mm:ss";
		// 23:59 still gives 夏至, so the match is by calendar day rather than by the exact instant.
		assertEquals("夏至", SolarTerms24.getSolarTerms24Str("2024-06-21 23:59:00", p));
		assertEquals("立春", SolarTerms24.getSolarTerms24Str("2026-02-04 08:00:00", p));
		assertEquals("小寒", SolarTerms24.getSolarTerms24Str("2025-01-05 08:00:00", p));
		assertEquals("冬至", SolarTerms24.getSolarTerms24Str("2024-12-21 08:00:00", p));
		assertEquals("", SolarTerms24.getSolarTerms24Str("2024-06-22 08:00:00", p));
		// The text does not fit the pattern, so the call returns "" rather than throwing.
		assertEquals("", SolarTerms24.getSolarTerms24Str("2024/06/21", p));
	}

	@Test
	public void termInstantsInBeijingTime() {
		// 2024 春分 2024-03-20 11:06 and 秋分 2024-09-22 20:44 (UTC+8)
		Calendar[] cs = new SolarTerm(null).getSolarTermCalendars(2024);
		// Index 5 being 春分 ties the calendar array to jqB's order, and index 17 is twelve terms
		// later.
		assertEquals("春分", SolarTerm.jqB[5]);
		assertEquals(20, cs[5].get(Calendar.DAY_OF_MONTH));
		// The last argument is a tolerance of two minutes.
		assertEquals(11 * 60 + 6, cs[5].get(Calendar.HOUR_OF_DAY) * 60 + cs[5].get(Calendar.MINUTE), 2);
		assertEquals(20 * 60 + 44, cs[17].get(Calendar.HOUR_OF_DAY) * 60 + cs[17].get(Calendar.MINUTE), 2);
	}
}
