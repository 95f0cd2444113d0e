/*
 * Renders the chart data as a single LineChart inflated from pw_main_forecast. The chart, legend
 * and axis labels get white text and the Roboto Light font loaded from assets. mChartData is cast
 * to LineData, so this item must be built with LineData or getView throws ClassCastException. Each
 * binding replays a 1000 ms x-axis animation.
 */
package norrira.com.cn.publicweather_py.adapter.chartitem;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;

import norrira.com.cn.publicweather_py.R;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.utils.Legend;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.YLabels;

public class LineChartItem extends ChartItem {

    private Typeface mTf;

    public LineChartItem(ChartData cd, Context c) {
        super(cd);

        mTf = Typeface.createFromAsset(c.getAssets(), "fonts/Roboto-Light.ttf");
    }

    @Override
    public int getItemType() {
        return TYPE_LINECHART;
    }

    @Override
    public View getView(int position, View convertView, Context c) {
        ViewHolder holder;

        // Only the chart is cached in the holder. All styling below runs again on each call, so
        // new and recycled rows end up configured the same way.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(c).inflate(
                    R.layout.pw_main_forecast, null);

            holder.chart = (LineChart) convertView
                    .findViewById(R.id.weatherchart);

            convertView.setTag(holder);


        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // apply styling
        holder.chart.setValueTypeface(mTf);
        holder.chart.setDrawYValues(true);
        holder.chart.setValueTextColor(Color.rgb(255, 255, 255));
        holder.chart.setDrawYLabels(false);
        holder.chart.setDescription("");
        holder.chart.setDrawGridBackground(false);
        holder.chart.setDrawBorder(false);
        holder.chart.setBorderPositions(new BarLineChartBase.BorderPosition[]{BarLineChartBase.BorderPosition.BOTTOM});
        holder.chart.setDrawVerticalGrid(true);
        holder.chart.setDrawHorizontalGrid(false);
        // With false, the y range follows the data instead of being forced to include zero.
        holder.chart.setStartAtZero(false);

        XLabels xl = holder.chart.getXLabels();
        xl.setCenterXLabelText(false);
        xl.setTextColor(Color.rgb(255, 255, 255));
        xl.setTextSize(12);
        xl.setPosition(XLabels.XLabelPosition.BOTTOM);
        xl.setTypeface(mTf);

        YLabels yl = holder.chart.getYLabels();
        yl.setTypeface(mTf);

        // The data is set after the axis and value styling, and the legend is fetched afterwards
        // from the chart with that data.
        holder.chart.setData((LineData) mChartData);
        Legend l = holder.chart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTypeface(mTf);
        l.setTextColor(Color.WHITE);


        // Runs on every getView, so scrolling a recycled row back into view animates it again.
        holder.chart.animateX(1000);
        return convertView;
    }

    private static class ViewHolder {
        LineChart chart;
    }
}
