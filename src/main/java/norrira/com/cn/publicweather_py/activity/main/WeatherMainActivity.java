/*
 * Runs the main weather screen. A side menu drawer wraps a pager that holds one page per saved
 * city. When weather data for the city on the current page arrives through updateWeather, the
 * screen changes its animated backdrop, its date line and its warning icons. It also offers an
 * update check that downloads, verifies and installs a new package. onCreate must run its steps in
 * order: attach the drawer, set the content, find the views, then read preferences and build the
 * pager. The city list is shared with ManagerCity and the preferences, and a broadcast receiver
 * and mHandler send refresh requests back to updateUI on the main thread.
 */
package norrira.com.cn.publicweather_py.activity.main;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import norrira.com.cn.net.NorriRaAjaxHttp;
import norrira.com.cn.net.NorriRaAjaxResult;
import norrira.com.cn.net.base.NorriRaHttpInterface;
import norrira.com.cn.publicweather_py.R;
import norrira.com.cn.publicweather_py.activity.base.ActivityFrame;
import norrira.com.cn.publicweather_py.activity.city.ManagerCity;
import norrira.com.cn.publicweather_py.activity.city.ManagerCityActivity;
import norrira.com.cn.publicweather_py.activity.tqsj.more.AboutActivity;
import norrira.com.cn.publicweather_py.activity.tqsj.more.ShareActivity;
import norrira.com.cn.publicweather_py.activity.tqsj.more.SuggestActivity;
import norrira.com.cn.publicweather_py.adapter.WeatherPagerAdapter;
import norrira.com.cn.publicweather_py.bean.CityTemp;
import norrira.com.cn.publicweather_py.bean.Data;
import norrira.com.cn.publicweather_py.bean.SK;
import norrira.com.cn.publicweather_py.bean.SysComm;
import norrira.com.cn.publicweather_py.bean.Tingke;
import norrira.com.cn.publicweather_py.bean.Yingji;
import norrira.com.cn.publicweather_py.bus.YujingBus;
import norrira.com.cn.publicweather_py.net.DownLoadManager;
import norrira.com.cn.publicweather_py.net.FlowConsts;
import norrira.com.cn.publicweather_py.net.HttpHelper;
import norrira.com.cn.publicweather_py.net.MyUrls;
import norrira.com.cn.publicweather_py.service.IndexService;
import norrira.com.cn.publicweather_py.util.BitMapUtil;
import norrira.com.cn.publicweather_py.util.ContextUtil;
import norrira.com.cn.publicweather_py.util.DensityUtils;
import norrira.com.cn.publicweather_py.util.Lauar;
import norrira.com.cn.publicweather_py.util.SharepreferenceUtil;
import norrira.com.cn.publicweather_py.util.SolarTerms24;
import norrira.com.cn.publicweather_py.util.StringUtils;
import norrira.com.cn.publicweather_py.util.jni.BitmapUtils;
import norrira.com.cn.publicweather_py.widget.showcaseview.ApiUtils;
import norrira.com.cn.publicweather_py.widget.showcaseview.ShowcaseView;
import norrira.com.cn.publicweather_py.widget.showcaseview.targets.Target;
import norrira.com.cn.publicweather_py.widget.showcaseview.targets.ViewTarget;
import norrira.com.cn.publicweather_py.widget.viewpagerindicator.CirclePageIndicator;
import norrira.com.cn.util.Consts;
import norrira.com.cn.util.LogMgr;
import norrira.com.cn.util.log.Logger;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import net.simonvt.menudrawer.MenuDrawer;
import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.http.HttpHandler;

/**
 * The activity is itself the page listener, through the indicator, and the single click listener
 * for every control registered in initListener, so each click is dispatched by view id in onClick.
 */
public class WeatherMainActivity extends ActivityFrame implements ViewPager.OnPageChangeListener,View.OnClickListener{
	/**
	 * Message code that makes mHandler rebuild the city pages through updateUI; posted after the
	 * city manager returns or after a located district is added.
	 */
	public static final int CITY_REFRESH = 3;
	private static final int DOWN_OVER = 2;
	/**
	 * Message code posted for each download progress tick; mHandler copies the progress field into
	 * the dialog's bar.
	 */
	private static final int DOWN_UPDATE = 1;
	/** 存储当前页卡索引的键 */
	private final String INSTANCESTATE_TAB = "tab_index";
	/**
	 * Preference flag set to true only when the tutorial reaches its last step; while it is false,
	 * showCase builds the overlay on every creation.
	 */
	private final String SHOWCASE = "showcase";
	/**
	 * Time of the last back press that showed the exit toast; it starts at 0, so the first press
	 * always shows the toast.
	 */
	private long mExitTime;
	private RelativeLayout mRootView;
	private ViewPager main_viewpager;
	private CirclePageIndicator indicator;
	private WeatherPagerAdapter mFragmentAdapter;
	private MenuDrawer mMenuDrawer;
	/**
	 * Pager position and pixel offset recorded by onPageScrolled; the drawer's intercept listener
	 * reads both to decide who gets a horizontal drag.
	 */
	private int mPagerPosition;
	private int mPagerOffsetPixels;
	private View view;
	private ImageView sidebarButton;
	private TextView mTitleTextView,wxytbtn,ldtxbtn,tfljbtn,tqtmbtn,stationskbtn,jcclbtn,kptmbtn,tqfxbtn,checkbtn,yjfkbtn,gybtn;
	private ImageView mLocationIV;
	private ImageView mBlurImageView;
	private ImageView sharebtn;
	private FinalBitmap finalBitmap;
	private ImageView mBlurredImageView,mNormalImageView;
	private DemoApplication demoApplication;
	private ShowcaseView mShowcaseView;
	private final ApiUtils apiUtils = new ApiUtils();
	/**
	 * Preference key; when it reads true, initData starts location updates.
	 */
	private final String ISDW = "isdw";
	private boolean isLocation=true;
	private LinearLayout weatherll;
	private TextView py_fb_time;
	private TextView py_now_time;
	private ImageView py_pic1,py_pic2,py_pic3,py_pic4,py_pic5;
	/**
	 * Holds the latest animation fragment of each kind. updateWeather replaces these with new
	 * instances, and onAnimationRun and onDestroy act on whichever is current. Each stays null
	 * until that weather has been shown.
	 */
	private WeatherCloudyFragment weatherCloudyFragment;
	private WeatherOverCastFragment weatherOverCastFragment;
	private WeatherSunnyFragment weatherSunnyFragment;
	private WeatherLightRainFragment weatherLightRainFragment;
	private WeatherHeavyRainFragment weatherHeavyRainFragment;
	/**
	 * City of the page now shown, set by updateUI and onPageSelected; updateWeather accepts data
	 * only when its cityno matches this city's cityno.
	 */
	private CityTemp city;
	private ReceiveBroadCast receiveBroadCast;
	 
	@Override  
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        // The drawer has to be attached before its setContentView, so that the main layout sits
        // inside the drawer and the findViewById calls in initView can find the views.
        initMenuDrawer();  
        mMenuDrawer.setContentView(R.layout.pw_main);  
        initView(); 
        // initData uses the pager, indicator and title found by initView, so initView must run
        // first.
        initData();
        initListener();
        // Runs last, once listeners are set, because the first tutorial step points at the sidebar
        // button.
        showCase();
    }

   

	private void initView()
	{
		sidebarButton = (ImageView) findViewById(R.id.sidebarButton);
		sharebtn = (ImageView) findViewById(R.id.sharebtn);
		main_viewpager = (ViewPager) findViewById(R.id.main_viewpager);
		indicator = (CirclePageIndicator) findViewById(R.id.indicator);
		mTitleTextView = (TextView) findViewById(R.id.location_city_textview);
		mLocationIV = (ImageView) findViewById(R.id.curr_loc_icon);
		mBlurImageView = (ImageView) findViewById(R.id.blur_overlay_img);
		mRootView = (RelativeLayout) findViewById(R.id.root_view);
		weatherll=(LinearLayout) findViewById(R.id.weatherll);
		
		wxytbtn=(TextView) findViewById(R.id.wxytbtn);
		ldtxbtn=(TextView) findViewById(R.id.ldtxbtn);
		tfljbtn=(TextView) findViewById(R.id.tfljbtn);
		tqtmbtn=(TextView) findViewById(R.id.tqtmbtn);
		stationskbtn=(TextView) findViewById(R.id.stationskbtn);
		jcclbtn=(TextView) findViewById(R.id.jccl);
		kptmbtn=(TextView) findViewById(R.id.kbtmbtn);
		tqfxbtn=(TextView) findViewById(R.id.tqfxiang);
		checkbtn=(TextView) findViewById(R.id.checkbtn);
		yjfkbtn=(TextView) findViewById(R.id.yjfkbtn);
		gybtn=(TextView) findViewById(R.id.gybtn);
		py_fb_time=(TextView) findViewById(R.id.py_fb_time);
		py_now_time=(TextView) findViewById(R.id.py_now_time);
		py_pic1=(ImageView) findViewById(R.id.py_pic1);
		py_pic2=(ImageView) findViewById(R.id.py_pic2);
		py_pic3=(ImageView) findViewById(R.id.py_pic3);
		py_pic4=(ImageView) findViewById(R.id.py_pic4);
		py_pic5=(ImageView) findViewById(R.id.py_pic5);
		
		mBlurredImageView = (ImageView) findViewById(R.id.weather_background_blurred);
		mNormalImageView = (ImageView) findViewById(R.id.weather_background);
		
		//底图与高斯
		int displayHeight = DensityUtils.getScreenH(this);
		// The header height is the screen height minus the action bar and the status bar. With a
		// 1920 px screen, a 144 px bar and a 72 px status bar, the header is 1704 px.
		int mHeaderHeight = (displayHeight - getResources().getDimensionPixelSize(R.dimen.abs__action_bar_default_height))-DensityUtils.getStatusBarHeight(this);
		// The backdrop is taller than the visible area by one eighth of the header. Continuing the
		// example, 1920 - 72 + 1704/8 = 1848 + 213 = 2061 px.
		int backgroundHeight = displayHeight - DensityUtils.getStatusBarHeight(this) + mHeaderHeight / 8;
		// Both backdrops get the same height so that the blurred image lines up exactly over the
		// normal one when its alpha rises.
		mNormalImageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup
				.LayoutParams.MATCH_PARENT, backgroundHeight));
		mBlurredImageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup
				.LayoutParams.MATCH_PARENT, backgroundHeight));
		
	}
	private void initData()
	{
		demoApplication = (DemoApplication)getApplication();
		// Location starts only when this flag is true.
		isLocation =SharepreferenceUtil.readBoolean(this, FlowConsts.xmlname, ISDW);
		if (isLocation) {
			startLocation();
		}
		// Created before any weather data arrives, because updateWeather loads every backdrop
		// through it; onDestroy releases it.
		finalBitmap = FinalBitmap.create(this); 
		
		String city =SharepreferenceUtil.readString(this, FlowConsts.xmlname, "city");
		String cityno =SharepreferenceUtil.readString(this, FlowConsts.xmlname, "cityno");
		String province =SharepreferenceUtil.readString(this, FlowConsts.xmlname, "province");
		// An empty value means the default city has not yet been added to ManagerCity's list; any
		// non-empty value skips that step.
		String DefaultCity =SharepreferenceUtil.readString(this, FlowConsts.xmlname, "isAddDefaultCity");
		//首次启动：默认城市为本区番禺，定位到的区经"newdatarefresh"替换它
		if(TextUtils.isEmpty(city))
		{
			// The fallback city is also written back, so later reads of city, cityno and province
			// see the same defaults.
			city="番禺";
			cityno=AreaUtil.getCityNoByName(city);
			province="广东";
			SharepreferenceUtil.write(this, FlowConsts.xmlname, "city", city);
			SharepreferenceUtil.write(this, FlowConsts.xmlname, "cityno", cityno);
			SharepreferenceUtil.write(this, FlowConsts.xmlname, "province", province);
		}
		
		// Must be assigned before updateUI runs below, because updateUI reads the city list from
		// it.
		managerCity = ManagerCity.getInstance(this);
		//如果为空，就添加默认城市。
		if(TextUtils.isEmpty(DefaultCity))
		{
           CityTemp cityTemp = new CityTemp();
           cityTemp.setCityno(cityno);
           cityTemp.setProvince(province);
           cityTemp.setCity(city);
           managerCity.addMyDefaultCity(cityTemp);
           // Writing the flag keeps the default city from being added again on each later launch.
           SharepreferenceUtil.write(this, FlowConsts.xmlname, "isAddDefaultCity", "yes");
        }
		 
	  	mFragmentAdapter = new WeatherPagerAdapter(this);
	  	// Keeps up to 8 pages on each side alive, so their fragments keep their state while the
	  	// user swipes; with more cities than that, the farthest pages are destroyed and recreated.
	  	main_viewpager.setOffscreenPageLimit(8);
	  	main_viewpager.setAdapter(mFragmentAdapter);
	  	
	  	indicator.setViewPager(main_viewpager);
	  	indicator.setOnPageChangeListener(this);
	  	
	  	
	  	// Fills the pager from the saved cities, restores the saved tab and sets the title and
	  	// location icon.
	  	updateUI();
  		
	  	receiveBroadCast = new ReceiveBroadCast();
	  	IntentFilter filter = new IntentFilter();
		// Broadcasts with this action and a "data" extra reach ReceiveBroadCast; the receiver is
		// unregistered in onDestroy.
		filter.addAction("norrira.com.cn.publicweather_py.WeatherMainActivity");
		registerReceiver(receiveBroadCast, filter);
		//系统参数：下载地址与城市列表版本
		startService(new Intent(this, IndexService.class));
	}
	
	private void initListener()
	{
		// Every control below shares the one onClick, which branches on the view id.
		sidebarButton.setOnClickListener(this);
		mTitleTextView.setOnClickListener(this);
		sharebtn.setOnClickListener(this);
		wxytbtn.setOnClickListener(this);
		ldtxbtn.setOnClickListener(this);
		tfljbtn.setOnClickListener(this);
		tqtmbtn.setOnClickListener(this);
		stationskbtn.setOnClickListener(this);
		jcclbtn.setOnClickListener(this);
		kptmbtn.setOnClickListener(this);
		tqfxbtn.setOnClickListener(this);
		checkbtn.setOnClickListener(this);
		yjfkbtn.setOnClickListener(this);
		gybtn.setOnClickListener(this);
		py_pic1.setOnClickListener(this);
		py_pic2.setOnClickListener(this);
		py_pic3.setOnClickListener(this);
		py_pic4.setOnClickListener(this);
		py_pic5.setOnClickListener(this);
		
	}
	
	
	/**
	 * Configures the location client held by the application object: high-accuracy mode, gcj02
	 * coordinates, a scan span of 5000 ms and address details. Then it starts the client.
	 */
	private void startLocation(){
		DemoApplication demoApplication = (DemoApplication)getApplication();
		LocationClient mLocationClient = demoApplication.mLocationClient;
		LocationClientOption option = new LocationClientOption();
		// 设置定位模式 Battery_Saving(省电模式) Hight_Accuracy(高精度模式) Device_Sensors(仅设备模式)
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		//设置返回的定位结果坐标系
		option.setCoorType("gcj02");
		option.setScanSpan(5000);
		//设置需要地址信息
		option.setIsNeedAddress(true);
		// 设置locationClientOption
		mLocationClient.setLocOption(option);
		mLocationClient.start();
		Logger.i("启动定位");
	}
	/**
	 * Shows the tutorial only while the SHOWCASE flag is false. The first card points at the
	 * sidebar button, and each later click moves on through showcaseOnClick.
	 */
	private void showCase() {
		if(!SharepreferenceUtil.readBoolean(this, FlowConsts.xmlname,SHOWCASE))
		{
			
			mShowcaseView = new ShowcaseView.Builder(this)
			.setTarget(new ViewTarget(findViewById(R.id.sidebarButton)))
			.setOnClickListener(showcaseOnClick)
			.build();
			mShowcaseView.setShowCaseimgSrc(R.drawable.pw_main_icon1);
			mShowcaseView.setmEndButtonimgSrc(R.drawable.pw_main_nextbg);
		}
	}
	 /**
	  * Steps through the tutorial using counter. The first click moves to the title, the second to
	  * the map button and the third to an untargeted final card with a moved button and image. The
	  * fourth click hides the overlay, saves the flag and restores the pager's alpha. counter goes
	  * up after the switch, so case n runs on click n+1, and clicks after the fourth do nothing.
	  */
	 View.OnClickListener showcaseOnClick = new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	            switch (counter) {
	                case 0:
	                	mShowcaseView.setShowCaseimgSrc(R.drawable.pw_main_icon2);
	                    mShowcaseView.setShowcase(new ViewTarget(mTitleTextView), true);
	                    break;

					case 1:
						mShowcaseView.setShowCaseimgSrc(R.drawable.pw_main_icon3);
						mShowcaseView.setShowcase(new ViewTarget(findViewById(R.id.mapbtn)), true);
						break;
	                case 2:
	                	// The target is cleared before the last card is placed on show_last_case,
	                	// with its own button and image positions.
	                	mShowcaseView.setTarget(Target.NONE);
	                	mShowcaseView.setShowCaseimgSrc(R.drawable.pw_main_icon4);
	                	mShowcaseView.setmEndButtonimgSrc(R.drawable.pw_main_confirmbg);
	                	mShowcaseView.setShowcase(new ViewTarget(findViewById(R.id.show_last_case)), true);
	                	mShowcaseView.setButtonPosition(getLastShowCaseBtnLocation());
	                	mShowcaseView.setShowCastImgPosition(getLastShowCaseImgLocation());
 
	                    break;

	                case 3:
	                    mShowcaseView.hide();
	                    SharepreferenceUtil.write(WeatherMainActivity.this, FlowConsts.xmlname, SHOWCASE, true);
	                    // Returns the pager to full opacity; setAlpha does nothing on devices that
	                    // apiUtils reports as not compatible with Honeycomb.
	                    setAlpha(1.0f, main_viewpager);
	                    break;
					default:
						break;
	            }
	            counter++;
	        }
	    };

	    /**
	     * Animates each view to the given alpha, but only when apiUtils reports Honeycomb
	     * compatibility; otherwise the views stay as they are.
	     */
	    private void setAlpha(float alpha, View... views) {
	        if (apiUtils.isCompatWithHoneycomb()) {
	            for (View view : views) {
	            	ViewPropertyAnimator.animate(view).alpha(alpha);
	            }
	        }
	    }

	    /**
	     * Centers the final tutorial image horizontally with a top margin of three fifths of the
	     * display height. The multiplication comes first, so 1920 px gives 1920*3/5 = 1152 px and
	     * 1000 px gives 600 px.
	     */
	    private RelativeLayout.LayoutParams getLastShowCaseImgLocation() {
	    	//水平居中 
	    	RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
    		lps.addRule(RelativeLayout.CENTER_HORIZONTAL);
    		DisplayMetrics dm =new DisplayMetrics();
    		dm = getResources().getDisplayMetrics();
    		int h = dm.heightPixels;
    		int margin = h*3/5;
    		//调节底部位置
    		lps.setMargins(0, margin, 0, 0);
	        return lps;
	    }

	    /**
	     * ALIGN_PARENT_RIGHT overrides the horizontal part of CENTER_IN_PARENT, so the button is
	     * centered vertically and pinned to the right edge.
	     */
	    private RelativeLayout.LayoutParams getLastShowCaseBtnLocation() {
	        // 这是为了让按钮垂直居中并且离右边有12dp。
	    	RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
            lps.addRule(RelativeLayout.CENTER_IN_PARENT);
            lps.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // Converts 12 dp to pixels and truncates through intValue: density 3.0 gives 36 px and
            // density 1.5 gives 18 px.
            int margin = Float.valueOf(getResources().getDisplayMetrics().density * 12).intValue();
            lps.setMargins(0, 0, margin, 0);
	        return lps;
	    }
	    
		/**
		 * Rebuilds the pages from ManagerCity's list, shows the indicator only when there is more
		 * than one page, restores the saved tab, and sets the title and location icon for it. It
		 * runs from initData and from mHandler on CITY_REFRESH, so it must stay on the main
		 * thread.
		 */
		private void updateUI() {
	    	List<CityTemp> cityTemps =managerCity.getMyCity();
	    	mFragmentAdapter.addAllItems(cityTemps);
	    	indicator.notifyDataSetChanged();
	    	//如果页卡大于一页
	    	if(cityTemps.size()>1)
	    	{
	    		indicator.setVisibility(View.VISIBLE);
	    	}else
	    	{
	    		indicator.setVisibility(View.GONE);
	    	}
	    	//读索引值
			int  defaultTab =SharepreferenceUtil.readInt(this, FlowConsts.xmlname,INSTANCESTATE_TAB);
			// Clamps a saved tab that is now out of range. A saved index of 3 with 2 cities gives
			// 3 > 1, so the tab becomes 0. With no cities the bound is -1, so any saved tab
			// becomes 0 and the count check below skips page setup.
			if(defaultTab>cityTemps.size()-1)
			{
				defaultTab=0;
			}
			if (mFragmentAdapter.getCount() > 0) {
				// Scrolling to a different page may also fire onPageSelected, which applies the
				// same title and icon rules.
				main_viewpager.setCurrentItem(defaultTab,true);
				
				// This city becomes the filter that updateWeather checks incoming data against.
				city = mFragmentAdapter.getItems(defaultTab).getCity();
				 mTitleTextView.setText( city.getCity());
				 
				 //定位城市
				 DemoApplication.getInstance().getCuurentCity();
				 String district = DemoApplication.getInstance().getDistrict();
				 Logger.i(district);
				 if(city!=null)
				 {
					 // The location icon shows when the page's city name is in AreaUtil.areasName
					 // or is contained in the located district. Otherwise it is hidden, for
					 // example when the district is empty and the name is not in areasName.
					 // onPageSelected repeats this rule, and the two must stay in step.
					 if(!AreaUtil.areasName.contains(city.getCity())&&(TextUtils.isEmpty(district)||!district.contains(city.getCity())))
					 {
						 mLocationIV.setVisibility(View.GONE);
					 }else{
						 mLocationIV.setVisibility(View.VISIBLE);
					 }
				 }else{
					 mLocationIV.setVisibility(View.GONE);
				 }
		}
	    }
	    @Override
	    protected void onPause() {
	    	super.onPause();
	    	// Saves the visible page index under the key that updateUI reads, so the same city
	    	// reopens next time.
	    	SharepreferenceUtil.write(this, FlowConsts.xmlname, "tab_index",main_viewpager.getCurrentItem());
	    }
	    
	    
	    @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
	    	super.onActivityResult(requestCode, resultCode, intent);
	    	// The pages are rebuilt only for the city manager request started from the title
	    	// click, and only if a "newdata" broadcast set refresh while that screen was open.
	    	if(requestCode==1111&&refresh)
	    	{	
	    		// The message is posted from a background thread, but mHandler was created on the
	    		// main thread, so updateUI still runs there.
	    		new Thread(){
	    			@Override
	    			public void run() {
	    				mHandler.sendEmptyMessage(CITY_REFRESH);
	    			};
	    		}.start();
	    	}
	    	
	    }
	    
	    /**
	     * Tutorial step index read and advanced by showcaseOnClick.
	     */
	    private int counter = 0;
		/**
		 * Full path of the downloaded package; built in downLoadApk and read again by the
		 * download's success callback.
		 */
		private String target;
	    
		/**
		 * Acts on three values of the "data" extra, compared case-insensitively; any other value
		 * is ignored.
		 */
		public class ReceiveBroadCast extends BroadcastReceiver {

			@Override
			public void onReceive(Context context, Intent intent) {
				String data = intent.getStringExtra("data");
				if("newdata".equalsIgnoreCase(data))
				{
					// Only marks the list as changed; the rebuild waits until the city manager
					// returns to onActivityResult.
					refresh = true;
				}else if("newdatarefresh".equalsIgnoreCase(data))
				{
					// Adds the located district as a default city, using the stored province, then
					// asks for a rebuild. With an empty district, only the rebuild happens.
					String province =SharepreferenceUtil.readString(WeatherMainActivity.this, FlowConsts.xmlname, "province");
					
					 String district = DemoApplication.getInstance().getDistrict();
					 Logger.i(district);
					managerCity = ManagerCity.getInstance(WeatherMainActivity.this);
					if(!TextUtils.isEmpty(district))
					{
						CityTemp cityTemp = new CityTemp();
						cityTemp.setCityno(AreaUtil.getCityNoByName(district));
						cityTemp.setProvince(province);
						cityTemp.setCity(district);
						managerCity.addMyDefaultCity(cityTemp);
					}
					
					
					new Thread(){
						@Override
						public void run() {
							mHandler.sendEmptyMessage(CITY_REFRESH);
						};
					}.start();
					
				}else if("newLatOrLonrefresh".equalsIgnoreCase(data))
				{
					// Stores the coordinates as strings by concatenation, so a latitude of 23.5 is
					// saved as "23.5".
					SharepreferenceUtil.write(WeatherMainActivity.this, FlowConsts.xmlname, "latitude", ""+demoApplication.getLatitude());
					SharepreferenceUtil.write(WeatherMainActivity.this, FlowConsts.xmlname, "longitude", ""+demoApplication.getLongitude());
				}
			}
		}
	    
	    @Override
		public void onClick(View v) {
			// Each web entry opens WebViewActivity with a "url" extra. The title opens the city
			// manager for a result. The five warning icons defer to openView, which uses the tag
			// that updateYuJingView gave them.
			switch (v.getId()) {
			case R.id.sidebarButton:
				mMenuDrawer.toggleMenu(true);
				break;
			case R.id.sharebtn:
				OpenActivity(ShareActivity.class);
				break;
			case R.id.location_city_textview:
				 // Cleared before each visit, so only a "newdata" broadcast received during this
				 // visit makes onActivityResult rebuild the pages.
				 refresh = false;
				Intent intent = new Intent(this,ManagerCityActivity.class);
				startActivityForResult(intent, 1111);
				break;
			case R.id.py_pic1:
			case R.id.py_pic2:
			case R.id.py_pic3:
			case R.id.py_pic4:
			case R.id.py_pic5:
				openView(v);
				break;
			// These three cases build inline the same intent that openViewByurl builds.
			case R.id.ldtxbtn:
				Bundle bundletldtx = new Bundle();       
				bundletldtx.putString("url", MyUrls.url_ldt.toString());
				Intent intenttldtx = new Intent();
				intenttldtx.putExtras(bundletldtx);
				intenttldtx.setClass(WeatherMainActivity.this, WebViewActivity.class);
				startActivity(intenttldtx);
				break;
			case R.id.wxytbtn:
				Bundle bundlewxyt = new Bundle();       
				bundlewxyt.putString("url", MyUrls.url_wxyt.toString());
				Intent intentwxyt = new Intent();
				intentwxyt.putExtras(bundlewxyt);
				intentwxyt.setClass(WeatherMainActivity.this, WebViewActivity.class);
				startActivity(intentwxyt);
				break;
			case R.id.tfljbtn:
				Bundle bundletTflj = new Bundle();       
				bundletTflj.putString("url", MyUrls.url_tf.toString());
				Intent intenttTflj = new Intent();
				intenttTflj.putExtras(bundletTflj);
				intenttTflj.setClass(WeatherMainActivity.this, WebViewActivity.class);
				startActivity(intenttTflj);
				break;
			case R.id.stationskbtn:
				openViewByurl(MyUrls.url_stationsk.toString());
				break;
			case R.id.jccl:
				openViewByurl(MyUrls.url_juececailiao.toString());
				break;
			case R.id.tqtmbtn:
				openViewByurl(MyUrls.url_tianqizixun.toString());
				
				break;
			case R.id.kbtmbtn:
				openViewByurl(MyUrls.url_keputanmi.toString());
				break;
			// Opens the same share screen as sharebtn.
			case R.id.tqfxiang:
				OpenActivity(ShareActivity.class);
				break;				
			case R.id.checkbtn:
				// Starts the update check, which may lead to the upgrade dialogs and the download
				// below.
				getsysparam();
				break;
			case R.id.yjfkbtn:
				OpenActivity(SuggestActivity.class);
				break;
			case R.id.gybtn:
				OpenActivity(AboutActivity.class);
				break;
				//地图
			case R.id.mapbtn:
				OpenActivity(MapActivity.class);
				break;
			default:
				break;
			}
		}

		/**
		 * Opens the in-app web view on the given address, passed under the "url" key.
		 */
		private void openViewByurl(String url)
		{
			Bundle bundle = new Bundle();       
			bundle.putString("url", url);
			Intent intent = new Intent();
			intent.putExtras(bundle);
			intent.setClass(WeatherMainActivity.this, WebViewActivity.class);
			startActivity(intent);
		}
		private void openView(View v)
		{
			// A warning slot whose tag was never set, or whose tag is empty, does nothing when
			// clicked.
			if(v.getTag()!=null&&!TextUtils.isEmpty(v.getTag().toString()))
			{
				Bundle bundle = new Bundle();       
				bundle.putString("url", v.getTag().toString());
				Intent intent = new Intent();
				intent.putExtras(bundle);
				intent.setClass(WeatherMainActivity.this, WebViewActivity.class);
				startActivity(intent);	
			}
		}

		/**
		 * Attaches an overlay drawer sized to 80% of the screen width, so a 1080 px screen gives a
		 * 864 px menu. Full-screen touch mode lets a swipe anywhere open it, and the slide ratio
		 * drives the blur overlay.
		 */
		private void initMenuDrawer() {
			mMenuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.OVERLAY);
			int menuWidth = Math.round((float)DensityUtils.getScreenW(this)*0.8f);
			mMenuDrawer.setMenuSize(menuWidth);
			mMenuDrawer.setDropShadowEnabled(false);

			view = LayoutInflater.from(this).inflate(R.layout.pw_main_sidemenu, null);
			mMenuDrawer.setMenuView(view);
			mMenuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_FULLSCREEN);
			mMenuDrawer.setOnInterceptMoveEventListener(new MenuDrawer.OnInterceptMoveEventListener() {
				@Override
				public boolean isViewDraggable(View view, int dx, int x, int y) {
					// The pager keeps the drag unless it rests on its first page with no offset
					// and the finger moves right. For example, position 0, offset 0 and dx = +20
					// return false, so the drawer opens; any leftward drag, or any page but the
					// first, stays with the pager.
					return view == main_viewpager &&
							(mPagerPosition != 0 || mPagerOffsetPixels != 0 || dx < 0);
				}
			});
			mMenuDrawer.setOnDrawerStateChangeListener(new MenuDrawer.OnDrawerStateChangeListener() {
				@Override
				public void onDrawerStateChange(int oldState, int newState) {}

				@Override
				public void onDrawerSlide(float openRatio, int offsetPixels) {
					// openRatio runs from 0 when closed to 1 when fully open and becomes the blur
					// overlay's alpha.
					changeBlurImageViewAlpha(openRatio);
				}
			});
		}
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		private void changeBlurImageViewAlpha(float slideOffset) {
			if (slideOffset <= 0) {//关闭侧边栏 释放資源
				mBlurImageView.setImageBitmap(null);
				mBlurImageView.setVisibility(View.GONE);
			} else {//打开侧边栏
				if (mBlurImageView.getVisibility() != View.VISIBLE) {
					setBlurImage();
				}
				// Build.VERSION.SDK is parsed as an integer. Below 11, where View.setAlpha does
				// not exist, the alpha goes through the compatibility animator instead.
				if (Integer.parseInt(Build.VERSION.SDK) < 11) {
					ViewPropertyAnimator.animate(mBlurImageView).alpha(slideOffset);
				} else {
					mBlurImageView.setAlpha(slideOffset);
				}
			}
		}
		
		/**
		 * Snapshots the root layout through BitmapUtils.drawViewToBitmap, passing 10 as its last
		 * argument. Before the root has been measured, the overlay is shown empty. Clearing the
		 * old bitmap first drops its reference before the new capture.
		 */
		private void setBlurImage() {
			mBlurImageView.setImageBitmap(null);
			mBlurImageView.setVisibility(View.VISIBLE);

			if (mRootView.getWidth() > 0 && mRootView.getHeight() > 0) {
				Bitmap downScaled = BitmapUtils.drawViewToBitmap(mRootView, mRootView.getWidth(), mRootView.getHeight(), 10);
				mBlurImageView.setImageBitmap(downScaled);
			}
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}

		@Override
		public void onPageScrolled(int position, float pos, int offset) {
			mPagerPosition = position;
			mPagerOffsetPixels = offset; 
		}

		@Override
		public void onPageSelected(int position) {
			if(position<mFragmentAdapter.getCount()){
				
				mTitleTextView.setText(mFragmentAdapter.getPageTitle(position));	
			}
			
			if(position>=mFragmentAdapter.getmItemInfos().size())
			{
				mLocationIV.setVisibility(View.GONE);
			}else{
				city = mFragmentAdapter.getItems(position).getCity();
				// The page's fragment can be null before it has been created, and then no update
				// is requested.
				PyWeatherFragment f =mFragmentAdapter.getItems(position).getPyFragment();
				if(f!=null)
				{
					f.updateWeather();
				}
				
				//定位城市
				 DemoApplication.getInstance().getCuurentCity();
				 String district = DemoApplication.getInstance().getDistrict();
				 if(city!=null)
				 {
					 if(!AreaUtil.areasName.contains(city.getCity())&&(TextUtils.isEmpty(district)||!district.contains(city.getCity())))
					 {
						 mLocationIV.setVisibility(View.GONE);
					 }else{
						 mLocationIV.setVisibility(View.VISIBLE);
					 }
				 }else{
					 mLocationIV.setVisibility(View.GONE);
				 }
			}
		}
		
		/**
		 * Swaps the backdrop animation in the container with a fade, tagged by class name.
		 * commitAllowingStateLoss avoids the IllegalStateException that commit throws once the
		 * activity state has been saved.
		 */
		private void changeFragment(int resView, Fragment targetFragment) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
			transaction.replace(resView, targetFragment,
					targetFragment.getClass().getName());
			transaction.commitAllowingStateLoss();
		}

		/**
		 * Starts or stops the animation fragment that matches the weather text. The heavy-rain
		 * fragment covers 中雨 through 特大暴雨. Null data, a fragment not yet created, or text outside
		 * these nine values reaches no fragment.
		 */
		public void onAnimationRun(Data data, boolean isAnimation) {
			if(data!=null&&"多云".equalsIgnoreCase(data.getSk().getWeather())&&weatherCloudyFragment!=null)
			{
				weatherCloudyFragment.onAnimationRun(isAnimation);
			}else if(data!=null&&"阴".equalsIgnoreCase(data.getSk().getWeather())&&weatherOverCastFragment!=null)
			{
				weatherOverCastFragment.onAnimationRun(isAnimation);
			}else if(data!=null&&"晴".equalsIgnoreCase(data.getSk().getWeather())&&weatherSunnyFragment!=null)
			{
				weatherSunnyFragment.onAnimationRun(isAnimation);
			}else if(data!=null&&"小雨".equalsIgnoreCase(data.getSk().getWeather())&&weatherLightRainFragment!=null)
			{
				weatherLightRainFragment.onAnimationRun(isAnimation);
			}else if(data!=null&&"中雨".equalsIgnoreCase(data.getSk().getWeather())&&weatherHeavyRainFragment!=null)
			{
				weatherHeavyRainFragment.onAnimationRun(isAnimation);
			}else if(data!=null&&"大雨".equalsIgnoreCase(data.getSk().getWeather())&&weatherHeavyRainFragment!=null)
			{
				weatherHeavyRainFragment.onAnimationRun(isAnimation);
			}
			else if(data!=null&&"暴雨".equalsIgnoreCase(data.getSk().getWeather())&&weatherHeavyRainFragment!=null)
			{
				weatherHeavyRainFragment.onAnimationRun(isAnimation);
			}else if(data!=null&&"大暴雨".equalsIgnoreCase(data.getSk().getWeather())&&weatherHeavyRainFragment!=null)
			{
				weatherHeavyRainFragment.onAnimationRun(isAnimation);
			}else if(data!=null&&"特大暴雨".equalsIgnoreCase(data.getSk().getWeather())&&weatherHeavyRainFragment!=null)
			{
				weatherHeavyRainFragment.onAnimationRun(isAnimation);
			}
			
		}
		/**
		 * 自定义滑动到顶部背景高斯渗透
		 */
		public void onNewScroll(int newAlpha, int offset)  {
			// 底部模糊图透明度调节  不需要对滑动事件做的很生硬
			if (mBlurredImageView!=null&&mBlurredImageView.getDrawable() != null) {
				// newAlpha goes straight to Drawable.setAlpha, whose scale runs from 0 (clear) to
				// 255 (opaque).
				mBlurredImageView.getDrawable().setAlpha(newAlpha);
			}
		}
		/**
		 * 控制面板解析获取新的数据，将对应的背景样式进行变更。
		 * @param data
		 */
		public void updateWeather(Data data)
		{
			// Data for any city other than the current page's city is ignored, so a response for
			// another page does not repaint this one. Each weather creates a new animation fragment:
			// 小雨 the light-rain one, 中雨 and heavier the heavy-rain one, as onAnimationRun maps
			// them. Unmatched weather uses the sunny fragment with weather_sunny_activity_bg rather
			// than the py_ image.
			if(city!=null&&data.getCityno().equals(city.getCityno()))
			{
				if(data!=null&&"多云".equalsIgnoreCase(data.getSk().getWeather()))
				{
					weatherCloudyFragment = new WeatherCloudyFragment();
					changeFragment(R.id.weatherll, weatherCloudyFragment);
					if(mNormalImageView!=null&&mBlurredImageView!=null){
						BitMapUtil.getImgOpt(this, finalBitmap, mNormalImageView, R.drawable.py_weather_cloudy_activity_bg);
						BitMapUtil.getImgOpt(this, finalBitmap, mBlurredImageView, R.drawable.weather_cloudy_activity_bgblur);
						// The blurred backdrop starts fully clear, so only the normal one shows
						// until onNewScroll raises its alpha.
						mBlurredImageView.getDrawable().setAlpha(0);
					}
				}else if(data!=null&&"阴".equalsIgnoreCase(data.getSk().getWeather()))
				{
					weatherOverCastFragment = new WeatherOverCastFragment();
					changeFragment(R.id.weatherll, weatherOverCastFragment);
					if(mNormalImageView!=null&&mBlurredImageView!=null){
					BitMapUtil.getImgOpt(this, finalBitmap, mNormalImageView, R.drawable.py_weather_yin_activity_bg);
					BitMapUtil.getImgOpt(this, finalBitmap, mBlurredImageView, R.drawable.weather_yin_activity_bgblur);

					mBlurredImageView.getDrawable().setAlpha(0);
					}
				}else if(data!=null&&"晴".equalsIgnoreCase(data.getSk().getWeather()))
				{
					weatherSunnyFragment = new WeatherSunnyFragment();
					changeFragment(R.id.weatherll, weatherSunnyFragment);
					if(mNormalImageView!=null&&mBlurredImageView!=null){
						BitMapUtil.getImgOpt(this, finalBitmap, mNormalImageView, R.drawable.py_weather_sunny_activity_bg);
						BitMapUtil.getImgOpt(this, finalBitmap, mBlurredImageView, R.drawable.weather_sunny_activity_bgblur);

						mBlurredImageView.getDrawable().setAlpha(0);
					}
				}else if(data!=null&&"小雨".equalsIgnoreCase(data.getSk().getWeather()))
				{
					weatherLightRainFragment = new WeatherLightRainFragment();
					changeFragment(R.id.weatherll, weatherLightRainFragment);
					if(mNormalImageView!=null&&mBlurredImageView!=null){
						BitMapUtil.getImgOpt(this, finalBitmap, mNormalImageView, R.drawable.py_weather_lightrain_activity_bg);
						BitMapUtil.getImgOpt(this, finalBitmap, mBlurredImageView, R.drawable.weather_lightrain_activity_bgblur);
						mBlurredImageView.getDrawable().setAlpha(0);
					}
				}else if(data!=null&&"中雨".equalsIgnoreCase(data.getSk().getWeather()))
				{
					weatherHeavyRainFragment = new WeatherHeavyRainFragment();
					changeFragment(R.id.weatherll, weatherHeavyRainFragment);
					if(mNormalImageView!=null&&mBlurredImageView!=null){
						BitMapUtil.getImgOpt(this, finalBitmap, mNormalImageView, R.drawable.py_weather_lightrain_activity_bg);
						BitMapUtil.getImgOpt(this, finalBitmap, mBlurredImageView, R.drawable.weather_lightrain_activity_bgblur);

						mBlurredImageView.getDrawable().setAlpha(0);
					}
				}else if(data!=null&&"大雨".equalsIgnoreCase(data.getSk().getWeather()))
				{
					weatherHeavyRainFragment = new WeatherHeavyRainFragment();
					changeFragment(R.id.weatherll, weatherHeavyRainFragment);
					if(mNormalImageView!=null&&mBlurredImageView!=null){
						BitMapUtil.getImgOpt(this, finalBitmap, mNormalImageView, R.drawable.weather_heavy_rain_activity_bg);
						BitMapUtil.getImgOpt(this, finalBitmap, mBlurredImageView, R.drawable.weather_heavy_rain_activity_bgblur);

						mBlurredImageView.getDrawable().setAlpha(0);
					}
				}else if(data!=null&&"暴雨".equalsIgnoreCase(data.getSk().getWeather()))
				{
					weatherHeavyRainFragment = new WeatherHeavyRainFragment();
					changeFragment(R.id.weatherll, weatherHeavyRainFragment);
					if(mNormalImageView!=null&&mBlurredImageView!=null){
						BitMapUtil.getImgOpt(this, finalBitmap, mNormalImageView, R.drawable.weather_rain_storm_activity_bg);
						BitMapUtil.getImgOpt(this, finalBitmap, mBlurredImageView, R.drawable.weather_rain_storm_activity_bgblur);

						mBlurredImageView.getDrawable().setAlpha(0);
					}
				}else if(data!=null&&"大暴雨".equalsIgnoreCase(data.getSk().getWeather()))
				{
					weatherHeavyRainFragment = new WeatherHeavyRainFragment();
					changeFragment(R.id.weatherll, weatherHeavyRainFragment);
					if(mNormalImageView!=null&&mBlurredImageView!=null){
						BitMapUtil.getImgOpt(this, finalBitmap, mNormalImageView, R.drawable.weather_bigheavy_rain_activity_bg);
						BitMapUtil.getImgOpt(this, finalBitmap, mBlurredImageView, R.drawable.weather_bigheavy_rain_activity_bgblur);

						mBlurredImageView.getDrawable().setAlpha(0);
					}
				}else if(data!=null&&"特大暴雨".equalsIgnoreCase(data.getSk().getWeather()))
				{
					weatherHeavyRainFragment = new WeatherHeavyRainFragment();
					changeFragment(R.id.weatherll, weatherHeavyRainFragment);
					if(mNormalImageView!=null&&mBlurredImageView!=null){
						BitMapUtil.getImgOpt(this, finalBitmap, mNormalImageView, R.drawable.weather_thetorrential_rain_activity_bg);
						BitMapUtil.getImgOpt(this, finalBitmap, mBlurredImageView, R.drawable.weather_thetorrential_rain_activity_bgblur);
						mBlurredImageView.getDrawable().setAlpha(0);
					}
				}else{
					weatherSunnyFragment = new WeatherSunnyFragment();
					changeFragment(R.id.weatherll, weatherSunnyFragment);
					
					if(mNormalImageView!=null&&mBlurredImageView!=null){
						BitMapUtil.getImgOpt(this, finalBitmap, mNormalImageView, R.drawable.weather_sunny_activity_bg);
						
						BitMapUtil.getImgOpt(this, finalBitmap, mBlurredImageView, R.drawable.weather_sunny_activity_bgblur);
						
						mBlurredImageView.getDrawable().setAlpha(0);
					}
				}
				
				//将获取到的数据进行解析进行页面显示
				if(data!=null)
				{
					//全局记录天气情况
					DemoApplication.getInstance().setData(data);
					// Records the data and the current page's city on the application, which
					// updateYuJingView then reads back for the area parameter.
					DemoApplication.getInstance().setCity(city);
					SK sk = data.getSk();
					String dateTime  =sk.getDdatetime();
					if(!TextUtils.isEmpty(dateTime))
					{
						String fb = "";
						try {
							// Reduces the publish time to its hour and minute, so a time part of
							// 08:30:00 shows as "08:30更新". If parsing fails, the label is set to
							// an empty string.
							fb =getFbTime(dateTime)+"更新";
						} catch (ParseException e) {
						}
						py_fb_time.setText(fb);
					}
					String date= getNow();
					
					String week = getWeek(date);
					// The text before the first space of getNow's value is the yyyy-MM-dd part,
					// followed by the weekday, "农历" with the lunar date, and the solar term.
					py_now_time.setText(date.substring(0, date.indexOf(" "))+" "+week+" 农历"+getLunar(date)+" "+getSolarTerm(date));
					
					//加载图片预警部分的数据
					updateYuJingView(data);
				}
			}
			
		}
		/**
		 * 获取发布时间
		 * @param dateTime
		 * @return
		 * @throws ParseException 
		 */
		private String getFbTime(String dateTime) throws ParseException{
			// Re-parses a yyyy-MM-dd HH:mm:ss value and keeps only HH:mm; a value in another
			// format throws ParseException to the caller.
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat df1 = new SimpleDateFormat("HH:mm");
			
			Date d1 = df.parse(dateTime);
			dateTime = df1.format(d1);
			
			return dateTime;
		}
		
		/**
		 * 获取星期几
		 * @param date
		 * @return
		 */
		private String getWeek(String date)
		{
			// Date.getDay counts from 0 for Sunday, so it indexes this array directly; Sunday
			// gives "星期日" and Saturday gives "星期六".
			String[] day={"日","一","二","三","四","五","六"};
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
	
			Date d1;
			
			while(true){
				try {
					d1 = df.parse(date);
					int d = d1.getDay();
					return "星期"+day[d]; 
				} catch (ParseException e) {
					System.out.println("输入不合法");
					continue;
				}
			}
			
		}
		
		
		/****
		 * 获取当前时间对应的农历
		 */
		private String getLunar(String date){
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			
			while(true){
				try {
					Date d1 = df.parse(date);
					Calendar cal = Calendar.getInstance();  
					cal.setTime(d1);
					  
					int year,month,day;  
					  
					year=cal.get(Calendar.YEAR);
					// Calendar months count from 0, so January becomes 1 before the year, month
					// and day go to Lauar.getLunar as strings.
					month=cal.get(Calendar.MONTH)+1;     //获取到的月份是从0开始计数  
					day=cal.get(Calendar.DAY_OF_MONTH); 
					
					return Lauar.getLunar(year+"",month+"", day+"");
				} catch (ParseException e) {
					continue;
				} 
			}
			
		}
		
		/****
		 * 获取当前时间对应的节气
		 */
		private String getSolarTerm(String time){
			// Uses the same pattern that getNow writes, so the current time string can be passed
			// unchanged.
			return SolarTerms24.getSolarTerms24Str(time, "yyyy-MM-dd HH:mm:ss");
			
		}
		
	/**
	 * Fills up to five icon slots in order after hiding them all. First comes one Tingke icon if
	 * that list is non-empty, then one animated Yingji icon, then one icon per Yujing entry until
	 * the slots run out. For example, with both lists non-empty and four Yujing entries, slots 1
	 * and 2 take the first two icons, slots 3 to 5 take three warnings, and the fourth warning is
	 * dropped.
	 */
	private void updateYuJingView(Data data){
		py_pic1.setVisibility(View.GONE);
		py_pic2.setVisibility(View.GONE);
		py_pic3.setVisibility(View.GONE);
		py_pic4.setVisibility(View.GONE);
		py_pic5.setVisibility(View.GONE);
		
		List<Tingke> tingke= data.getTingke();
		List<Yingji> yingji=data.getYingji();
		// All slots were hidden just above, so a non-empty Tingke list always takes py_pic1, and
		// it shows one icon however many entries the list has.
		if(tingke.size()>0)
		{
			if(py_pic1.getVisibility()==View.GONE)
			{
				py_pic1.setVisibility(View.VISIBLE);
				py_pic1.setImageResource(R.drawable.pw_tingke_icon);
				py_pic1.setTag(MyUrls.url_tingke.toString());
			}else if(py_pic2.getVisibility()==View.GONE)
			{
				py_pic2.setVisibility(View.VISIBLE);
				py_pic2.setImageResource(R.drawable.pw_tingke_icon);
				py_pic2.setTag(MyUrls.url_tingke.toString());
			}
		}		
		
		
		if(yingji.size()>0)
		{
			if(py_pic1.getVisibility()==View.GONE)
			{
				py_pic1.setVisibility(View.VISIBLE);
				// The Yingji icon is set as the view's background and cast to AnimationDrawable,
				// so the py_yjxx_move resource must stay an animation list; the pre-draw listener
				// starts it.
				py_pic1.setBackgroundResource(R.drawable.py_yjxx_move);
				py_pic1.setTag(MyUrls.url_yijing.toString());
				
				//为应急信息添加动画
				py_pic1.getViewTreeObserver().addOnPreDrawListener(addOnPreDrawListener((AnimationDrawable)py_pic1.getBackground()));
			}else if(py_pic2.getVisibility()==View.GONE)
			{
				py_pic2.setVisibility(View.VISIBLE);
				py_pic2.setBackgroundResource(R.drawable.py_yjxx_move);
				py_pic2.setTag(MyUrls.url_yijing.toString());
				
				//为应急信息添加动画
				py_pic2.getViewTreeObserver().addOnPreDrawListener(addOnPreDrawListener((AnimationDrawable)py_pic2.getBackground()));
			}
		}	
		// The area value is the URL-encoded name of the city just stored on the application, which
		// is the current page's city.
		String area=StringUtils.getEncode(DemoApplication.getInstance().getCity().getCity());
		
		for(int i = 0 ;i < data.getYujing().size() ; i ++)
		{
			if(py_pic1.getVisibility()==View.GONE)
			{
				py_pic1.setVisibility(View.VISIBLE);
				int resId = YujingBus.getResId( data.getYujing().get(i).getSignname(), data.getYujing().get(i).getSigncolor());
				py_pic1.setImageResource(resId);
				// The tag is url_yujing, then the encoded result of Consts.getYujingpy for the
				// sign name, then "&area=" with the encoded city; openView opens it on click.
				py_pic1.setTag(MyUrls.url_yujing+encode(Consts.getYujingpy(data.getYujing().get(i).getSignname()))+"&area="+area);
			}else if(py_pic2.getVisibility()==View.GONE)
			{
				py_pic2.setVisibility(View.VISIBLE);
				int resId = YujingBus.getResId( data.getYujing().get(i).getSignname(), data.getYujing().get(i).getSigncolor());
				py_pic2.setImageResource(resId);
				py_pic2.setTag(MyUrls.url_yujing+encode(Consts.getYujingpy(data.getYujing().get(i).getSignname()))+"&area="+area);
			}else if(py_pic3.getVisibility()==View.GONE)
			{
				py_pic3.setVisibility(View.VISIBLE);
				int resId = YujingBus.getResId( data.getYujing().get(i).getSignname(), data.getYujing().get(i).getSigncolor());
				py_pic3.setImageResource(resId);
				py_pic3.setTag(MyUrls.url_yujing+encode(Consts.getYujingpy(data.getYujing().get(i).getSignname()))+"&area="+area);
			}
			else if(py_pic4.getVisibility()==View.GONE)
			{
				py_pic4.setVisibility(View.VISIBLE);
				int resId = YujingBus.getResId( data.getYujing().get(i).getSignname(), data.getYujing().get(i).getSigncolor());
				py_pic4.setImageResource(resId);
				py_pic4.setTag(MyUrls.url_yujing+encode(Consts.getYujingpy(data.getYujing().get(i).getSignname()))+"&area="+area);
			}else if(py_pic5.getVisibility()==View.GONE)
			{
				py_pic5.setVisibility(View.VISIBLE);
				int resId = YujingBus.getResId( data.getYujing().get(i).getSignname(), data.getYujing().get(i).getSigncolor());
				py_pic5.setImageResource(resId);
				py_pic5.setTag(MyUrls.url_yujing+encode(Consts.getYujingpy(data.getYujing().get(i).getSignname()))+"&area="+area);
			}
		}	
	}
	
	/**
	 * Applies UTF-8 form encoding, which turns spaces into "+". If the encoding is rejected, it
	 * returns the input unchanged; the JVM always supports UTF-8.
	 */
	private String encode(String rsc)
	{
		try {
			Logger.i("要编码的内容："+rsc);
			rsc =  URLEncoder.encode(rsc, "utf-8");
		} catch (UnsupportedEncodingException e) {
		}
		return rsc;
	}
	
	/**
	 * Returning true lets the pending frame be drawn. The listener calls start() before the first
	 * draw of the drawable's view and then removes itself.
	 */
	private ViewTreeObserver.OnPreDrawListener addOnPreDrawListener(final AnimationDrawable animationDrawable)
	{
		return new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				animationDrawable.start();
				// The drawable's callback is the view it is drawn on, so the listener removes
				// itself from that view's tree observer once started.
				if (animationDrawable.getCallback() instanceof View)
					((View) animationDrawable.getCallback()).getViewTreeObserver().removeOnPreDrawListener(this);
				return true;
			}
		};
	}
		/**
		 * Assigned in initData and again by the receiver before it adds a located district.
		 */
		private ManagerCity managerCity;
		/**
		 * Set by a "newdata" broadcast and cleared before the city manager opens; onActivityResult
		 * rebuilds the pages only when it is true.
		 */
		private boolean refresh = false;
		
		
		@Override
		protected void onDestroy() {
			super.onDestroy();
			DemoApplication.getInstance().onDestory();
			if(weatherCloudyFragment!=null)
			{
				weatherCloudyFragment.onAnimationRun(false);
			}
			if(weatherOverCastFragment!=null)
			{
				weatherOverCastFragment.onAnimationRun(false);
			}
			if(weatherSunnyFragment!=null)
			{
				weatherSunnyFragment.onAnimationRun(false);
			}
			if(weatherLightRainFragment!=null)
			{
				weatherLightRainFragment.onAnimationRun(false); 
			}
			if(weatherHeavyRainFragment!=null)
			{
				weatherHeavyRainFragment.onAnimationRun(false);
			}
			if(receiveBroadCast!=null)
			{
				unregisterReceiver(receiveBroadCast);
			}
			if(finalBitmap!=null)
			{
				finalBitmap.onDestroy();
			}
			
		}
		
		private static final int UPDATEUI = 3;
		/**
		 * Created as a field on the main thread, so handleMessage runs there. This lets the
		 * background threads and the download callback change views safely.
		 */
		private Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				//由接收器启动界面刷新
				case CITY_REFRESH:
					updateUI();
					break;
					case DOWN_UPDATE:
						// Shows whatever progress value is current when the message is handled,
						// and that value can be newer than the one that triggered the message.
						mProgress.setProgress(progress);
						break;
						default:
							break;
						}
				}
			};
			@Override
		    public boolean onKeyDown(int keyCode, KeyEvent event) {
		        boolean returnValue;
		        if (keyCode == KeyEvent.KEYCODE_BACK) {
					if ((System.currentTimeMillis() - mExitTime) > 2000) {
						Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT)
								.show();
						mExitTime = System.currentTimeMillis();
					} else {
						finish();
					}
		           	returnValue = true;
		        }  else {
		            returnValue = super.onKeyDown(keyCode, event);
		        }
		        return returnValue;
		    }  
			
			/**
			 * Asks for confirmation before leaving: the positive button finishes the activity and
			 * the negative one only closes the dialog.
			 */
			private void exitDialog() {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				// 设置图标
				builder.setIcon(R.drawable.ic_launcher);
				// 设置对话框标题
				builder.setTitle("确定要退出本程序吗?");
				
				// 设置确定按钮
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
		
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								finish();
							}
						});
		
				// 设置取消按钮
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
		
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// 取消对话框
								dialog.cancel();
							}
						});
				AlertDialog dialog = builder.create();
				dialog.show();
		
			}


	/**
	 * Opens the web view on the given address and also passes the title "日升日落" under the "title"
	 * key.
	 */
	public void rsrlOnclick(String url) {

		Bundle bundletqzx = new Bundle();       
		bundletqzx.putString("url", url);
		bundletqzx.putString("title", "日升日落");
		Intent intenttqzx = new Intent();
		intenttqzx.putExtras(bundletqzx);
		intenttqzx.setClass(WeatherMainActivity.this, WebViewActivity.class);
		startActivity(intenttqzx);
	}

	 private void getsysparam() {
	 	// Posts to FlowConsts.w_sys. A status other than "0" shows the server's message. A status
	 	// of "0" saves the download address that downLoadApk later reads and compares versions.
	 	HttpHelper.getInstances(this).send(FlowConsts.w_sys, NorriRaAjaxHttp.HttpWayMode.POST,
	 			new NorriRaHttpInterface.NetCallBack<NorriRaAjaxResult>(){
	 		@Override
	 		public void onSuccess(NorriRaAjaxResult norriRaAjaxResult) {
				SysComm sysComm=norriRaAjaxResult.read(SysComm.class,NorriRaAjaxResult.ParseType.GSON);
				if(!"0".equals(sysComm.getStatus())){    
					Toast.makeText(WeatherMainActivity.this, sysComm.getMessage(), Toast.LENGTH_SHORT).show();
				}else{
					SharepreferenceUtil.write(WeatherMainActivity.this, FlowConsts.xmlname, "downloadurl", sysComm.getData().getDownloadurl());
					String version=sysComm.getData().getVersion();
					String isforce=sysComm.getData().getIsforce();
					// Takes the first element returned for the installed version name and parses
					// it as a double, as with the server version; both must be numeric strings.
					Double oldversion=Double.parseDouble(ContextUtil.getAppVersionName(WeatherMainActivity.this)[0]);
					String introduce=sysComm.getData().getIntroduce();
					sysComm.getData().getCversion();
					
					// A newer server version with isforce "Y", in any case, gets the forced
					// dialog; a newer version without it gets the optional tip; anything else
					// shows that this is the latest version.
					if(StringUtils.getEffectiveNumber(Double.parseDouble(version), 1)> StringUtils.getEffectiveNumber(oldversion, 1)&&"Y".equalsIgnoreCase(isforce))
					{
						//提示强制更新	
						showUpgradeForce(introduce);
					}else if(StringUtils.getEffectiveNumber(Double.parseDouble(version), 1)> StringUtils.getEffectiveNumber(oldversion, 1))
					{
						//对话框提示下载
						showUpgradeTip(introduce);
					}else
					{
						ShowMsg("当前为最新版本");
					}
				}
			}
	});
	}
	 /**显示版本强制更新***/
		public void showUpgradeForce(String upgrademsg) {
			String pTitle = "升级提示";
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(pTitle);
			builder.setMessage(upgrademsg);
			builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							showCustomMessageOK();
						}
					});
			builder.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							finish();
						}
					});
			builder.setCancelable(false);
			builder.show();
		}

		/**显示版本不同提示更新***/
		public void showUpgradeTip(final String upgrademsg) {
			String pTitle = "升级提示";
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(pTitle);
			builder.setMessage(upgrademsg);
			builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							showCustomMessageOK();
	 					}
					});
			builder.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder.setCancelable(false);
			builder.show();
		}
		
		
		private ProgressBar mProgress;
		private int progress;
		/**
		 * mProgress is set from the inflated layout before the download starts, so the first
		 * DOWN_UPDATE message already has a bar to update. Cancel stops the transfer through the
		 * handler field and closes the dialog.
		 */
		private void showCustomMessageOK() {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("更新");
			LayoutInflater inflater = LayoutInflater.from(this);
			View view = inflater.inflate(R.layout.app_welcome_download, null);
			final TextView dialog_message = (TextView)view.findViewById(R.id.dialog_message);
			mProgress = (ProgressBar) view.findViewById(R.id.progress); 
		
			
			builder.setView(view);
			
			builder.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							handler.stop();
							dialog.dismiss();
	 					}
					});
			
			builder.setCancelable(false);
			final AlertDialog dialog = builder.show();
			downLoadApk(dialog_message,dialog);
		}
		
		/**
		 * Download handle returned by DownLoadManager, used by the dialog's cancel button to stop
		 * the transfer.
		 */
		private HttpHandler<File> handler = null;
		/**   
		 *    * 下载新版本apk，下载完成后安装     
		 *         */   
		private void downLoadApk(final TextView dialog_message,final AlertDialog dialog) {
			DownLoadManager updateManager = new DownLoadManager();
			String url = SharepreferenceUtil.readString(this, FlowConsts.xmlname, "downloadurl");
			target = updateManager.createApkTarget(this);
			
			if(TextUtils.isEmpty(target))
			{
				//没有可用的存储位置时，交给浏览器下载
				if(url==null || "".equalsIgnoreCase(url)){
					 url = "http://203.0.113.10:8087/apk/app.apk";
				}
				LogMgr.showLog("down from utl="+url);
				startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));
				
				finish();
				
			}else{
				LogMgr.showLog("target:"+target);
				// Appends the last path segment of the download address to the directory, so an
				// address ending in "/apk/app.apk" adds "app.apk". An address without any slash is
				// used whole, since lastIndexOf returns -1 and -1 + 1 = 0.
				String apkName = url.substring(url.lastIndexOf("/")+1);
				target = target+apkName;
				
				File apkfile = new File(target); 
				// A file left over from an earlier download is deleted so that the new transfer
				// starts fresh.
				if(apkfile.exists()){
					apkfile.delete();
				}
				
				dialog_message.setText(" ");
				handler = updateManager.downLoadApk(this,url,target,true,new NorriRaHttpInterface.NetCallBack<File>() {
					@Override
					public void onLoading(long count, long current) {
						super.onLoading(count, current); 
						// Converts bytes received into a percentage through float division: 512 of
						// 2048 bytes gives 25.
						progress = (int)(((float)current/(float)count)*100);
						mHandler.sendEmptyMessage(DOWN_UPDATE);
					}
					@Override
					public void onSuccess(File file) {
						 // Installation runs only after the signature check inside installApk; the
						 // dialog and the screen close either way.
						 installApk(target);
                         dialog.dismiss();
                         finish();
					}

				});
			}
			
			
		}

	/**
	 * Writes the current local time in the same pattern that getWeek, getLunar and getSolarTerm
	 * parse.
	 */
	private String getNow()
	{
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return df.format(new Date());
	}

	private void installApk(String filePath) {
		// A package that fails the signature check is deleted and reported, and the installer is
		// never opened.
		if (!isSignedAsThisApp(filePath)) {
			new File(filePath).delete();
			ShowMsg("安装包校验失败");
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.parse("file://" + filePath),"application/vnd.android.package-archive");
		startActivity(i);
	}

	/**
	 * Reads the downloaded file's signatures and those of this installed app. Any missing data, an
	 * empty signature list or a different package name gives false. Otherwise Arrays.equals
	 * requires the same signatures in the same order.
	 */
	private boolean isSignedAsThisApp(String filePath) {
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(filePath, PackageManager.GET_SIGNATURES);
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || archive.signatures.length == 0
					|| installed.signatures == null || !getPackageName().equals(archive.packageName)) {
				return false;
			}
			return Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			// This app's own package not being found also gives false, so installation is refused.
			return false;
		}
	}


}
