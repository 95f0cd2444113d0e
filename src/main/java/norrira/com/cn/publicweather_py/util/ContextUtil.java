/*
 * Small helpers that read the app's own package version, the screen size in pixels from the
 * display metrics, and whether a string parses as a double.
 */
package norrira.com.cn.publicweather_py.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用版本与屏幕尺寸
 */
public class ContextUtil {

	/**
	 * @return {versionName, versionCode}
	 */
	public static String[] getAppVersionName(Context context) {
		try {
			// Flags 0 asks only for the basic PackageInfo fields; if the package isn't found, both
			// entries come back as empty strings, never null.
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return new String[] { pi.versionName, String.valueOf(pi.versionCode) };
		} catch (PackageManager.NameNotFoundException e) {
			return new String[] { "", "" };
		}
	}

	public static int getWidth(Activity activity) {
		return activity.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getHeith(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static boolean isNumeric(String str) {
		try {
			// Anything Double.parseDouble accepts counts as numeric, such as "1e3", "-0.5" or
			// "NaN".
			Double.parseDouble(str);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
