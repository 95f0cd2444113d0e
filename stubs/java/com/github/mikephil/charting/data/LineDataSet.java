/*
 * Stand-in for the chart library's LineDataSet (the library is a renderer): one polyline and how
 * it is drawn.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public class LineDataSet extends DataSet<Entry> {
	private float mLineWidth = 1f;
	private float mCircleSize = 3f;
	private int mCircleColor = mColors[0];
	private int mFillColor = mColors[0];
	private int mHighLightColor = mColors[0];
	private boolean mDrawFilled;

	public LineDataSet(ArrayList<Entry> yVals, String label) {
		super(yVals, label);
	}

	public void setColor(int color) {
		mColors = new int[]{color};
	}

	public void setLineWidth(float width) {
		mLineWidth = width;
	}

	public float getLineWidth() {
		return mLineWidth;
	}

	public void setCircleSize(float size) {
		mCircleSize = size;
	}

	public float getCircleSize() {
		return mCircleSize;
	}

	public void setCircleColor(int color) {
		mCircleColor = color;
	}

	public int getCircleColor() {
		return mCircleColor;
	}

	public void setFillColor(int color) {
		mFillColor = color;
	}

	public int getFillColor() {
		return mFillColor;
	}

	/**
	 * The colour is kept but never read, since this stub draws no highlight; the library uses it
	 * to mark a selected value.
	 */
	public void setHighLightColor(int color) {
		mHighLightColor = color;
	}

	public void setDrawFilled(boolean filled) {
		mDrawFilled = filled;
	}

	public boolean isDrawFilled() {
		return mDrawFilled;
	}
}
