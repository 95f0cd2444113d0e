package com.baidu.navisdk.ui.routeguide.subview;

import android.view.MotionEvent;

import com.baidu.navisdk.comapi.mapcontrol.BNMapObserver;

/**
 * Hands a single tap on the map to the point picker.
 */
class PickPointMapObserver implements BNMapObserver {
	private final RouteGuidePickPointView view;

	PickPointMapObserver(RouteGuidePickPointView view) {
		this.view = view;
	}

	@Override
	public void onSingleTap(MotionEvent e) {
		view.handleSingleClick(e);
	}
}
