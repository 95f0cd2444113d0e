/*
 * Lists page URLs, each resolved once when the enum initializes and then returned by toString.
 */
package norrira.com.cn.publicweather_py.net;

public enum MyUrls {
	/**
	 * 雷电图
	 */
	url_ldt("wap/sk_ldt.jsp",FlowConsts.SERVER_IP),
	/**
	 * 云图
	 */
	url_wxyt("wap/sk_yt.jsp",FlowConsts.SERVER_IP),
	/**
	 * 台风监测
	 */
	url_tf("wap/typhoon.jsp"),
	/**
	 * 实况
	 */
	url_stationsk("wap/sk_zd.jsp"),
	/**
	 * 决策材料
	 */
	url_juececailiao("wap/jccl.jsp"),
	/**
	 * 天气资讯
	 */
	url_tianqizixun("http://api.weather.example/pyweixin/web/zxlist.jsp?type=2",""),
	/**
	 * 应急
	 */
	url_yijing("http://www.partner.example/panyuWeatherServer/wap/yingji.jsp",""),
	/**
	 * 气象科普
	 */
	url_keputanmi("http://api.weather.example/pyweixin/web/zxlist.jsp?type=1",""),
	/**
	 * 停课
	 */
	url_tingke("http://api.weather.example/pyweixin/web/tk.jsp",""),
	/**
	 * 预警查询
	 */
	url_yujing("wap/yujing.jsp?signname="),
	/**
	 * 推送查询
	 */
	url_ts("wap/pushMessage.jsp?");

	private String url;

	/**
	 * Prefixes SERVER_IP. It is final, so FlowConsts.refleshIp never changes these URLs.
	 */
	MyUrls(String fileName){
		this.url = FlowConsts.SERVER_IP + fileName;
	}
	
	/**
	 * Constants that pass "" as serverip carry their whole address in fileName.
	 */
	MyUrls(String fileName, String serverip){
		this.url = serverip + fileName;
	}
	
	/**
	 * url_yujing and url_ts end in a query part, so callers append parameters directly to this
	 * string.
	 */
	@Override
	public String toString() {
		return url;
	}

}
