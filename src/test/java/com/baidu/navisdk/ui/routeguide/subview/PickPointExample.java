/*
 * main runs the single test through JUnitCore, so it can be started from the command line, and
 * exits 0 on success or 1 on failure. The steps keep the order the picker needs: the pick type is
 * set before the view is built, the view is shown before the tap, and the tap comes before
 * confirm.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.ui.routeguide.control.PickPointController;
import com.baidu.navisdk.ui.routeguide.model.RGCacheStatus;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The point picker's example: shows the picker in a container, taps the map, confirms a via
 * point, prints what PickPointController received, and goes back.
 * mvn -q test-compile exec:java@pickpoint
 */
@RunWith(RobolectricTestRunner.class)
public class PickPointExample {

	public static void main(String[] args) {
		System.exit(new JUnitCore().run(PickPointExample.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout container = new FrameLayout(activity);
		activity.setContentView(container);

		// In RouteGuidePickPointViewTest, type 1 makes confirm add a via point, while type 2 sets
		// the end point.
		RGCacheStatus.sPickPointType = 1;
		RouteGuidePickPointView view = new RouteGuidePickPointView(activity, container, null);
		view.show();
		// Arguments are downTime 0, eventTime 0, ACTION_UP, x 120, y 300 and metaState 0.
		BNMapController.getInstance().singleTap(
				MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 120, 300, 0));
		container.findViewById(R.id.btn_confirm_pickpoint).performClick();
		System.out.println("via points: " + PickPointController.getInstance().getViaPoints());

		container.findViewById(R.id.btn_pickpoint_back).performClick();
		view.hide();
		// Released last, after it is hidden.
		view.release();
	}
}
