/*
 * Stand-in for the navigation SDK's picked-point controller: stores the via points and the end
 * point it receives, to be read back.
 */
package com.baidu.navisdk.ui.routeguide.control;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class PickPointController {
	private static PickPointController instance;
	private final List<GeoPoint> viaPoints = new ArrayList<GeoPoint>();
	private GeoPoint endPoint;

	public static synchronized PickPointController getInstance() {
		if (instance == null) {
			instance = new PickPointController();
		}
		return instance;
	}

	public void addViaPoint(GeoPoint point) {
		viaPoints.add(point);
	}

	public void setEndPoint(GeoPoint point) {
		endPoint = point;
	}

	public List<GeoPoint> getViaPoints() {
		return viaPoints;
	}

	public GeoPoint getEndPoint() {
		return endPoint;
	}
}
