/*
 * Stand-in for the chart library's BarDataSet (the library is a renderer): one series of bars.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public class BarDataSet extends DataSet<BarEntry> {
	private float mBarSpacePercent = 15f;

	public BarDataSet(ArrayList<BarEntry> yVals, String label) {
		super(yVals, label);
	}

	/** The colours of the bars, taken in turn. */
	public void setColors(int[] colors) {
		if (colors != null && colors.length > 0) {
			mColors = colors;
		}
	}

	/** The share of each bar's column left empty, in percent. */
	public void setBarSpacePercent(float percent) {
		mBarSpacePercent = percent;
	}

	public float getBarSpacePercent() {
		return mBarSpacePercent;
	}
}
