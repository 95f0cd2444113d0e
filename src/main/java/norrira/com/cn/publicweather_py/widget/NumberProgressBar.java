/*
 * A ProgressBar inflated from XML that uses the platform horizontal style attribute as its default
 * style.
 */
package norrira.com.cn.publicweather_py.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 播放进度条（横向）。
 */
public class NumberProgressBar extends ProgressBar {

	public NumberProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.progressBarStyleHorizontal);
	}
}
