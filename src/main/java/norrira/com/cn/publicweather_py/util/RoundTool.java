package norrira.com.cn.publicweather_py.util;

import java.math.BigDecimal;

public final class RoundTool{

	/**
     * 提供精确的小数位四舍五入处理。
     *
     * @param v
     *            需要四舍五入的数字
     * @param scale
     *            小数点后保留几位
     * @param roundingMode
     *            四舍五入的模式
     * @return 四舍五入后的结果
     */
	public static double round(double v, int scale, int roundingMode) {
		// The decimal string of v is rounded, so a value such as 12.345 rounds as written.
		BigDecimal bd = new BigDecimal(Double.toString(v));
		return bd.setScale(scale, roundingMode).doubleValue();
	}

	/**
	 * The float's decimal string is rounded, and the result is narrowed back, so it is again only
	 * the nearest float.
	 */
	public static float round(float v, int scale, int roundingMode) {
		BigDecimal bd = new BigDecimal(Float.toString(v));
		return bd.setScale(scale, roundingMode).floatValue();
	}

	/**
	 * Demonstration that prints each rounding mode on positive and negative inputs. round does not
	 * depend on it.
	 */
	public static void main(String argc[]) {
		System.out.println(round(12.3401,2, BigDecimal.ROUND_UP));
		System.out.println(round(-12.3401,2, BigDecimal.ROUND_UP));
		System.out.println(round(12.3490,2, BigDecimal.ROUND_DOWN));
		System.out.println(round(-12.3490,2, BigDecimal.ROUND_DOWN));
		System.out.println(round(12.3401,2, BigDecimal.ROUND_CEILING));
		System.out.println(round(-12.3490,2, BigDecimal.ROUND_CEILING));
		System.out.println(round(12.3490,2, BigDecimal.ROUND_FLOOR));
		System.out.println(round(-12.3401,2, BigDecimal.ROUND_FLOOR));
		System.out.println(round(12.3450,2, BigDecimal.ROUND_HALF_UP));
		System.out.println(round(12.34490,2, BigDecimal.ROUND_HALF_UP));
		System.out.println(round(-12.3450,2, BigDecimal.ROUND_HALF_UP));
		System.out.println(round(-12.34490,2, BigDecimal.ROUND_HALF_UP));
		System.out.println(round(12.3450,2, BigDecimal.ROUND_HALF_DOWN));
		System.out.println(round(12.34490,2, BigDecimal.ROUND_HALF_DOWN));
		System.out.println(round(-12.3450,2, BigDecimal.ROUND_HALF_DOWN));
		System.out.println(round(-12.34490,2, BigDecimal.ROUND_HALF_DOWN));
		System.out.println(round(12.346,2, BigDecimal.ROUND_HALF_EVEN));
		System.out.println(round(12.3450,2, BigDecimal.ROUND_HALF_EVEN));

		
	}
}
