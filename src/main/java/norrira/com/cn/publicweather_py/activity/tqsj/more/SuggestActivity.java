/*
 * Feedback screen: tapping the submit button posts the trimmed text from the edit box as the
 * content parameter to FlowConsts.w_backmsgadd through HttpHelper. The reply is read as a SysComm
 * and its message is toasted. The screen closes only when the status equals FlowConsts.STATUE_0. A
 * network failure shows the net_error string, and the screen stays open.
 */
package norrira.com.cn.publicweather_py.activity.tqsj.more;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import norrira.com.cn.net.NorriRaAjaxHttp;
import norrira.com.cn.net.NorriRaAjaxParams;
import norrira.com.cn.net.NorriRaAjaxResult;
import norrira.com.cn.net.base.NorriRaHttpInterface;
import norrira.com.cn.publicweather_py.R;
import norrira.com.cn.publicweather_py.activity.base.ActivityFrame;
import norrira.com.cn.publicweather_py.bean.SysComm;
import norrira.com.cn.publicweather_py.net.FlowConsts;
import norrira.com.cn.publicweather_py.net.HttpHelper;

/**
 * 意见反馈：内容提交到feedback.flow，提示服务器返回的信息
 */
public class SuggestActivity extends ActivityFrame {

	private TextView city_title;
	private EditText suggestet;
	private Button suggestbtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Hiderefresh_city();
		AppendMainBody(R.layout.pw_more_suggest);
		// Runs after AppendMainBody so the lookups can find the feedback layout's views; initData
		// and initListener then use the fields it fills.
		initView();
		initData();
		initListener();
	}

	private void initView() {
		city_title = (TextView) findViewById(R.id.city_title);
		suggestet = (EditText) findViewById(R.id.suggestet);
		suggestbtn = (Button) findViewById(R.id.suggestbtn);
	}

	private void initData() {
		city_title.setText(getResources().getString(R.string.pw_main_yjfk));
	}

	private void initListener() {
		suggestbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Surrounding whitespace is trimmed off before sending; empty text is still
				// submitted.
				sendSuggest(suggestet.getText().toString().trim());
			}
		});
	}

	/**
	 * 提交反馈内容
	 */
	private void sendSuggest(String content) {
		NorriRaAjaxParams norriRaAjaxParams = new NorriRaAjaxParams();
		norriRaAjaxParams.put("content", content);
		HttpHelper.getInstances(this).send(FlowConsts.w_backmsgadd, norriRaAjaxParams, NorriRaAjaxHttp.HttpWayMode.POST, new NorriRaHttpInterface.NetCallBack<NorriRaAjaxResult>() {

			@Override
			public void onSuccess(NorriRaAjaxResult t) {
				SysComm sysComm = t.read(SysComm.class, NorriRaAjaxResult.ParseType.GSON);
				ShowMsg(sysComm.getMessage());
				// Called on the constant, so a missing status does not match and the screen stays
				// open.
				if (FlowConsts.STATUE_0.equals(sysComm.getStatus())) {
					finish();
				}
			}

			@Override
			public void onFailure(Throwable t, String strMsg) {
				// The inherited onFailure runs first, then the fixed net_error text is shown
				// instead of the exception message.
				super.onFailure(t, strMsg);
				ShowMsg(getString(R.string.net_error));
			}
		});
	}
}
