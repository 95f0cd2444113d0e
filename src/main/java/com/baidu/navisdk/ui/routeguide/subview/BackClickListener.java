/*
 * Forwards each click on the view it is attached to into handleBackClick of the picker view given
 * at construction.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.view.View;

/**
 * The picker's back button.
 */
class BackClickListener implements View.OnClickListener {
	private final RouteGuidePickPointView view;

	BackClickListener(RouteGuidePickPointView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.handleBackClick();
	}
}
