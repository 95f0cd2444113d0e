/*
 * A Target whose bounds follow a view's window position and size.
 */
package norrira.com.cn.publicweather_py.widget.showcaseview.targets;

import android.graphics.Rect;
import android.view.View;

/**
 * 以一个 View 为突出区域
 */
public class ViewTarget implements Target {
	private final View view;

	public ViewTarget(View view) {
		this.view = view;
	}

	@Override
	public Rect getBounds() {
		// Recomputed on every call, so the rectangle follows the view; a null view gives no hole.
		if (view == null) {
			return null;
		}
		int[] location = new int[2];
		view.getLocationInWindow(location);
		return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
	}
}
