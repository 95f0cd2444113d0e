/*
 * Each star is a path. It is first filled grey, then filled yellow again under a clip whose width
 * is the rating's share of that star.
 */
package norrira.com.cn.publicweather_py.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 指数等级：五颗星，等级以内的星为黄色，其余为灰色（半级画半颗）
 */
public class ColoredRatingBar extends View {
	private static final int NUM_STARS = 5;
	private float rating;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path star = new Path();

	public ColoredRatingBar(Context context) {
		this(context, null);
	}

	public ColoredRatingBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setRating(float rating) {
		this.rating = Math.max(0, Math.min(NUM_STARS, rating));
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The preferred size is 14dp per star: five stars wide and one star high, adjusted to the
		// parent's spec.
		int size = (int) (14 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(resolveSize(size * NUM_STARS, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Cells stay square and fit both the height and a fifth of the width.
		float size = Math.min(getHeight(), getWidth() / (float) NUM_STARS);
		for (int i = 0; i < NUM_STARS; i++) {
			star.reset();
			float cx = size * i + size / 2, cy = size / 2;
			for (int p = 0; p < 10; p++) {
				// Ten points at 36° steps, starting straight up; even points lie on the outer
				// radius size/2 and odd points on the inner radius size/5.
				double a = Math.PI * p / 5 - Math.PI / 2;
				float r = p % 2 == 0 ? size / 2 : size / 5;
				float x = cx + (float) (r * Math.cos(a)), y = cy + (float) (r * Math.sin(a));
				if (p == 0) {
					star.moveTo(x, y);
				} else {
					star.lineTo(x, y);
				}
			}
			star.close();
			paint.setColor(Color.rgb(200, 200, 200));
			canvas.drawPath(star, paint);
			if (rating > i) {
				canvas.save();
				// The clip covers min(1, rating - i) of a cell, so rating 3.5 fills stars 0-2
				// fully and star 3 by half. save/restore clears the clip before the next star.
				canvas.clipRect(size * i, 0, size * i + size * Math.min(1, rating - i), size);
				paint.setColor(Color.rgb(255, 190, 40));
				canvas.drawPath(star, paint);
				canvas.restore();
			}
		}
	}
}
