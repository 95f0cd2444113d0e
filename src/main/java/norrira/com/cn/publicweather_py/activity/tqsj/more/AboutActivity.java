/*
 * Shows an about screen: the base frame hides its refresh/city control, the about layout is
 * appended into the frame's body, and the title and installed version name are filled in.
 */
package norrira.com.cn.publicweather_py.activity.tqsj.more;

import android.os.Bundle;
import android.widget.TextView;

import norrira.com.cn.publicweather_py.R;
import norrira.com.cn.publicweather_py.activity.base.ActivityFrame;
import norrira.com.cn.publicweather_py.util.ContextUtil;

public class AboutActivity extends ActivityFrame{
	
	private TextView versiontv;
	private TextView city_title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Hiderefresh_city();
		AppendMainBody(R.layout.app_more_about);
		// initView must run before initData, which writes into the views it finds.
		initView();
		initData();
		initListener();
	}

	private void initView() {
		versiontv = (TextView)findViewById(R.id.versiontv);
		city_title = (TextView)findViewById(R.id.city_title);
	}
	
	private void initData() {
		city_title.setText(getResources().getString(R.string.pw_main_gy));
		// Uses the first element of the array from ContextUtil, so "1.2" there shows as
		// "version:1.2".
		versiontv.setText("version:"+ContextUtil.getAppVersionName(this)[0]);
	}
	
	private void initListener(){
		
	}

}
