/*
 * Station list reply: status, message and a StationList list that starts empty, so an unfilled
 * reply yields no entries rather than null.
 */
package norrira.com.cn.publicweather_py.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 站点列表接口返回(getStationAndWeather.flow)
 */
public class StationListComm {
	private String status;
	private String message;
	private List<StationList> data = new ArrayList<StationList>();

	public String getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public List<StationList> getData() {
		return data;
	}
}
