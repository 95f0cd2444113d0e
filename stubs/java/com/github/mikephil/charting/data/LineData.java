/*
 * Stand-in for the chart library's LineData (the library is a renderer): x values and lines.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.bean.Xvalue;

import java.util.ArrayList;

public class LineData extends ChartData<LineDataSet> {

	public LineData(ArrayList<Xvalue> xVals) {
		super(xVals, null);
	}

	public LineData(ArrayList<Xvalue> xVals, ArrayList<LineDataSet> dataSets) {
		super(xVals, dataSets);
	}
}
