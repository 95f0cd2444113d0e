/*
 * Shows the in-navigation screen for picking a via point or destination on the map. The
 * constructor inflates the title-bar layout into the given container, stacks a popup widget over
 * it and wires the back and confirm buttons to listener objects. A map tap handled by
 * handleSingleClick converts the tap to a geographic point and opens a popup there.
 * confirmPickPoint then passes that point to PickPointController as a via point or end point,
 * depending on RGCacheStatus.sPickPointType. onShow and onHide toggle visibility and map mode, and
 * release detaches the layout and the map observer.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.mapcontrol.BNMapObserver;
import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.RoutePlanModel;
import com.baidu.navisdk.ui.routeguide.control.MapModeController;
import com.baidu.navisdk.ui.routeguide.control.PickPointController;
import com.baidu.navisdk.ui.routeguide.control.RouteGuideViewController;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.ui.routeguide.model.RGCacheStatus;
import com.baidu.navisdk.ui.routeguide.subview.widget.PickPointWidget;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

public class RouteGuidePickPointView extends BaseRouteGuideSubView implements
		View.OnClickListener {
	private Activity activity;
	private View rootView;
	private PickPointWidget pickPointWidget;
	private ViewGroup container;
	private ImageButton backButton;
	private ImageButton confirmButton;
	/**
	 * Set to true by handleSingleClick and read by confirmPendingPick; nothing in this class sets
	 * it back to false.
	 */
	private boolean hasPickedPoint = false;
	/**
	 * Created once per view, so the same instance goes to addObserver in onShow and to
	 * deleteObserver in release.
	 */
	private BNMapObserver mapObserver = new PickPointMapObserver(this);

	private RelativeLayout titleLayout;
	private TextView titleText;

	public RouteGuidePickPointView(final Activity activity, ViewGroup container,
			PickPointListener listener) {
		super();
		this.activity = activity;
		this.listener = listener;
		this.container = container;

		// Inflated without a parent, so the container's addView call supplies its layout params.
		rootView = JarUtils.inflate(activity,
				R.layout.nsdk_layout_rg_selectpt_view, null);
		this.container.addView(rootView);

		// The widget's view is added after rootView, so it draws above the title bar and buttons;
		// touch handling on the widget itself is turned off.
		pickPointWidget = new PickPointWidget(activity);
		pickPointWidget.setTouchEnabled(false);
		pickPointWidget.setMapController(BNMapController.getInstance().getMapController());
		this.container.addView(pickPointWidget.getView());

		// Looked up through the container rather than rootView, which works because rootView has
		// just been added to it.
		titleLayout = (RelativeLayout) this.container
				.findViewById(R.id.pickpoint_title_layout);
		titleText = (TextView) this.container
				.findViewById(R.id.pickpoint_title_tv);

		backButton = (ImageButton) this.container
				.findViewById(R.id.btn_pickpoint_back);
		backButton.setOnClickListener(new BackClickListener(this));

		confirmButton = (ImageButton) this.container
				.findViewById(R.id.btn_confirm_pickpoint);
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
	}

	@Override
	protected void onShow() {
		super.onShow();
		// Registered on every show; release is where it is removed.
		BNMapController.getInstance().addObserver(mapObserver);
		if (rootView != null) {
			rootView.setVisibility(View.VISIBLE);
		}
		// Switches the shared map controller to mode 4 while this view is shown; onHide sets it to
		// 3.
		MapModeController.getInstance().setMode(4);
	}

	@Override
	protected void onHide() {
		super.onHide();
		if (rootView != null) {
			rootView.setVisibility(View.INVISIBLE);
		}
		MapModeController.getInstance().setMode(3);
	}

	public void release() {
		if (null != container && null != rootView) {
			container.removeView(rootView);
			// Nulling rootView makes later onShow and onHide skip the visibility change and stops
			// a second release from removing it again.
			rootView = null;
		}
		BNMapController.getInstance().deleteObserver(mapObserver);
	}

	@Override
	public void onClick(final View v) {
	}

	public void applyDayNightStyle(boolean dayMode) {
		// If any view is missing it returns before styling anything, so no partial style is
		// applied.
		if (backButton == null || confirmButton == null
				|| titleLayout == null || titleText == null) {
			return;
		}
		// Opaque ARGB colors: dark gray text by day, a light gray-blue at night.
		titleText
				.setTextColor(dayMode ? 0xFF333333 : 0xFFB2BDC1);
		backButton
				.setBackgroundDrawable(JarUtils
						.getResources()
						.getDrawable(
								dayMode ? R.drawable.nsdk_drawable_common_bg_prj_card_selector
										: R.drawable.nsdk_drawable_common_bg_prj_card_night));
		backButton
				.setImageDrawable(JarUtils
						.getResources()
						.getDrawable(
								dayMode ? R.drawable.nsdk_drawable_common_ic_map_back
										: R.drawable.nsdk_drawable_common_ic_map_back_night));
		confirmButton
				.setBackgroundDrawable(JarUtils
						.getResources()
						.getDrawable(
								dayMode ? R.drawable.nsdk_drawable_common_bg_prj_card_selector
										: R.drawable.nsdk_drawable_common_bg_prj_card_night));
		titleLayout
				.setBackgroundDrawable(JarUtils
						.getResources()
						.getDrawable(
								dayMode ? R.drawable.nsdk_drawable_common_bg_prj_card_selector
										: R.drawable.nsdk_drawable_common_bg_prj_card_night));
	}

	void handleSingleClick(MotionEvent e) {
		LogUtil.e("RouteGuide", "handleSingleClick START");

		// The tap's pixel coordinates, truncated to int, are converted to a geographic point by
		// the map controller.
		final GeoPoint geoPt = BNMapController.getInstance()
				.getGeoPosByScreenPos((int) e.getX(), (int) e.getY());
		RoutePlanModel mRoutePlanModel = (RoutePlanModel) NaviDataEngine
				.getInstance().getModel("RoutePlanModel");
		mRoutePlanModel.getPointSelectNode().setFrom(4);

		String strPopupText = JarUtils.getResources().getString(
				R.string.nsdk_string_rg_pick_point);
		// Type 1 selects the via-point prompt and type 2 the end-point prompt; any other value
		// keeps the generic pick-point text.
		if (RGCacheStatus.sPickPointType == 1) {
			strPopupText = JarUtils.getResources().getString(
					R.string.nsdk_string_rg_pick_via_point);
		} else if (RGCacheStatus.sPickPointType == 2) {
			strPopupText = JarUtils.getResources().getString(
					R.string.nsdk_string_rg_pick_end_point);
		}
		if (null != pickPointWidget) {
			// confirmPickPoint later reads the point back from the widget rather than from geoPt.
			pickPointWidget.showPopup(geoPt, strPopupText, null, 0, true, null);
		}
		hasPickedPoint = true;
	}

	/**
	 * Acts only while the popup is showing: it hides the popup, then passes the widget's point to
	 * PickPointController. For a type other than 1 or 2 the popup is still hidden, but the point
	 * goes nowhere.
	 */
	final void confirmPickPoint() {
		// 如果之前点击了地图上选点，则先将选中的点算作已选择
		LogUtil.e("RouteGuide", "BNPoiSearcherObserver");
		if (null != pickPointWidget && pickPointWidget.isShowing()) {
			pickPointWidget.hide();
			GeoPoint p = pickPointWidget.getGeoPoint();
			switch (RGCacheStatus.sPickPointType) {
			case 1:
				PickPointController.getInstance().addViaPoint(p);
				LogUtil.e("RouteGuide", "PICK_VIA_POINT");
				break;
			case 2:
				PickPointController.getInstance().setEndPoint(p);
				LogUtil.e("RouteGuide", "PICK_END_POINT ");
				break;
			}

		}
	}

	/**
	 * Does nothing until a map tap has set hasPickedPoint, so confirming before any tap has no
	 * effect.
	 */
	final void confirmPendingPick() {
		if (hasPickedPoint) {
			confirmPickPoint();
		}
	}

	/**
	 * Sends the back-button event to the route guide state machine first, then restores the
	 * control panel, resets the map view and finally closes any open popup.
	 */
	public void handleBackClick() {
		RouteGuideFSM.getInstance().run("[\u8fd4\u56de]\u6309\u94ae\u70b9\u51fb");
		RouteGuideViewController.getInstance().restoreControlPanel();
		RouteGuideViewController.getInstance().resetMapView();
		if (null != pickPointWidget && pickPointWidget.isShowing()) {
			pickPointWidget.hide();
		}
	}
}
