/*
 * Draws the chart data as a filled line chart from pw_stationsk_forecast, with a title and
 * subtitle picked by type. "weather", matched ignoring case, picks one pair of strings; "wine",
 * matched exactly, picks a second pair; any other value picks a third. Values, labels and legend
 * use the colour rgb(46, 181, 170). Y labels sit on the left, touch is off, and each binding
 * replays a 1000 ms y-axis animation.
 */
package norrira.com.cn.publicweather_py.adapter.chartitem;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;

import norrira.com.cn.publicweather_py.R;
import norrira.com.cn.publicweather_py.widget.WeatherTypefacedTextView;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Legend;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.YLabels;

import java.util.ArrayList;

public class StationSkLineItem extends ChartItem {

    private Typeface mTf;
    private String type;
    /**
     * getView's own parameter c shadows this field, so the strings come from whatever context the
     * caller passes in.
     */
    private Context c;

    public StationSkLineItem(ChartData cd, Context c, String type) {
        super(cd);

        mTf = Typeface.createFromAsset(c.getAssets(), "fonts/Roboto-Light.ttf");
        this.c = c;
        this.type = type;
    }

    @Override
    public int getItemType() {
        return TYPE_LINECHART;
    }

    @Override
    public View getView(int position, View convertView, Context c) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(c).inflate(
                    R.layout.pw_stationsk_forecast, null);

            holder.chart = (LineChart) convertView
                    .findViewById(R.id.weatherchart);
            holder.titletv = (WeatherTypefacedTextView) convertView.findViewById(R.id.titletv);
            holder.shijiantv = (WeatherTypefacedTextView) convertView.findViewById(R.id.shijiantv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The title pair is chosen ignoring case, but the y-label check below compares exactly. So
        // a type of "Weather" gets the first pair of strings and still has setShowOnlyGreaterZero
        // applied.
        if ("weather".equalsIgnoreCase(type)) {
            holder.titletv.setText(c.getResources().getString(R.string.pw_main_qw));
            holder.shijiantv.setText(c.getResources().getString(R.string.pw_main_gqqw));
        } else if ("wine".equals(type)) {
            holder.titletv.setText(c.getResources().getString(R.string.pw_main_fs));
            holder.shijiantv.setText(c.getResources().getString(R.string.pw_main_gqfs));
        } else {
            holder.titletv.setText(c.getResources().getString(R.string.pw_main_js));
            holder.shijiantv.setText(c.getResources().getString(R.string.pw_main_gqjs));
        }

        holder.chart.setValueTypeface(mTf);
        holder.chart.setDrawYValues(true);
        holder.chart.setValueTextColor(Color.rgb(46, 181, 170));
        holder.chart.setDrawYLabels(true);
        holder.chart.getYLabels().setPosition(YLabels.YLabelPosition.LEFT);
        // Every type other than the exact string "weather" gets setShowOnlyGreaterZero(true) on
        // its y labels.
        if (!"weather".equals(type))
            holder.chart.getYLabels().setShowOnlyGreaterZero(true);
        holder.chart.setDescription("");
        holder.chart.setDrawGridBackground(false);
        holder.chart.setDrawBorder(false);
        holder.chart.setBorderPositions(new BarLineChartBase.BorderPosition[]{BarLineChartBase.BorderPosition.BOTTOM});
        holder.chart.setDrawVerticalGrid(false);
        holder.chart.setDrawHorizontalGrid(true);
        holder.chart.setStartAtZero(false);
        // The chart ignores touch input, so it cannot be panned or zoomed.
        holder.chart.setTouchEnabled(false);

        XLabels xl = holder.chart.getXLabels();
        xl.setCenterXLabelText(false);
        xl.setTextSize(12);
        xl.setPosition(XLabels.XLabelPosition.BOTTOM);
        xl.setTypeface(mTf);

        YLabels yl = holder.chart.getYLabels();
        yl.setTypeface(mTf);

        // mChartData must be a LineData, or this cast throws ClassCastException.
        holder.chart.setData((LineData) mChartData);
        Legend l = holder.chart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTypeface(mTf);
        l.setTextColor(Color.rgb(46, 181, 170));

        // This has to come after setData, since the sets are read back from the chart's data. Fill
        // is switched on for each data set on every binding.
        ArrayList<LineDataSet> sets = holder.chart.getData().getDataSets();
        for (LineDataSet set : sets) {
            set.setDrawFilled(true);
        }

        holder.chart.animateY(1000);

        return convertView;
    }

    private static class ViewHolder {
        LineChart chart;
        WeatherTypefacedTextView titletv;
        WeatherTypefacedTextView shijiantv;
    }
}
