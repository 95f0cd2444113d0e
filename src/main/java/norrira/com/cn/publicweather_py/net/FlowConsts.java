/*
 * Holds server endpoints and fixed request parameters as public static fields. Most endpoint
 * fields start from SERVER_IP, and refleshIp can repoint them at run time from a new base. Code
 * should therefore read a field when it makes a request, since a value copied earlier keeps the
 * old base.
 */
package norrira.com.cn.publicweather_py.net;

public class FlowConsts {

	/**
	 * 固定密钥
	 */
	public static String key = "YOUR_AES_KEY_16B";

	/**
	 * Final, so refleshIp cannot change it. MyUrls reads it once, when its constants initialize.
	 */
	public static final String SERVER_IP = "http://api.weather.example/pyinterface/";
	/**
	 * 固定xmlname
	 */
	public static String xmlname = "publicweather_py";
	/**
	 * 应用:1
	 */
	public static String TYPE = "1";

	/**
	 * Status code constants that are declared here but not read anywhere in this class.
	 */
	public static final String STATUE_F = "F";
	public static final String STATUE_0 = "0";
	public static final String STATUE_Y = "Y";
	public static final String STATUE_W = "W";

	/**
	 * 初始化系统参数接口
	 */
	public static String w_sys = SERVER_IP + "getSystemParam.flow";
	public static String w_citylist = SERVER_IP + "getCityList.flow";
	public static String w_stationlist = SERVER_IP
			+ "getStationAndWeather.flow";
	public static String w_backmsgadd = SERVER_IP + "feedback.flow";
	public static String w_firstleaf = SERVER_IP + "indexPageData.flow";
	public static String w_stationcurvelist = SERVER_IP
			+ "w_stationcurvelist.flow";
	public static String w_cityweather = SERVER_IP + "getCityWeather.flow";
	/**
	 * refleshIp does not touch w_environment or appBindChannel, so both keep the SERVER_IP base
	 * after a refresh.
	 */
	public static String w_environment = SERVER_IP + "pages/hjqx.jsp";
	public static String w_yb1xs = SERVER_IP + "w_yb1xs.flow";

	public static String ts = SERVER_IP + "pages/message.jsp";
	public static String W_setSend = SERVER_IP + "w_setsendmessage.flow";
	public static String w_gd = SERVER_IP + "w_gd.flow";
	public static String appBindChannel = SERVER_IP + "appBindChannel.flow";

	/**
	 * ip is prefixed exactly as given and needs its own trailing slash. For example, base "x/"
	 * gives w_citylist "x/getCityList.flow", while base "x" gives "xgetCityList.flow". The fields
	 * are assigned one by one without locking.
	 */
	public static void refleshIp(String ip) {
		w_citylist = ip + "getCityList.flow";
		w_sys = ip + "getSystemParam.flow";
		w_stationlist = ip + "getStationAndWeather.flow";
		w_backmsgadd = ip + "feedback.flow";
		w_firstleaf = ip + "indexPageData.flow";
		w_stationcurvelist = ip + "w_stationcurvelist.flow";
		w_cityweather = ip + "getCityWeather.flow";
		w_yb1xs = ip + "w_yb1xs.flow";

		ts = ip + "pages/message.jsp";
		W_setSend = ip + "w_setsendmessage.flow";
		w_gd = ip + "w_gd.flow";
	}
}
