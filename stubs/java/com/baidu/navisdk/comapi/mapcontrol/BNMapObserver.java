/*
 * Stand-in for the navigation SDK's map observer: told of single taps on the map.
 */
package com.baidu.navisdk.comapi.mapcontrol;

import android.view.MotionEvent;

public interface BNMapObserver {
	void onSingleTap(MotionEvent e);
}
