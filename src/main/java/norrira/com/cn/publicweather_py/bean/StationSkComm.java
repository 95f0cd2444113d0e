/*
 * Station hourly curve reply: status, error message and an SkData list that starts empty, so an
 * unfilled reply yields no entries rather than null.
 */
package norrira.com.cn.publicweather_py.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 站点逐时曲线接口返回(w_stationcurvelist.flow)
 */
public class StationSkComm {
	private String status;
	private String errormsg;
	private List<SkData> data = new ArrayList<SkData>();

	public String getStatus() {
		return status;
	}

	public String getErrormsg() {
		return errormsg;
	}

	public List<SkData> getData() {
		return data;
	}
}
