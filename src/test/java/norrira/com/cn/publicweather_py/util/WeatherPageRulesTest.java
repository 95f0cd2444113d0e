/*
 * Checks the weather page's formatting helpers. StringUtils.getNumber rounds to one decimal,
 * appends the unit and replaces the -9999 sentinel. getEncode percent-encodes a place name.
 * DateUtil.getTimeDifference names the gap in its largest whole unit. DateUtil.timeConvert labels
 * a time by its calendar day.
 */
package norrira.com.cn.publicweather_py.util;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** StringUtils and DateUtil as the weather page uses them. */
public class WeatherPageRulesTest {

	@Test
	public void valuesKeepOneDecimalAndTheirUnitAndAMissingValueSaysSo() {
		// 29.35 gives 29.3, not 29.4, and an empty unit adds nothing.
		assertEquals("29.3", StringUtils.getNumber("29.35", ""));
		assertEquals("1006.1hPa", StringUtils.getNumber("1006.1", "hPa"));
		// A whole number gets no decimal added.
		assertEquals("12mm", StringUtils.getNumber("12", "mm"));
		assertEquals("暂无", StringUtils.getNumber("-9999", "mm"));
		// The result is the UTF-8 bytes of the name, percent-encoded.
		assertEquals("%E7%95%AA%E7%A6%BA", StringUtils.getEncode("番禺"));
	}

	@Test
	public void theReloadAfterAnHourCountsAcrossNoonAndDays() {
		// A gap of 2 h 15 min gives "2小时", so leftover minutes are dropped.
		assertEquals("2小时", DateUtil.getTimeDifference("2024-05-01 11:30:00", "2024-05-01 13:45:00"));
		assertEquals("45分", DateUtil.getTimeDifference("2024-05-01 11:30:00", "2024-05-01 12:15:00"));
		assertEquals("1天", DateUtil.getTimeDifference("2024-04-30 23:00:00", "2024-05-01 23:30:00"));
		// An end time before the start time gives "".
		assertEquals("", DateUtil.getTimeDifference("2024-05-01 13:45:00", "2024-05-01 11:30:00"));
	}

	@Test
	public void aTimeIsLabelledByItsCalendarDay() throws Exception {
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		// Formatting and then reparsing today's date yields local midnight.
		long midnight = day.parse(day.format(new Date())).getTime();
		// Twelve hours before midnight falls on yesterday, and 36 hours before falls on the day
		// before it. Setting the time to 00:01 then takes each day's first minute.
		String yesterday = day.format(new Date(midnight - 12 * 3600 * 1000L)) + " 00:01:00";
		String dayBefore = day.format(new Date(midnight - 36 * 3600 * 1000L)) + " 00:01:00";
		assertTrue(DateUtil.timeConvert(yesterday), DateUtil.timeConvert(yesterday).startsWith("昨天 "));
		assertTrue(DateUtil.timeConvert(dayBefore), DateUtil.timeConvert(dayBefore).startsWith("前天 "));
	}
}
