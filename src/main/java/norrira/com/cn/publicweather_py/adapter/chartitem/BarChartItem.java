/*
 * Chart row that inflates pw_stationsk_barchart once per recycled view and caches the chart and
 * its two title views in a ViewHolder. On every getView it sets the rainfall titles and restyles
 * the chart. It also binds the BarData given at construction and replays a one-second Y animation.
 * The Roboto Light typeface loaded in the constructor is applied to the values, the axis labels
 * and the legend.
 */
package norrira.com.cn.publicweather_py.adapter.chartitem;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;

import norrira.com.cn.publicweather_py.R;
import norrira.com.cn.publicweather_py.widget.WeatherTypefacedTextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.utils.Legend;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.YLabels;

/**
 * Station rainfall bar chart row (pw_stationsk_barchart), styled like StationSkLineItem with the
 * 降水 titles.
 */
public class BarChartItem extends ChartItem {

    private Typeface mTf;

    public BarChartItem(BarData cd, Context c) {
        super(cd);

        // Loaded from the app assets once per item rather than on each getView.
        mTf = Typeface.createFromAsset(c.getAssets(), "fonts/Roboto-Light.ttf");
    }

    @Override
    public int getItemType() {
        return TYPE_BARCHART;
    }

    @Override
    public View getView(int position, View convertView, Context c) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the row's root layout parameters are not resolved
            // against a parent.
            convertView = LayoutInflater.from(c).inflate(
                    R.layout.pw_stationsk_barchart, null);

            holder.chart = (BarChart) convertView
                    .findViewById(R.id.weatherchart);
            holder.titletv = (WeatherTypefacedTextView) convertView.findViewById(R.id.titletv);
            holder.shijiantv = (WeatherTypefacedTextView) convertView.findViewById(R.id.shijiantv);

            // The holder rides on the view's tag so a recycled row skips the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Titles and all the styling below are applied on every call, not only when the row is
        // first created.
        holder.titletv.setText(c.getResources().getString(R.string.pw_main_js));
        holder.shijiantv.setText(c.getResources().getString(R.string.pw_main_gqjs));

        holder.chart.setValueTypeface(mTf);
        holder.chart.setDrawYValues(true);
        // The same teal, RGB 46, 181, 170, is used for the legend text below.
        holder.chart.setValueTextColor(Color.rgb(46, 181, 170));
        holder.chart.setDrawYLabels(true);
        holder.chart.getYLabels().setPosition(YLabels.YLabelPosition.LEFT);
        holder.chart.getYLabels().setShowOnlyGreaterZero(true);
        holder.chart.setDescription("");
        holder.chart.setDrawGridBackground(false);
        holder.chart.setDrawBorder(false);
        holder.chart.setBorderPositions(new BarLineChartBase.BorderPosition[]{BarLineChartBase.BorderPosition.BOTTOM});
        holder.chart.setDrawVerticalGrid(false);
        holder.chart.setDrawHorizontalGrid(true);
        // Rainfall bars stand on zero.
        holder.chart.setStartAtZero(true);
        // Touch is off, so the chart neither scrolls nor zooms inside the row.
        holder.chart.setTouchEnabled(false);

        XLabels xl = holder.chart.getXLabels();
        xl.setCenterXLabelText(false);
        xl.setTextSize(12);
        xl.setPosition(XLabels.XLabelPosition.BOTTOM);
        xl.setTypeface(mTf);

        YLabels yl = holder.chart.getYLabels();
        yl.setTypeface(mTf);

        // mChartData is cast back to BarData; the constructor accepts only BarData, so the cast
        // holds.
        holder.chart.setData((BarData) mChartData);
        Legend l = holder.chart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTypeface(mTf);
        l.setTextColor(Color.rgb(46, 181, 170));

        // Replays the bars growing over 1000 ms every time the row is bound, including when a view
        // is recycled.
        holder.chart.animateY(1000);

        return convertView;
    }

    /**
     * Views found once at inflation and reused through the row's tag.
     */
    private static class ViewHolder {
        BarChart chart;
        WeatherTypefacedTextView titletv;
        WeatherTypefacedTextView shijiantv;
    }
}
