/*
 * Shows an animated image and a half-screen-high image inside the shared activity frame, and also
 * writes the screen title into the city_title text view. onCreate sets up the frame, then runs
 * initView before initData, because initData uses city_title, ivDrawable and animationDrawable
 * stored by initView. The animation is started after layout and stopped in onDestroy.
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

public class TfljActivity extends ActivityFrame {

	private ImageView wxytiv;
	private ImageView ivDrawable;
	private AnimationDrawable animationDrawable;
	private AnimationDrawable animloading;
	private TextView ldtv;
	private int count = 0;
	private TextView city_title;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		Hiderefresh_city();
		SetTopBarTitle(getResources().getString(R.string.pw_main_tflj));
		AppendMainBody(R.layout.tflj_layout);
		initView();
		initData();
		initListener();
	}

	private void initView() {
		wxytiv = (ImageView) findViewById(R.id.wxytiv);
		ivDrawable = (ImageView) findViewById(R.id.iv_drawable);
		city_title = (TextView) findViewById(R.id.city_title);
		// The iv_drawable view in tflj_layout must hold an AnimationDrawable, or this cast throws
		// ClassCastException.
		animationDrawable = (AnimationDrawable) ivDrawable.getDrawable();
		ldtv = (TextView) findViewById(R.id.ldtv);
	}

	private void initData() {
		// Sets the same string resource as the top-bar title, so both headings match.
		city_title.setText(getResources().getString(R.string.pw_main_tflj));
		// The start is posted so it runs once the view is attached; calling start directly in
		// onCreate may have no effect.
		ivDrawable.post(new Runnable() {
			@Override
			public void run() {
				animationDrawable.start();
			}
		});
		int width = ContextUtil.getWidth(this);
		// Width is the full screen width and height is half the screen height, e.g. 720x1280
		// becomes 720x640.
		int height = ContextUtil.getHeith(this) / 2;
		wxytiv.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
		getTflj();
	}

	private void initListener() {
	}

	private void getTflj() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (animloading != null) {
			animloading.stop();
		}
		if (animationDrawable != null) {
			animationDrawable.stop();
		}
	}

}
