package norrira.com.cn.publicweather_py.widget.showcaseview;

import android.os.Build;

/**
 * 系统版本判断
 */
public class ApiUtils {

	/** View 的 alpha 等属性从 Honeycomb (API 11) 起才有 */
	public boolean isCompatWithHoneycomb() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}
}
