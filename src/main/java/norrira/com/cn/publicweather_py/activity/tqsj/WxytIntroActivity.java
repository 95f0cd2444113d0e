/*
 * Shows the satellite-image introduction screen: it sets the frame title, appends the info layout
 * and looks up the two text views that hold its time and body text.
 */
package norrira.com.cn.publicweather_py.activity.tqsj;

import android.os.Bundle;
import android.widget.TextView;

import norrira.com.cn.publicweather_py.R;
import norrira.com.cn.publicweather_py.activity.base.ActivityFrame;

public class WxytIntroActivity extends ActivityFrame {
	private TextView sjtv;
	private TextView nrtv;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		Hiderefresh_city();
		SetTopBarTitle(getResources().getString(R.string.pw_main_wxyt));
		AppendMainBody(R.layout.pw_tqsj_wxytinfo);
		initView();
		initData();
		intListener();
	}

	private void intListener() {

	}

	private void initData() {
	}

	private void initView() {
		// These lookups rely on AppendMainBody having added pw_tqsj_wxytinfo first.
		sjtv = (TextView) findViewById(R.id.sjtv);
		nrtv = (TextView) findViewById(R.id.nrtv);
	}
}
