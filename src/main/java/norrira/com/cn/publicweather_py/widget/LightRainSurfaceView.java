/*
 * Animates a transparent, top-layered full-screen overlay of falling raindrop bitmaps on a
 * background thread. The constructor reads the display size, loads four drop images through the
 * FinalBitmap memory cache and seeds four lists of Rain objects, with 30 drops each for type "1"
 * or 100 each for type "2". Once the surface exists, run() repeatedly clears the canvas, draws
 * every drop via drawRain, moves each with rainDown and sleeps 15 ms. IsRunning, cleared by
 * surfaceDestroyed or the back key, ends the loop. Unlike HeavyRainSurfaceView, there is no pause
 * switch and no interrupt on teardown.
 */
package norrira.com.cn.publicweather_py.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;

import norrira.com.cn.publicweather_py.R;
import norrira.com.cn.publicweather_py.bean.Rain;

import java.util.ArrayList;
import java.util.Random;

import net.tsz.afinal.FinalBitmap;

/**
 * 下雨效果的SurfaceView
 */
public class LightRainSurfaceView extends SurfaceView implements
		SurfaceHolder.Callback, Runnable {
	private SurfaceHolder holder;
	Bitmap bitmap_bg;
	/**
	 * Static, so all instances share one generator for start and reset positions.
	 */
	private static Random random = new Random();
	private FinalBitmap finalBitmap;
	private float screenHeiht;
	private float screenWidth;
	Thread thread;
	/**
	 * Fixed cache keys, distinct from those in HeavyRainSurfaceView. This class therefore decodes
	 * the same drawables into its own cache entries once and reuses them across instances.
	 */
	private String rain1 = "norrira.com.cn.publicweather_gz.widget.rain1";
	private String rain2 = "norrira.com.cn.publicweather_gz.widget.rain2";
	private String rain3 = "norrira.com.cn.publicweather_gz.widget.rain3";
	private String rain4 = "norrira.com.cn.publicweather_gz.widget.rain4";
	/**
	 * Filled by LoadRainImage: index 0 holds the l image, 1 the s, 2 the m and 3 the xl.
	 */
	Bitmap[] bitmap_rains = new Bitmap[4];
	/**
	 * Volatile because the UI thread clears it while the drawing thread reads it on each loop.
	 */
	public volatile boolean IsRunning = true;
	/**
	 * All four lists hold the same count, and drawRain and run rely on it: 30 for type "1" and 100
	 * for type "2". Changing a count in one place without the others either throws
	 * IndexOutOfBoundsException or leaves seeded drops unused.
	 */
	private ArrayList<Rain> rainflake_xl = new ArrayList<Rain>();
	private ArrayList<Rain> rainflake_m = new ArrayList<Rain>();
	private ArrayList<Rain> rainflake_s = new ArrayList<Rain>();
	private ArrayList<Rain> rainflake_l = new ArrayList<Rain>();
	private String rainType = "1"; // 1表示小雨，2表示大雨

	public LightRainSurfaceView(Context context, FinalBitmap finalBitmap,
			String rainType) {
		super(context);
		this.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		this.finalBitmap = finalBitmap;
		this.holder = this.getHolder();
		this.holder.addCallback(this); // 加入holder，实现其中的回调函数
		this.setZOrderOnTop(true);
		this.holder.setFormat(PixelFormat.TRANSPARENT); // 背景透明
		// The size is read first because seeding scales random positions by it. Images load before
		// seeding because each Rain is built with a bitmap from bitmap_rains.
		getViewSize(context);
		this.rainType = rainType;
		LoadRainImage();
		// A rainType other than "1" or "2" seeds nothing, and each frame then only clears the
		// surface.
		if (rainType.equals("1")) {
			addRandomLightRain();
		} else if (rainType.equals("2")) {
			addRandomHeavyRain();
		}
	}

	private void getViewSize(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// The full display size, not the view's measured size, bounds both the drop positions and
		// the locked canvas rectangle.
		wm.getDefaultDisplay().getMetrics(dm);
		screenHeiht = dm.heightPixels;
		screenWidth = dm.widthPixels;
	}

	public void LoadRainImage() {
		// A drawable is decoded only when its key is absent from the cache; the cached bitmap is
		// then read back into the array.
		if (finalBitmap.getBitmapFromMemoryCache(rain1) == null) {
			Bitmap tempBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.weather_raindrop_l_bg);
			finalBitmap.addMemoryCache(rain1, tempBitmap);
		}
		bitmap_rains[0] = finalBitmap.getBitmapFromMemoryCache(rain1);

		if (finalBitmap.getBitmapFromMemoryCache(rain2) == null) {
			Bitmap tempBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.weather_raindrop_s_bg);
			finalBitmap.addMemoryCache(rain2, tempBitmap);
		}
		bitmap_rains[1] = finalBitmap.getBitmapFromMemoryCache(rain2);

		if (finalBitmap.getBitmapFromMemoryCache(rain3) == null) {
			Bitmap tempBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.weather_raindrop_m_bg);
			finalBitmap.addMemoryCache(rain3, tempBitmap);
		}
		bitmap_rains[2] = finalBitmap.getBitmapFromMemoryCache(rain3);
		if (finalBitmap.getBitmapFromMemoryCache(rain4) == null) {
			Bitmap tempBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.weather_raindrop_xl_bg);
			finalBitmap.addMemoryCache(rain4, tempBitmap);
		}
		bitmap_rains[3] = finalBitmap.getBitmapFromMemoryCache(rain4);
	}

	public void addRandomLightRain() {

		// 30 drops per list, spread uniformly over the screen so rain is already visible in the
		// first frame. The xl and l drops share the l image and the same motion values.
		for (int i = 0; i < 30; ++i) {
			rainflake_xl.add(new Rain(bitmap_rains[0], random.nextFloat()
					* screenWidth, random.nextFloat() * screenHeiht, 10.0f,
					-0.6f));
			rainflake_m.add(new Rain(bitmap_rains[2], random.nextFloat()
					* screenWidth, random.nextFloat() * screenHeiht, 15.0f,
					-0.6f));
			rainflake_s.add(new Rain(bitmap_rains[1], random.nextFloat()
					* screenWidth, random.nextFloat() * screenHeiht, 12.0f,
					-0.6f));
			rainflake_l.add(new Rain(bitmap_rains[0], random.nextFloat()
					* screenWidth, random.nextFloat() * screenHeiht, 10.0f,
					-0.6f));
		}
	}

	public void addRandomHeavyRain() {

		// 100 drops per list. The xl and l drops share the xl image at index 3 and the same motion
		// values.
		for (int i = 0; i < 100; ++i) {
			rainflake_xl.add(new Rain(bitmap_rains[3], random.nextFloat()
					* screenWidth, random.nextFloat() * screenHeiht, 20.0f,
					-1.0f));
			rainflake_m.add(new Rain(bitmap_rains[2], random.nextFloat()
					* screenWidth, random.nextFloat() * screenHeiht, 15.0f,
					-0.8f));
			rainflake_s.add(new Rain(bitmap_rains[1], random.nextFloat()
					* screenWidth, random.nextFloat() * screenHeiht, 12.0f,
					-0.6f));
			rainflake_l.add(new Rain(bitmap_rains[3], random.nextFloat()
					* screenWidth, random.nextFloat() * screenHeiht, 20.0f,
					-1.0f));
		}
	}

	public void drawRain(Canvas canvas) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		// CLEAR erases the previous frame, so moved drops leave no trails on the transparent
		// overlay.
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		if (rainType.equals("1")) {
			// Drops are drawn per index in xl, m, s, l order, so later lists paint on top where
			// drops overlap.
			for (int i = 0; i < 30; i++) {
				Rain tmp_xl = rainflake_xl.get(i);
				canvas.drawBitmap(tmp_xl.bitmap, tmp_xl.x, tmp_xl.y,
						paint);

				Rain tmp_m = rainflake_m.get(i);
				canvas.drawBitmap(tmp_m.bitmap, tmp_m.x, tmp_m.y,
						paint);

				Rain tmp_s = rainflake_s.get(i);
				canvas.drawBitmap(tmp_s.bitmap, tmp_s.x, tmp_s.y,
						paint);

				Rain tmp_l = rainflake_l.get(i);
				canvas.drawBitmap(tmp_l.bitmap, tmp_l.x, tmp_l.y,
						paint);
			}
		} else if (rainType.equals("2")) {
			for (int i = 0; i < 100; i++) {
				Rain tmp_xl = rainflake_xl.get(i);
				canvas.drawBitmap(tmp_xl.bitmap, tmp_xl.x, tmp_xl.y,
						paint);

				Rain tmp_m = rainflake_m.get(i);
				canvas.drawBitmap(tmp_m.bitmap, tmp_m.x, tmp_m.y,
						paint);

				Rain tmp_s = rainflake_s.get(i);
				canvas.drawBitmap(tmp_s.bitmap, tmp_s.x, tmp_s.y,
						paint);

				Rain tmp_l = rainflake_l.get(i);
				canvas.drawBitmap(tmp_l.bitmap, tmp_l.x, tmp_l.y,
						paint);
			}
		}
	}

	@Override
	public void run() {
		while (IsRunning) {
			Canvas canvas = null;
			synchronized (this) {
				try {
					// A null canvas, as when the surface is not ready, skips drawing and moving
					// but not the sleep.
					canvas = holder.lockCanvas(new Rect(0, 0, (int) screenWidth,
							(int) screenHeiht));
					if (canvas != null) {
						// Drawing comes before moving, so each frame shows positions computed in
						// the previous pass.
						drawRain(canvas);
						if (rainType.equals("1")) {
							for (int i = 0; i < 30; i++) {
								rainDown(rainflake_xl.get(i));

								rainDown(rainflake_m.get(i));

								rainDown(rainflake_s.get(i));

								rainDown(rainflake_l.get(i));
							}
						} else if (rainType.equals("2")) {
							for (int i = 0; i < 100; i++) {
								rainDown(rainflake_xl.get(i));

								rainDown(rainflake_m.get(i));

								rainDown(rainflake_s.get(i));

								rainDown(rainflake_l.get(i));
							}
						}
					}
					// The canvas stays locked through the sleep and is posted in finally, which
					// limits the loop to roughly 66 frames per second. Drops move by rain.speed
					// each frame, so their speed on screen scales with this delay.
					Thread.sleep(15); // 过一段时间再进入下一次循环
				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {
					if (canvas != null) {
						holder.unlockCanvasAndPost(canvas);
					}
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { // 当用户点击返回键停止监听线程
		// This ends only the loop. surfaceCreated restarts it with a new thread when a surface is
		// created again.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			IsRunning = false;
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * A plain pair of integer x and y values.
	 */
	public class Coordinate {
		int x;
		int y;

		public Coordinate(int x, int y) {
			this.x = x;
			this.y = y;
		}
	}

	// 雨滴移出屏幕后回到顶部，再按速度和偏移移动
	private void rainDown(Rain rain) {
		// Only the right and bottom edges trigger a reset, so a drop with x below 0 is recycled
		// once its y passes the bottom. Example with screenHeiht 1920 and rain.speed 15: y 1905
		// becomes 1920, then 1935. The next call resets y to 0 and adds 15.
		if (rain.x > screenWidth || rain.y > screenHeiht) {
			rain.y = 0.0f;
			rain.x = random.nextFloat() * screenWidth;
		}
		rain.x += rain.offset;
		rain.y += rain.speed;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		IsRunning = true;
		// Each surface gets a fresh thread, because a Thread that has finished cannot be started
		// again.
		thread = new Thread(this);
		thread.start(); // 开启线程

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The thread finishes its current frame, including up to 15 ms of sleep, and exits before
		// this returns.
		IsRunning = false;
		// If the calling thread is itself interrupted, join ends early and the exception is
		// dropped. This method can then return while run() is still finishing its frame.
		try {
			thread.join();
		} catch (InterruptedException e) {
		}
	}
}
