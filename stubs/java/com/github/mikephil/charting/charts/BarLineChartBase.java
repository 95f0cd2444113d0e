/*
 * Stand-in for the chart library's BarLineChartBase (the library is a renderer). It keeps the
 * data and the settings it is given and draws them plainly: a column per x value, the y scale
 * at the left, a grid, the data sets (drawn by LineChart or BarChart), each value above its
 * point, and under the plot the Xvalue texts (value, subValue) with, where the Xvalue gives them,
 * the day weather text and icon above the plot and the night icon and text below it.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.bean.Xvalue;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.Legend;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.YLabels;

import java.util.ArrayList;

/**
 * Unlike the library's chart, this stub has no touch, drag, zoom or highlight handling and draws
 * no legend. The settings for those features are only stored. Everything is laid out and drawn
 * again on each onDraw from mData.
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends View {
	public enum BorderPosition { BOTTOM }

	protected T mData;
	private final XLabels mXLabels = new XLabels();
	private final YLabels mYLabels = new YLabels();
	private final Legend mLegend = new Legend();
	private Typeface mValueTypeface;
	private int mValueTextColor = Color.BLACK;
	private boolean mDrawYValues = true;
	private boolean mDrawYLabels = true;
	private boolean mDrawGridBackground = true;
	private boolean mDrawBorder = true;
	private BorderPosition[] mBorderPositions = {BorderPosition.BOTTOM};
	private boolean mDrawVerticalGrid = true;
	private boolean mDrawHorizontalGrid = true;
	private boolean mStartAtZero = true;
	private boolean mDragEnabled = true;
	private boolean mTouchEnabled = true;
	private String mDescription = "";

	protected final float mDensity;
	protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/** The plot area and the y range of the last draw. */
	protected final RectF mPlot = new RectF();
	protected float mYMin, mYMax;

	public BarLineChartBase(Context context) {
		this(context, null);
	}

	public BarLineChartBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		mDensity = context.getResources().getDisplayMetrics().density;
		mTextPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setData(T data) {
		mData = data;
		invalidate();
	}

	public T getData() {
		return mData;
	}

	public XLabels getXLabels() {
		return mXLabels;
	}

	public YLabels getYLabels() {
		return mYLabels;
	}

	/**
	 * The legend is handed out so its settings can be set, but onDraw never draws it, whereas the
	 * library draws a legend for the data sets.
	 */
	public Legend getLegend() {
		return mLegend;
	}

	public void setValueTypeface(Typeface typeface) {
		mValueTypeface = typeface;
	}

	public void setValueTextColor(int color) {
		mValueTextColor = color;
	}

	public void setDrawYValues(boolean draw) {
		mDrawYValues = draw;
	}

	public void setDrawYLabels(boolean draw) {
		mDrawYLabels = draw;
	}

	public void setDescription(String description) {
		mDescription = description;
	}

	public void setDrawGridBackground(boolean draw) {
		mDrawGridBackground = draw;
	}

	public void setDrawBorder(boolean draw) {
		mDrawBorder = draw;
	}

	public void setBorderPositions(BorderPosition[] positions) {
		mBorderPositions = positions;
	}

	public void setDrawVerticalGrid(boolean draw) {
		mDrawVerticalGrid = draw;
	}

	public void setDrawHorizontalGrid(boolean draw) {
		mDrawHorizontalGrid = draw;
	}

	/** With false the y range fits the data; with true it takes in zero. */
	public void setStartAtZero(boolean startAtZero) {
		mStartAtZero = startAtZero;
	}

	/**
	 * Only stored: nothing reads mDragEnabled, so the chart cannot be dragged or scaled by
	 * gestures as it can in the library.
	 */
	public void setDragEnabled(boolean enabled) {
		mDragEnabled = enabled;
	}

	/**
	 * Only stored: this class overrides no touch handling, so taps and gestures do nothing to the
	 * chart, unlike the library's chart.
	 */
	public void setTouchEnabled(boolean enabled) {
		mTouchEnabled = enabled;
	}

	/** The stand-in does not animate: the chart is drawn whole at once. */
	public void animateX(int durationMillis) {
		invalidate();
	}

	/**
	 * Like animateX, the duration is ignored and the chart is redrawn at once, whereas the library
	 * animates the y values over durationMillis.
	 */
	public void animateY(int durationMillis) {
		invalidate();
	}

	/** Draws the data sets over the plot area, using getX/getY for the positions. */
	protected abstract void drawData(Canvas canvas);

	protected float getX(int xIndex) {
		return mPlot.left + (xIndex + 0.5f) * mPlot.width() / columnCount();
	}

	protected float getY(float val) {
		return mPlot.bottom - (val - mYMin) / (mYMax - mYMin) * mPlot.height();
	}

	protected float columnWidth() {
		return mPlot.width() / columnCount();
	}

	protected void drawValue(Canvas canvas, float val, float x, float y) {
		if (!mDrawYValues) {
			return;
		}
		mTextPaint.setTypeface(mValueTypeface);
		mTextPaint.setColor(mValueTextColor);
		mTextPaint.setTextSize(10 * mDensity);
		canvas.drawText(format(val), x, y - 5 * mDensity, mTextPaint);
	}

	private int columnCount() {
		int count = mData.getXVals().size();
		for (DataSet<?> set : mData.getDataSets()) {
			for (Entry e : set.getYVals()) {
				count = Math.max(count, e.getXIndex() + 1);
			}
		}
		return Math.max(count, 1);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mData == null) {
			return;
		}
		ArrayList<Xvalue> xVals = mData.getXVals();
		boolean dayRows = false, nightRows = false, subRow = false;
		for (Xvalue x : xVals) {
			dayRows |= x.getF12weather() != null || x.getWeatherHightIcon() != null;
			nightRows |= x.getL12weather() != null || x.getWeatherLowIcon() != null;
			subRow |= x.getSubValue() != null;
		}
		float textSize = mXLabels.getTextSize() * mDensity;
		float icon = 24 * mDensity;
		float line = textSize * 1.3f;
		float pad = 8 * mDensity;
		float top = pad + (dayRows ? line + icon + pad : 0) + 16 * mDensity;
		float bottom = getHeight() - pad - line * (subRow ? 2 : 1) - (nightRows ? line + icon + pad : 0);
		float left = pad + (mDrawYLabels ? 32 * mDensity : 0);
		mPlot.set(left, top, getWidth() - pad, Math.max(top + 1, bottom));
		computeYRange();

		if (mDrawGridBackground) {
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setColor(Color.rgb(240, 240, 240));
			canvas.drawRect(mPlot, mPaint);
		}
		drawGridAndYLabels(canvas);
		drawData(canvas);

		mTextPaint.setTypeface(mXLabels.getTypeface());
		mTextPaint.setColor(mXLabels.getTextColor());
		mTextPaint.setTextSize(textSize);
		for (int i = 0; i < xVals.size(); i++) {
			Xvalue x = xVals.get(i);
			float cx = getX(i);
			float y = pad + textSize;
			if (dayRows) {
				drawText(canvas, x.getF12weather(), cx, y);
				drawIcon(canvas, x.getWeatherHightIcon(), cx, y + pad / 2, icon);
			}
			y = mPlot.bottom + pad + textSize;
			if (nightRows) {
				drawIcon(canvas, x.getWeatherLowIcon(), cx, mPlot.bottom + pad, icon);
				drawText(canvas, x.getL12weather(), cx, y + icon);
				y += icon + line;
			}
			drawText(canvas, x.getValue(), cx, y);
			drawText(canvas, x.getSubValue(), cx, y + line);
		}
		if (mDescription != null && mDescription.length() > 0) {
			mTextPaint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(mDescription, getWidth() - pad, getHeight() - pad, mTextPaint);
			mTextPaint.setTextAlign(Paint.Align.CENTER);
		}
	}

	private void computeYRange() {
		float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
		for (DataSet<?> set : mData.getDataSets()) {
			for (Entry e : set.getYVals()) {
				min = Math.min(min, e.getVal());
				max = Math.max(max, e.getVal());
			}
		}
		if (min > max) {
			min = 0;
			max = 1;
		}
		if (mStartAtZero) {
			min = Math.min(min, 0);
			max = Math.max(max, 0);
		}
		float space = max > min ? (max - min) * 0.15f : 1f;
		mYMin = mStartAtZero && min >= 0 ? min : min - space;
		mYMax = max + space;
	}

	private void drawGridAndYLabels(Canvas canvas) {
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(1);
		mPaint.setColor(Color.argb(90, 128, 128, 128));
		mTextPaint.setTypeface(mYLabels.getTypeface());
		mTextPaint.setColor(mValueTextColor);
		mTextPaint.setTextSize(10 * mDensity);
		mTextPaint.setTextAlign(Paint.Align.RIGHT);
		for (int i = 0; i <= 4; i++) {
			float val = mYMin + (mYMax - mYMin) * i / 4;
			float y = getY(val);
			if (mDrawHorizontalGrid) {
				canvas.drawLine(mPlot.left, y, mPlot.right, y, mPaint);
			}
			if (mDrawYLabels && (!mYLabels.isShowOnlyGreaterZero() || val > 0)) {
				canvas.drawText(format(val), mPlot.left - 4 * mDensity, y, mTextPaint);
			}
		}
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		if (mDrawVerticalGrid) {
			for (int i = 0; i < columnCount(); i++) {
				canvas.drawLine(getX(i), mPlot.top, getX(i), mPlot.bottom, mPaint);
			}
		}
		if (mDrawBorder && mBorderPositions != null) {
			mPaint.setColor(Color.GRAY);
			for (BorderPosition position : mBorderPositions) {
				if (position == BorderPosition.BOTTOM) {
					canvas.drawLine(mPlot.left, mPlot.bottom, mPlot.right, mPlot.bottom, mPaint);
				}
			}
		}
	}

	private void drawText(Canvas canvas, String text, float x, float y) {
		if (text != null) {
			canvas.drawText(text, x, y, mTextPaint);
		}
	}

	private void drawIcon(Canvas canvas, Bitmap bitmap, float cx, float top, float size) {
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, null, new Rect((int) (cx - size / 2), (int) top,
					(int) (cx + size / 2), (int) (top + size)), mPaint);
		}
	}

	private static String format(float val) {
		return val == Math.round(val) ? String.valueOf(Math.round(val))
				: String.valueOf(Math.round(val * 10) / 10f);
	}
}
