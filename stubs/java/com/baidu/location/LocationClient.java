/*
 * Stand-in for the Baidu location SDK's client. start() asks for a fix at once and then every scan
 * span until stop(): V takes the device's last known position from Android's LocationManager and
 * the SDK's own worker X posts it to the location server; the fix reaches the registered listeners
 * on the main thread.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	LocationClientOption option = new LocationClientOption();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final V service;
	private boolean started;

	private final Runnable scan = new Runnable() {
		@Override
		public void run() {
			service.request();
			if (option.scanSpan > 0) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
		service = new V(context, this);
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (!started) {
			started = true;
			scan.run();
		}
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(scan);
	}

	public boolean isStarted() {
		return started;
	}
}
