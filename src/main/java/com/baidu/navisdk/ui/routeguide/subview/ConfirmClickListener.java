package com.baidu.navisdk.ui.routeguide.subview;

import android.view.View;

/**
 * The picker's confirm button: stores the point picked by the last map tap.
 */
class ConfirmClickListener implements View.OnClickListener {
	private final RouteGuidePickPointView view;

	ConfirmClickListener(RouteGuidePickPointView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.confirmPendingPick();
	}
}
