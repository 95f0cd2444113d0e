/*
 * Stand-in for the navigation SDK's picked-point popup (a renderer, not rebuilt): a text bubble
 * that showPopup fills with its text and shows for a point (its other arguments are not drawn),
 * and hide hides; it remembers the point.
 */
package com.baidu.navisdk.ui.routeguide.subview.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

public class PickPointWidget {
	private final TextView popup;
	private BNMapController mapController;
	private GeoPoint geoPoint;

	public PickPointWidget(Activity activity) {
		popup = new TextView(activity);
		popup.setBackgroundColor(0xFFFFFFFF);
		popup.setTextColor(0xFF333333);
		popup.setPadding(16, 8, 16, 8);
		popup.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		popup.setVisibility(View.GONE);
	}

	public void setTouchEnabled(boolean enabled) {
		popup.setClickable(enabled);
	}

	public void setMapController(BNMapController mapController) {
		this.mapController = mapController;
	}

	public View getView() {
		return popup;
	}

	public void showPopup(GeoPoint point, String text, String subText, int yOffset,
			boolean animate, View.OnClickListener listener) {
		geoPoint = point;
		popup.setText(text);
		popup.setVisibility(View.VISIBLE);
	}

	public boolean isShowing() {
		return popup.getVisibility() == View.VISIBLE;
	}

	public void hide() {
		popup.setVisibility(View.GONE);
	}

	public GeoPoint getGeoPoint() {
		return geoPoint;
	}
}
