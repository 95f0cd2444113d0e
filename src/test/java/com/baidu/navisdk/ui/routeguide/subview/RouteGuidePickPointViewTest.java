/*
 * Checks what confirming in RouteGuidePickPointView stores in PickPointController. The controller
 * is reached through getInstance, so each test compares with sizes and points read at its own
 * start rather than with fixed counts. Every test gets a newly shown view in a fresh activity and
 * releases it afterwards. RGCacheStatus.sPickPointType, set at the start of each test, chooses
 * what confirm stores.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.ui.routeguide.control.PickPointController;
import com.baidu.navisdk.ui.routeguide.model.RGCacheStatus;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

@RunWith(RobolectricTestRunner.class)
public class RouteGuidePickPointViewTest {
	private FrameLayout container;
	private RouteGuidePickPointView view;

	@Before
	public void showPicker() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		container = new FrameLayout(activity);
		activity.setContentView(container);
		view = new RouteGuidePickPointView(activity, container, null);
		view.show();
	}

	@After
	public void release() {
		view.release();
	}

	/**
	 * Returns the GeoPoint that BNMapController maps the tapped screen point to, which the tests
	 * expect to find stored.
	 */
	private GeoPoint tapAndConfirm(int x, int y) {
		BNMapController.getInstance().singleTap(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		container.findViewById(R.id.btn_confirm_pickpoint).performClick();
		return BNMapController.getInstance().getGeoPosByScreenPos(x, y);
	}

	@Test
	public void confirmStoresTheTappedViaPointOnlyAfterATap() {
		RGCacheStatus.sPickPointType = 1;
		List<GeoPoint> via = PickPointController.getInstance().getViaPoints();
		int before = via.size();
		// A confirm with no tap yet must leave the via points as they were.
		container.findViewById(R.id.btn_confirm_pickpoint).performClick();
		assertEquals(before, via.size());

		GeoPoint tapped = tapAndConfirm(120, 300);
		assertEquals(before + 1, via.size());
		// Compared through toString, not by reference. The new point is appended at index before.
		assertEquals(tapped.toString(), via.get(before).toString());
	}

	@Test
	public void confirmStoresTheEndPointForType2() {
		RGCacheStatus.sPickPointType = 2;
		int vias = PickPointController.getInstance().getViaPoints().size();
		GeoPoint old = PickPointController.getInstance().getEndPoint();
		GeoPoint tapped = tapAndConfirm(40, 70);
		GeoPoint end = PickPointController.getInstance().getEndPoint();
		// The end point must be a different object than before the confirm.
		assertNotSame(old, end);
		assertEquals(tapped.toString(), end.toString());
		// Type 2 leaves the via point count unchanged.
		assertEquals(vias, PickPointController.getInstance().getViaPoints().size());
	}
}
