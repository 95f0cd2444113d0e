/*
 * Shows a Baidu map of weather observation stations with the readings of the station nearest to
 * the user. When a stored flag is set, initMap starts the location client, and the first usable
 * fix in MyLocationListenner sets ll and calls getStation; otherwise getStation runs once for
 * fixed coordinates. Each long press also calls getStation. getStation replaces stationLists,
 * sorts it by distance from ll and redraws one marker per station that has coordinates, then
 * either centres the map or opens the nearest-station window. Marker taps map a marker back to its
 * station through markers, and setData fills whichever window's tv_nc and bd_mark_title were
 * inflated last.
 */
package norrira.com.cn.publicweather_py.activity.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import norrira.com.cn.net.NorriRaAjaxHttp;
import norrira.com.cn.net.NorriRaAjaxParams;
import norrira.com.cn.net.NorriRaAjaxResult;
import norrira.com.cn.net.base.NorriRaHttpInterface;
import norrira.com.cn.publicweather_py.R;
import norrira.com.cn.publicweather_py.activity.base.ActivityFrame;
import norrira.com.cn.publicweather_py.activity.city.ManagerCity;
import norrira.com.cn.publicweather_py.bean.StationList;
import norrira.com.cn.publicweather_py.bean.StationListComm;
import norrira.com.cn.publicweather_py.net.FlowConsts;
import norrira.com.cn.publicweather_py.net.HttpHelper;
import norrira.com.cn.publicweather_py.util.SharepreferenceUtil;
import norrira.com.cn.util.log.Logger;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 定位地图界面
 * 
 */
public class MapActivity extends ActivityFrame {
	// 百度地图参数-----------------------------------------------------------------

	private MapView mMapView;
	private BaiduMap mBaiduMap;
	/**
	 * Markers of the stations that have both coordinates, in the order of the sorted stationLists.
	 * initInfoWindow turns a marker's position here back into a station index, so this list is
	 * cleared together with the map on each successful response.
	 */
	private List<Marker> markers = new ArrayList<Marker>();
	/**
	 * Holds the marker of the requested point, which is added only while ll is null. It is not in
	 * markers, so tapping it opens nothing.
	 */
	private List<Marker> markersPoint = new ArrayList<Marker>();
	// 是否是第一次定位
	private boolean isFirstLoc = true;
	private String addrStr = "";
	/**
	 * Street of the first fix, or empty when the SDK gives none or gives the text "null"; it is
	 * shown in the nearest-station summary.
	 */
	private String street = "";

	/**
	 * Read from the stored flag under ISDW; true starts live location, and false loads stations
	 * for a fixed point.
	 */
	private boolean isLocation;

	private DemoApplication demoApplication;

	// 定位相关
	private LocationClient mLocClient;
	private MyLocationListenner myListener = new MyLocationListenner();

	/**
	 * tv_nc and bd_mark_title point into the window inflated most recently. Both setData methods
	 * write into them, so they must be reassigned before each call.
	 */
	private TextView tv_nc;
	private TextView bd_mark_title;
	private String content;

	// 定位中心经纬度
	private LatLng ll;

	private ManagerCity managerCity;
	/**
	 * Replaced by each successful station response and sorted nearest first. It is null until
	 * then, so marker and window code can only run after a response.
	 */
	private List<StationList> stationLists;
	/**
	 * Key of the stored flag that chooses live location in initMap.
	 */
	private final String ISDW = "isdw";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Hiderefresh_city();
		SetTopBarTitle(getResources().getString(R.string.pw_map_tqdt));
		AppendMainBody(R.layout.pw_map);
		// initView must run before initData, because initMap and the listeners use the mBaiduMap
		// it obtains.
		initView();
		initData();
		initListener();
	}

	private void initData() {
		managerCity = ManagerCity.getInstance(this);
		demoApplication = (DemoApplication) getApplication();
		initMap();
	}

	private void initView() {
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		// Any tap on the map, including a tap on a point of interest, closes the open info window.
		mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

			@Override
			public boolean onMapPoiClick(MapPoi arg0) {
				mBaiduMap.hideInfoWindow();
				return false;
			}

			@Override
			public void onMapClick(LatLng arg0) {
				mBaiduMap.hideInfoWindow();
			}
		});
	}

	/**
	 * 设置地图的一些属性对象等
	 */
	private void initMap() {
		isLocation = SharepreferenceUtil.readBoolean(MapActivity.this, FlowConsts.xmlname, ISDW);
		if (isLocation) {
			// Live location shows the location layer at zoom 14 and asks for a fix every 1000 ms,
			// in bd09ll coordinates and with an address; each fix arrives in myListener.
			MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
			mBaiduMap
					.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, null));
			// 地图比例
			MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14.0f);
			mBaiduMap.setMapStatus(msu);
			mBaiduMap.setMyLocationEnabled(true);
			mLocClient = new LocationClient(MapActivity.this);
			mLocClient.registerLocationListener(myListener); // 注册监听函数
			LocationClientOption option = new LocationClientOption();
			option.setOpenGps(true); // 打开gps
			option.setCoorType("bd09ll"); // 设置坐标类型
			option.setScanSpan(1000);
			option.setIsNeedAddress(true); // 返回的定位结果包含地址信息
			mLocClient.setLocOption(option);
			mLocClient.start();
		} else {
			// Encoded like the city the other two requests send as areacode.
			String city = "广州";
			try {
				// Java always supports UTF-8, so the empty catch can only leave the unencoded name
				// in place.
				city = URLEncoder.encode(city, "UTF-8");
			} catch (UnsupportedEncodingException e) {
			}
			// isLocation is false here and ll is still null, so the response centres the map on
			// these coordinates and adds the point marker.
			getStation(113.483, 23.217, false, false, city);
		}
	}

	/**
	 * Adds one marker at the given point. isrecent (the nearest station) wins over isposition (the
	 * requested point); when neither is set, the plain station icon is used. LatLng takes latitude
	 * first, so the arguments are swapped here.
	 */
	public Marker initOverlay(double longitude, double latitude, boolean isrecent, boolean isposition) {
		LatLng latLng = new LatLng(latitude, longitude);
		BitmapDescriptor bd = null;
		if (isrecent) {
			bd = BitmapDescriptorFactory.fromResource(R.drawable.pw_map_recentlocation);
		} else if (isposition) {
			bd = BitmapDescriptorFactory.fromResource(R.drawable.pw_map_draglocation);
		} else {
			bd = BitmapDescriptorFactory.fromResource(R.drawable.pw_map_location);
		}
		// 定义Maker坐标点
		// 构建MarkerOption，用于在地图上添加Marker
		OverlayOptions options = new MarkerOptions().position(latLng).icon(bd).zIndex(9)
				.visible(true).perspective(true);

		// 在地图上添加Marker，并显示
		return (Marker) mBaiduMap.addOverlay(options);
	}

	/**
	 * Shows a second bubble with the address of stationLists[index]; tapping it opens
	 * StationSKActivity with that station as a Parcelable under "value". index must already be a
	 * stationLists index, not a markers index.
	 */
	public void initMsgWindow(Marker mark_wdwz, final int index) {
		final View wdwz_msgwindow = LayoutInflater.from(this).inflate(
				R.layout.zhxq_paxb_wdwz_msgwindow, null);
		TextView tv_nc = (TextView) wdwz_msgwindow.findViewById(R.id.tv_nc);
		LinearLayout paoll = (LinearLayout) wdwz_msgwindow.findViewById(R.id.paoll);

		tv_nc.setText("位置:" + stationLists.get(index).getAddress());

		LatLng latLng = mark_wdwz.getPosition();
		paoll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putParcelable("value", stationLists.get(index));
				showActivity(StationSKActivity.class, bundle);

			}
		});

		InfoWindow infoWindow = new InfoWindow(wdwz_msgwindow, latLng, -47);

		mBaiduMap.showInfoWindow(infoWindow);

	}

	/**
	 * Formats a numeric string and treats "-9999" as no data. The cast truncates toward zero after
	 * scaling by 10: "2.37" gives 23.7, then 23, then 2.3, and "-1.25" gives -1.2.
	 */
	private String getNumber(String m, String string) {
		if ("-9999".equals(m)) {
			return "暂无";
		} else {
			double value = Double.parseDouble(m);
			value = (int) (value * 10) / 10.0;
			return value + string;
		}
	}

	/**
	 * Builds the live-location summary: the street, the nearest station with its distance in km,
	 * and its readings. The distance stays 0.0 until ll is set. The timestamp keeps at most its
	 * first 19 characters. The title is emptied and hidden because the station name is already in
	 * the body.
	 */
	private void setData(StationList station) {
		StringBuffer sb = new StringBuffer();
		Double distance = 0.0;
		if (ll != null) {
			distance = getDistance(station);
		}
		String time = station.getDdatetime();
		if (time.length() > 19)
			time = time.substring(0, 19);
		sb.append("您所在的位置\n").append("  " + street + "\n").append("离你最近的观测站\n")
				.append("  " + station.getAddress() + "(约" + getNumber(distance + "", "") + "km)\n")
				.append("  温度：" + getNumber(station.getTemp(), "℃") + "\n")
				.append("  风向风力：" + station.getWdidd() + station.getWdidl() + "级\n")
				.append("  时降雨量：" + getNumber(station.getHourrf(), "mm") + "\n")
				.append("  日降雨量：" + getNumber(station.getDayrf(), "mm") + "\n")
				.append("  更新时间：" + time + "\n");
		bd_mark_title.setText("");
		tv_nc.setText(sb.toString());
		bd_mark_title.setVisibility(View.GONE);
	}

	/**
	 * Fills the bubble for stationLists[index]. With an empty list the title reads only "观测站" and
	 * the body is empty.
	 */
	private void setData(int index, boolean click) {
		content = "";
		String station = "";
		if (stationLists.size() > 0) {
			Double distance = 0.0;
			if (ll != null) {
				distance = getDistance(stationLists.get(index));
			}
			station = stationLists.get(index).getAddress();
			content = "(约" + getNumber(distance + "", "km") + ")\n";
			content += "温度：" + getNumber(stationLists.get(index).getTemp(), "℃") + "\n";
			content += "风向风力：" + stationLists.get(index).getWdidd()
					+ stationLists.get(index).getWdidl() + "级\n";
			content += "时降雨量：" + getNumber(stationLists.get(index).getHourrf(), "mm") + "\n";
			content += "日降雨量：" + getNumber(stationLists.get(index).getDayrf(), "mm") + "\n";
			String time = stationLists.get(index).getDdatetime();
			if (time.length() > 19)
				time = time.substring(0, 19);
			content += "更新时间：" + time + "\n";
			bd_mark_title.setVisibility(View.VISIBLE);
		}
		bd_mark_title.setText(station + "观测站");
		tv_nc.setText(content);
	}

	/**
	 * 定位SDK监听函数
	 */
	// 定位监听
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// mMapView is null after onDestroy, so fixes that arrive after the activity is gone
			// are dropped.
			if (location == null || mMapView == null)
				return;
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(location.getDirection()).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);

			if (isFirstLoc || (ll == null && location.getLongitude() != Double.MIN_VALUE)) {
				isFirstLoc = false;

				// The SDK may return the literal text "null", which is treated like an empty
				// address.
				if (!TextUtils.isEmpty(location.getAddrStr())
						&& !"null".equals(location.getAddrStr())) {
					addrStr = location.getAddrStr();
				} else {
					addrStr = "";
				}
				if (!TextUtils.isEmpty(location.getStreet())
						&& !"null".equals(location.getStreet())) {
					street = location.getStreet();
				} else {
					street = "";
				}
				// Only the first usable fix centers the map and queries stations; the 1000 ms scan
				// keeps calling this method, but later fixes only move the location dot. A longitude
				// equal to Double.MIN_VALUE is treated as no usable fix, and the first result
				// centers the map on a fixed point instead.
				if (location.getLongitude() != Double.MIN_VALUE) {
					ll = new LatLng(location.getLatitude(), location.getLongitude());
					MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
					mBaiduMap.animateMapStatus(u);
					String city = location.getCity();
					if (city != null) {
						// The "市" suffix is dropped before encoding, so "广州市" is sent as "广州".
						city = city.replace("市", "");
						Logger.i(city);
						try {
							city = URLEncoder.encode(city, "UTF-8");
						} catch (UnsupportedEncodingException e) {
						}
						// isLocation true makes the response open the nearest-station window at ll
						// instead of only centring the map.
						getStation(location.getLongitude(), location.getLatitude(), false, true,
								city);
					}
				} else {
					LatLng lltemp = new LatLng(23.147317, 113.346032);
					MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(lltemp);
					mBaiduMap.animateMapStatus(u);
				}
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	@Override
	protected void onPause() {
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// mLocClient is null when live location was off; stopping it ends the 1000 ms updates.
		if (mLocClient != null) {
			mLocClient.stop();
		}
		// 关闭定位图层
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		// Nulling mMapView lets a late fix or station response see that the map is gone and return
		// early.
		mMapView = null;
		super.onDestroy();
	}

	private void initListener() {
		// 长按监听
		mBaiduMap.setOnMapLongClickListener(new BaiduMap.OnMapLongClickListener() {

			@Override
			public void onMapLongClick(LatLng arg0) {
				// Every long press sends the same encoded city. The pressed point only decides
				// where the map is centred and where the point marker goes.
				String city = "广州";
				try {
					city = URLEncoder.encode(city, "UTF-8");
				} catch (UnsupportedEncodingException e) {
				}

				new BDLocation();
				// showProgress is true only here, so only long presses show the progress dialog.
				getStation(arg0.longitude, arg0.latitude, true, false, city);
			}
		});

		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker arg0) {

				// The drag-location marker stands for no station.
				if (markers.contains(arg0))
					initInfoWindow(arg0, true);

				return true;
			}
		});

	}

	private void initInfoWindow(final Marker marker, boolean click) {
		View wdwz_msgwindow = LayoutInflater.from(this).inflate(R.layout.zhxq_paxb_wdwz_window,
				null);
		tv_nc = (TextView) wdwz_msgwindow.findViewById(R.id.tv_nc);
		bd_mark_title = (TextView) wdwz_msgwindow.findViewById(R.id.bd_mark_title);
		// Stations without coordinates get no marker, so the marker's position in markers counts
		// only the stations that have them; each one without them before it is skipped.
		int index = markers.indexOf(marker);
		for (int i = 0; i <= index; i++)
			if (TextUtils.isEmpty(stationLists.get(i).getLongitude())
					|| TextUtils.isEmpty(stationLists.get(i).getLatitude()))
				index++;
		// Example: if station 0 lacks coordinates, the first marker has index 0. The loop sees
		// station 0 empty and raises index to 1; station 1 has coordinates, so the loop ends with
		// index 1.
		final int stationIndex = index;
		setData(index, click);
		LatLng latLng = marker.getPosition();
		InfoWindow infoWindow = new InfoWindow(wdwz_msgwindow, latLng, -100);
		mBaiduMap.showInfoWindow(infoWindow);
		wdwz_msgwindow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The station's bubble leads to its detail (StationSKActivity).
				initMsgWindow(marker, stationIndex);
			}
		});
	}

	/**
	 * 获取站点的信息
	 */
	private void getStation(final double longitude, final double latitude, final boolean showProgress,
			final boolean isLocation, final String city) {
		String x = "";
		String y = "";

		if (longitude != 0)
			x = longitude + "";
		if (latitude != 0)
			y = latitude + "";

		SharepreferenceUtil.readString(MapActivity.this, FlowConsts.xmlname, "longitude");
		SharepreferenceUtil.readString(MapActivity.this, FlowConsts.xmlname, "latitude");
		DemoApplication.getInstance().getDistrict();
		NorriRaAjaxParams params = new NorriRaAjaxParams();
		// Only the encoded city is sent, as areacode. The coordinates are not part of the request
		// and only steer the map after the response.
		params.put("areacode", city);
		HttpHelper
				.getInstances(this)
				.send(FlowConsts.w_stationlist, params, NorriRaAjaxHttp.HttpWayMode.POST,
						new NorriRaHttpInterface.NetCallBack<NorriRaAjaxResult>() {
							@Override
							public void onStart() {
								super.onStart();
								// The dialog opened here is dismissed in both onFailure and
								// onSuccess, under the same showProgress check.
								if (showProgress)
									ShowProgressDialog(R.string.pw_tqsj_jzz);
							}

							@Override
							public void onFailure(Throwable t, String strMsg) {
								super.onFailure(t, strMsg);
								if (showProgress)
									DismissProgressDialog();
							}

							@Override
							public void onSuccess(NorriRaAjaxResult result) {
								if (showProgress)
									DismissProgressDialog();
								StationListComm stationListComm = result.read(StationListComm.class,
										NorriRaAjaxResult.ParseType.GSON);
								// A reply that cannot be parsed shows a message and leaves the
								// current markers on the map.
								if (stationListComm == null) {
									ShowMsg("数据请求解析错误");
									return;
								}
								String state = stationListComm.getStatus();
								String msg = stationListComm.getMessage();
								// Status "0" is success. Any other status shows the server's
								// message and keeps the old markers.
								if ("0".equals(state)) {
									// The activity may have been destroyed while the request ran.
									if (mBaiduMap == null || mMapView == null) {
										return;
									}
									// Clearing the map also removes the point marker, so both
									// lists are cleared to stay in step with the overlays.
									mBaiduMap.clear();
									markers.clear();
									markersPoint.clear();
									stationLists = stationListComm.getData();
									int n = stationLists.size();
									// Sorting happens before markers are added, so marker order
									// follows the sorted list and the first entry, the nearest,
									// gets the recent icon. With ll null every distance is 0.0,
									// and Collections.sort is stable, so the server's order is
									// kept. Sorting does not change the size taken as n.
									sortStationLists(stationLists);
									for (int i = 0; i < n; i++) {
										// Only station 0 can get the recent icon; if it lacks
										// coordinates, no marker gets it.
										if (i == 0) {
											if (!TextUtils.isEmpty(stationLists.get(i)
													.getLongitude())
													&& !TextUtils.isEmpty(stationLists.get(i)
															.getLatitude())) {
												markers.add(initOverlay(
														Double.parseDouble(stationLists.get(i)
																.getLongitude()),
														Double.parseDouble(stationLists.get(i)
																.getLatitude()), true, false));
											}

										} else {
											if (!TextUtils.isEmpty(stationLists.get(i)
													.getLongitude())
													&& !TextUtils.isEmpty(stationLists.get(i)
															.getLatitude())) {
												Log.i("站点", "" + stationLists.get(i).getAddress());
												markers.add(initOverlay(Double
														.parseDouble(stationLists.get(i)
																.getLongitude()), Double
														.parseDouble(stationLists.get(i)
																.getLatitude()), false, false));
											}

										}
									}

									// With no fix yet (the fixed-point start, or a long press
									// before any fix), the requested point is marked and the map
									// is centred on it.
									if (ll == null) {
										markersPoint.add(initOverlay(longitude, latitude, false,
												true));
										LatLng latLng = new LatLng(latitude, longitude);
										MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latLng);
										mBaiduMap.animateMapStatus(u);
									} else {
										// This isLocation is the parameter, which shadows the
										// field; it is true only for requests from the location
										// listener.
										if (isLocation) {
											// The window is skipped when no station had
											// coordinates; after sorting, stationLists.get(0) is
											// the nearest station.
											if (markers.size() > 0)
												initPositionWindow(stationLists.get(0));
										} else {
											// A long press after a fix only centres the map on the
											// pressed point, without a window.
											LatLng latLng = new LatLng(latitude, longitude);
											MapStatusUpdate u = MapStatusUpdateFactory
													.newLatLng(latLng);
											mBaiduMap.animateMapStatus(u);
										}
									}
								} else {
									ShowMsg(msg);
								}
							}

						});
	}

	/**
	 * Shows the nearest-station summary anchored at ll, so it needs a fix; tapping the window
	 * closes it. The fields are reassigned first so that setData writes into this window.
	 */
	protected void initPositionWindow(StationList station) {
		View wdwz_msgwindow = LayoutInflater.from(this).inflate(R.layout.zhxq_paxb_wdwz_window,
				null);
		tv_nc = (TextView) wdwz_msgwindow.findViewById(R.id.tv_nc);
		bd_mark_title = (TextView) wdwz_msgwindow.findViewById(R.id.bd_mark_title);

		setData(station);

		InfoWindow infoWindow = new InfoWindow(wdwz_msgwindow, ll, -50);

		mBaiduMap.showInfoWindow(infoWindow);
		wdwz_msgwindow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mBaiduMap.hideInfoWindow();
			}
		});
	}

	// 对集合排序
	protected void sortStationLists(List<StationList> stations) {
		if (stations != null) {
			// Each comparison recomputes both distances, and each distance runs its own coordinate
			// conversion.
			Collections.sort(stations, new Comparator<StationList>() {
				@Override
				public int compare(StationList arg0, StationList arg1) {
					return getDistance(arg0).compareTo(getDistance(arg1));
				}
			});
		}
	}

	/**
	 * 单位千米
	 * 
	 * @param station
	 */
	public Double getDistance(StationList station) {
		Double distance = 0.0;
		if (ll == null) {

		} else {
			try {
				LatLng sourceLatLng = new LatLng(Double.parseDouble(station.getLatitude()),
						Double.parseDouble(station.getLongitude()));
				CoordinateConverter converter = new CoordinateConverter();
				converter.from(CoordinateConverter.CoordType.GPS);
				converter.coord(sourceLatLng);
				sourceLatLng = converter.convert();
				// Station coordinates are converted from GPS to Baidu coordinates so they share a
				// system with ll, which comes from "bd09ll" fixes. DistanceUtil returns meters, so
				// 2350 m becomes 2.35 km. The result stays 0.0 when ll is null; a station whose
				// coordinates fail to parse is farthest, so it never sorts as the nearest.
				distance = DistanceUtil.getDistance(ll, sourceLatLng);
				distance /= 1000;
			} catch (Exception e) {
				Logger.e(e.getMessage());
				distance = Double.MAX_VALUE;
			}
		}
		return distance;
	}

}
