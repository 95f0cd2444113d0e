/*
 * Shows the weather for one city: it posts the city number and the stored coordinates to the
 * server, keeps the returned payload, and then fills a full-screen header with the current
 * conditions and gives the seven-day chart data to the list adapter and the host activity. Network
 * callbacks only store the result and send message 1; the handler then does all view updates, so
 * data must be set before that message. A pull to refresh, or an onResume more than an hour after
 * the last load, repeats the request. Scrolling reports a 0–255 opacity to the activity, and the
 * city and payload survive recreation through the saved-state bundle.
 */
package norrira.com.cn.publicweather_py.activity.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import norrira.com.cn.net.NorriRaAjaxHttp;
import norrira.com.cn.net.NorriRaAjaxParams;
import norrira.com.cn.net.NorriRaAjaxResult;
import norrira.com.cn.net.base.NorriRaHttpInterface;
import norrira.com.cn.publicweather_py.R;
import norrira.com.cn.publicweather_py.activity.base.FragmentBase;
import norrira.com.cn.publicweather_py.adapter.WeatherListAdapter;
import norrira.com.cn.publicweather_py.bean.CityTemp;
import norrira.com.cn.publicweather_py.bean.Data;
import norrira.com.cn.publicweather_py.bean.Day7;
import norrira.com.cn.publicweather_py.bean.SK;
import norrira.com.cn.publicweather_py.bean.Suggestion;
import norrira.com.cn.publicweather_py.bean.WeatherComm;
import norrira.com.cn.publicweather_py.net.DownLoadManager;
import norrira.com.cn.publicweather_py.net.FlowConsts;
import norrira.com.cn.publicweather_py.net.HttpHelper;
import norrira.com.cn.publicweather_py.util.DateUtil;
import norrira.com.cn.publicweather_py.util.DensityUtils;
import norrira.com.cn.publicweather_py.util.Lauar;
import norrira.com.cn.publicweather_py.util.SharepreferenceUtil;
import norrira.com.cn.publicweather_py.util.SolarTerm;
import norrira.com.cn.publicweather_py.util.StringUtils;
import norrira.com.cn.util.log.Logger;

import com.github.mikephil.charting.bean.Xvalue;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * Android warns about fragments with non-default constructors because the system recreates them
 * through the no-argument one; in that case mCurCity comes back only from the "value" entry in the
 * saved state.
 */
@SuppressLint("ValidFragment")
public class PyWeatherFragment extends FragmentBase implements View.OnClickListener {

    /**
     * The city is sent as "cityno" in every request and stamped onto each payload. It must be
     * non-null before getFristLeaf runs, because that method and the success callback both call
     * getCityno on it.
     */
    private CityTemp mCurCity;
    /**
     * Holds the last successful payload and stays null until the first success. It is read by the
     * handler, getData, updateWeather, generateDataLine and onSaveInstanceState.
     */
    private Data data = null;
    private TextView py_sk_temptxt, py_sk_weathertxt, py_sk_dayrf,
            py_sk_hourrf, py_sk_wdid, py_sk_rh, py_sk_ps;
    private ImageView py_sk_weatherimg,mapbtn;
    private WeatherMainActivity mActivity;
    private PullToRefreshListView pullToRefreshListView;
    private View pyHeaderView;
    private AbsListView.OnScrollListener mOnScrollListener;
    /**
     * The header's pixel height, set in onCreateView. onScroll divides by it to scale the opacity.
     */
    private int mHeaderHeight;
    private WeatherListAdapter weatherListAdapter;
    private DownLoadManager updateManager;
    private FinalBitmap finalBitmap;
    /**
     * The local time of the last successful load in yyyy-MM-dd HH:mm:ss form, or null before any
     * load. onResume compares it with the current time.
     */
    private String datetime;
    /**
     * Cleared on the first lazyload call.
     */
    private boolean fristload = true;

    public PyWeatherFragment() {

    }

    public PyWeatherFragment(CityTemp citytemp) {
        mCurCity = citytemp;
    }

    public Data getData() {
        return data;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a WeatherMainActivity, or this cast throws. The fragment calls
        // onNewScroll and updateWeather on it and uses it as a Context for the adapter and
        // FinalBitmap, so onAttach has to run before onCreateView.
        mActivity = (WeatherMainActivity) activity;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Both keys are written on every save, with null when nothing is held, so each reader
        // checks for null before it overwrites a field.
        if (mCurCity != null) {
            outState.putParcelable("value", mCurCity);
        } else {
            outState.putParcelable("value", null);
        }
        if (data != null) {
            outState.putSerializable("data", data);
        } else {
            outState.putSerializable("data", null);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs,
            Bundle savedInstanceState) {
        // The city is taken from the bundle only when the bundle holds a non-null city, so a city
        // passed to the constructor is not replaced by null. The same rule applies to the payload
        // below.
        if (savedInstanceState != null
                && (CityTemp) savedInstanceState.getParcelable("value") != null) {
            mCurCity = (CityTemp) savedInstanceState.getParcelable("value");
        }
        if (savedInstanceState != null
                && (Data) savedInstanceState.getSerializable("data") != null) {
            data = (Data) savedInstanceState.getSerializable("data");
        }

        super.onInflate(activity, attrs, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.weather_fragment, container,
                false);
        initView(view);
        // onInflate runs only for fragments declared in a layout, so the same restore is repeated
        // here for fragments added in code.
        if (savedInstanceState != null
                && (CityTemp) savedInstanceState.getParcelable("value") != null) {
            mCurCity = (CityTemp) savedInstanceState.getParcelable("value");
        }
        if (savedInstanceState != null
                && (Data) savedInstanceState.getSerializable("data") != null) {
            data = (Data) savedInstanceState.getSerializable("data");
        }
        // This loader is handed to every chart label built in getMonths.
        finalBitmap = FinalBitmap.create(mActivity);
        pullToRefreshListView = (PullToRefreshListView) view
                .findViewById(R.id.drag_list);

        // The header is inflated without a parent, so it gets no layout params from XML; they are
        // set below.
        pyHeaderView = LayoutInflater.from(getActivity()).inflate(
                R.layout.weather_current_condition_py, null);
        initHeadView(pyHeaderView);
        initHeadListener();
        // 获取布局高度
        int screenHeight = DensityUtils.getScreenH(getActivity());
        // For example, a 1920 px screen with a 144 px action bar and a 72 px status bar gives a
        // 1704 px header, so the header alone fills the visible area below the bars.
        mHeaderHeight = screenHeight
                - getResources().getDimensionPixelSize(
                        R.dimen.abs__action_bar_default_height)
                - DensityUtils.getStatusBarHeight(getActivity());
        pyHeaderView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                mHeaderHeight));

        // Passing false makes the header unselectable. It counts as one header view, which
        // onScroll compares with the first visible position.
        pullToRefreshListView.getRefreshableView().addHeaderView(pyHeaderView,
                null, false);

        // The adapter starts with no weather; the handler supplies the payload later through
        // setWeather.
        weatherListAdapter = new WeatherListAdapter(mActivity, mCurCity);
        pullToRefreshListView.getRefreshableView().setAdapter(
                weatherListAdapter);
        pullToRefreshListView.getRefreshableView().setSmoothScrollbarEnabled(
                true);
        addScrollListener();
        initCurWeatherViews(view);

        // Starts the list at the header, so the first onScroll reports an offset of 0.
        pullToRefreshListView.getRefreshableView().setSelection(0);
        // Makes the first request when the view is created; the refresh listener calls the same
        // method later.
        getFristLeaf();
        return view;
    }

    /**
     * 控件监听
     */
    private void initHeadListener(){
    	mapbtn.setOnClickListener(this);
    }
    
    private void initHeadView(View view) {
        py_sk_dayrf = (TextView) view.findViewById(R.id.py_sk_ryl);
        py_sk_hourrf = (TextView) view.findViewById(R.id.py_sk_syl);
        py_sk_ps = (TextView) view.findViewById(R.id.py_sk_ps);
        py_sk_rh = (TextView) view.findViewById(R.id.py_sk_rh);
        py_sk_temptxt = (TextView) view.findViewById(R.id.py_p_sk_temptxt);
        py_sk_wdid = (TextView) view.findViewById(R.id.py_sk_wdid);
        py_sk_weatherimg = (ImageView) view
                .findViewById(R.id.py_sk_weatherimg);
        py_sk_weathertxt = (TextView) view.findViewById(R.id.py_sk_weathertxt);
        mapbtn=(ImageView) view.findViewById(R.id.mapbtn);
    }

    @SuppressLint("NewApi")
	private void addScrollListener() {
        mOnScrollListener = new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                    int visibleItemCount, int totalItemCount) {
                // 头部在顶部时模糊背景透明度为0，随列表上滑渐显，头部滑出后为255
                int offset = firstVisibleItem >= ((ListView) view).getHeaderViewsCount()
                        ? mHeaderHeight : Math.max(0, -pyHeaderView.getTop());
                mActivity.onNewScroll(Math.min(255, offset * 255 / mHeaderHeight), offset);
            }
        };

        pullToRefreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

                    @Override
                    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                        // Keeps the indicator showing while the request runs; both network
                        // callbacks call onRefreshComplete to end it.
                        pullToRefreshListView.setRefreshing(true);
                        getFristLeaf();
                    }
                });
        pullToRefreshListView.setOnScrollListener(mOnScrollListener);
        // Records where a touch starts and logs the vertical distance when it ends. It returns
        // false, so the list still gets every event and scrolls normally.
        pullToRefreshListView.getRefreshableView().setOnTouchListener(
                new View.OnTouchListener() {

                    private Float mx;
                    private Float my;

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        try {
                            switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                my = event.getY();
                                mx = event.getX();
                                break;
                            case MotionEvent.ACTION_UP:
                                Float yy = my - event.getY();
                                Logger.i(yy + "");
                                my = null;
                                mx = null;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                // If a gesture reaches the list without its DOWN event, the first
                                // MOVE supplies the start point. An UP with no recorded start
                                // would unbox null, and the catch block only logs it.
                                if (my == null)
                                    my = event.getY();
                                if (mx == null)
                                    mx = event.getX();
                                break;
                            }
                        } catch (Exception e) {
                            Logger.e(e.getMessage());
                        }
                        return false;
                    }
                });
    }

    /**
     * Sends the city number and the last stored longitude and latitude to the first-leaf endpoint
     * by POST. Empty stored values are replaced with fixed default coordinates, so the request
     * always carries both.
     */
    private void getFristLeaf() {
        String longitude = SharepreferenceUtil.readString(mActivity,
                FlowConsts.xmlname, "longitude");
        String latitude = SharepreferenceUtil.readString(mActivity,
                FlowConsts.xmlname, "latitude");
        if (TextUtils.isEmpty(longitude)) {
            longitude = "113.346032";
        }

        if (TextUtils.isEmpty(latitude)) {
            latitude = "23.147317";
        }
        NorriRaAjaxParams norriRaAjaxParams = new NorriRaAjaxParams();
        norriRaAjaxParams.put("cityno", mCurCity.getCityno());
        norriRaAjaxParams.put("longitude", longitude);
        norriRaAjaxParams.put("latitude", latitude);

        HttpHelper.getInstances(mActivity).send(FlowConsts.w_firstleaf,
                norriRaAjaxParams, NorriRaAjaxHttp.HttpWayMode.POST,
                new NorriRaHttpInterface.NetCallBack<NorriRaAjaxResult>() {

                    // On failure, only the refresh indicator is stopped; the earlier payload and
                    // the views on screen stay as they were.
                    @Override
                    public void onFailure(Throwable t, String strMsg) {
                        super.onFailure(t, strMsg);
                        Logger.i("求情失败");
                        pullToRefreshListView.onRefreshComplete();
                    }

                    @Override
                    public void onSuccess(NorriRaAjaxResult norriRaAjaxResult) {
                        pullToRefreshListView.onRefreshComplete();
                        WeatherComm weatherComm = norriRaAjaxResult.read(
                                WeatherComm.class, NorriRaAjaxResult.ParseType.GSON);
                        // Views change only when the status is "0" and a payload is present. Any
                        // other reply just ends the refresh.
                        if ("0".equals(weatherComm.getStatus())
                                && weatherComm.getData() != null) {
                            // The new payload replaces the old one and is tagged with this
                            // fragment's city number before the handler reads it.
                            data = weatherComm.getData();
                            data.setCityno(mCurCity.getCityno());
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date curDate = new Date(System.currentTimeMillis());
                            // This time stamp drives the staleness check in onResume.
                            datetime=formatter.format(curDate);
                            // The view work is moved onto the handler, which runs on the looper of
                            // the thread that built the fragment.
                            myhandler.sendEmptyMessage(1);
                        }
                    }
                });
    }

    private void initCurWeatherViews(View view) {

    }

    private void initView(View view) {

    }

    /**
     * The message code is ignored, so any message triggers a full redraw from the current payload.
     * The order is: header conditions, adapter chart and list data, then the activity's copy.
     */
    private Handler myhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Logger.i("-----------------myhandler");
            // getSk may return null; updateWeatherView then shows a failure message instead of
            // filling the header.
            updateWeatherView(data.getSk());
            weatherListAdapter.setWeather(data, generateDataLine(), getSuggestions(), data.getSun());
            mActivity.updateWeather(data);
            updateYuJingView();
            updateGirlView(data.getSk());
        }
    };

    /**
     * With a null SK, a failure message is shown, but only while the fragment is attached to an
     * activity. Otherwise each reading is written only when its string is non-empty, so missing
     * fields keep their earlier text.
     */
    private void updateWeatherView(SK sk) {
        if (sk == null) {
            if (getActivity() != null)
                ShowMsg(mActivity.getResources().getString(
                        R.string.get_weatherifo_fail));
        } else {
            String temp = sk.getTemp();
            Log.i("天气实况4", "" + sk.getWeather());
            if (!TextUtils.isEmpty(temp))
                py_sk_temptxt.setText(StringUtils.getNumber(temp, ""));
            String weather = sk.getWeather();
            weatherimg(weather);
            py_sk_weathertxt.setText(weather);
            String hourrf = sk.getHourrf();
            String dayrf = sk.getDayrf();
            String wdidd = sk.getWdidd();
            String wdidl = sk.getWdidl();
            String rh = sk.getRh();
            String ps = sk.getPs();
            if (!TextUtils.isEmpty(dayrf))
                py_sk_dayrf.setText(StringUtils.getNumber(dayrf, "mm"));
            if (!TextUtils.isEmpty(hourrf))
                py_sk_hourrf.setText(StringUtils.getNumber(hourrf, "mm"));
            py_sk_wdid.setText(wdidd + " " + wdidl + "级");
            if (!TextUtils.isEmpty(rh))
                py_sk_rh.setText(rh + "%");
            if (!TextUtils.isEmpty(ps)) {
                Log.i("气压", ps);
                py_sk_ps.setText(StringUtils.getNumber(ps, "hPa"));
            }
        }
    }

    
    /**
     * Matches the current-conditions text exactly. Any text not listed here, and null, falls back
     * to the sunny drawable.
     */
    private void weatherimg(String weather) {
        if ("晴".equals(weather))
            py_sk_weatherimg.setImageResource(R.drawable.py_sun);
        else if ("阴".equals(weather))
            py_sk_weatherimg.setImageResource(R.drawable.py_yin);
        else if ("多云".equals(weather))
            py_sk_weatherimg.setImageResource(R.drawable.py_cloud);
        else if ("小雨".equals(weather))
            py_sk_weatherimg.setImageResource(R.drawable.py_ligthrian);
        else if ("中雨".equals(weather))
            py_sk_weatherimg.setImageResource(R.drawable.py_therain);
        else if ("大雨".equals(weather))
            py_sk_weatherimg.setImageResource(R.drawable.py_moderate);
        else if ("暴雨".equals(weather))
            py_sk_weatherimg.setImageResource(R.drawable.py_heavyrain);
        else if ("大暴雨".equals(weather))
            py_sk_weatherimg.setImageResource(R.drawable.py_rainstorm);
        else if ("特大暴雨".equals(weather))
            py_sk_weatherimg.setImageResource(R.drawable.py_teda_rainstorm);
        else
            py_sk_weatherimg.setImageResource(R.drawable.py_sun);
    }

    /**
     * Builds the low and high temperature lines for the seven-day list, with each entry's x index
     * equal to its list position, so both lines line up with the labels from getMonths. It returns
     * null when no payload is held.
     */
    private LineData generateDataLine() {
        if (data != null) {

            ArrayList<Entry> e1 = new ArrayList<Entry>();
            List<Day7> day7s = data.getYb7day();
            for (int i = 0; i < day7s.size(); i++) {
                e1.add(new Entry(day7s.get(i).getTmin(), i));
            }

            // The low-temperature line keeps the library's default colour; only the high line gets
            // VORDIPLOM_COLORS[0], so the two can be told apart.
            LineDataSet d1 = new LineDataSet(e1, "最低温");
            d1.setLineWidth(3f);
            d1.setCircleSize(5f);
            d1.setHighLightColor(Color.rgb(244, 117, 117));

            ArrayList<Entry> e2 = new ArrayList<Entry>();

            for (int i = 0; i < day7s.size(); i++) {
                e2.add(new Entry(Float.valueOf(TextUtils.isEmpty(day7s.get(i)
                        .getTmin() + "") ? "24" : (day7s.get(i).getTmax() + "")), i));
            }

            LineDataSet d2 = new LineDataSet(e2, "最高温");
            d2.setLineWidth(3f);
            d2.setCircleSize(5f);
            d2.setHighLightColor(Color.rgb(244, 117, 117));
            d2.setColor(ColorTemplate.VORDIPLOM_COLORS[0]);
            d2.setCircleColor(ColorTemplate.VORDIPLOM_COLORS[0]);

            ArrayList<LineDataSet> sets = new ArrayList<LineDataSet>();
            sets.add(d1);
            sets.add(d2);
            return new LineData(getMonths(data.getYb7day()), sets);
        }
        return null;
    }

    /**
     * Makes one chart label per forecast day. Each label holds the weekday, a month/day sub-label,
     * the day and night weather texts, and icon resource strings chosen from the icon codes.
     */
    private ArrayList<Xvalue> getMonths(List<Day7> day7s) {
        ArrayList<Xvalue> m = new ArrayList<Xvalue>();
        for (int i = 0; i < day7s.size(); i++) {
            Xvalue xvalue = new Xvalue(mActivity, finalBitmap);
            Day7 day7 = day7s.get(i);
            xvalue.setValue(getWeek(day7.getFtime()));
            xvalue.setF12weather(day7.getF12weather_p());
            xvalue.setL12weather(day7.getL12weather_p());
            xvalue.setSubValue(getDay(day7.getFtime()));
            // The night icon comes from the L12 code. An unknown code falls back to the
            // cloudy-night resource, and "zhengyu" shares the resource used for "dabaoyu".
            if ("qing".equals(day7s.get(i).getL12weather_icon()))
                xvalue.setLowBitMapType("Res:com.github.mikephil.charting.bean.Xvalue.sunnynight");
            else if ("yin".equals(day7s.get(i).getL12weather_icon()))
                xvalue.setLowBitMapType("Res:com.github.mikephil.charting.bean.Xvalue.yin");
            else if ("duoyun".equals(day7s.get(i).getL12weather_icon()))
                xvalue.setLowBitMapType("Res:com.github.mikephil.charting.bean.Xvalue.cloudynight");
            else if ("xiaoyu".equals(day7s.get(i).getL12weather_icon()))
                xvalue.setLowBitMapType("Res:com.github.mikephil.charting.bean.Xvalue.lightrain");
            else if ("zhongyu".equals(day7s.get(i).getL12weather_icon()))
                xvalue.setLowBitMapType("Res:com.github.mikephil.charting.bean.Xvalue.therain");
            else if ("dayu".equals(day7s.get(i).getL12weather_icon()))
                xvalue.setLowBitMapType("Res:com.github.mikephil.charting.bean.Xvalue.heavyrain");
            else if ("baoyu".equals(day7s.get(i).getL12weather_icon()))
                xvalue.setLowBitMapType("Res:com.github.mikephil.charting.bean.Xvalue.rainstorm");
            else if ("dabaoyu".equals(day7s.get(i).getL12weather_icon()))
                xvalue.setLowBitMapType("Res:com.github.mikephil.charting.bean.Xvalue.bigheavyrain");
            else if ("tedabaoyu".equals(day7s.get(i).getL12weather_icon()))
                xvalue.setLowBitMapType("Res:com.github.mikephil.charting.bean.Xvalue.thetorrentialrain");
            else if ("zhengyu".equals(day7.getL12weather_icon()))
                xvalue.setLowBitMapType("Res:com.github.mikephil.charting.bean.Xvalue.bigheavyrain");
            else
                xvalue.setLowBitMapType("Res:com.github.mikephil.charting.bean.Xvalue.cloudynight");
            // The day icon comes from the F12 code in the same way, but an unknown code falls back
            // to the sunny resource.
            if ("qing".equals(day7s.get(i).getF12weather_icon()))
                xvalue.setHightBitMapType("Res:com.github.mikephil.charting.bean.Xvalue.sunny");
            else if ("yin".equals(day7s.get(i).getF12weather_icon()))
                xvalue.setHightBitMapType("Res:com.github.mikephil.charting.bean.Xvalue.yin");
            else if ("duoyun".equals(day7s.get(i).getF12weather_icon())){
                Logger.i("多云");
                xvalue.setHightBitMapType("Res:com.github.mikephil.charting.bean.Xvalue.cloudy");
            }
            else if ("xiaoyu".equals(day7s.get(i).getF12weather_icon()))
                xvalue.setHightBitMapType("Res:com.github.mikephil.charting.bean.Xvalue.lightrain");
            else if ("zhongyu".equals(day7s.get(i).getF12weather_icon()))
                xvalue.setHightBitMapType("Res:com.github.mikephil.charting.bean.Xvalue.therain");
            else if ("dayu".equals(day7s.get(i).getF12weather_icon()))
                xvalue.setHightBitMapType("Res:com.github.mikephil.charting.bean.Xvalue.heavyrain");
            else if ("baoyu".equals(day7s.get(i).getF12weather_icon()))
                xvalue.setHightBitMapType("Res:com.github.mikephil.charting.bean.Xvalue.rainstorm");
            else if ("dabaoyu".equals(day7s.get(i).getF12weather_icon()))
                xvalue.setHightBitMapType("Res:com.github.mikephil.charting.bean.Xvalue.bigheavyrain");
            else if ("tedabaoyu".equals(day7s.get(i).getF12weather_icon()))
                xvalue.setHightBitMapType("Res:com.github.mikephil.charting.bean.Xvalue.thetorrentialrain");
            else if ("zhengyu".equals(day7.getF12weather_icon()))
                xvalue.setHightBitMapType("Res:com.github.mikephil.charting.bean.Xvalue.bigheavyrain");
            else
                xvalue.setHightBitMapType("Res:com.github.mikephil.charting.bean.Xvalue.sunny");
            Logger.i(day7.getF12weather_icon()+"|"+ day7.getL12weather_icon()+"\n"+ xvalue.getHightBitMapType()+"|"+xvalue.getLowBitMapType());
            m.add(xvalue);
        }
        return m;
    }

    /**
     * Expects ftime as "yyyy-MM-dd HH:mm:ss"; any other form gives "". getDay() returns 0 for
     * Sunday, which matches the array order, so a Monday yields "周一".
     */
    private String getWeek(String date) {
        DateFormat df;
        Date d;
        String[] day = { "日", "一", "二", "三", "四", "五", "六" };
        // The loop body runs at most once: a successful parse breaks out, and a failed one returns
        // straight away.
        while (true) {
            df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                d = df.parse(date);
                break;
            } catch (ParseException e) {
                System.out.println("输入不合法");
                return "";
            }
        }
        return "周" + day[d.getDay()];
    }

    /**
     * Calendar.MONTH is zero-based, hence the +1. For example, March 5 becomes "3/5". A date in
     * another form gives "".
     */
    private String getDay(String date) {
        DateFormat df;
        Date d;
        String[] ss = { "日", "一", "二", "三", "四", "五", "六" };
        // As in getWeek, this loop exits after a single parse attempt.
        while (true) {
            df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                d = df.parse(date);
                break;
            } catch (ParseException e) {
                return "";
            }
        }

        Calendar dealcal = Calendar.getInstance();
        dealcal.setTime(d);
        return (dealcal.get(Calendar.MONTH) + 1) + "/"
                + dealcal.get(Calendar.DATE);
    }

    /**
     * Passes year, 1-based month and day of month as strings to Lauar.getLunar. A date in another
     * form gives "".
     */
    private String getLunar(String dateStr) {
        DateFormat df;
        Date date;
        // As in getWeek, this loop exits after a single parse attempt.
        while (true) {
            df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                date = df.parse(dateStr);
                break;
            } catch (ParseException e) {
                return "";
            }
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        return Lauar.getLunar(year + "", month + "", day + "");
    }

    /**
     * Returns a new empty list on each call, so the adapter gets no suggestion entries.
     */
    private List<Suggestion> getSuggestions() {
        return new ArrayList<Suggestion>();
    }

    private void updateYuJingView() {

    }

    private void updateGirlView(SK sk) {

    }

    /**
     * Looks up the solar-term calendars for the year of the given time. It returns the jqB name at
     * the first index whose time, formatted to the second, equals the input exactly, and "" when
     * none matches. A parse error, a null input or any other exception is logged and also gives
     * "".
     */
    private String getSolarTerm(String datetime) {
        String jqb = "";
        try {
            SolarTerm st = new SolarTerm(getActivity());

            Calendar cdate = Calendar.getInstance();
            String[] jqbs = SolarTerm.jqB;

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            cdate.setTime(sdf.parse(datetime));
            int year = cdate.get(Calendar.YEAR);
            Calendar[] cs = st.getSolarTermCalendars(year);
            for (int i = 0; i < cs.length; i++) {
                if (datetime.equals(sdf.format(cs[i].getTime()))) {
                    jqb = jqbs[i];
                    break;
                }
            }
        } catch (Exception e) {
            Log.e("date error", e.toString());
        }
        return jqb;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Nothing happens until a load has succeeded. After that, a refresh is started only when
        // the difference text from DateUtil contains 小时 or 天 (hours or days).
        if(datetime!=null){
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date curDate = new Date(System.currentTimeMillis());
            String str=formatter.format(curDate);
            String dateStr=DateUtil.getTimeDifference(datetime, str);
            if(dateStr.contains("小时")||dateStr.contains("天"))
                pullToRefreshListView.setRefreshing();
        }
    }

    /**
     * Hands the cached payload to the activity again; before the first successful load this does
     * nothing.
     */
    public void updateWeather() {
        if (data != null) {
            mActivity.updateWeather(data);
        }
    }

	@Override
	public void onClick(View v) {
		// Only the map button is handled; it opens MapActivity through the base class's
		// OpenActivity.
		switch (v.getId()) {
		case R.id.mapbtn:
			OpenActivity(MapActivity.class);
			break;

		default:
			break;
		}
	}

	@Override
	protected void lazyload() {
		// Only the first call sees the flag set, and the flag is false after every call.
		if (fristload) {
		}
		fristload = false;
	}

}
