/*
 * Base activity that puts a shared layout, with a title bar and a body container, in place of the
 * window title; subclasses call super.onCreate first and then AppendMainBody to insert their own
 * content. The title and refresh helpers only touch views of that shared layout. Tapping the back
 * image returns RESULT_CANCELED, with the launching intent as data, and closes the screen.
 */
package norrira.com.cn.publicweather_py.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import norrira.com.cn.publicweather_py.R;

/**
 * 带头标题栏的父类
 */

public class ActivityFrame extends ActivityBase

{
	/**
	 * Launching intent, captured in onCreate and handed back as result data when the back image is
	 * tapped.
	 */
	private Intent intent;
	/**
	 * Set in onCreate, so HideHeadBar and ShowHeadBar work only after super.onCreate has run.
	 */
	protected View titleView;
	private ProgressBar refresh_progress;
	private ImageView refresh_city;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested once
		// content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.app_base_main);

		View returnView = findViewById(R.id.back_image);
		titleView = findViewById(R.id.IncludeTitle);

		// 返回返回标志位的数据
		intent = getIntent();

		OnBackListener backListener = new OnBackListener();
		returnView.setOnClickListener(backListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	// /////////////////////////////////////////////////////////////////////////
	/**
	 * 设置头部栏标题
	 * 
	 * @param popName
	 */
	protected void SetTopBarTitle(String popName) {
		// The view is looked up on each call rather than cached, so this works from any point
		// after onCreate.
		TextView m_PopName = (TextView) findViewById(R.id.city_title);
		m_PopName.setText(popName);
	}

	/**
	 * 函数功能：隐藏头部栏
	 */
	protected void HideHeadBar() {
		titleView.setVisibility(View.GONE);
	}

	protected void ShowHeadBar() {
		titleView.setVisibility(View.VISIBLE);
	}

	/**
	 * 函数功能：隐藏刷新按钮
	 */
	protected void Hiderefresh_city() {
		// Looked up on each call; the field only keeps the last lookup.
		refresh_city = (ImageView) findViewById(R.id.refresh_city);
		refresh_city.setVisibility(View.INVISIBLE);
	}

	/**
	 * 函数功能：显示刷新按钮
	 */

	protected void Showrefresh_city() {
		refresh_city = (ImageView) findViewById(R.id.refresh_city);
		refresh_city.setVisibility(View.VISIBLE);
	}

	// ///////////////////////////////////////////////////////////
	/**
	 * 添加布局
	 */
	protected void AppendMainBody(int id) {
		LinearLayout m_Layout = (LinearLayout) findViewById(GetMainBodyLayoutID());
		// Inflating with a null root drops the XML root's layout attributes, so the params below
		// decide the child's size.
		View ChildView = LayoutInflater.from(this).inflate(id, null);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);

		// Both width and height are MATCH_PARENT, so each appended view fills the body container.
		m_Layout.addView(ChildView, params);
	}

	protected void AppendMainBody(View v) {
		LinearLayout m_Layout = (LinearLayout) findViewById(GetMainBodyLayoutID());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		m_Layout.addView(v, params);
	}

	/**
	 * 设置中央布局的值
	 */

	private int GetMainBodyLayoutID() {

		// Single place that names the body container used by both AppendMainBody overloads.
		return R.id.layMainBody;
	}

	// ////////////////////////////////////内部类完成数据回传工作//////////////////////////////////////////////
	private class OnBackListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			setResult(RESULT_CANCELED, intent);
			finish();
		}
	}
}
