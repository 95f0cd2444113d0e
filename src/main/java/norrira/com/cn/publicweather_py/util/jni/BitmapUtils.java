/*
 * Draws a view into a new bitmap shrunk by an integer factor; the caller owns the returned bitmap.
 */
package norrira.com.cn.publicweather_py.util.jni;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.view.View;

/**
 * 视图截图
 */
public class BitmapUtils {

	/**
	 * 把 view 按 1/downSampling 的比例画进一张小图；放大显示时即成模糊的背景
	 */
	public static Bitmap drawViewToBitmap(View view, int width, int height, int downSampling) {
		// Factors below 1 count as 1. Width 1080 with factor 8 gives a 135-pixel-wide bitmap, and
		// a side is never less than 1.
		float scale = 1f / Math.max(1, downSampling);
		int w = Math.max(1, (int) (width * scale));
		int h = Math.max(1, (int) (height * scale));
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG));
		// The scaled canvas lets the view draw in its own coordinates while landing in the smaller
		// bitmap, with bitmap filtering on.
		canvas.scale(scale, scale);
		view.draw(canvas);
		return bitmap;
	}
}
