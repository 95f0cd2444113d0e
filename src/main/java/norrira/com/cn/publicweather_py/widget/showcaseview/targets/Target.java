/*
 * Gives ShowcaseView a window rectangle to leave undimmed; NONE gives none.
 */
package norrira.com.cn.publicweather_py.widget.showcaseview.targets;

import android.graphics.Rect;

/**
 * 引导页要突出显示的区域
 */
public interface Target {
	/** 不突出任何区域 */
	Target NONE = new Target() {
		@Override
		public Rect getBounds() {
			return null;
		}
	};

	/** 区域在窗口中的位置，null 表示没有 */
	Rect getBounds();
}
