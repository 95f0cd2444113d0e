/*
 * Turns date-time strings in the pattern yyyy-MM-dd HH:mm:ss into Chinese display text: weekday
 * names, month-day labels, coarse elapsed-time labels and time-of-day periods. timeConvert ties
 * the rest together. It takes the largest elapsed unit from getTimeDifference, compares the input
 * with today's midnight to choose the day label, then adds the sjd period and the clock time. No
 * state is shared, and each call builds its own SimpleDateFormat.
 */
package norrira.com.cn.publicweather_py.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 
 * 获取当前系统时间
 * 
 */
public class DateUtil {

	// 获取系统当前时间
	public static String getCurrentDaySysTime() {
		// HH is the 24-hour clock, and this is the same pattern that the getTimeDifference methods
		// parse.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置日期格式++小写的mm表示的是分钟
		return df.format(new java.util.Date());
	}

	/**
	 * 传入日期字符串返回星期
	 * @param datestr
	 * 			日期；形如2017-03-01
	 * @return
	 */
	public static String getWeekOfDate(String datestr) {
		// Expects three dash-separated numeric fields (year, month, day); fewer fields throw an
		// index error and non-numbers throw NumberFormatException.
		String[] time = datestr.split("-");
		String[] weekDays = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
		Calendar cal = Calendar.getInstance();
		// Calendar months are zero-based, so month 03 becomes 2; a month field of 00 would give -1
		// and is clamped to January.
		if (Integer.parseInt(time[1]) - 1 < 0) {// 如果月份小于1，则月份设置为1月
			cal.set(Integer.parseInt(time[0]), 0, Integer.parseInt(time[2]));
		} else {
			cal.set(Integer.parseInt(time[0]), Integer.parseInt(time[1]) - 1,
					Integer.parseInt(time[2]));
		}
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes weekDays
		// directly: Wednesday gives 4, which is 周三.
		int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
		if (w < 0)
			w = 0;

		return weekDays[w];
	}

	/**
	 * 获取十位日期 + 星期
	 * @param datestr
	 * 			日期：形如2017-03-01 14:00:00
	 * @return  03月01日 周三
	 */
	public static String getMonthDayAndWeek(String datestr) {
		String date = "";
		if(datestr != null && !datestr.equals("")){
			// Splitting on whitespace drops the time part; a date-only string still works because
			// strdate[0] is then the whole string.
			String[] strdate = datestr.split("\\s+");
			// Drops the year up to the first dash and turns the remaining dash into 月, so 03-01
			// becomes 03月01日.
			date = strdate[0].substring(strdate[0].indexOf("-")+1).replace("-", "月")+"日";
			date += " "+getWeekOfDate(strdate[0]); 	
		}
		return date;
	}
	
	/**
	 * 获取十位日期
	 * @param datestr
	 * 			日期：形如2017-03-01 14:00:00
	 * @return 03月01日
	 */
	public static String getMonthDay(String datestr) {
		String date = "";
		if(datestr != null && !datestr.equals("")){
			String[] strdate = datestr.split("\\s+");
			date = strdate[0].substring(strdate[0].indexOf("-")+1).replace("-", "月")+"日";
		}
		return date;
	}

	/**
	 * 获取系统时间与传入时间的时间差(粒度：“天、小时、分、秒”)
	 * @param time
	 * 			时间
	 * @return 时间差字符串
	 */
	public static String getTimeDifference(String time){
		String timeDifference = "";
		if(time!=null){
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				// Positive when time is in the past; a future time makes every part negative, so
				// no branch matches and "" is returned.
				long diff = new Date().getTime()-sdf.parse(time).getTime();
				// 天
				long day  = diff /(24 * 60 * 60 * 1000);
				// 小时
				long hour = (diff / (60 * 60 * 1000) - day * 24);
				// 分钟
				long min  = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
				// 秒
				long seconds = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
				// Only the largest non-zero unit is reported, truncated: 90 minutes gives hour 1
				// and min 30, so the result is 1小时.
				if(day>0){
					timeDifference = day + "天";
				}else if(hour>0){
					timeDifference = hour + "小时";
				}else if(min>0){
					timeDifference = min +"分";
				}else if(seconds>0){
					timeDifference = seconds +"秒";
				}
				System.out.println(day +"天"+hour+"小时"+min+"分"+ seconds+"秒");
			} catch (ParseException e) {
				// An unparseable string is only logged, and the method returns "".
				e.printStackTrace();
			}
		}
		return timeDifference;
	}
	
	/**
	 * 获取两个时间的时间差(粒度：“天、小时、分、秒”)
	 * @param time1
	 * 			时间
	 * @param time2
	 * 			时间
	 * @return 时间差字符串
	 */
	public static String getTimeDifference(String time1,String time2){
		String timeDifference = "";
		if(time1!=null && time2!=null){
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				// Subtracts time1 from time2, so time2 must be the later one for a non-empty
				// result.
				long diff = sdf.parse(time2).getTime()-sdf.parse(time1).getTime();
				// 天
				long day  = diff /(24 * 60 * 60 * 1000);
				// 小时
				long hour = (diff / (60 * 60 * 1000) - day * 24);
				// 分钟
				long min  = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
				// 秒
				long seconds = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
				if(day>0){
					timeDifference = day + "天";
				}else if(hour>0){
					timeDifference = hour + "小时";
				}else if(min>0){
					timeDifference = min +"分";
				}else if(seconds>0){
					timeDifference = seconds +"秒";
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return timeDifference;
	}
	
	
	
	// 根据24h时间划分时间段
	public static String sjd(String time) {

		String period = "";

		// Needs a two-digit hour string; anything else, such as 7 or 24, returns "". The ranges
		// are 00-05, 06-11, 12-13, 14-18 and 19-23.
		if (time.equals("00") || time.equals("01") || time.equals("02") || time.equals("03")
				|| time.equals("04") || time.equals("05")) {
			period = "凌晨";
		} else if (time.equals("06") || time.equals("07") || time.equals("08")
				|| time.equals("09") || time.equals("10") || time.equals("11")) {
			period = "早上";
		} else if (time.equals("12") || time.equals("13")) {
			period = "中午";
		} else if (time.equals("14") || time.equals("15") || time.equals("16")
				|| time.equals("17") || time.equals("18")) {
			period = "下午";
		} else if (time.equals("19") || time.equals("20") || time.equals("21")
				|| time.equals("22") || time.equals("23")) {
			period = "晚上";
		}

		return period;
	}

	// 时间转换
	// 根据时间差判断是几天，在截取出日期
	public static String timeConvert(String time) {
		String datestr = "";
		// The input must hold a date and a time separated by whitespace, because timestr[1] is
		// read below.
		String[] timestr = time.trim().split("\\s+");// 时间格式"2017-03-06 17:04:33"
		String differencetime = getTimeDifference(time);// 获取距离现在的时间粗粒度，例如：3小时，4天
		String nowdate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		if (timestr[0].trim().equals(nowdate)) {
			datestr = ""; // 判断是否是当天
		} else if (differencetime.contains("天")) {// 判断是否包含天，如果包含则判断天数
			// substring(startIndex,endIndex):左闭右开，startIndex为前面字符第一个开始的下标（从0开始），endIndex为该字符串后一个字符的下标
			if (differencetime.substring(0, differencetime.indexOf("天")).trim().equals("1")) {
				try {
					// Compares with today's midnight. If now is 10:00 and the time is 08:00 the
					// previous day, 26h have elapsed (1天), but only 16h lie before midnight, so
					// the label is 昨天.
					if (new SimpleDateFormat("yyyy-MM-dd").parse(nowdate).getTime()-new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() <= 24 * 60 * 60 * 1000) {
						datestr = "昨天";// 判断是否是昨天
					} else {
						datestr = "前天";// 判断是否是前天
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			} else if (differencetime.substring(0, differencetime.indexOf("天")).trim()
					.equals("2")) {
				try {
					// For 2天, a time at most 48h before today's midnight is 前天; anything earlier
					// falls back to the month-day label.
					if (new SimpleDateFormat("yyyy-MM-dd").parse(nowdate).getTime()-new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() <= 2 * 24 * 60 * 60 * 1000) {
						datestr = "前天";//判断是否是前天
					} else {
						datestr = timestr[0].substring(timestr[0].indexOf("-") + 1).replace("-", "月")+ "日";
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			} else {
				datestr = timestr[0].substring(timestr[0].indexOf("-") + 1)
						.replace("-", "月") + "日";
			}		
		} else {
			// Reached when less than a full day has elapsed but the date is not today, and also
			// when the difference is "".
			datestr = "昨天";
		}
		// 获取时间段
		String sjdstr = sjd(timestr[1].trim().substring(0, 2)) + timestr[1];
		return datestr + " " + sjdstr;

	}
	
}
