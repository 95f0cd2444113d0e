/*
 * Links a fixed set of area codes to district names and finds a code whose district name appears
 * inside a given text.
 */
package norrira.com.cn.publicweather_py.activity.main;

import java.util.HashMap;
import java.util.Map;

public class AreaUtil {
	/**
	 * These two lists hold the same codes and names, in the same order, as cityNameMap.
	 */
	public static String areas = "G1099,G3218,G3309,G3222,G3346,G1032,59284,59481,G3239,59285,59294";
	public static String areasName = "天河,越秀,海珠,荔湾,白云,黄埔,花都,番禺,南沙,从化,增城";
	
	public static Map<String, String> cityNameMap = new HashMap<String, String>();
	static {
		cityNameMap.put("G1099", "天河");
		cityNameMap.put("G3218", "越秀");
		cityNameMap.put("G3309", "海珠");
		cityNameMap.put("G3222", "荔湾");
		cityNameMap.put("G3346", "白云");
		cityNameMap.put("G1032", "黄埔");
		cityNameMap.put("59284", "花都");
		cityNameMap.put("59481", "番禺");
		cityNameMap.put("G3239", "南沙");
		cityNameMap.put("59285", "从化");
		cityNameMap.put("59294", "增城");
	}
	/**
	 * Returns the key of the first entry whose name occurs in cityName, or "" when none does;
	 * HashMap order decides which one wins if several match, and a null cityName throws
	 * NullPointerException.
	 */
	public static String getCityNoByName(String cityName) {
		String result = "";
		for (Map.Entry<String, String> entry : cityNameMap.entrySet()) {
			if (cityName.contains(entry.getValue())) {
				result = entry.getKey();
				break;
			}
		}
		return result;
	}
}
