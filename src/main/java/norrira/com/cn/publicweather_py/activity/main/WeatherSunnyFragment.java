/*
 * Builds the same five-cloud animation as the overcast fragment, but in the sunny layout's
 * FrameLayout and directly during onCreateView. initView must run before initData, because
 * initData adds views to the frame that initView finds. Bitmaps come from the FinalBitmap memory
 * cache under the same keys as the overcast fragment, and are decoded from resources only when
 * missing. onAnimationRun lets a caller restart or stop the five views; there is no visibility
 * callback here, so playback changes depend on that caller.
 */
package norrira.com.cn.publicweather_py.activity.main;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import norrira.com.cn.publicweather_py.R;
import norrira.com.cn.publicweather_py.util.DensityUtils;
import norrira.com.cn.publicweather_py.widget.DynamicWeatherCloudyView;

import java.io.InputStream;

import net.tsz.afinal.FinalBitmap;

public class WeatherSunnyFragment extends Fragment {

    private WeatherMainActivity act;
    private FinalBitmap finalBitmap;
    /**
     * 下雨，多云，晴天的view
     */
    private DynamicWeatherCloudyView view1;
    private DynamicWeatherCloudyView view2;
    private DynamicWeatherCloudyView view3;
    private DynamicWeatherCloudyView view4;
    private DynamicWeatherCloudyView view5;
    private FrameLayout fl_weather_sunny;

    private String cloud9_bg = "norrira.com.cn.publicweather_gz.activity.main.cloud9_bg";
    private String cloud8_bg = "norrira.com.cn.publicweather_gz.activity.main.cloud8_bg";
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a WeatherMainActivity. initView and initData both use act, and they run
        // later, in onCreateView.
        act = (WeatherMainActivity)activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pw_main_sunny, container, false);
        initView(view);
        // Each new view hierarchy gets a freshly built set of five cloud views, which replaces the
        // fields from any earlier onCreateView.
        initData();
        return view;
    }

    private void initData() {
        finalBitmap = FinalBitmap.create(act);
        // A resource is decoded only when the cache has no bitmap under the key.
        if (finalBitmap.getBitmapFromMemoryCache(cloud9_bg) == null) {
            InputStream is = getResources().openRawResource(R.drawable.weather_default_cloud9_bg);
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            finalBitmap.addMemoryCache(cloud9_bg, bitmap);
        }
        if (finalBitmap.getBitmapFromMemoryCache(cloud8_bg) == null) {
            InputStream is = getResources().openRawResource(R.drawable.weather_default_cloud8_bg);
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            finalBitmap.addMemoryCache(cloud8_bg, bitmap);
        }
        view1 = new DynamicWeatherCloudyView(act, finalBitmap.getBitmapFromMemoryCache(cloud9_bg), -150, 40, 20);
        view4 = new DynamicWeatherCloudyView(act, finalBitmap.getBitmapFromMemoryCache(cloud8_bg), 0, 120, 30);
        view2 = new DynamicWeatherCloudyView(act, finalBitmap.getBitmapFromMemoryCache(cloud8_bg), 280, 200, 40);
        view3 = new DynamicWeatherCloudyView(act, finalBitmap.getBitmapFromMemoryCache(cloud9_bg), 140, 280, 40);
        view5 = new DynamicWeatherCloudyView(act, finalBitmap.getBitmapFromMemoryCache(cloud8_bg), -110, 160, 25);
        // Add order sets drawing order in the FrameLayout: view1 is drawn first and view5 last, on
        // top.
        fl_weather_sunny.addView(view1);
        fl_weather_sunny.addView(view2);
        fl_weather_sunny.addView(view3);
        fl_weather_sunny.addView(view4);
        fl_weather_sunny.addView(view5);
        view1.move();
        view2.move();
        view3.move();
        view4.move();
        view5.move();
    }

    private void initView(View view) {
        fl_weather_sunny = (FrameLayout) view.findViewById(R.id.fl_weather_sunny);

        // Both derived heights subtract the status bar height from the screen height given by
        // DensityUtils.
        int displyHeight = DensityUtils.getScreenH(act);

        /** 标题栏最大高度 */
        int mHeaderHeight = displyHeight-DensityUtils.getStatusBarHeight(act);

        // This is integer arithmetic. With a 1920 screen and a 60 status bar, mHeaderHeight is
        // 1860 and this is 1860 + 232 = 2092.
        int mCardMaxTrans = displyHeight-DensityUtils.getStatusBarHeight(act)+mHeaderHeight/8;//卡片最大上边界
    }

    public void onNewScroll(int newAlpha, int offset) {
    }

    /**播放或停止动画*/
    public void onAnimationRun(boolean isAnimation) {
        if(isAnimation){
            if(fl_weather_sunny!=null){
                // Removing all children first avoids IllegalStateException from adding a view that
                // still has a parent.
                fl_weather_sunny.removeAllViews();
                fl_weather_sunny.addView(view1);
                fl_weather_sunny.addView(view2);
                fl_weather_sunny.addView(view3);
                fl_weather_sunny.addView(view4);
                fl_weather_sunny.addView(view5);
                view1.move();
                view2.move();
                view3.move();
                view4.move();
                view5.move();
            }
        }else{
            if(fl_weather_sunny!=null){
                // The frame null check is the only guard here, so initData must already have built
                // the five views before this runs.
                view1.stop();
                view2.stop();
                view3.stop();
                view4.stop();
                view5.stop();
                fl_weather_sunny.removeView(view1);
                fl_weather_sunny.removeView(view2);
                fl_weather_sunny.removeView(view3);
                fl_weather_sunny.removeView(view4);
                fl_weather_sunny.removeView(view5);
            }
        }
    }
}
