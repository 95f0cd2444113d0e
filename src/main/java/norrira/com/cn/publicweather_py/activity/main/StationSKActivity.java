/*
 * Shows readings for one weather station handed in through the launching Intent: its address, its
 * distance from the user, a forecast text, and a list of charts built from hourly records.
 * initData fills the header, then starts two independent POST requests through HttpHelper:
 * getSation fetches the hourly records and getGd fetches the forecast text. Their callbacks may
 * arrive in either order. The hourly records become two line charts and one bar chart, wrapped as
 * ChartItem rows and shown through ChartDataAdapter in the ListView. A frame animation stands in
 * for the list until the hourly request answers, and onDestroy stops it.
 */
package norrira.com.cn.publicweather_py.activity.main;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import norrira.com.cn.net.NorriRaAjaxHttp;
import norrira.com.cn.net.NorriRaAjaxParams;
import norrira.com.cn.net.NorriRaAjaxResult;
import norrira.com.cn.net.base.NorriRaHttpInterface;
import norrira.com.cn.publicweather_py.R;
import norrira.com.cn.publicweather_py.activity.base.ActivityFrame;
import norrira.com.cn.publicweather_py.adapter.chartitem.BarChartItem;
import norrira.com.cn.publicweather_py.adapter.chartitem.ChartItem;
import norrira.com.cn.publicweather_py.adapter.chartitem.NoDataItem;
import norrira.com.cn.publicweather_py.adapter.chartitem.StationSkLineItem;
import norrira.com.cn.publicweather_py.bean.Hour3Comm;
import norrira.com.cn.publicweather_py.bean.SkData;
import norrira.com.cn.publicweather_py.bean.StationList;
import norrira.com.cn.publicweather_py.bean.StationSkComm;
import norrira.com.cn.publicweather_py.net.FlowConsts;
import norrira.com.cn.publicweather_py.net.HttpHelper;

import com.github.mikephil.charting.bean.Xvalue;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.List;

public class StationSKActivity extends ActivityFrame {
    /**
     * Parcelable read from the "value" extra. Its station id keys both requests, so initData sets
     * it before calling getSation and getGd.
     */
    private StationList stationList;
    private TextView forcastweathertv;
    private TextView distancetv;
    private TextView stationtv;
    private ImageView currentiv;
    private ImageView iv_drawable;
    /**
     * Taken from iv_drawable's drawable in initView, so the cast depends on the layout giving that
     * ImageView an AnimationDrawable.
     */
    private AnimationDrawable animationDrawable;
    private ListView lv;
    /**
     * Set from the getGd response and shown in forcastweathertv.
     */
    private String yubao;

    /**
     * The order of calls matters: AppendMainBody inflates the layout that initView searches, and
     * initData uses the views initView stores.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Hiderefresh_city();
        SetTopBarTitle(getResources().getString(R.string.pw_map_tqsk));
        AppendMainBody(R.layout.pw_station_sk);
        initView();
        initData();
        initListener();
    }


    private void initView() {
        lv = (ListView) findViewById(R.id.lv);
        stationtv = (TextView) findViewById(R.id.stationtv);
        distancetv = (TextView) findViewById(R.id.distancetv);
        forcastweathertv = (TextView) findViewById(R.id.forcastweathertv);
        currentiv = (ImageView) findViewById(R.id.currentiv);
        iv_drawable = (ImageView) findViewById(R.id.iv_drawable);
        animationDrawable = (AnimationDrawable) iv_drawable.getDrawable();

    }

    private void initData() {
        stationList = getIntent().getExtras().getParcelable("value");
        // A distance of exactly "0" hides the distance text and its icon; any other value shows
        // them.
        if ("0".equals(stationList.getDistance())) {
            distancetv.setVisibility(View.GONE);
            currentiv.setVisibility(View.GONE);
        } else {
            distancetv.setVisibility(View.VISIBLE);
            currentiv.setVisibility(View.VISIBLE);
        }
        stationtv.setText(stationList.getAddress());
        String distance = "离我" + stationList.getDistance() + "km";
        SpannableString sp = new SpannableString(distance);
        // The colour span starts after the two-character prefix and ends before the last "km", so
        // only the number is coloured. For a distance of "3.5" the text has seven characters,
        // lastIndexOf("km") is 5, and the span covers indexes 2 to 5, which is "3.5".
        sp.setSpan(new ForegroundColorSpan(Color.rgb(46, 181, 170)), 2, distance.lastIndexOf("km"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        distancetv.setText(sp);

        // Starting an AnimationDrawable while onCreate is still running may have no effect because
        // the view is not attached yet; posting to the view runs start after it is attached.
        iv_drawable.post(new Runnable() {
            public void run() {
                animationDrawable.start();
            }
        });
        // The two requests are not chained, and each callback touches only its own views.
        getSation();
        getGd(stationList.getStationid());
    }


    private void initListener() {
    }

    /*逐小时*/
    private void getSation() {
        // The animation and the list swap visibility: the animation shows until a callback runs,
        // and both the success and failure callbacks hide it and show the list.
        iv_drawable.setVisibility(View.VISIBLE);
        lv.setVisibility(View.GONE);
        NorriRaAjaxParams norriRaAjaxParams = new NorriRaAjaxParams();
        norriRaAjaxParams.put("stationid", stationList.getStationid());
        HttpHelper.getInstances(StationSKActivity.this).send(FlowConsts.w_stationcurvelist, norriRaAjaxParams, NorriRaAjaxHttp.HttpWayMode.POST, new NorriRaHttpInterface.NetCallBack<NorriRaAjaxResult>() {
            @Override
            public void onSuccess(NorriRaAjaxResult result) {
                iv_drawable.setVisibility(View.GONE);
                lv.setVisibility(View.VISIBLE);
                // Any status other than "0" shows the server's message and leaves the list without
                // a new adapter.
                StationSkComm stationSkComm = result.read(StationSkComm.class, NorriRaAjaxResult.ParseType.GSON);
                String state = stationSkComm.getStatus();
                String msg = stationSkComm.getErrormsg();
                if (!"0".equals(state)) {
                    ShowMsg(msg);
                } else {
                    ArrayList<ChartItem> list = new ArrayList<>();
                    // With an empty data list the adapter gets no items and the list shows empty.
                    // Otherwise there are three rows in order: the temperature line, the getWddf
                    // line, then a bar chart or a NoDataItem.
                    if (stationSkComm.getData().size() > 0) {
                        list.add(new StationSkLineItem(getWeather(stationSkComm.getData()), StationSKActivity.this, "weather"));
                        list.add(new StationSkLineItem(getWine(stationSkComm.getData()), StationSKActivity.this, "wine"));
                        BarData barData = setData(stationSkComm.getData());
                        // setData returns null when any record's getHourrf value is negative, and
                        // that null is what the NoDataItem receives.
                        if (barData == null) {
                            list.add(new NoDataItem(barData, StationSKActivity.this));
                        } else {
                            list.add(new BarChartItem(barData, StationSKActivity.this));
                        }
                    }
                    ChartDataAdapter cda = new ChartDataAdapter(StationSKActivity.this, list);
                    lv.setAdapter(cda);
                }
            }

            @Override
            public void onFailure(Throwable t, String strMsg) {
                // On failure only the loading state is reset; the list keeps whatever adapter it
                // already had, which is none on the first load.
                super.onFailure(t, strMsg);
                iv_drawable.setVisibility(View.GONE);
                lv.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * On status "0" the forecast text is stored in yubao and shown. Any other status shows the
     * server message, and a failure leaves the text view as it was.
     */
    private void getGd(String stationid) {
        NorriRaAjaxParams norriRaAjaxParams = new NorriRaAjaxParams();
        norriRaAjaxParams.put("stationid", stationid);
        HttpHelper.getInstances(StationSKActivity.this).send(FlowConsts.w_gd, norriRaAjaxParams, NorriRaAjaxHttp.HttpWayMode.POST, new NorriRaHttpInterface.NetCallBack<NorriRaAjaxResult>() {
            @Override
            public void onSuccess(NorriRaAjaxResult result) {
                Hour3Comm hour3Comm = result.read(Hour3Comm.class, NorriRaAjaxResult.ParseType.GSON);
                String state = hour3Comm.getStatus();
                String msg = hour3Comm.getErrormsg();
                if (!"0".equals(state)) {
                    ShowMsg(msg);
                } else {
                    yubao = hour3Comm.getData().getYubao();
                    forcastweathertv.setText(yubao);
                }
            }

            @Override
            public void onFailure(Throwable t, String strMsg) {
                super.onFailure(t, strMsg);

            }
        });
    }


    /**
     * Each row hands the building of its view to its ChartItem, passing convertView along so a row
     * can reuse a view of the same type.
     */
    private class ChartDataAdapter extends ArrayAdapter<ChartItem> {

        public ChartDataAdapter(Context context, List<ChartItem> objects) {
            super(context, 0, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The convertView passed in here is one of the type that getItemViewType reported for
            // this position, which is what lets the ChartItem reuse it.
            return getItem(position).getView(position, convertView, getContext());
        }

        @Override
        public int getItemViewType(int position) {
            // return the views type
            return getItem(position).getItemType();
        }

        @Override
        public int getViewTypeCount() {
            // ListView requires every getItemViewType result to lie between 0 and
            // getViewTypeCount() minus 1, so each ChartItem's getItemType must return 0, 1, 2 or
            // 3.
            return 4;
        }
    }

    /**
     * Builds a one-line chart from each record's getCtemp value, parsed as a float, with the
     * record's index as its x position. A value parseFloat cannot read throws
     * NumberFormatException inside the success callback. The x labels come from getTime, one per
     * record, so entry i lines up with label i.
     */
    private LineData getWeather(List<SkData> skDatas) {
        ArrayList<Entry> e1 = new ArrayList<Entry>();
        for (int i = 0; i < skDatas.size(); i++) {
            e1.add(new Entry(Float.parseFloat(skDatas.get(i).getCtemp()), i));
        }
        // 绘制折线
        LineDataSet d1 = new LineDataSet(e1, "温度");
        d1.setLineWidth(3f);
        d1.setCircleSize(5f);
        d1.setCircleColor(Color.rgb(46, 181, 170));
        d1.setColor(Color.rgb(46, 181, 170));
        d1.setFillColor(Color.rgb(46, 181, 170));
        d1.setHighLightColor(Color.rgb(46, 181, 170));

        ArrayList<LineDataSet> sets = new ArrayList<LineDataSet>();
        sets.add(d1);

        return new LineData(getTime(skDatas), sets);
    }

    /**
     * Works like getWeather but plots getWddf values; both lines share colour, width and circle
     * size.
     */
    private LineData getWine(List<SkData> skDatas) {
        ArrayList<Entry> e1 = new ArrayList<Entry>();
        for (int i = 0; i < skDatas.size(); i++) {
            e1.add(new Entry(Float.parseFloat(skDatas.get(i).getWddf()), i));
        }
        // 绘制折线
        LineDataSet d1 = new LineDataSet(e1, "风速");
        d1.setLineWidth(3f);
        d1.setCircleSize(5f);
        d1.setCircleColor(Color.rgb(46, 181, 170));
        d1.setColor(Color.rgb(46, 181, 170));
        d1.setFillColor(Color.rgb(46, 181, 170));
        d1.setHighLightColor(Color.rgb(46, 181, 170));

        ArrayList<LineDataSet> sets = new ArrayList<LineDataSet>();
        sets.add(d1);

        return new LineData(getTime(skDatas), sets);
    }


    /**
     * Builds one bar per record from getHourrf, with hour labels on the x axis. The first negative
     * value ends the loop and returns null, discarding any bars already built. For example, values
     * 0.2, 0, -1 give null, while 0.2, 0, 1.5 give three bars at x positions 0, 1 and 2.
     */
    private BarData setData(List<SkData> skDatas) {
        ArrayList<Xvalue> xVals = new ArrayList<Xvalue>();
        for (int i = 0; i < skDatas.size(); i++) {
            Xvalue xvalue = new Xvalue();
            xvalue.setValue(skDatas.get(i).getHour());
            xVals.add(xvalue);
        }

        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();

        for (int i = 0; i < skDatas.size(); i++) {
            float hourrf = Float.parseFloat(skDatas.get(i).getHourrf());
            if (hourrf < 0) {
                return null;
            } else {
                yVals1.add(new BarEntry(hourrf, i));
            }
        }
        // create a dataset and give it a type
        BarDataSet set1 = new BarDataSet(yVals1, "降水");
        set1.setBarSpacePercent(35f);
        set1.setColors(ColorTemplate.VORDIPLOM_COLORS1);


        ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
        dataSets.add(set1); // add the datasets

        // create a data object with the datasets
        return new BarData(xVals, dataSets);
    }


    /**
     * Plots getHourrf values as a line in the same style as getWeather, with no check for negative
     * values.
     */
    private LineData generateDataPie(List<SkData> skDatas) {

        ArrayList<Entry> entries = new ArrayList<Entry>();

        for (int i = 0; i < skDatas.size(); i++) {
            entries.add(new Entry(Float.parseFloat(skDatas.get(i).getHourrf()), i));
        }

        // 绘制折线
        LineDataSet d = new LineDataSet(entries, "降水");
        d.setLineWidth(3f);
        d.setCircleSize(5f);
        d.setCircleColor(Color.rgb(46, 181, 170));
        d.setColor(Color.rgb(46, 181, 170));
        d.setFillColor(Color.rgb(46, 181, 170));
        d.setHighLightColor(Color.rgb(46, 181, 170));

        ArrayList<LineDataSet> sets = new ArrayList<LineDataSet>();
        sets.add(d);

        return new LineData(getTime(skDatas), sets);
    }

    /**
     * Returns one x label per record, taken from getHour in record order. The result has the same
     * length as skDatas, which the charts rely on to match each label to its entry.
     */
    private ArrayList<Xvalue> getTime(List<SkData> skDatas) {
        ArrayList<Xvalue> m = new ArrayList<Xvalue>();
        for (int i = 0; i < skDatas.size(); i++) {
            Xvalue xvalue = new Xvalue();
            xvalue.setValue(skDatas.get(i).getHour());
            m.add(xvalue);
        }
        return m;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }
}
