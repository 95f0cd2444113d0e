/*
 * Stand-in for afinal's FinalBitmap: the process-wide memory cache of decoded bitmaps that the
 * app fills itself (addMemoryCache) and reads back by key.
 */
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

public class FinalBitmap {
	private static FinalBitmap instance;
	private final LruCache<String, Bitmap> memoryCache;

	private FinalBitmap() {
		int size = (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE);
		memoryCache = new LruCache<String, Bitmap>(size) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getByteCount();
			}
		};
	}

	public static synchronized FinalBitmap create(Context context) {
		if (instance == null) {
			instance = new FinalBitmap();
		}
		return instance;
	}

	public Bitmap getBitmapFromMemoryCache(String key) {
		return key == null ? null : memoryCache.get(key);
	}

	public void addMemoryCache(String key, Bitmap bitmap) {
		if (key != null && bitmap != null) {
			memoryCache.put(key, bitmap);
		}
	}

	public void onDestroy() {
		memoryCache.evictAll();
	}
}
