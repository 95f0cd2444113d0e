/*
 * City weather reply: status, message and a CityWeather list that starts empty, so an unfilled
 * reply yields no entries rather than null.
 */
package norrira.com.cn.publicweather_py.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市天气接口返回(getCityWeather.flow)
 */
public class CityComm {
	private String status;
	private String message;
	private List<CityWeather> data = new ArrayList<CityWeather>();

	public String getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public List<CityWeather> getData() {
		return data;
	}
}
