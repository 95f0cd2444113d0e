/*
 * Shows a satellite-image screen with a loading animation, a button that opens a web page and a
 * play button that toggles a repeating background task. The play button and onDestroy share
 * scheduledExecutor and the isRunn flag. Starting playback creates a fresh single-thread executor
 * and runs ViewpagerTask every 500 ms. Stopping playback or destroying the activity shuts that
 * executor down.
 */
package norrira.com.cn.publicweather_py.activity.tqsj;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import norrira.com.cn.publicweather_py.R;
import norrira.com.cn.publicweather_py.activity.base.ActivityFrame;
import norrira.com.cn.publicweather_py.activity.main.WebViewActivity;
import norrira.com.cn.publicweather_py.bean.WxytComm;
import norrira.com.cn.publicweather_py.widget.NumberProgressBar;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.tsz.afinal.FinalBitmap;

public class WxytActivity extends ActivityFrame {

	private ImageView wxytiv;
	private ImageView ivDrawable, readbtn, playbtn;
	private AnimationDrawable animationDrawable;
	private AnimationDrawable animloading;
	private TextView ldtv;
 	private int count = 0;
	private NumberProgressBar playpb;
	private WxytComm wxytComm;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		Hiderefresh_city();
		SetTopBarTitle(getResources().getString(R.string.pw_main_wxyt));
		AppendMainBody(R.layout.wxyt_layout);
		initView();
		initData();
		initListener();
	}

	/**
	 * kjb, currentItem and isshow are not read or written by any method of this class.
	 */
	private FinalBitmap kjb;
	/**
	 * Replaced by a new executor each time playback starts, because a shut-down executor rejects
	 * new tasks.
	 */
	private ScheduledExecutorService scheduledExecutor;
	private int currentItem;
	/**
	 * True while the periodic task is scheduled; only changed on the UI thread by the play button.
	 */
	private boolean isRunn = false;

	private void initView() {
		playpb = (NumberProgressBar) findViewById(R.id.playpb);
		wxytiv = (ImageView) findViewById(R.id.wxytiv);
		ivDrawable = (ImageView) findViewById(R.id.iv_drawable);
		readbtn = (ImageView) findViewById(R.id.readbtn);
		playbtn = (ImageView) findViewById(R.id.playbtn);
		// The iv_drawable view in wxyt_layout must hold an AnimationDrawable, or this cast throws
		// ClassCastException.
		animationDrawable = (AnimationDrawable) ivDrawable.getDrawable();
		ldtv = (TextView) findViewById(R.id.ldtv);
	}

	private void initData() {
		// The start is posted so it runs after the view is attached to the window.
		ivDrawable.post(new Runnable() {
			@Override
			public void run() { 
				animationDrawable.start();
			}
		});
		scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
		getSatellite();
	}

	private void initListener() {
		readbtn.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) {
				// The URL goes under the "url" key, the same key KptmActivity uses when it opens
				// WebViewActivity.
				Bundle bundle = new Bundle();
				bundle.putString("url", "http://www.tqyb.com.cn/departments/aqi/");
				Intent intent = new Intent();
				intent.putExtras(bundle);
				intent.setClass(WxytActivity.this, WebViewActivity.class);
				startActivity(intent);
			}
		});
		playbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { 
				// toggles the periodic playback task
				if (isRunn) {
					isRunn = false;
					// After shutdown, a ScheduledThreadPoolExecutor cancels its periodic tasks by
					// default, so ticks stop without interrupting a run already in progress.
					scheduledExecutor.shutdown();
					ShowMsg("停止播放");
				} else {
					isRunn = true;
					scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
					// No initial delay and a 500 ms period gives two ticks per second; a tick that
					// runs late does not overlap the next, because the executor has a single
					// thread.
					scheduledExecutor.scheduleAtFixedRate(new ViewpagerTask(), 0, 500, TimeUnit.MILLISECONDS);
					ShowMsg("开始播放");
				}
			}
		});
	}

	private void getSatellite() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (animloading != null) {
			animloading.stop();
		}
		if (scheduledExecutor != null) {
			// Shutting down here stops the periodic task so it does not keep ticking after the
			// activity is gone.
			scheduledExecutor.shutdown();
		}
	}

	private boolean isshow=false;
	/**
	 * Runs on the executor's background thread, not the UI thread, so any view change made here
	 * has to be sent to the main thread; the lock on the activity keeps runs apart from other code
	 * that synchronizes on the same instance.
	 */
	class ViewpagerTask implements Runnable {
		@Override
		public void run() {
			synchronized (WxytActivity.this) {
				
			}
		}
	}

	/**
	 * The no-argument Handler binds to the thread that creates the activity, normally the main
	 * thread, so its messages are handled where views may be touched.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		}
	};

}
