/*
 * Stand-in for the chart library's Legend (the library is a renderer): its settings are kept,
 * the stand-in draws no legend.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Color;
import android.graphics.Typeface;

public class Legend {
	public enum LegendForm { LINE }

	private LegendForm mForm = LegendForm.LINE;
	private Typeface mTypeface;
	private int mTextColor = Color.BLACK;

	public void setForm(LegendForm form) {
		mForm = form;
	}

	public void setTypeface(Typeface typeface) {
		mTypeface = typeface;
	}

	public void setTextColor(int color) {
		mTextColor = color;
	}
}
