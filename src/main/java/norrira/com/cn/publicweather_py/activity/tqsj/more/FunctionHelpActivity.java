/*
 * Shows a paged set of feature-introduction images with a next arrow that steps one page forward
 * per tap. The help layout is appended into the base frame, and a ViewFlow is bound to a
 * FunctionImageAdapter that loads its images through a FinalBitmap. initView has to run before
 * initData and initListener, because both use the views it finds.
 */
package norrira.com.cn.publicweather_py.activity.tqsj.more;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import norrira.com.cn.publicweather_py.R;
import norrira.com.cn.publicweather_py.activity.base.ActivityFrame;
import norrira.com.cn.publicweather_py.adapter.FunctionImageAdapter;
import norrira.com.cn.publicweather_py.widget.viewflow.ViewFlow;

import net.tsz.afinal.FinalBitmap;

public class FunctionHelpActivity extends ActivityFrame {

	private ImageView nextiv;
	private ViewFlow viewFlow;
	private FunctionImageAdapter functionImageAdapter;
	private FinalBitmap finalBitmap;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Hiderefresh_city();
		AppendMainBody(R.layout.pw_more_function);
		SetTopBarTitle(getResources().getString(R.string.pw_main_gnjs));
		initView();
		initData();
		initListener();

	}

	private void initListener() {
		nextiv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checked against the page about to be shown: with 5 pages and page 2 selected, 4
				// > 3 keeps the arrow; from page 3, 4 > 4 fails, so the arrow hides as the view
				// moves to the last page, 4.
				if (functionImageAdapter.getCount() -1 > viewFlow
						.getSelectedItemPosition() + 1) {
					nextiv.setVisibility(View.VISIBLE);
				} else {
					nextiv.setVisibility(View.GONE);
				}
				viewFlow.setSelection(viewFlow.getSelectedItemPosition() + 1);
			}
		});
	}

	private void initData() {
		finalBitmap = FinalBitmap.create(this);
		viewFlow.setmSideBuffer(4);
		functionImageAdapter = new FunctionImageAdapter(this, finalBitmap);
		viewFlow.setAdapter(functionImageAdapter);
	}

	private void initView() {
		nextiv = (ImageView) findViewById(R.id.nextiv);
		viewFlow = (ViewFlow) findViewById(R.id.guide);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Guards against a view that was never found before releasing its drawing cache.
		if (viewFlow != null) {
			viewFlow.destroyDrawingCache();
		}
	}
}
