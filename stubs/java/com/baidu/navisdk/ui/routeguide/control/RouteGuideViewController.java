/*
 * Stand-in for the navigation SDK's route-guide view controller: the guidance panel and map view
 * it restores are not rebuilt, so both calls do nothing.
 */
package com.baidu.navisdk.ui.routeguide.control;

public class RouteGuideViewController {
	private static RouteGuideViewController instance;

	public static synchronized RouteGuideViewController getInstance() {
		if (instance == null) {
			instance = new RouteGuideViewController();
		}
		return instance;
	}

	public void restoreControlPanel() {
	}

	public void resetMapView() {
	}
}
