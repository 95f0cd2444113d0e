/*
 * Shows an animated image and sizes a second image to half the screen height inside the shared
 * activity frame. onCreate sets up the frame, then runs initView, initData and initListener in
 * that order, because initData uses the views and drawable that initView stores. The frame
 * animation is started after layout and stopped again in onDestroy.
 */
package norrira.com.cn.publicweather_py.activity.tqsj;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import norrira.com.cn.publicweather_py.R;
import norrira.com.cn.publicweather_py.activity.base.ActivityFrame;
import norrira.com.cn.publicweather_py.util.ContextUtil;

public class LdtxActivity extends ActivityFrame {

	private ImageView wxytiv;
	private ImageView ivDrawable;
	private AnimationDrawable animationDrawable;
	private AnimationDrawable animloading;
	private TextView ldtv;
	private int count = 0;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		Hiderefresh_city();
		SetTopBarTitle(getResources().getString(R.string.pw_main_ldtx));
		AppendMainBody(R.layout.ldtx_layout);
		initView();
		initData();
		initListener();
	}

	private void initView() {
		wxytiv = (ImageView) findViewById(R.id.wxytiv);
		ivDrawable = (ImageView) findViewById(R.id.iv_drawable);
		// The iv_drawable view in ldtx_layout must hold an AnimationDrawable, or this cast throws
		// ClassCastException.
		animationDrawable = (AnimationDrawable) ivDrawable.getDrawable();
		ldtv = (TextView) findViewById(R.id.ldtv);
	}

	private void initData() {
		// Starting an AnimationDrawable directly in onCreate may not run because the view is not
		// yet attached to a window, so the start is posted to run after attachment.
		ivDrawable.post(new Runnable() {
			@Override
			public void run() {
				animationDrawable.start();
			}
		});
		int width = ContextUtil.getWidth(this);
		// Full screen width and half screen height, e.g. a 1080x1920 screen gives a 1080x960
		// image.
		int height = ContextUtil.getHeith(this) / 2;
		wxytiv.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
		getLdtx();
	}

	private void initListener() {
	}

	private void getLdtx() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (animloading != null) {
			animloading.stop();
		}
		// The null check covers the case where initView failed before the drawable was stored.
		if (animationDrawable != null) {
			animationDrawable.stop();
		}
	}

}
