/*
 * Stand-in for the chart library's YLabels (the library is a renderer): the value scale at the
 * chart's left side; with setShowOnlyGreaterZero only labels above zero are written.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Typeface;

public class YLabels {
	public enum YLabelPosition { LEFT }

	private Typeface mTypeface;
	private YLabelPosition mPosition = YLabelPosition.LEFT;
	private boolean mShowOnlyGreaterZero;

	public void setTypeface(Typeface typeface) {
		mTypeface = typeface;
	}

	public Typeface getTypeface() {
		return mTypeface;
	}

	public void setPosition(YLabelPosition position) {
		mPosition = position;
	}

	public void setShowOnlyGreaterZero(boolean only) {
		mShowOnlyGreaterZero = only;
	}

	public boolean isShowOnlyGreaterZero() {
		return mShowOnlyGreaterZero;
	}
}
