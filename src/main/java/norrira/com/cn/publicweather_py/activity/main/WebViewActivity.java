/*
 * Shows a web page taken from the intent's url extra, with a frame animation covering it until
 * loading reaches 99 percent. Links on the starting host load in the WebView, while links to other
 * hosts open in an external app. Pages call back through a JavaScript object named weather.
 * showSource stores page HTML, and openword leads to getDoc, which opens a local copy or downloads
 * the document behind a progress dialog, then offers it to a Word viewer. nowurl lets the back key
 * step through history, except from pages ending in index.html.
 */
package norrira.com.cn.publicweather_py.activity.main;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import norrira.com.cn.net.base.NorriRaHttpInterface;
import norrira.com.cn.publicweather_py.R;
import norrira.com.cn.publicweather_py.activity.base.ActivityFrame;
import norrira.com.cn.publicweather_py.net.DownLoadManager;
import norrira.com.cn.util.log.Logger;

import java.io.File;

@SuppressLint("JavascriptInterface")
public class WebViewActivity extends ActivityFrame {
	private WebView webView;
	/**
	 * The JavaScript bridge writes this off the main thread, and getHtmlTitle's delayed runnable
	 * reads it a second later.
	 */
	String content;
	private ImageView back_image;
	private TextView city_title;
	private ProgressBar mProgress;
	private AlertDialog dialog;
	private int progress = 0;
	private ImageView iv_drawable;
	private AnimationDrawable animationDrawable;
	/**
	 * Created without a Looper, so it is bound to the main thread that builds the activity and can
	 * safely touch the ProgressBar. Only what == 0 is handled.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					mProgress.setProgress(progress);
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.app_webview);
		initView();
		initData();
		initListener();
	}

	private void initListener() {
		back_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike the back key, this button ignores the index.html check and goes back
				// whenever history allows.
				if(webView.canGoBack()){
					webView.goBack();

				}else{
					WebViewActivity.this.finish();
				}
			}
		});
	}

	private void initView() {
		iv_drawable = (ImageView) findViewById(R.id.iv_drawable);
		webView = (WebView) findViewById(R.id.webView);
		city_title = (TextView) findViewById(R.id.city_title);
		back_image = (ImageView) findViewById(R.id.back_image);
	}
	private void initData() {
		city_title.setText("加载中...");
		// getExtras() must be non-null here. The url is loaded now and also serves later as the
		// host reference for link handling.
		String mTag = getIntent().getExtras().getString("tag");
		String url = getIntent().getExtras().getString("url");
		webViewShow(url);
		animationDrawable = (AnimationDrawable) iv_drawable.getDrawable();
		// start is posted so it runs once the ImageView is attached; an AnimationDrawable started
		// directly in onCreate may not animate.
		iv_drawable.post(new Runnable() {
			@Override
			public void run() {
				animationDrawable.start();
			}
		});
	}
	private String nowurl;
	private void webViewShow(String url) {
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.setWebViewClient(new WebPageClient());
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.setWebChromeClient(new WebChromeClient() {
			//显示网页加载的进度条
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Window progress runs from 0 to 10000 while newProgress runs from 0 to 100, so 45
				// percent becomes 4500.
				WebViewActivity.this.getWindow().setFeatureInt(Window.FEATURE_PROGRESS, newProgress * 100);
				super.onProgressChanged(view, newProgress);
				// At 99 or above the page replaces the animation. Any lower value, including the
				// start of a later page, hides the page again.
				if(newProgress>=99){
					webView.setVisibility(View.VISIBLE);
					iv_drawable.setVisibility(View.GONE);
				}else{
					webView.setVisibility(View.GONE);
					iv_drawable.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				if(getIntent().getExtras()!=null&&getIntent().getExtras().getString("title") != null){
					SetTopBarTitle(getIntent().getExtras().getString("title"));
				}else{
					SetTopBarTitle(title);
				}
				super.onReceivedTitle(view, title);
			}
		});
		webView.getSettings().setJavaScriptEnabled(true);// 是否允许执行js，默认为false
		webView.addJavascriptInterface(new getJavaScriptLocalObj(),"weather");//设置js交互的桥梁
		webView.loadUrl(url);
		nowurl = url;
	}

	final class getJavaScriptLocalObj {
		@JavascriptInterface//表面权限声明
		public void showSource(String html) {
			content = html;
		}
		@JavascriptInterface//表面权限声明
		public void openword(final String html) {
			// Bridge calls arrive off the main thread and getDoc shows a dialog, so the call is
			// moved onto the UI thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					getDoc(html);
				}
			});
		}
	}
	private class WebPageClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// 页面可调用js桥，只在打开的网站内跳转；其他网站交给浏览器打开
			if (!Uri.parse(getIntent().getExtras().getString("url")).getHost().equals(Uri.parse(url).getHost())) {
				// The hosts differ, so the address goes to whichever app handles ACTION_VIEW and
				// the WebView does not load it.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				return true;
			}
			// A same-host link is loaded by hand and recorded in nowurl. Returning true keeps the
			// WebView from loading it a second time.
			view.loadUrl(url);

			nowurl = url;
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			nowurl = url;
			getHtmlTitle(view);
			super.onPageFinished(view, url);

		}
	}
	private void showCustomMessageOK() {
		AlertDialog.Builder customizeDialog = new AlertDialog.Builder(this);
		View dialogView = LayoutInflater.from(this).inflate(
				R.layout.app_welcome_download, null);
		// 获取dialog设置的message的TextVeiw
		TextView message = (TextView) dialogView
				.findViewById(R.id.dialog_message);
		// 设置要显示在dialog中的消息
		message.setText("下载中");
		mProgress = (ProgressBar) dialogView.findViewById(R.id.progress);

		// 为对话框添加自定义的view
		customizeDialog.setView(dialogView);
		// 显示对话框
		dialog = customizeDialog.show();
	}

	/**
	 * 下载文档
	 * @param url 下载的url
	 */
	public void getDoc(String url){
		Logger.i(url);
		if(url!=null){
			DownLoadManager  updateManager = new DownLoadManager();
			// The local name is everything after the last slash: a URL ending in /docs/plan.doc
			// gives the directory plus plan.doc. With no slash, lastIndexOf returns -1 and the
			// whole URL is used.
			String target = updateManager.createApkTarget(this)+url.substring(url.lastIndexOf("/")+1);
			File apkfile = new File(target);
			if(apkfile.exists()){
				openDoc(apkfile);
			}else{
				// The dialog must exist before the download starts, because all three callbacks
				// use the dialog or its bar.
				showCustomMessageOK();
				updateManager.downLoadApk(getApplicationContext(), url, target, true, new NorriRaHttpInterface.NetCallBack<File>() {

					@Override
					public void onLoading(long total, long current) {
						super.onLoading(total, current);
						// Float division avoids truncation, so 512 of 2048 bytes gives 25. A total
						// of 0 gives Infinity or NaN, which the cast turns into Integer.MAX_VALUE
						// or 0.
						progress = (int) ((float) current / total * 100);
						mHandler.sendEmptyMessage(0);
					}

					@Override
					public void onSuccess(File arg0) {
						dialog.dismiss();
						openDoc(arg0);
					}

					@Override
					public void onFailure(Throwable t, String strMsg) {
						apkfile.delete();//残缺的文档不留下，下次重新下载
						dialog.dismiss();
						ShowMsg("文档下载失败");
					}

				});
			}
		}
	}
	/**
	 * 打开文档
	 * @param apkfile 保存的文档文件
	 */
	private void openDoc(File apkfile) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Uri uri=Uri. fromFile(apkfile);
			intent.setDataAndType(uri,"application/msword");
			// Checking first lets a missing viewer produce a message instead of
			// ActivityNotFoundException. Other exceptions are logged by the catch.
			if(isIntentUnavailable(this,intent)){
				ShowMsg("手机没有安装可以打开word的应用");
			}else{
				startActivity(intent);
			}
		} catch (Exception e) {
			Logger.e(e.getMessage());
		}
	}
	/**
	 * 判断是否没有应用能打开当前文件
	 * @param context
	 * @param intent 打开文件的intent
	 * @return 没有可处理该intent的应用时为true
	 */
	private boolean isIntentUnavailable(Context context, Intent intent) {
		// MATCH_DEFAULT_ONLY limits the lookup to activities with CATEGORY_DEFAULT, the same ones
		// startActivity can choose for this implicit intent.
		ResolveInfo resolveInfo = getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
		return resolveInfo==null;
	}
	private void getHtmlTitle(WebView view) {
		view.loadUrl("javascript:window.weather.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');"); //这个调用本地的get方法即可
		// The runnable waits one second for the showSource reply. If the reply has not arrived,
		// content is still null or holds an earlier page's HTML.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				System.out.println("httptitle--------->" + content);
				if (content != null) {
					if (content.indexOf("<title>") != -1 && content.indexOf("</title>") > content.indexOf("<title>")) {
						int ElemetLen = "<title>".length();
						content.substring(content.indexOf("<title>") + ElemetLen, content.indexOf("</title>"));
					}else if (content.contains("card title")) {
						// The extra 1 skips the opening quote, so for <card title="News"> the
						// remainder starts at News and the next quote ends it.
						int ElemetLen = "<card title=".length() + 1;
						String cardtitle = content.substring(content.indexOf("<card title=") + ElemetLen);
						cardtitle.substring(0, cardtitle.indexOf("\""));
					}
				}
			}
		}, 1000);
	}
	/*
      * 覆盖默认的后退键的作用，让其按一次返回上一页
      */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 点击返回键的时候，回到上一页面
		if (webView.canGoBack() && event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0 && notIndex(nowurl)) {
			// Reached only on a first, non-repeated press with history available and a current
			// page not ending in index.html. canGoBack is tested first, so notIndex runs only in
			// that case.
			webView.goBack();
			nowurl = webView.getOriginalUrl();
			return true;
		}
		// 回退键不可用，直接退出
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Returns false for a URL ending in index.html, which makes the back key leave the activity. A
	 * null url throws NullPointerException.
	 */
	public boolean notIndex(String url) {
		return !url.endsWith("index.html");
	}

}
