/*
 * Builds the settings menu and carries out its actions: a six-row list whose rows check for an
 * update, open the help, feedback and about screens, or share a download link. The update check
 * posts to the system-parameter service, stores the returned download URL in preferences, and
 * compares versions to pick a forced, optional or no-upgrade dialog. Accepting an upgrade opens a
 * progress dialog; the download reports progress through mHandler and, when done, launches the
 * package installer. OnChanged persists the location and push switches and starts or stops the
 * matching service.
 */
package norrira.com.cn.publicweather_py.activity.tqsj.more;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import norrira.com.cn.net.NorriRaAjaxHttp;
import norrira.com.cn.net.NorriRaAjaxResult;
import norrira.com.cn.net.base.NorriRaHttpInterface;
import norrira.com.cn.publicweather_py.R;
import norrira.com.cn.publicweather_py.activity.base.ActivityFrame;
import norrira.com.cn.publicweather_py.activity.main.DemoApplication;
import norrira.com.cn.publicweather_py.activity.main.WeatherMainActivity;
import norrira.com.cn.publicweather_py.adapter.MenuAdapter;
import norrira.com.cn.publicweather_py.bean.MoreItem;
import norrira.com.cn.publicweather_py.bean.SysComm;
import norrira.com.cn.publicweather_py.braodcast.Utils;
import norrira.com.cn.publicweather_py.net.DownLoadManager;
import norrira.com.cn.publicweather_py.net.FlowConsts;
import norrira.com.cn.publicweather_py.net.HttpHelper;
import norrira.com.cn.publicweather_py.util.ContextUtil;
import norrira.com.cn.publicweather_py.util.SharepreferenceUtil;
import norrira.com.cn.util.LogMgr;

import com.baidu.android.pushservice.PushManager;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.HttpHandler;

public class MoreActivity extends ActivityFrame {
	
	/**
	 * Message code sent to mHandler for each download progress step.
	 */
	private static final int DOWN_UPDATE = 1;
	private static final int DOWN_OVER = 2;
	
	/**
	 * Preference keys in FlowConsts.xmlname: ISDW holds the location switch, ISTS the push switch.
	 */
	private final String ISDW = "isdw";
	private final String ISTS = "ists";
	private MenuAdapter mAdapter;
	private ListView morelistlv;
	private ProgressBar mProgress;
	/**
	 * Full APK path built in downLoadApk and read again by the download's success callback.
	 */
	private String target;
	/**
	 * Last percent computed by onLoading, read by mHandler when it updates the bar.
	 */
	private int progress;
	private TextView city_title;
	/**
	 * The running download, kept so the cancel button of the progress dialog can stop it.
	 */
	private HttpHandler<File> handler = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Hiderefresh_city();
		AppendMainBody(R.layout.pw_more_list);
		initView();
		initData();
		initListener();
	}

	private void initView() {
		morelistlv = (ListView)findViewById(R.id.morelistlv);
		city_title = (TextView)findViewById(R.id.city_title);
	}

	private void initData() {
		 city_title.setText(getResources().getString(R.string.pw_main_gd));
		// The stored location flag becomes the first row's checked state; every other row starts
		// unchecked.
		boolean isdw = SharepreferenceUtil.readBoolean(this,FlowConsts.xmlname, ISDW);
		SharepreferenceUtil.readBoolean(this,FlowConsts.xmlname, ISTS);
		List<MoreItem> moreItems = new ArrayList<MoreItem>();
		moreItems.add(new MoreItem("开启定位", isdw));
		moreItems.add(new MoreItem("检测更新",false));
		moreItems.add(new MoreItem("功能介绍", false));
		moreItems.add(new MoreItem("意见反馈", false));
		moreItems.add(new MoreItem("好友推荐", false));
		moreItems.add(new MoreItem("关于", false));
		mAdapter = new MenuAdapter(this, moreItems);
		morelistlv.setAdapter(mAdapter);
		
		morelistlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Positions follow the order moreItems were added in; position 0 has no click
				// action.
				if(position == 0){
					
				}else if(position == 1){
					getsysparam();
					
				}else if(position == 2){
					OpenActivity(FunctionHelpActivity.class);
				}else if(position == 3 ){
					OpenActivity(SuggestActivity.class);
				}else if(position == 4){
					showShare();
				}else if(position == 5){
					OpenActivity(AboutActivity.class);
				}
			};
		});
		
	}
	
	private void initListener(){
	}

	/**
	 * selectPosition 0 writes the location flag and starts or stops location; 1 writes the push
	 * flag and starts or stops push work; other positions are ignored. The flag is written before
	 * startWork, which re-reads it, so a true write lets the push start.
	 */
	public void OnChanged(boolean checked, int selectPosition) {
		if(selectPosition == 0){
			if(checked){
				SharepreferenceUtil.write(this, FlowConsts.xmlname, ISDW, true);
				startLocation();
			}else{
				SharepreferenceUtil.write(this, FlowConsts.xmlname, ISDW, false);
				stopLocation();
			}
		}else if(selectPosition == 1){
			if(checked){
				SharepreferenceUtil.write(this, FlowConsts.xmlname, ISTS, true);
				startWork();
			}else{
				SharepreferenceUtil.write(this, FlowConsts.xmlname, ISTS, false);
				stopWork();
			}
		}
		
	}
	
	private void stopWork() {
	}

	private void startWork() {
		// Starts the push service only when the stored flag is true, passing the "api_key" value
		// looked up by Utils.getMetaValue.
		if(SharepreferenceUtil.readBoolean(this, FlowConsts.xmlname, ISTS)){
			PushManager.startWork(getApplicationContext(),
					0,
					Utils.getMetaValue(this, "api_key"));
		}
		
	}

	private void getsysparam() {
		// Posts to FlowConsts.w_sys and parses the result with Gson into SysComm. Status "0" means
		// the data block is usable; any other status shows its message as a toast.
		HttpHelper.getInstances(this).send(FlowConsts.w_sys,NorriRaAjaxHttp.HttpWayMode.POST, new NorriRaHttpInterface.NetCallBack<NorriRaAjaxResult>(){
			@Override
			public void onSuccess(NorriRaAjaxResult t) {
				SysComm sysComm = t.read(SysComm.class, NorriRaAjaxResult.ParseType.GSON);
				if (!"0".equals(sysComm.getStatus()))
					Toast.makeText(MoreActivity.this,
							sysComm.getMessage(), Toast.LENGTH_SHORT)
							.show();
				else {
					// Saving the download URL first lets showShare and downLoadApk read it later,
					// even when no upgrade is offered.
					SharepreferenceUtil.write(MoreActivity.this, FlowConsts.xmlname, "downloadurl", sysComm.getData().getDownloadurl());
					String version = sysComm.getData().getVersion();
					String isforce = sysComm.getData().getIsforce();
					// Versions are compared as doubles: server "1.3" against installed "1.2" gives
					// 1.3 > 1.2, so a dialog is shown, forced when isforce is "Y" in any case. An
					// equal or lower server version shows the up-to-date message. A version string
					// that is not a number throws NumberFormatException.
					Double oldversion = Double.parseDouble(ContextUtil.getAppVersionName(MoreActivity.this)[0]);
					String introduce = sysComm.getData().getIntroduce();
					sysComm.getData().getCversion();
					if(Double.parseDouble(version) > oldversion && "Y".equalsIgnoreCase(isforce)){
						//必须升级
						showUpgradeForce(introduce);
					}else if(Double.parseDouble(version) > oldversion){
						//选择升级或不升级
						showUpgradeTip(introduce);
					}else{
						//不升级
						ShowMsg("当前为最新版本");
					}
				}
			}
		});
	}
	
	private void showShare() {
		// The link is whatever getsysparam last stored, so it reflects the most recent successful
		// update check.
		String url = SharepreferenceUtil.readString(this, FlowConsts.xmlname, "downloadurl");
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/jpeg");
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT,
				"#广州天气#  我正在使用“广州天气”客户端，提供专业细致且靠谱的特色化气象服务哟^_^，快来体验吧~~客户端下载请戳："+url);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The chooser lets the user pick which app sends the text.
		startActivity(Intent.createChooser(intent, "好友分享"));
	}

	/** 开始定位 **/
	private void startLocation() {
		// Configures and starts the LocationClient held by the application rather than a client of
		// its own.
		DemoApplication application = (DemoApplication) getApplication();
		LocationClient mLocationClient = application.mLocationClient;
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
		option.setCoorType("gcj02"); // 设置返回定位结果的坐标类型
		option.setScanSpan(5000); // 设置发起定位请求的间隔时间为5000ms
		option.setIsNeedAddress(true); // 返回的定位结果包含地址信息
		mLocationClient.setLocOption(option);
		mLocationClient.start();
	}

	/** 停止定位 **/
	private void stopLocation() {
		// Stopping is delegated to the application's onDestory.
		DemoApplication.getInstance().onDestory();
	}
	
	/**
	 * Optional upgrade: confirming starts the download dialog, and cancelling opens
	 * WeatherMainActivity.
	 */
	public void showUpgradeTip(final String upgrademsg) {
		String pTitle = "升级提示";
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(pTitle);
		builder.setMessage(upgrademsg);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				showCustomMessageOK();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				startActivity(new Intent(MoreActivity.this,WeatherMainActivity.class));
			}
		});
		builder.show();
	}
	
	/**
	 * Forced-upgrade dialog; confirming starts the download as in showUpgradeTip, but cancelling
	 * only dismisses.
	 */
	public void showUpgradeForce(final String upgrademsg) {
		String pTitle = "升级提示";
		android.app.AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(pTitle);
		builder.setMessage(upgrademsg);
		builder.setPositiveButton("确定",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						showCustomMessageOK();
					}
				});
		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.show();
	}

	// 添加自定义的Dialog样式
	private void showCustomMessageOK() {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
				this);
		builder.setTitle("更新");
		View view = LayoutInflater.from(this).inflate(
				R.layout.app_welcome_download, null);
		TextView dialog_message = (TextView) view
				.findViewById(R.id.dialog_message);
		// Kept in a field because mHandler updates it from download callbacks.
		mProgress = (ProgressBar) view.findViewById(R.id.progress);
		builder.setView(view);
		// 对于下载框的处理使用的是自定以的样式
		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// handler is read when the button is tapped, so it sees the value
						// downLoadApk assigned after this listener was built.
						handler.stop();
						dialog.dismiss();
					}
				});
		// The dialog is shown before the download starts, so the progress bar and message view
		// exist when callbacks arrive.
		final AlertDialog dialog = builder.show();
		downLoadApk(dialog_message, dialog);
	}
	
	private void downLoadApk(final TextView dialog_message,
			final android.app.AlertDialog dialog) {
		DownLoadManager updateManager = new DownLoadManager();
		String url = SharepreferenceUtil.readString(MoreActivity.this,
				FlowConsts.xmlname, "downloadurl");
		target = updateManager.createApkTarget(MoreActivity.this);
		// A null or empty stored URL falls back to a built-in download address.
		if(url == null || "".equalsIgnoreCase(url))
			url = "http://203.0.113.10:8087/ospreynew/apk/osprey_hn.apk";
		// 判断SDCard是否可用
		if (TextUtils.isEmpty(target)) {
			// An empty target means no local path is available, so the URL is opened in a viewer
			// instead and the activity closes.
			LogMgr.showLog("down from utl=" + url);
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			this.finish();
		} else {
			LogMgr.showLog("target:" + target);
			// The file name is the text after the last slash, so ".../apk/app.apk" gives
			// "app.apk", which is appended to the target path.
			String apkName = url.substring(url.lastIndexOf("/") + 1);
			target = target + apkName;
			File apkfile = new File(target);
			// A leftover file of the same name is removed so the download writes a fresh copy.
			if (apkfile.exists()) {
				apkfile.delete();
			}
			dialog_message
					.setText("　正在下载最新版安装包,该包存放路径为"
							+ target
							+ "，如在安装过程中出现问题请手动到该包存放路径中进行安装，谢谢。");
			// The returned handle is stored so the dialog's cancel button can stop this download.
			handler = updateManager.downLoadApk(MoreActivity.this, url, target,true,
					new NorriRaHttpInterface.NetCallBack<File>() {
						@Override
						public void onLoading(long count, long current) {
							super.onLoading(count, current);
							// The float cast avoids integer division: 512 of 2048 bytes gives 0.25
							// * 100 = 25. The value reaches the bar through mHandler rather than
							// being set here.
							progress = (int) ((float) current / count * 100);
							mHandler.sendEmptyMessage(DOWN_UPDATE);
						}
						@Override
						public void onSuccess(File t) {
							// Installation starts before the dialog closes and the activity
							// finishes.
							installApk(target);
							dialog.dismiss(); // 结束掉进度条对话框
							finish();
						}
					});
		}
	}
	
	private void installApk(String filePath) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.parse("file://" + filePath),
				"application/vnd.android.package-archive");
		MoreActivity.this.startActivity(i);
	}
	
	/**
	 * Created while the activity is constructed, so it runs messages on that thread's looper. It
	 * sets the bar to the latest progress value and ignores other message codes.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWN_UPDATE:
				mProgress.setProgress(progress);
				break;
			}
		};
	};

}
