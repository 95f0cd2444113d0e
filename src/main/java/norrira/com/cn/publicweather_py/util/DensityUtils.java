/*
 * Reads the screen width and height in pixels and the system status bar height from the context's
 * resources.
 */
package norrira.com.cn.publicweather_py.util;

import android.content.Context;

/**
 * 屏幕尺寸(像素)
 */
public class DensityUtils {

	public static int getScreenW(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenH(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int getStatusBarHeight(Context context) {
		// Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0
		// when it is absent, so the height is then 0.
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}
}
