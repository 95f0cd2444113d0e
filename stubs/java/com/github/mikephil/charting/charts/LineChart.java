/*
 * Stand-in for the chart library's LineChart (the library is a renderer): each LineDataSet is
 * drawn as a polyline through its entries, with a dot and the value at each point, and filled
 * down to the plot's bottom when the set says so.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;

public class LineChart extends BarLineChartBase<LineData> {

	public LineChart(Context context) {
		super(context);
	}

	public LineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void drawData(Canvas canvas) {
		for (LineDataSet set : mData.getDataSets()) {
			ArrayList<Entry> entries = set.getYVals();
			if (entries.isEmpty()) {
				continue;
			}
			Path path = new Path();
			for (int i = 0; i < entries.size(); i++) {
				Entry e = entries.get(i);
				if (i == 0) {
					path.moveTo(getX(e.getXIndex()), getY(e.getVal()));
				} else {
					path.lineTo(getX(e.getXIndex()), getY(e.getVal()));
				}
			}
			if (set.isDrawFilled()) {
				Path fill = new Path(path);
				fill.lineTo(getX(entries.get(entries.size() - 1).getXIndex()), mPlot.bottom);
				fill.lineTo(getX(entries.get(0).getXIndex()), mPlot.bottom);
				fill.close();
				mPaint.setStyle(Paint.Style.FILL);
				mPaint.setColor(set.getFillColor());
				mPaint.setAlpha(70);
				canvas.drawPath(fill, mPaint);
			}
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setStrokeWidth(set.getLineWidth() * mDensity);
			mPaint.setColor(set.getColor(0));
			canvas.drawPath(path, mPaint);
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setColor(set.getCircleColor());
			for (Entry e : entries) {
				float x = getX(e.getXIndex()), y = getY(e.getVal());
				canvas.drawCircle(x, y, set.getCircleSize() * mDensity / 2, mPaint);
				drawValue(canvas, e.getVal(), x, y);
			}
		}
	}
}
