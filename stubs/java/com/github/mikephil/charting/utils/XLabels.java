/*
 * Stand-in for the chart library's XLabels (the library is a renderer): how the x values are
 * written under the chart.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Color;
import android.graphics.Typeface;

public class XLabels {
	public enum XLabelPosition { BOTTOM }

	private boolean mCenterXLabelText;
	private int mTextColor = Color.BLACK;
	private float mTextSize = 10f;
	private XLabelPosition mPosition = XLabelPosition.BOTTOM;
	private Typeface mTypeface;

	public void setCenterXLabelText(boolean center) {
		mCenterXLabelText = center;
	}

	public void setTextColor(int color) {
		mTextColor = color;
	}

	public int getTextColor() {
		return mTextColor;
	}

	/** The size in dp. */
	public void setTextSize(float size) {
		mTextSize = size;
	}

	public float getTextSize() {
		return mTextSize;
	}

	public void setPosition(XLabelPosition position) {
		mPosition = position;
	}

	public void setTypeface(Typeface typeface) {
		mTypeface = typeface;
	}

	public Typeface getTypeface() {
		return mTypeface;
	}
}
