/*
 * Stand-in for the Baidu location SDK's internal location service, with the members its worker X
 * (src/main/java) uses. request() takes the device's newest last known position from Android's
 * LocationManager (GPS as well in Hight_Accuracy mode or with setOpenGps) and starts an X unless one
 * is running (a_4); X sets cR to E.for_(), has T() fill the form fields cT (longitude, latitude,
 * radius, coortype and, when the address is wanted, addr=all), reads the proxy through
 * access$1300, posts, and hands the reply's entity cS to do_(true), or do_(false) once every one of
 * its c0 attempts has failed. do_ parses the server's JSON reply into a BDLocation and hands it to
 * the client's listeners on the main thread while the client is started; a failure delivers no
 * fix, and X counts failed runs in a row in W. R_2, S and T_2 are the proxy's kind (1: the JVM's
 * http.proxyHost is set, 0: none), host and port, from the JVM's HTTP proxy setting.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

class V {
	static int R_2;
	static String S;
	static int T_2;
	static volatile int W;

	String cR;
	int c0 = 3;
	List<? extends NameValuePair> cT;
	HttpEntity cS;
	volatile boolean a_4;

	private final Context context;
	private final LocationClient client;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Location position;

	V(Context context, LocationClient client) {
		this.context = context;
		this.client = client;
	}

	/** Reads the JVM's HTTP proxy setting into R_2, S and T_2. */
	static void access$1300(V v) {
		S = System.getProperty("http.proxyHost");
		T_2 = Integer.parseInt(System.getProperty("http.proxyPort", "80"));
		R_2 = S == null ? 0 : 1;
	}

	void request() {
		if (a_4) {
			return;
		}
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		position = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		if (client.option.openGps || client.option.locationMode == LocationClientOption.LocationMode.Hight_Accuracy) {
			Location gps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (gps != null && (position == null || gps.getTime() > position.getTime())) {
				position = gps;
			}
		}
		if (position != null) {
			a_4 = true;
			new X(this).start();
		}
	}

	void T() {
		List<NameValuePair> form = new ArrayList<NameValuePair>();
		form.add(new BasicNameValuePair("longitude", String.valueOf(position.getLongitude())));
		form.add(new BasicNameValuePair("latitude", String.valueOf(position.getLatitude())));
		form.add(new BasicNameValuePair("radius", String.valueOf(position.getAccuracy())));
		form.add(new BasicNameValuePair("coortype", client.option.coorType));
		if (client.option.isNeedAddress) {
			form.add(new BasicNameValuePair("addr", "all"));
		}
		cT = form;
	}

	void do_(boolean ok) {
		if (!ok) {
			return;
		}
		try {
			JSONObject reply = new JSONObject(EntityUtils.toString(cS, "UTF-8"));
			final BDLocation location = new BDLocation();
			location.setLongitude(reply.getDouble("longitude"));
			location.setLatitude(reply.getDouble("latitude"));
			location.setRadius((float) reply.optDouble("radius", 0));
			if (reply.has("city")) {
				location.setAddr(reply.getString("province"), reply.getString("city"),
						reply.getString("district"), reply.optString("street", null));
			}
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (client.isStarted()) {
						for (BDLocationListener listener : client.listeners) {
							listener.onReceiveLocation(location);
						}
					}
				}
			});
		} catch (Exception e) {
			Log.d(A.i_3, "bad reply: " + e);
		}
	}
}
