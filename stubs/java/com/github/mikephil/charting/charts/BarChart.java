/*
 * Stand-in for the chart library's BarChart (the library is a renderer): each BarDataSet is
 * drawn as a bar per entry, from zero (or the plot's bottom) to the value, side by side when
 * there are several sets, with the value above each bar.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends BarLineChartBase<BarData> {

	public BarChart(Context context) {
		super(context);
	}

	public BarChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void drawData(Canvas canvas) {
		int sets = mData.getDataSets().size();
		float base = getY(Math.max(mYMin, Math.min(0, mYMax)));
		mPaint.setStyle(Paint.Style.FILL);
		for (int s = 0; s < sets; s++) {
			BarDataSet set = mData.getDataSets().get(s);
			float width = columnWidth() * (1 - set.getBarSpacePercent() / 100f) / sets;
			for (int i = 0; i < set.getYVals().size(); i++) {
				BarEntry e = set.getYVals().get(i);
				float left = getX(e.getXIndex()) - width * sets / 2 + width * s;
				float top = getY(e.getVal());
				mPaint.setColor(set.getColor(i));
				canvas.drawRect(left, Math.min(top, base), left + width, Math.max(top, base), mPaint);
				drawValue(canvas, e.getVal(), left + width / 2, Math.min(top, base));
			}
		}
	}
}
