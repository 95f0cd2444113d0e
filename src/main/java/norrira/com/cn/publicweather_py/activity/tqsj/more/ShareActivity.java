/*
 * Builds a plain-text weather summary from the application's shared Data and hands it to the
 * system share chooser. initData shows the optional rows only when their lists have entries. The
 * button listener reads each checkbox and appends one section per checked category that has data.
 * It then either sends the text or asks the user to choose something. getTime reformats each
 * record's timestamp before it is embedded in the text.
 */
package norrira.com.cn.publicweather_py.activity.tqsj.more;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TableRow;
import android.widget.TextView;

import norrira.com.cn.publicweather_py.R;
import norrira.com.cn.publicweather_py.activity.base.ActivityFrame;
import norrira.com.cn.publicweather_py.activity.main.DemoApplication;
import norrira.com.cn.publicweather_py.bean.Data;
import norrira.com.cn.publicweather_py.bean.SK;
import norrira.com.cn.publicweather_py.bean.Tingke;
import norrira.com.cn.publicweather_py.bean.Yingji;
import norrira.com.cn.publicweather_py.bean.Yujing;
import norrira.com.cn.publicweather_py.net.FlowConsts;
import norrira.com.cn.publicweather_py.util.SharepreferenceUtil;
import norrira.com.cn.publicweather_py.util.StringUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 分享
 */
public class ShareActivity extends ActivityFrame {

	/**
	 * initData switches the tk, yj and yjxx rows to VISIBLE when their lists are non-empty; this
	 * class never changes the sk row's visibility.
	 */
	private TableRow py_tb_sk, py_tb_tk, py_tb_yj, py_tb_yjxx;
	private TextView city_title;
	/**
	 * Each checkbox gates one section of the shared text in the click handler.
	 */
	private CheckBox checkbox_fxsk, checkbox_fxtk, checkbox_fxyj, checkbox_fxyjxx;
	private Button subfxbtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Hiderefresh_city();
		AppendMainBody(R.layout.py_fx_layout);
		initView();
		initData();
		initListener();
		
	}

	private void initView() {
		city_title = (TextView) findViewById(R.id.city_title);
		checkbox_fxsk = (CheckBox) findViewById(R.id.checkbox_fxsk);
		checkbox_fxtk = (CheckBox) findViewById(R.id.checkbox_fxtk);
		checkbox_fxyj = (CheckBox) findViewById(R.id.checkbox_fxyj);
		checkbox_fxyjxx = (CheckBox) findViewById(R.id.checkbox_fxyjxx);

		py_tb_sk = (TableRow) findViewById(R.id.py_tb_sk);
		py_tb_tk = (TableRow) findViewById(R.id.py_tb_tk);
		py_tb_yj = (TableRow) findViewById(R.id.py_tb_yj);
		py_tb_yjxx = (TableRow) findViewById(R.id.py_tb_yjxx);
		subfxbtn = (Button) findViewById(R.id.subfxbtn);

	}

	/**
	 * 初始化内容
	 * */
	private void initData() {
		city_title.setText(getResources().getString(R.string.pw_main_tqfx));
		// When getData returns null, none of the optional rows are made visible here.
		Data data = DemoApplication.getInstance().getData();
		
		if(data != null){
			if (data.getTingke() != null && data.getTingke().size()>0) {
				py_tb_tk.setVisibility(View.VISIBLE);
			}
			if (data.getYingji() != null && data.getYingji().size()>0) {
				py_tb_yjxx.setVisibility(View.VISIBLE);
			}
			if (data.getYujing() != null && data.getYujing().size()>0) {
				py_tb_yj.setVisibility(View.VISIBLE);
			}
		}
	}

	private void initListener() {
		subfxbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				StringBuffer sb = new StringBuffer();
				// Data is read again at click time rather than kept from initData, so the text
				// reflects the current application state.
				Data data = DemoApplication.getInstance().getData();
				String currentCity = DemoApplication.getInstance().getCity().getCity();
				getNow();
				
				
				// The observation section is the only one appended without a leading newline. If
				// only other categories are chosen, the text therefore starts with "\n".
				if (checkbox_fxsk.isChecked()) {
					SK sk = null;
					if (data != null) {
						sk = data.getSk();
					}
					if (sk != null) {
						sb.append(currentCity)
								.append("," + sk.getWeather())
								.append("," + StringUtils.getNumber(sk.getTemp(), "℃"))
								.append("," + sk.getWdidd() + sk.getWdidl() + "级")
								.append(",湿度" + StringUtils.getNumber(sk.getRh(), "%"))
								.append(",气压" + StringUtils.getNumber(sk.getPs(), "hpa"))
								.append(",时雨量" + StringUtils.getNumber(sk.getHourrf(), "mm"))
								.append(",日雨量" + StringUtils.getNumber(sk.getDayrf(), "mm"))
								.append("--" + getTime(sk.getDdatetime()) + "发布");
					}
				}

				// Each list entry becomes its own line, prefixed by a newline, in list order.
				if (checkbox_fxtk.isChecked() && data != null && data.getTingke() != null) {
					List<Tingke> tks = data.getTingke();
					for (Tingke tk : tks) {
						sb.append("\n");
						sb.append(tk.getTitle() + "【现在生效】"+ tk.getContent()+"--"+getTime(tk.getEfftime())+"发布");
					}
				}

				if (checkbox_fxyj.isChecked() && data != null && data.getYujing() != null) {
					List<Yujing> yujings = data.getYujing();
					for (Yujing yujing : yujings) {
						sb.append("\n");
						sb.append("当前生效预警信息：[" +  yujing.getSignname() + yujing.getSigncolor()
						+ "预警]发布预警信号的区域："+ yujing.getArea() +"。")
						.append("--" + getTime(yujing.getDdatetime()) + "发布");
					}
				}

				if (checkbox_fxyjxx.isChecked() && data != null && data.getYingji() != null) {
					List<Yingji> yingjis = data.getYingji();
					for (Yingji yingji : yingjis) {
						sb.append("\n");
						sb.append(yingji.getTitle() + "【现在生效】"+ yingji.getContent()+"--"+getTime(yingji.getLogtime())+"发布");
					}
				}

				// An empty buffer means no checked category had data, so the user is prompted
				// instead of sharing.
				if (!sb.toString().equals("")) {
					sendMessage(sb.toString());
				} else {
					ShowMsg("请选择要分享的内容");
				}
			}

		});
	}
	
	/**
	 * 将 yyyy-MM-dd HH:mm:ss 格式转为 MM月dd日 HH:mm，无法解析时原样返回
	 */
	protected String getTime(String ddatetime) {
		// Null or blank input returns the empty string. Input that fails to parse is returned
		// unchanged.
		String value = "";
		if(ddatetime!=null && !ddatetime.trim().equals("")){
			SimpleDateFormat df = new SimpleDateFormat("MM月dd日 HH:mm");
			SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				// parse reads from the start of the string and ignores any text after the seconds
				// field. The output keeps only month, day, hour and minute.
				value = df.format(df1.parse(ddatetime));
			} catch (ParseException e) {
				value = ddatetime;
			}
		}
		return value;
	}

	private void sendMessage(String content) {
		Log.i("分享", content);
		// The download URL is read from shared preferences under the key "downloadurl" and
		// appended to the shared text.
		String url = SharepreferenceUtil.readString(this, FlowConsts.xmlname, "downloadurl");
		
		Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        // The second setType replaces the first, so the intent carries the MIME type text/plain.
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, content+"(来自@番禺天气  免费下载"+url+" )");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // createChooser lets the user pick the receiving app and titles the chooser dialog.
        startActivity(Intent.createChooser(intent, "好友分享"));
	}

	/**
	 * 根据 yyyy-MM-dd HH:mm:ss 格式的日期获取星期
	 * 
	 * @param date
	 * @return 星期几
	 */
	private String getWeek(String date) {
		// The array order matches Date.getDay, which returns 0 for Sunday through 6 for Saturday.
		String[] day = { "日", "一", "二", "三", "四", "五", "六" };
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		while (true) {
			try {
				Date d = df.parse(date);
				return "星期" + day[d.getDay()];
			} catch (ParseException e) {
				System.out.println("输入不合法");
			}
		}
	}
	/**
	 * 获取当前时间
	 * @return
	 */
	private String getNow() {
		
		// Uses the same pattern that getTime and getWeek parse.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return df.format(new Date());
		
	}

}
