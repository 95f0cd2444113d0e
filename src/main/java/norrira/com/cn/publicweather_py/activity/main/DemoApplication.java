/*
 * Holds app-wide state: current city and district, the picked city, weather data and the latest
 * coordinates, reached through getInstance. onCreate stores the instance, installs the crash
 * handler, initializes the map SDK and registers MyLocationListener with the location client. Each
 * fix stores the coordinates and broadcasts "newLatOrLonrefresh". A fix in 广州 that has both a city
 * and a district also updates them and broadcasts "newdatarefresh". The client is then stopped, so
 * each start handles one fix.
 */
package norrira.com.cn.publicweather_py.activity.main;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Vibrator;
import android.text.TextUtils;

import norrira.com.cn.publicweather_py.bean.CityTemp;
import norrira.com.cn.publicweather_py.bean.Data;
import norrira.com.cn.util.log.Logger;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.GeofenceClient;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.testin.agent.crash.CrashHandler;

public class DemoApplication extends Application {
	private static DemoApplication mApplication;
	public static String logStringCache;
	public static boolean isFragmentOnResume = false;
	/**
	 * These defaults hold until a location fix replaces them.
	 */
	private String cuurentCity = "广州";
	private String district = "未知";
	private CityTemp city;
	private Data data ;

	public CityTemp getCity() {
		return city;
	}
	public void setCity(CityTemp city) {
		this.city = city;
	}

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getCuurentCity() {
		return cuurentCity;
	}
	public void setCuurentCity(String cuurentCity, String district) {
		this.cuurentCity = cuurentCity;
		this.district = district;
	}
	private Double latitude;
	private Double longitude;
	
	public Double getLatitude() {
		return latitude;
	}
	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}
	public Double getLongitude() {
		return longitude;
	}
	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}
	public LocationClient mLocationClient;
	public MyLocationListener mMyLocationListener;
	public GeofenceClient mGeofenceClient;
	public Vibrator mVibrator;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first, so getInstance returns null only before onCreate has run.
		mApplication = this;
		Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance(this));
		SDKInitializer.initialize(this);

		mLocationClient = new LocationClient(getApplicationContext());
		mMyLocationListener = new MyLocationListener();
		mLocationClient.registerLocationListener(mMyLocationListener);
		mGeofenceClient = new GeofenceClient(getApplicationContext());
		mVibrator = (Vibrator) getApplicationContext().getSystemService(
				Service.VIBRATOR_SERVICE);
	}
	
	public class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null fix returns before stop(), so the client keeps running and waits for the next
			// fix.
			if (location == null)
				return;
			String strCityName = null;
			String disTrictName = null;
			if (location.hasRadius()) {
				location.getRadius();
			}
			if (location.hasAddr()) {
				location.getAddrStr();
			}
			location.getProvince();
			strCityName = location.getCity();
			disTrictName = location.getDistrict();
			Logger.i(disTrictName);
			location.getStreet();
			latitude = location.getLatitude();
			longitude = location.getLongitude();
			sendNewDataBroadcast("newLatOrLonrefresh");
			if(!TextUtils.isEmpty(strCityName) && !TextUtils.isEmpty(disTrictName) && strCityName.contains("广州")) {
				// Strips "区" so that, for example, "天河区" becomes "天河", which matches the names in
				// AreaUtil.
				disTrictName = disTrictName.replaceAll("区", "");
				setCuurentCity(strCityName, disTrictName);
				sendNewDataBroadcast("newdatarefresh");
				Logger.i("重新定位");
			}
			DemoApplication.this.stop();
		}
	}

	/**
	 * Receivers registered for this action read the "data" extra to see which refresh was sent.
	 */
	public void sendNewDataBroadcast(String data) {
		Intent intent = new Intent();
		intent.putExtra("data", data);
		intent.setAction("norrira.com.cn.publicweather_py.WeatherMainActivity");
		sendBroadcast(intent);
	}
	
	public static synchronized DemoApplication getInstance() {
		return mApplication;
	}
	
	/**
	 * Called explicitly, since Application has no such callback; it clears the district and stops
	 * location updates.
	 */
	public void onDestory() {
		district = "";
		DemoApplication.this.stop();
	}
	public void stop() {
		// Stops the client only if it was created and is running.
		if (mLocationClient != null && mLocationClient.isStarted()) {
			mLocationClient.stop();
		}
	}
}
