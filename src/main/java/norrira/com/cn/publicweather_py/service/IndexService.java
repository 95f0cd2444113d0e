/*
 * Checks on each start whether the server offers a newer app version and reports it to the app by
 * broadcast. onStart first broadcasts Result 0, then posts the w_sys request. The callback stores
 * the download address and new version in shared preferences and broadcasts a Result code with the
 * introduce text.
 */
package norrira.com.cn.publicweather_py.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

import norrira.com.cn.net.NorriRaAjaxHttp;
import norrira.com.cn.net.NorriRaAjaxResult;
import norrira.com.cn.net.base.NorriRaHttpInterface;
import norrira.com.cn.publicweather_py.bean.SysComm;
import norrira.com.cn.publicweather_py.net.FlowConsts;
import norrira.com.cn.publicweather_py.net.HttpHelper;
import norrira.com.cn.publicweather_py.util.ContextUtil;
import norrira.com.cn.publicweather_py.util.SharepreferenceUtil;

public class IndexService extends Service {
	// 0：正常不提示，-10：强制更新退出，-11：正常更新
	protected int Result = 0;
	Context act;
	String flag = "";

	@Override
	public void onCreate() {
		super.onCreate();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// Kept in a field because the network callback later uses it for the toast, preferences
		// and version lookup.
		act = getBaseContext();
		if (intent != null) {
			flag = intent.getStringExtra("flag");
		}

		// 发送消息
		sendMsg(0, "", "");
		getsysparam();
	}

	private void sendMsg(int Result, String message, String upgrademsg) {
		Intent intent = new Intent("norrira.com.cn.publicweather_py");
		intent.putExtra("Result", Result);
		intent.putExtra("message", message);
		intent.putExtra("upgrademsg", upgrademsg);
		sendBroadcast(intent);
	}

	/**
	 * getsysparam 系统参数
	 */
	private void getsysparam() {
		HttpHelper.getInstances(act).send(FlowConsts.w_sys, NorriRaAjaxHttp.HttpWayMode.POST,
				new NorriRaHttpInterface.NetCallBack<NorriRaAjaxResult>() {

					@Override
					public void onSuccess(NorriRaAjaxResult norriRaAjaxResult) {
						SysComm sysComm = norriRaAjaxResult.read(SysComm.class, NorriRaAjaxResult.ParseType.GSON);
						// Any status other than "0" only shows the server message; nothing is
						// stored or broadcast.
						if (!"0".equals(sysComm.getStatus())) {
							Toast.makeText(act, sysComm.getMessage(), Toast.LENGTH_SHORT).show();
						} else {
							String downloadurl = sysComm.getData().getDownloadurl();
							String version = sysComm.getData().getVersion();
							String isforce = sysComm.getData().getIsforce();

							// Only the first element of the version-name array is parsed, so it
							// must be numeric or parseDouble throws.
							Double oldversion = Double.parseDouble(ContextUtil.getAppVersionName(act)[0]);

							String introduce = sysComm.getData().getIntroduce();
							String newcversion = sysComm.getData().getCversion();

							SharepreferenceUtil.write(act, FlowConsts.xmlname, "downloadurl", downloadurl);// 写入下载地址
							SharepreferenceUtil.write(act, FlowConsts.xmlname, "newcversion", newcversion);// 写入新版本号
							// Versions compare as decimals: server "2.1" against app "2.0" with
							// isforce "y" gives -10 (case ignored), with "N" gives -11; an equal
							// or lower version leaves Result unchanged.
							if (Double.parseDouble(version) > oldversion && "Y".equalsIgnoreCase(isforce)) {
								Result = -10;
							} else if (Double.parseDouble(version) > oldversion) {
								Result = -11;
							}

							sendMsg(Result, introduce, "");
						}
					}

				});

	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is refused, so the service works only through start intents.
		return null;
	}
}
