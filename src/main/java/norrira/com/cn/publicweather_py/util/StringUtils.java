package norrira.com.cn.publicweather_py.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * Contains simple helper methods to work with Strings.
 * 
 * 
 */
public class StringUtils {

	/**
	 * 截取到小数点后一位并加上单位
	 * 
	 * @param dd
	 * @param dw
	 * @return
	 */
	public static String getNumber(String dd, String dw) {
		return getNumber(dd, dw, 1);
	}

	/**
	 * 截取有效数字并加上单位
	 * 
	 * @param dd
	 * @param dw
	 * @param num
	 *            取小数点后多少位
	 * @return
	 */
	public static String getNumber(String dd, String dw, int num) {
		// Exactly "-9999" yields "暂无", and the unit is not appended.
		if ("-9999".equals(dd)) {
			return "暂无";
		}

		String data = "";

		// 截取到小数点后num位

		if (dd.indexOf(".") == -1) {
			data = dd.substring(0);
		} else if (dd.length() > dd.indexOf(".") + num + 1) {
			data = dd.substring(0, dd.indexOf(".") + num + 1);
		} else {
			data = dd.substring(0);
		}

		return data += dw;
	}

	/**
	 * 四舍五入，取有效数字
	 * 
	 * @param num
	 *            原始数据
	 * @param effective
	 *            小数点后有效位数
	 * @return
	 */
	public static double getEffectiveNumber(double num, int effective) {
		double scaleUp = Math.pow(10, effective);

		double scaleDown = Math.pow(10, -effective);

		// Math.round rounds half up. Multiplying by 10^-effective yields a double that can carry
		// tiny representation error.
		return Math.round(num * scaleUp) * scaleDown;
	}

	/**
	 * 编码
	 * 
	 * @param param
	 * @return
	 */
	public static String getEncode(String param) {
		String charset = "utf-8";
		try {
			// Spaces become "+", and getDencode turns "+" back into a space.
			param = URLEncoder.encode(param, charset);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if (param == null) {
			param = "";
		}
		return param;
	}

	/**
	 * 解码
	 * 
	 * @param param
	 * @return
	 */

	public static String getDencode(String param) {
		String charset = "utf-8";
		try {
			param = URLDecoder.decode(param, charset);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if (param == null) {
			param = "";
		}
		return param;
	}
}
