/*
 * Stand-in for the navigation SDK's map controller (the map is a renderer and is not rebuilt):
 * a fixed view whose top-left corner is at 113.3 E, 23.0 N with 10 millionths of a degree per
 * pixel, and the observers that singleTap tells of a tap on it. It is its own map controller.
 */
package com.baidu.navisdk.comapi.mapcontrol;

import android.view.MotionEvent;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class BNMapController {
	private static BNMapController instance;
	private final List<BNMapObserver> observers = new ArrayList<BNMapObserver>();

	public static synchronized BNMapController getInstance() {
		if (instance == null) {
			instance = new BNMapController();
		}
		return instance;
	}

	public BNMapController getMapController() {
		return this;
	}

	public void addObserver(BNMapObserver observer) {
		if (!observers.contains(observer)) {
			observers.add(observer);
		}
	}

	public void deleteObserver(BNMapObserver observer) {
		observers.remove(observer);
	}

	public GeoPoint getGeoPosByScreenPos(int x, int y) {
		return new GeoPoint(113300000 + x * 10, 23000000 - y * 10);
	}

	/** A single tap on the map at the event's position. */
	public void singleTap(MotionEvent e) {
		for (BNMapObserver observer : new ArrayList<BNMapObserver>(observers)) {
			observer.onSingleTap(e);
		}
	}
}
