/*
 * Stand-in for the navigation SDK's base of route-guide sub-views: show and hide call the
 * sub-view's onShow and onHide, and the listener the sub-view was given is kept.
 */
package com.baidu.navisdk.ui.routeguide.subview;

public class BaseRouteGuideSubView {
	protected PickPointListener listener;

	public void show() {
		onShow();
	}

	public void hide() {
		onHide();
	}

	protected void onShow() {
	}

	protected void onHide() {
	}
}
