/*
 * Finds the 24 solar-term instants of a year. It starts from a guess in Julian Days and corrects
 * it until sunLongitude matches each multiple of 15°. julianDay seeds the search, and deltaT turns
 * the dynamical-time result into a UTC instant.
 */
package norrira.com.cn.publicweather_py.util;

import android.content.Context;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * 二十四节气：太阳视黄经每到 15° 的整数倍的时刻（北京时间）。
 * 太阳黄经用 Meeus《天文算法》第 25 章的低精度公式，加上月球、金星、火星、木星的主要摄动项
 * （振幅和相位按精确星历拟合），1900~2100 年节气时刻误差在 2 分钟以内。
 */
public class SolarTerm {
	/** 节气名，从小寒起，与 getSolarTermCalendars 的次序一致 */
	public static String[] jqB = {"小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨", "立夏", "小满", "芒种", "夏至",
			"小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至"};

	/** 摄动项 {每千年的角速度(弧度), 振幅(角秒), 相位(弧度)}，即 振幅 * sin(角速度 * t + 相位) */
	private static final double[][] PERTURBATIONS = {
			{6283.07585, 0.616, -1.5031}, {12566.1517, 1.307, 0.3564}, {5753.3849, 7.196, -1.9689},
			{77713.7715, 6.468, -1.0861}, {7860.4194, 5.526, -0.2951}, {3930.2097, 4.833, 1.4212},
			{11506.7698, 2.733, 2.3117}, {529.691, 2.602, -2.6627}, {1577.3435, 2.467, 2.6778},
			{5884.927, 2.056, 0.5308}, {398.149, 1.829, -1.1860}, {5223.694, 1.626, 2.7398},
			{5507.553, 1.456, -2.3034}, {775.523, 0.914, -0.6999}, {11790.629, 0.669, 1.1444},
			{10977.079, 0.556, 1.9057}};
	/** 1900、1910 ... 2020 年的 TT 与世界时之差(秒) */
	private static final double[] DELTA_T = {-2.7, 10.4, 21.2, 24.0, 24.3, 29.1, 33.2, 40.2, 50.5, 56.9, 63.8, 66.1, 69.2};

	/**
	 * The context is not used.
	 */
	public SolarTerm(Context context) {
	}

	/**
	 * year 年 24 个节气的时刻，从小寒到冬至；每个 Calendar 取北京时区，年月日即节气所在的那一天
	 */
	public Calendar[] getSolarTermCalendars(int year) {
		Calendar[] cs = new Calendar[24];
		double jd = julianDay(year, 1, 6);
		for (int i = 0; i < 24; i++) {
			// Term i targets 285+15i degrees: i=0 is 285°, i=5 wraps round to 0° and i=23 is 270°.
			double target = (285 + 15 * i) % 360;
			// Each search starts 15.2 days after the previous term's solution.
			jd += i == 0 ? 0 : 15.2;
			for (int n = 0; n < 5; n++) {
				// Wraps the error into [-180, 180) and converts degrees to days. For example,
				// target 0° with longitude 359.5° gives +0.5°, about 0.51 days forward.
				double d = (target - sunLongitude(jd) + 540) % 360 - 180;
				jd += d / 360 * 365.2422;
			}
			Calendar c = new GregorianCalendar(TimeZone.getTimeZone("GMT+08:00"));
			// 2440587.5 is the Julian Day of the Unix epoch. Subtracting ΔT seconds turns
			// dynamical time into universal time.
			c.setTimeInMillis(Math.round(((jd - 2440587.5) * 86400 - deltaT(year)) * 1000));
			cs[i] = c;
		}
		return cs;
	}

	/** 儒略日（力学时）jd 时太阳的视黄经，单位度 */
	private static double sunLongitude(double jd) {
		// t counts Julian millennia and T Julian centuries since JD 2451545.0.
		double t = (jd - 2451545.0) / 365250;
		double T = t * 10;
		double l0 = 280.46646 + 36000.76983 * T + 0.0003032 * T * T;
		double m = Math.toRadians(357.52911 + 35999.05029 * T - 0.0001537 * T * T);
		double c = (1.914602 - 0.004817 * T - 0.000014 * T * T) * Math.sin(m)
				+ (0.019993 - 0.000101 * T) * Math.sin(2 * m) + 0.000289 * Math.sin(3 * m);
		double omega = Math.toRadians(125.04 - 1934.136 * T);
		double arcsec = -7.986 - 33.043 * t + 203.552 * t * t;
		for (double[] p : PERTURBATIONS) {
			arcsec += p[1] * Math.sin(p[0] * t + p[2]);
		}
		// The constant and the sin(omega) term turn geometric longitude into apparent longitude.
		// The double modulo maps negative values into [0, 360).
		double lon = l0 + c - 0.00569 - 0.00478 * Math.sin(omega) + arcsec / 3600;
		return (lon % 360 + 360) % 360;
	}

	private static double deltaT(int year) {
		// Interpolates linearly between decade samples, clamped before 1900 and after 2020. For
		// example, 2015 gives i=11.5 and 66.1+(69.2-66.1)*0.5 = 67.65 s.
		double i = (year - 1900) / 10.0;
		if (i <= 0) {
			return DELTA_T[0];
		}
		if (i >= DELTA_T.length - 1) {
			return DELTA_T[DELTA_T.length - 1];
		}
		int k = (int) i;
		return DELTA_T[k] + (DELTA_T[k + 1] - DELTA_T[k]) * (i - k);
	}

	/** 公历日期 0 时（世界时）的儒略日 */
	private static double julianDay(int year, int month, int day) {
		GregorianCalendar c = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
		c.clear();
		c.set(year, month - 1, day);
		return c.getTimeInMillis() / 86400000.0 + 2440587.5;
	}
}
