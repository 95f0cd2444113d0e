/*
 * String keys, status flags and weather-name tables, plus a lookup that turns a Chinese
 * warning-sign name into a lowercase code. WeatherType holds romanized codes and WeatherTypecn
 * holds Chinese display names. The two tables do not match one to one: only WeatherType has
 * Zhengyu, and only WeatherTypecn has Leizhenyu and Qiangleiyu.
 */
package norrira.com.cn.util;

public class Consts {
	//保存用户名和密码的配置文件名
	public static final String cellcomnetXmlName = "cellcomnet";
	public static final String account = "account";
	public static final String password = "password";
	
	public static final String KEY = "key";
	
	/**
	 * Y, N and W are single-letter state values shared as constants.
	 */
	public static final String STATE_Y = "Y";
	
	public static final String STATE_N = "N";
	
	public static final String STATE_W = "W";
	
	//天气类型拼音值
	public static class WeatherType{
		public static final String Sunny = "qing";//晴
		public static final String Cloudy = "duoyun";//多云
		public static final String Yin = "yin";//阴
		public static final String Heavyrain = "dayu";//大雨
		public static final String Rainstorm = "baoyu";//暴雨
		public static final String Therain = "zhongyu";//中雨
		public static final String Lightrain = "xiaoyu";//小雨
		public static final String BigHeavyrain = "dabaoyu";//大暴雨
		public static final String Thetorrentialrain = "tedabaoyu";//特大暴雨
		public static final String Zhengyu = "zhengyu";//阵雨
	}
	
	//天气类型中文名称
	public static class WeatherTypecn{
		public static final String Sunny = "晴";//晴
		public static final String Cloudy = "多云";//多云
		public static final String Yin = "阴";//阴
		public static final String Heavyrain = "大雨";//大雨
		public static final String Rainstorm = "暴雨";//暴雨
		public static final String Leizhenyu = "雷阵雨";//雷阵雨
		public static final String Lightrain = "小雨";//小雨
		public static final String BigHeavyrain = "大暴雨";//大暴雨
		public static final String Thetorrentialrain = "特大暴雨";//特大暴雨
		public static final String Qiangleiyu = "强雷雨";//强雷雨
		public static final String Therain = "中雨";//中雨
	}
    
    //预警名称转拼音，未匹配时原样返回
    public static String getYujingpy(String signname){
    	// Matching is exact, with no trimming: "台风" becomes "taifeng", but "台风 " with a trailing
    	// space is returned unchanged. A null argument throws NullPointerException here, because
    	// equals is called on it.
    	if(signname.equals("台风")){
			signname = "taifeng";
		}else if (signname.equals("寒冷")) {
			signname = "hanleng";
		}else if (signname.equals("灰霾")) {
			// The code for "灰霾" is "wumai", not a romanization of the input, so codes cannot be
			// derived from the names.
			signname = "wumai";
		}else if (signname.equals("冰雹")) {
			signname = "bingbao";
		}else if (signname.equals("高温")) {
			signname = "gaowen";
		}else if (signname.equals("暴雨")) {
			signname = "baoyu";
		}else if (signname.equals("道路结冰")) {
			signname = "daolujiebing";
		}else if (signname.equals("大雾")) {
			signname = "dawu";
		}else if (signname.equals("雷雨大风")) {
			signname = "leiyudafeng";
		}else if (signname.equals("森林火险")) {
			signname = "senlinhuoxian";
		}
    	// Any name outside the ten listed is returned as it was passed in.
    	return signname;	
    }
	
}
