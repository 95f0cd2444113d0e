/*
 * Stand-in for the chart library's BarData (the library is a renderer): x values and bar series.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.bean.Xvalue;

import java.util.ArrayList;

public class BarData extends ChartData<BarDataSet> {

	public BarData(ArrayList<Xvalue> xVals, ArrayList<BarDataSet> dataSets) {
		super(xVals, dataSets);
	}
}
