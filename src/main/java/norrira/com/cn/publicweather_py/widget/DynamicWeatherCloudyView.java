/*
 * Moves one bitmap sideways by reposting itself every 40 ms while moving is true. Each frame
 * advances x by the real time elapsed, so a late frame moves further instead of slowing the cloud.
 */
package norrira.com.cn.publicweather_py.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

/**
 * 飘动的云：从 (x, y) 起每秒向右移动 speed 像素，移出右边后从左边重新进入
 */
public class DynamicWeatherCloudyView extends View implements Runnable {
	private static final int FRAME_MS = 40;
	private final Bitmap cloud;
	private final int y;
	private final int speed;
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private float x;
	private long lastTime;
	private boolean moving;

	public DynamicWeatherCloudyView(Context context, Bitmap cloud, int x, int y, int speed) {
		super(context);
		this.cloud = cloud;
		this.x = x;
		this.y = y;
		this.speed = speed;
	}

	/** 开始飘动 */
	public void move() {
		// Removing pending callbacks first stops repeated move() calls from starting parallel
		// loops. Resetting lastTime leaves out the time spent stopped.
		removeCallbacks(this);
		moving = true;
		lastTime = SystemClock.uptimeMillis();
		postDelayed(this, FRAME_MS);
	}

	/** 停止飘动，云停在当前位置 */
	public void stop() {
		moving = false;
		removeCallbacks(this);
	}

	@Override
	public void run() {
		if (!moving) {
			return;
		}
		long now = SystemClock.uptimeMillis();
		// For example, speed 60 over a 40 ms frame adds 2.4 pixels.
		x += speed * (now - lastTime) / 1000f;
		lastTime = now;
		// Before layout the width is 0, so the screen width is used instead.
		int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
		if (x > width) {
			// Restarting at minus the bitmap width brings the cloud back in from fully off-screen.
			x = cloud != null ? -cloud.getWidth() : 0;
		}
		invalidate();
		postDelayed(this, FRAME_MS);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (cloud != null) {
			canvas.drawBitmap(cloud, x, y, paint);
		}
	}
}
