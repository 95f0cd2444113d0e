/*
 * A TextView using a font loaded from the app's assets and kept in a static field that every
 * instance shares.
 */
package norrira.com.cn.publicweather_py.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 使用 assets/fonts/Roboto-Light.ttf 字体的 TextView，字体只加载一次
 */
public class WeatherTypefacedTextView extends TextView {
	private static Typeface sTypeface;

	public WeatherTypefacedTextView(Context context) {
		this(context, null);
	}

	public WeatherTypefacedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only the first instance built loads the file; later ones reuse the same Typeface.
		if (sTypeface == null) {
			sTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
		}
		setTypeface(sTypeface);
	}
}
