/*
 * Weather text and max and min temperatures of one city, keyed by cityno, as held in CityComm's
 * data list; every value is a string.
 */
package norrira.com.cn.publicweather_py.bean;

/**
 * 一个城市的天气和最高、最低气温
 */
public class CityWeather {
	private String cityno;
	private String weather;
	private String tmax;
	private String tmin;

	public String getCityno() {
		return cityno;
	}

	public String getWeather() {
		return weather;
	}

	public String getTmax() {
		return tmax;
	}

	public String getTmin() {
		return tmin;
	}
}
