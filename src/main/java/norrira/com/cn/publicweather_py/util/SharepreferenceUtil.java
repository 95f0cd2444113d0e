/*
 * Reads and writes single values in a named private preferences file, opening the file again on
 * every call.
 */
package norrira.com.cn.publicweather_py.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences读写；未写过的值为""、false和0
 */
public class SharepreferenceUtil {

	private static SharedPreferences prefs(Context context, String file) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE);
	}

	public static String readString(Context context, String file, String key) {
		// An absent key returns the same default as a stored "", false or 0, so callers can't tell
		// the two apart. A key stored with a different type throws ClassCastException.
		return prefs(context, file).getString(key, "");
	}

	public static boolean readBoolean(Context context, String file, String key) {
		return prefs(context, file).getBoolean(key, false);
	}

	public static int readInt(Context context, String file, String key) {
		return prefs(context, file).getInt(key, 0);
	}

	public static void write(Context context, String file, String key, String value) {
		// commit() writes synchronously on the calling thread, and its boolean result is ignored
		// here.
		prefs(context, file).edit().putString(key, value).commit();
	}

	public static void write(Context context, String file, String key, boolean value) {
		prefs(context, file).edit().putBoolean(key, value).commit();
	}

	public static void write(Context context, String file, String key, int value) {
		prefs(context, file).edit().putInt(key, value).commit();
	}
}
