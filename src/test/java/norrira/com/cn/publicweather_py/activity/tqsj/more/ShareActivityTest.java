/*
 * Builds the state the main screen leaves in DemoApplication: the first saved city and its
 * w_firstleaf reply, fetched from the stub server. It then drives ShareActivity's checkboxes and
 * share button. With the warning part ticked, the chooser wraps a plain-text ACTION_SEND that
 * opens with the current conditions, contains the active warning and ends with the download
 * address. With nothing usable ticked, the screen toasts and starts nothing.
 */
package norrira.com.cn.publicweather_py.activity.tqsj.more;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import norrira.com.cn.net.NorriRaAjaxHttp;
import norrira.com.cn.net.NorriRaAjaxParams;
import norrira.com.cn.net.NorriRaAjaxResult;
import norrira.com.cn.net.base.NorriRaHttpInterface;
import norrira.com.cn.publicweather_py.R;
import norrira.com.cn.publicweather_py.Start;
import norrira.com.cn.publicweather_py.activity.city.ManagerCity;
import norrira.com.cn.publicweather_py.activity.main.DemoApplication;
import norrira.com.cn.publicweather_py.bean.SK;
import norrira.com.cn.publicweather_py.bean.WeatherComm;
import norrira.com.cn.publicweather_py.net.FlowConsts;
import norrira.com.cn.publicweather_py.net.HttpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

	@Test
	public void sharesTheChosenPartsWithTheDownloadAddressOrAsksForAChoice() throws Exception {
		StubServer.start();
		StubServer.reset();
		Start.firstStart();
		// what the main screen leaves in DemoApplication: its page's city and that city's reply
		final DemoApplication app = DemoApplication.getInstance();
		app.setCity(ManagerCity.getInstance(app).getMyCity().get(0));
		NorriRaAjaxParams params = new NorriRaAjaxParams();
		params.put("cityno", app.getCity().getCityno());
		// The post is asynchronous. Only onSuccess stores anything, parsing the reply with Gson
		// into WeatherComm, so on failure data stays null and the wait below never ends true.
		HttpHelper.getInstances(app).send(FlowConsts.w_firstleaf, params, NorriRaAjaxHttp.HttpWayMode.POST,
				new NorriRaHttpInterface.NetCallBack<NorriRaAjaxResult>() {
					@Override
					public void onSuccess(NorriRaAjaxResult t) {
						app.setData(t.read(WeatherComm.class, NorriRaAjaxResult.ParseType.GSON).getData());
					}
				});
		Start.idle(5000, () -> app.getData() != null);

		ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
		// Each of these three rows must be visible once reply data is present.
		for (int row : new int[] { R.id.py_tb_tk, R.id.py_tb_yj, R.id.py_tb_yjxx }) {
			assertEquals(View.VISIBLE, share.findViewById(row).getVisibility());
		}
		((CheckBox) share.findViewById(R.id.checkbox_fxyj)).setChecked(true);
		share.findViewById(R.id.subfxbtn).performClick();
		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		SK sk = app.getData().getSk();
		// Field order: city, weather, temperature with ℃, wind direction and level, then 级.
		assertTrue(text, text.startsWith("番禺," + sk.getWeather() + "," + sk.getTemp() + "℃," + sk.getWdidd() + sk.getWdidl() + "级"));
		assertTrue(text, text.contains("\n当前生效预警信息：[暴雨黄色预警]发布预警信号的区域：番禺。"));
		// The address is a fixed literal here, not built from SERVER_IP.
		assertTrue(text, text.endsWith("(来自@番禺天气  免费下载http://api.weather.example/pyinterface/files/publicweather_py.apk )"));

		((CheckBox) share.findViewById(R.id.checkbox_fxsk)).setChecked(false);
		((CheckBox) share.findViewById(R.id.checkbox_fxyj)).setChecked(false);
		share.findViewById(R.id.subfxbtn).performClick();
		assertEquals("请选择要分享的内容", ShadowToast.getTextOfLatestToast());
		// With both parts unticked, the screen only toasts; no chooser is started.
		assertNull(shadowOf(share).getNextStartedActivity());

		// a ticked list whose data is gone adds nothing either
		((CheckBox) share.findViewById(R.id.checkbox_fxtk)).setChecked(true);
		// The list box is ticked, but with data null it adds nothing. Resetting the toasts makes
		// the assertion see a fresh toast.
		app.setData(null);
		ShadowToast.reset();
		share.findViewById(R.id.subfxbtn).performClick();
		assertEquals("请选择要分享的内容", ShadowToast.getTextOfLatestToast());
	}
}
