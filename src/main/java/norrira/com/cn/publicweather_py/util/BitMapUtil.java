package norrira.com.cn.publicweather_py.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import net.tsz.afinal.FinalBitmap;

/**
 * 图片资源解码：解码一次，存入FinalBitmap的内存缓存，再设给控件
 */
public class BitMapUtil {

	/**
	 * Decodes resId in the memory-saving RGB_565 form.
	 */
	public static void getImgOpt(Context context, FinalBitmap finalBitmap, ImageView imageView, int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		show(context, finalBitmap, imageView, resId, "opt" + resId, options);
	}

	/**
	 * Decodes resId at full quality.
	 */
	public static void getImg(Context context, FinalBitmap finalBitmap, ImageView imageView, int resId) {
		show(context, finalBitmap, imageView, resId, String.valueOf(resId), null);
	}

	private static void show(Context context, FinalBitmap finalBitmap, ImageView imageView, int resId, String key,
			BitmapFactory.Options options) {
		Bitmap bitmap = finalBitmap.getBitmapFromMemoryCache(key);
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
			finalBitmap.addMemoryCache(key, bitmap);
		}
		// A resource that is no bitmap (a shape or selector) is set as it is.
		if (bitmap == null) {
			imageView.setImageResource(resId);
		} else {
			imageView.setImageBitmap(bitmap);
		}
	}
}
