/*
 * Home page weather reply: a status and one Data object, null unless filled.
 */
package norrira.com.cn.publicweather_py.bean;

/**
 * 首页天气接口返回(indexPageData.flow)
 */
public class WeatherComm {
	private String status;
	private Data data;

	public String getStatus() {
		return status;
	}

	public Data getData() {
		return data;
	}
}
