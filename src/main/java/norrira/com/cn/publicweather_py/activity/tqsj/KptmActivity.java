/*
 * Shows a list screen under the shared activity frame: it hides the city refresh control, sets the
 * top-bar title, appends its layout, then looks up views, sets the title text and wires item
 * clicks. Tapping a row reads that row's item as a Kptm and opens WebViewActivity, passing the
 * item's URL under the "url" key.
 */
package norrira.com.cn.publicweather_py.activity.tqsj;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import norrira.com.cn.publicweather_py.R;
import norrira.com.cn.publicweather_py.activity.base.ActivityFrame;
import norrira.com.cn.publicweather_py.activity.main.WebViewActivity;
import norrira.com.cn.publicweather_py.bean.Kptm;

public class KptmActivity extends ActivityFrame {
	private ListView morelistlv;
	private TextView city_title;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		Hiderefresh_city();
		SetTopBarTitle(getResources().getString(R.string.pw_main_kptm));
		// The body layout is appended before initView so the later findViewById calls can find
		// views from this layout.
		AppendMainBody(R.layout.pw_tqsj_kptm);
		initView();
		initData();
		intListener();
	}

	private void intListener() {
	}

	private void initData() {
		city_title.setText(getResources().getString(R.string.pw_main_kptm));
		morelistlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The list's adapter must return Kptm objects from getItemAtPosition, or this cast
				// throws ClassCastException.
				Kptm kptm = (Kptm) parent.getItemAtPosition(position);
				Bundle bundle = new Bundle();
				bundle.putString("url", kptm.getUrl());
				showActivity(WebViewActivity.class, bundle);
			}
		});
	}

	private void initView() {
		morelistlv = (ListView) findViewById(R.id.morelistlv);
		city_title = (TextView) findViewById(R.id.city_title);
	}
}
