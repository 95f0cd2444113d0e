/*
 * Stand-in for the chart library's ChartData (the library is a renderer): the x values, one per
 * column, and the data sets drawn over them.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.bean.Xvalue;

import java.util.ArrayList;

public abstract class ChartData<D extends DataSet<?>> {
	protected final ArrayList<Xvalue> mXVals;
	protected final ArrayList<D> mDataSets;

	public ChartData(ArrayList<Xvalue> xVals, ArrayList<D> dataSets) {
		mXVals = xVals == null ? new ArrayList<Xvalue>() : xVals;
		mDataSets = dataSets == null ? new ArrayList<D>() : dataSets;
	}

	public ArrayList<Xvalue> getXVals() {
		return mXVals;
	}

	public ArrayList<D> getDataSets() {
		return mDataSets;
	}
}
