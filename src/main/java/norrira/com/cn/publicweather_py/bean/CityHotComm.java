/*
 * City catalog reply: status, error message and a CityHot list that starts empty, so it is never
 * null unless overwritten.
 */
package norrira.com.cn.publicweather_py.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市目录接口返回(getCityList.flow)
 */
public class CityHotComm {
	private String status;
	private String errormsg;
	private List<CityHot> data = new ArrayList<CityHot>();

	public String getStatus() {
		return status;
	}

	public String getErrormsg() {
		return errormsg;
	}

	public List<CityHot> getData() {
		return data;
	}
}
