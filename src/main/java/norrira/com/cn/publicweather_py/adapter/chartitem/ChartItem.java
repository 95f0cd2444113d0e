/*
 * Base for list rows built from chart data: each subclass reports one of the type constants and
 * builds its own row view. The ChartData passed at construction stays in mChartData for the
 * subclass to render.
 */
package norrira.com.cn.publicweather_py.adapter.chartitem;

import android.content.Context;
import android.view.View;

import com.github.mikephil.charting.data.ChartData;

public abstract class ChartItem {
	protected static final int TYPE_BARCHART = 0;
	protected static final int TYPE_LINECHART = 1;
	protected static final int TYPE_PIECHART = 2;
	protected static final int TYPE_NoData = 3;
	protected ChartData mChartData;

	public ChartItem(ChartData cd) {
		this.mChartData = cd;
	}

	public abstract int getItemType();
	public abstract View getView(int position, View convertView, Context c);
}
