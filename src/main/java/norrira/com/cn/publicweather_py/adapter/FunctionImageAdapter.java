/*
 * Adapter that shows four fixed feature-introduction drawables as ImageViews stretched with
 * FIT_XY. Each bitmap is decoded once and kept in the given FinalBitmap's memory cache, under its
 * resource id as text. Later getView calls for that position reuse the cached bitmap while it
 * stays in the cache.
 */
package norrira.com.cn.publicweather_py.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import norrira.com.cn.publicweather_py.R;

import net.tsz.afinal.FinalBitmap;

/**
 * 说明： 功能介绍的图片页
 */
public class FunctionImageAdapter extends BaseAdapter {
	/**
	 * The array order is the page order; getItem returns the resource id at a position and
	 * getCount is the array length.
	 */
	private static final int[] ids = { R.drawable.pw_more_function1,
			R.drawable.pw_more_function2, R.drawable.pw_more_function3,
			R.drawable.pw_more_function4 };
	private Context context;
	private FinalBitmap finalBitmap;

	public FunctionImageAdapter(Context context, FinalBitmap finalBitmap) {
		this.context = context;
		this.finalBitmap = finalBitmap;
	}

	@Override
	public int getCount() {
		return ids.length;
	}

	@Override
	public Object getItem(int position) {
		return ids[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the recycled view only when it is an ImageView; otherwise a new one is made.
		ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView
				: new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// The key is the decimal resource id, the same form BitMapUtil.getImg uses with the same
		// full-quality decode, so the two share cache entries.
		String key = String.valueOf(ids[position]);
		Bitmap bitmap = finalBitmap.getBitmapFromMemoryCache(key);
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeResource(context.getResources(), ids[position]);
			finalBitmap.addMemoryCache(key, bitmap);
		}
		imageView.setImageBitmap(bitmap);
		return imageView;
	}
}
