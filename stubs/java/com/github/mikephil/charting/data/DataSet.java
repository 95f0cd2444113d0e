/*
 * Stand-in for the chart library's DataSet (the library is a renderer): the entries of one line
 * or bar series, its label and its colours.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;

public abstract class DataSet<E extends Entry> {
	protected final ArrayList<E> mYVals;
	protected final String mLabel;
	protected int[] mColors = {Color.rgb(120, 200, 255)};

	public DataSet(ArrayList<E> yVals, String label) {
		mYVals = yVals == null ? new ArrayList<E>() : yVals;
		mLabel = label;
	}

	public ArrayList<E> getYVals() {
		return mYVals;
	}

	public String getLabel() {
		return mLabel;
	}

	/** The colour of the entry at index i: the colours repeat when there are fewer of them. */
	public int getColor(int i) {
		return mColors[i % mColors.length];
	}
}
