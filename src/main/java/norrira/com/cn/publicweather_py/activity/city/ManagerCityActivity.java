/*
 * Screen on top of ActivityFrame that lists the user's cities with their current weather. On
 * create it loads the saved cities from ManagerCity into a CityGridAdapter, adds an "add" footer
 * that opens WeatherCityActivity with request 1111, and fetches weather for every city. Weather
 * comes from one POST carrying the comma-joined city numbers; the reply updates the matching
 * adapter items in place, and the refresh index drives the row indicators. Adding or deleting a
 * city sends a broadcast to the main screen, and tapping a city saves its position in preferences
 * and closes this screen.
 */
package norrira.com.cn.publicweather_py.activity.city;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import norrira.com.cn.net.NorriRaAjaxHttp;
import norrira.com.cn.net.NorriRaAjaxParams;
import norrira.com.cn.net.NorriRaAjaxResult;
import norrira.com.cn.net.base.NorriRaHttpInterface;
import norrira.com.cn.publicweather_py.R;
import norrira.com.cn.publicweather_py.activity.base.ActivityFrame;
import norrira.com.cn.publicweather_py.adapter.CityGridAdapter;
import norrira.com.cn.publicweather_py.bean.CityComm;
import norrira.com.cn.publicweather_py.bean.CityHot;
import norrira.com.cn.publicweather_py.bean.CityTemp;
import norrira.com.cn.publicweather_py.net.FlowConsts;
import norrira.com.cn.publicweather_py.net.HttpHelper;
import norrira.com.cn.publicweather_py.util.NetUtil;
import norrira.com.cn.publicweather_py.util.SharepreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class ManagerCityActivity extends ActivityFrame {
	private ListView my_city;
	private TextView txt_EditCity;
	/**
	 * Progress and refresh icon are swapped by updateRefreshMode; the progress bar shows while a
	 * refresh runs.
	 */
	private ProgressBar refresh_progress;
	private ImageView refresh_city;
	// 网络图片加载器
	private FinalBitmap finalBitmap;
	// 我的城市数据的第一个index的mark
	final private String INSTANCESTATE_TAB = "tab_index";

	private CityGridAdapter cityGridAdapter;
	private ManagerCity managerCity;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The body must be appended before initView, because the list and the edit label are
		// looked up in it; initData and initListener in turn need the views found by initView.
		this.AppendMainBody(R.layout.pw_citymanager_layout2);
		initView();
		initData();
		initListener();
	}

	private void initView() {
		my_city = (ListView) this.findViewById(R.id.my_city2);
		refresh_city = (ImageView) this.findViewById(R.id.refresh_city);
		txt_EditCity = (TextView) this.findViewById(R.id.edit_city);
		 txt_EditCity.setVisibility(View.VISIBLE);
		 refresh_progress = (ProgressBar) this.findViewById(R.id.refresh_progress);
	}

	private void initData() {
		managerCity = ManagerCity.getInstance(this);
		List<CityTemp> cityTemps = managerCity.getMyCity();
		finalBitmap = FinalBitmap.create(ManagerCityActivity.this);
		cityGridAdapter = new CityGridAdapter(ManagerCityActivity.this,
				finalBitmap);
		View v = LayoutInflater.from(this).inflate(
				R.layout.pw_citymanger_griditemadd, null);
		// The footer is added before setAdapter, which older Android versions require.
		my_city.addFooterView(v);
		my_city.setAdapter(cityGridAdapter);
		cityGridAdapter.addAll(cityTemps);
		updateBtnStates();

		v.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(ManagerCityActivity.this,
						WeatherCityActivity.class), 1111);
			}
		});
		// An empty list still sends a request, with an empty city string.
		getCityWeather(cityTemps);
	}

	private void initListener() {

		txt_EditCity.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The label text doubles as the mode flag: "编辑" turns on remove mode and the label
				// changes to "取消", and the next tap turns it off again.
				if (txt_EditCity.getText().toString().equals("编辑")) {
					cityGridAdapter.isOpenRemove(true);
					cityGridAdapter.notifyDataSetChanged();
					txt_EditCity.setText("取消");
				} else {
					cityGridAdapter.isOpenRemove(false);
					cityGridAdapter.notifyDataSetChanged();
					txt_EditCity.setText("编辑");
				}
			}
		});

		//刷新
		refresh_city.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				updateRefreshMode(true);
			}
		});

		refresh_progress.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the progress bar only restores the idle display; it does not stop a
				// request already sent.
				updateRefreshMode(false);
			}
		});

		my_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				 // Saves the tapped position so the main screen can open that city after the
				 // broadcast.
				 SharepreferenceUtil.write(ManagerCityActivity.this,
						 FlowConsts.xmlname, INSTANCESTATE_TAB, position);
				 sendNewDataBroadcast();
				 finish();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1111 && resultCode == RESULT_OK) {
			// WeatherCityActivity is expected to return the chosen city as a Parcelable under
			// "city".
			CityTemp cityTemp = (CityTemp) data.getParcelableExtra("city");
			cityGridAdapter.addItem(cityTemp);
			updateUI(true);
			sendNewDataBroadcast();
			// Only the new city is fetched; its row index is looked up after addItem has placed
			// it.
			getCityWeather(cityTemp);
		}
	}

	/**
	 * 发送更新首界面城市切换广播
	 */
	public void sendNewDataBroadcast() {
		Intent intent = new Intent();
		intent.putExtra("data", "newdata");
		// Receivers listen for this action string, with extra data set to "newdata".
		intent.setAction("norrira.com.cn.publicweather_py.WeatherMainActivity");
		this.sendBroadcast(intent);
	}

	/**
	 * 将城市列表数据转换成查询天气所需的字符串格式
	 */
	private String unionCityStr(List<CityTemp> lcity) {
		String unionStr = "";
		for (int i = 0; i < lcity.size(); i++) {
			// Each number is followed by a comma, so cities 101 and 102 give "101,102," with the
			// trailing comma kept.
			unionStr += lcity.get(i).getCityno() + ",";
		}
		return unionStr;
	}

	/**
	 * 更新所有按钮状态
	 */
	private void updateBtnStates() {
		// Both refresh controls are enabled only when at least one city is listed.
		refresh_city.setEnabled(cityGridAdapter.getCityTemp().size() > 0);
		refresh_progress.setEnabled(cityGridAdapter.getCityTemp().size() > 0);
	}

	/**
	 * 切换编辑模式
	 */
	public void changeEditMode() {
		updateBtnStates();
	}
	

	/**
	 * 更新刷新状态
	 * 
	 * @param isRefresh
	 */
	private void updateRefreshMode(boolean isRefresh) {
		// 0 表示无网络
		if (isRefresh && NetUtil.getNetworkState(this)==0) {
			// Network state 0 means no network, and it is only checked when a refresh starts.
			ShowMsg(this.getResources().getString(R.string.net_error));
		} else {
			// 更新刷新按钮
			refresh_progress.setVisibility(isRefresh ? View.VISIBLE : View.INVISIBLE);
			refresh_city.setVisibility(isRefresh ? View.INVISIBLE: View.VISIBLE);
			// // 更新我的城市控件是否可以响应
			my_city.setEnabled(isRefresh ? false : true);
			if (isRefresh) {
				List<CityTemp> cityTemps = cityGridAdapter.getCityTemp();
				getCityWeather(cityTemps);
			} else {
				cityGridAdapter.setRefreshingIndex(-1);
			}
		}
	}

	protected int getItemLayout() {
		return R.layout.list_item_handle_left;
	}
	
	/**
	 * 删除我的城市
	 * 
	 * @param position
	 */
	public void deleteMyCity(int position) {
		CityTemp cityTemp = cityGridAdapter.getItem(position);
		String city=SharepreferenceUtil.readString(this, FlowConsts.xmlname, "city");
		// The default city is read from preferences under "city" and compared by name, and it
		// cannot be deleted.
		if(cityTemp.getCity().equals(city)){
			 ShowMsg("亲,"+city+"为默认城市不能删除哦!");
		}else{
			CityHot cityHot=new CityHot();
			cityTemp.copy(cityHot);
			// Clearing the catalogue flag lets the city be chosen again in WeatherCityActivity.
			cityHot.setIsSelect("N");
			// 更新选择城市
			managerCity.updateCity(cityHot);
			// 界面上删除城市
			cityGridAdapter.deleteCity(position);
			// 存储上删除城市
			managerCity.deleteMyCity(cityTemp);
			managerCity.getMyCity();
			updateUI(false);
			sendNewDataBroadcast();
			List<CityTemp> cTemps = cityGridAdapter.getCityTemp();
			// Once the last city is removed, the button states are refreshed so the refresh
			// controls become disabled.
			if(cTemps.isEmpty()){
				changeEditMode();
			}
		}
			
	}

	public void onclick(int p) {
	}

	/**
	 * 添加城市达到上限时提示，并更新按钮状态
	 * 
	 * @param isAdd
	 */

	private void updateUI(boolean isAdd) {
		// Adding is not blocked here; the message shows once the count reaches 9 or more.
		if (isAdd && cityGridAdapter.getCityTemp().size() >= 9) {
			ShowMsg(getResources().getString(R.string.city_max_toast));
		}
		updateBtnStates();
	}

	/**
	 * 更新当前所有城市的天气
	 * 
	 * @param cities
	 */
	private void getCityWeather(List<CityTemp> cities) {
		String unionStr = unionCityStr(cities);
		cityWeatherDeal(unionStr, -1);
	}

	/**
	 * 更新选中的天气
	 * 
	 * @param cityTemp
	 */
	private void getCityWeather(CityTemp cityTemp) {
		List<CityTemp> cities = new ArrayList<CityTemp>();
		cities.add(cityTemp);
		String unionStr = unionCityStr(cities);
		int position = cityGridAdapter.getCityTemp().indexOf(cityTemp);
		cityWeatherDeal(unionStr, position);
	}

	/**
	 * 处理城市对应的天气
	 * 
	 * @param unionStr
	 * @param position
	 *            选中城市的位置
	 */
	private void cityWeatherDeal(String unionStr, final int position) {
		// The refresh index has three kinds of value: -2 for the whole list, the row index for one
		// city, and -1 for none.
		if (position == -1) { // 列表时
			cityGridAdapter.setRefreshingIndex(-2);
		} else { // 当个城市时
			cityGridAdapter.setRefreshingIndex(position);
		}
		/**
		 * 网络请求参数
		 */
		NorriRaAjaxParams norriRaAjaxParams = new NorriRaAjaxParams();
		norriRaAjaxParams.put("citynos", unionStr);
		HttpHelper.getInstances(this).send(FlowConsts.w_cityweather, norriRaAjaxParams, NorriRaAjaxHttp.HttpWayMode.POST, new NorriRaHttpInterface.NetCallBack<NorriRaAjaxResult>() {

			@Override
			public void onSuccess(NorriRaAjaxResult t) {
				// The reply body is parsed with Gson into a CityComm.
				CityComm cityComm = t.read(CityComm.class,NorriRaAjaxResult.ParseType.GSON);
				// Weather is applied only when status is "0". Otherwise the server's message is
				// shown. Either way the refresh ends.
				if ("0".equals(cityComm.getStatus())) {
					// The map is keyed by city number; if two items share a number, only the last
					// one is updated.
					HashMap<String, CityTemp> maps = new HashMap<String, CityTemp>();
					List<CityTemp> cityTemps = cityGridAdapter.getCityTemp();
					for (int i = 0; i < cityTemps.size(); i++) {
						Log.i("城市", cityTemps.get(i).getCityno());
						maps.put(cityTemps.get(i).getCityno(), cityTemps.get(i));
					}
					for (int i = 0; i < cityComm.getData().size(); i++) {
						CityTemp cityTemp = maps.get(cityComm.getData().get(i).getCityno());
						// Cities in the reply that are not in the list are ignored.
						if (cityTemp != null) {
							cityTemp.setWeather(cityComm.getData().get(i).getWeather());
							cityTemp.setTmax(cityComm.getData().get(i).getTmax());
							cityTemp.setTmin(cityComm.getData().get(i).getTmin());
							// The refresh index moves to each row as it is updated.
							cityGridAdapter.setRefreshingIndex(cityTemps.indexOf(cityTemp));
						}
					}
					// The same objects were updated in place; setRefreshingIndex(-1) redraws them
					// in their order.
					cityGridAdapter.setRefreshingIndex(-1); // 停止刷新状态
					// Restores the refresh icon and re-enables the list.
					updateRefreshMode(false);
				} else {
					ShowMsg(cityComm.getMessage());
					updateRefreshMode(false);
				}
			}
		});
	}

}
