/*
 * Shows an animated image and a half-screen-high image inside the shared activity frame, reusing
 * the ldtx_layout layout under its own title. onCreate sets up the frame, then runs initView
 * before initData, because initData uses city_title, ivDrawable and animationDrawable stored by
 * initView. The animation starts after layout and is stopped in onDestroy.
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

public class ZhjcActivity extends ActivityFrame {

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
		SetTopBarTitle(getResources().getString(R.string.pw_main_zhjct));
		// Reuses ldtx_layout, so that layout must contain every id looked up in initView,
		// including city_title.
		AppendMainBody(R.layout.ldtx_layout);
		initView();
		initData();
		initListener();
	}

	private void initView() {
		wxytiv = (ImageView) findViewById(R.id.wxytiv);
		ivDrawable = (ImageView) findViewById(R.id.iv_drawable);
		// The iv_drawable view must hold an AnimationDrawable, or this cast throws
		// ClassCastException.
		animationDrawable = (AnimationDrawable) ivDrawable.getDrawable();
		city_title = (TextView) findViewById(R.id.city_title);
		ldtv = (TextView) findViewById(R.id.ldtv);
	}

	private void initData() {
		city_title.setText(getResources().getString(R.string.pw_main_zhjct));
		// Posted so the animation starts once the view is attached; a direct call in onCreate may
		// have no effect.
		ivDrawable.post(new Runnable() {
			@Override
			public void run() {
				animationDrawable.start();
			}
		});
		int width = ContextUtil.getWidth(this);
		// Half the screen height, e.g. 1920 gives 960, with the full width kept.
		int height = ContextUtil.getHeith(this) / 2;
		wxytiv.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
		getSurvey();
		
	}

	private void initListener() {
		
	}
 
	private void getSurvey() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (animationDrawable != null) {
			animationDrawable.stop();
		}
		if (animloading != null) {
			animloading.stop();
		}
		
	}

}
