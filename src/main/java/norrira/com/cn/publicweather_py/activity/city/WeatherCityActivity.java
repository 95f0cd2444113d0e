/*
 * Lets the user pick a city, either from a grid of hot cities or from a search list filtered by
 * typed text, and returns it to the caller. On create it shows a loading animation, binds both
 * adapters and requests the city list by POST. On success a worker thread saves the list through
 * ManagerCity, using the stored old and new version numbers, and passes the hot cities to the
 * handler, which fills both adapters. Typing swaps the grid for the search list and filters it,
 * and clearing the text swaps them back. A pick that is new, made while fewer than 8 cities are
 * saved, is stored and sent back with RESULT_OK.
 */
package norrira.com.cn.publicweather_py.activity.city;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import norrira.com.cn.net.NorriRaAjaxHttp;
import norrira.com.cn.net.NorriRaAjaxParams;
import norrira.com.cn.net.NorriRaAjaxResult;
import norrira.com.cn.net.base.NorriRaHttpInterface;
import norrira.com.cn.publicweather_py.R;
import norrira.com.cn.publicweather_py.activity.base.ActivityFrame;
import norrira.com.cn.publicweather_py.adapter.QueryCityAdapter;
import norrira.com.cn.publicweather_py.adapter.WeatherCityAdapter;
import norrira.com.cn.publicweather_py.bean.CityHot;
import norrira.com.cn.publicweather_py.bean.CityHotComm;
import norrira.com.cn.publicweather_py.bean.CityTemp;
import norrira.com.cn.publicweather_py.net.FlowConsts;
import norrira.com.cn.publicweather_py.net.HttpHelper;
import norrira.com.cn.publicweather_py.util.SharepreferenceUtil;
import norrira.com.cn.publicweather_py.widget.AutoGridView;

import java.util.List;

public class WeatherCityActivity extends ActivityFrame {

    private AnimationDrawable animationDrawable;
    private ImageView ivDrawable;
    private AutoGridView gv_weather_city;
    private WeatherCityAdapter adapter;
    private ManagerCity managerCity;
    private ImageButton queryCityExit;
    private EditText queryCityText;
    private ListView mQueryCityListView;
    private QueryCityAdapter mSearchCityAdapter;
    private Filter mFilter;

    /**
     * Built without a Looper argument, so it is bound to the thread that creates the activity; the
     * worker thread in getCityList posts the hot-city list here so views and adapters are touched
     * on that thread. Copying newcversion into oldcversion marks the downloaded version as
     * applied, so the next save sees it as the old version.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            ivDrawable.setVisibility(View.GONE);
            List<CityHot> cityHots = (List<CityHot>) msg.obj;
            String newcversion = SharepreferenceUtil.readString(WeatherCityActivity.this, FlowConsts.xmlname, "newcversion");
            SharepreferenceUtil.write(WeatherCityActivity.this, FlowConsts.xmlname, "oldcversion", newcversion);

            adapter.addAll(cityHots);
            // The search list is filled only here, after saveAllCity has finished, so it stays
            // empty until a download succeeds.
            mSearchCityAdapter.addAll(managerCity.getAllCity());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run after AppendMainBody has inflated the layout, and initData after
        // initView because it uses the views found there.
        Hiderefresh_city();
        AppendMainBody(R.layout.pw_city);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        gv_weather_city = (AutoGridView) findViewById(R.id.gv_weather_city);
        queryCityText = (EditText) findViewById(R.id.queryCityText);
        queryCityExit = (ImageButton) findViewById(R.id.queryCityExit);
        mQueryCityListView = (ListView) findViewById(R.id.cityList);
        ivDrawable = (ImageView) findViewById(R.id.iv_drawable);
        // The cast requires the image in the layout to be an AnimationDrawable, or it throws
        // ClassCastException.
        animationDrawable = (AnimationDrawable) ivDrawable.getDrawable();
    }

    private void initData() {

        // Posting defers start() until the view is attached, since an AnimationDrawable started
        // directly in onCreate may not run.
        ivDrawable.post(new Runnable() {
            @Override
            public void run() {
                animationDrawable.start();
            }
        });

        managerCity = ManagerCity.getInstance(this);
        adapter = new WeatherCityAdapter(this);
        gv_weather_city.setAdapter(adapter);

        mQueryCityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The grid listener below repeats this logic. The limit of 8 is checked before the
                // duplicate check, so with 8 cities saved even a city already picked shows the
                // limit message.
                CityHot city = (CityHot) parent.getItemAtPosition(position);
                List<CityTemp> cities = managerCity.getMyCity();
                if (cities.size() >= 8) {
                    ShowMsg("亲,选择的城市不能超过8个哦!");
                } else {
                    // With the constant as receiver, a null flag counts as not selected; "y" and
                    // "Y" both count as selected.
                    if (!"Y".equalsIgnoreCase(city.getIsSelect())) {
                        city.setIsSelect("Y");
                        // updateCity stores the flag so the city shows as picked later; a copy in
                        // a new CityTemp is what gets saved and returned.
                        managerCity.updateCity(city);
                        CityTemp cityTemp = new CityTemp();
                        city.copy(cityTemp);
                        managerCity.addMyCity(cityTemp);
                        // The launching intent is reused as the result, so any extras it already
                        // carried go back together with "city".
                        Intent intent = getIntent();
                        intent.putExtra("city", cityTemp);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        ShowMsg("亲,您已经选择过该城市哦!");
                    }
                }
            }
        });
		
		/*创建适配器并显示在listview中*/
        mSearchCityAdapter = new QueryCityAdapter(this);
        mQueryCityListView.setAdapter(mSearchCityAdapter);
        mQueryCityListView.setTextFilterEnabled(true);
        // Filtering is driven by hand through this Filter in doAfterTextChanged, not by typing
        // into the ListView.
        mFilter = mSearchCityAdapter.getFilter();

        // Called only after both adapters exist, because the handler adds the results to both of
        // them.
        getCityList();
        gv_weather_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                CityHot city = (CityHot) parent.getItemAtPosition(position);
                List<CityTemp> cities = managerCity.getMyCity();
                if (cities.size() >= 8) {
                    ShowMsg("亲,选择的城市不能超过8个哦!");
                } else {
                    if (!"Y".equalsIgnoreCase(city.getIsSelect())) {
                        city.setIsSelect("Y");
                        managerCity.updateCity(city);
                        CityTemp cityTemp = new CityTemp();
                        city.copy(cityTemp);
                        managerCity.addMyCity(cityTemp);
                        Intent intent = getIntent();
                        intent.putExtra("city", cityTemp);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        ShowMsg("亲,您已经选择过该城市哦!");
                    }
                }
            }
        });

        queryCityText.addTextChangedListener(new TextWatcher() {
			
			/**
			 *文本改变后调用
			 */
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The clear button is visible only while there is text.
                if (TextUtils.isEmpty(s)) {
                    queryCityExit.setVisibility(View.GONE);
                } else {
                    queryCityExit.setVisibility(View.VISIBLE);
                }
                // Trace for clearing the box: beforeTextChanged first shows the list, then this
                // call sees empty text, brings the grid back and resets the filter.
                doAfterTextChanged();				
			}

            // Runs before every edit, including deletions, so the first edit always shows the
            // search list.
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                /**
                 * 做文本改变前的事
                 */
                doBeforeTextChanged();
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initListener() {
        queryCityExit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Setting empty text goes through the watcher, which restores the grid and resets
                // the filter.
                queryCityText.setText("");
            }
        });
    }

    private void getCityList() {
        // Loading indicator. It is hidden on failure or an error status here, and on success by
        // the handler.
        ivDrawable.setVisibility(View.VISIBLE);
        // No fields are added, so the request carries no parameters.
        final NorriRaAjaxParams norriRaAjaxParams = new NorriRaAjaxParams();

        HttpHelper.getInstances(this).send(FlowConsts.w_citylist, norriRaAjaxParams, NorriRaAjaxHttp.HttpWayMode.POST, new NorriRaHttpInterface.NetCallBack<NorriRaAjaxResult>() {

            @Override
            public void onFailure(Throwable t, String strMsg) {
                super.onFailure(t, strMsg);
                ivDrawable.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(NorriRaAjaxResult result) {
                // The body is parsed with Gson; status "0" means success, and any other status
                // shows errormsg and hides the indicator.
                final CityHotComm cityComm = result.read(CityHotComm.class, NorriRaAjaxResult.ParseType.GSON);
                String state = cityComm.getStatus();
                String msg = cityComm.getErrormsg();
                if (!"0".equals(state)) {
                    ShowMsg(msg);
                    ivDrawable.setVisibility(View.GONE);
                } else {

                    String oldcversion = SharepreferenceUtil.readString(WeatherCityActivity.this, FlowConsts.xmlname, "oldcversion");
                    String newcversion = SharepreferenceUtil.readString(WeatherCityActivity.this, FlowConsts.xmlname, "newcversion");
                    // An empty stored version counts as 0.0, so on a first run both are 0.0; a
                    // stored value that is not numeric makes parseDouble throw
                    // NumberFormatException.
                    final Double oldDoublecversion = TextUtils.isEmpty(oldcversion) ? 0.0 : Double.parseDouble(oldcversion);
                    final Double newDoublecversion = TextUtils.isEmpty(newcversion) ? 0.0 : Double.parseDouble(newcversion);

                    // Saving and reading the city tables runs on a new thread, and its result
                    // reaches the UI only through the handler.
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            managerCity.saveAllCity(cityComm.getData(), oldDoublecversion, newDoublecversion);
                            List<CityHot> cities = managerCity.getHotCity();
                            Message message = new Message();
                            message.obj = cities;
                            handler.sendMessage(message);
                        }
                    }).start();


                }
            }


        });
    }


    /**
     * Swaps only while the list is hidden, so later edits leave the views alone.
     */
    private void doBeforeTextChanged() {
        if (mQueryCityListView.getVisibility() == View.GONE) {
            mQueryCityListView.setVisibility(View.VISIBLE);
            gv_weather_city.setVisibility(View.GONE);
        }
    }

    /**
     * Any text counts, including spaces only; doAfterTextChanged trims it afterwards, so "  "
     * filters by an empty string.
     */
    public boolean enoughToFilter() {
        return queryCityText.getText().length() > 0;
    }

    private void doAfterTextChanged() {
        if (enoughToFilter()) {
            if (mFilter != null) {

                // The trimmed text is the filter constraint; for example " 广 " filters by "广".
                mFilter.filter(queryCityText.getText().toString().trim());
            }
        } else {
            if (mQueryCityListView.getVisibility() == View.VISIBLE) {
                gv_weather_city.setVisibility(View.VISIBLE);
                mQueryCityListView.setVisibility(View.GONE);
            }
            if (mFilter != null) {
                // Passes a null constraint rather than empty text once the box is empty.
                mFilter.filter(null);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where onCreate did not reach initView.
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }
}
