/*
 * Animates five drifting cloud views inside a FrameLayout from its layout. After the activity
 * exists, initData decodes two cloud bitmaps into the FinalBitmap memory cache when their keys are
 * missing. It then builds five DynamicWeatherCloudyView instances from them, adds them to the
 * frame and starts each with move(). onAnimationRun(true) re-attaches and restarts those same five
 * views, and onAnimationRun(false) stops and detaches them. Each time the fragment is shown again,
 * the current set is stopped and removed and a fresh set is built.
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
import norrira.com.cn.publicweather_py.widget.DynamicWeatherCloudyView;

import java.io.InputStream;

import net.tsz.afinal.FinalBitmap;

public class WeatherOverCastFragment extends Fragment {

    private FinalBitmap finalBitmap;
    /**
     * 下雨，多云，晴天的view
     */
    private DynamicWeatherCloudyView view1;
    private DynamicWeatherCloudyView view2;
    private DynamicWeatherCloudyView view3;
    private DynamicWeatherCloudyView view4;
    private DynamicWeatherCloudyView view5;
    private FrameLayout fl_weather_cloudy_day;

    private WeatherMainActivity act;

    /**
     * Cache keys for the two decoded cloud bitmaps; WeatherSunnyFragment uses the same strings.
     */
    private String cloud9_bg = "norrira.com.cn.publicweather_gz.activity.main.cloud9_bg";
    private String cloud8_bg = "norrira.com.cn.publicweather_gz.activity.main.cloud8_bg";

    private boolean isHidden = true;//默认多云fragment Hidden

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host is cast to WeatherMainActivity, so attaching to any other activity throws
        // ClassCastException.
        if(act==null){
            act = (WeatherMainActivity)getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.weather_overcast, container, false);
        initView(view);
        initListener();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setup waits until here because initData needs both act from onAttach and the frame found
        // in onCreateView.
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a change to visible acts. The old five views are stopped and removed first so the
        // set built by initData does not stack on top of them, which requires initData to have
        // already created view1 to view5.
        if(hidden==false){
            isHidden = hidden;
            initListener();
            onAnimationRun(false);
            initData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView(View view) {
        fl_weather_cloudy_day = (FrameLayout) view.findViewById(R.id.fl_weather_cloudy_day);

    }

    private void initListener() {

    }

    private void initData() {
        finalBitmap = FinalBitmap.create(act);
        // Decoding happens only on a cache miss, so later calls reuse the stored bitmap instead of
        // reading the raw resource again.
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
        // Five views share two bitmaps: view1 and view3 use cloud9, the other three use cloud8.
        // Each view gets its own three integer arguments.
        view1 = new DynamicWeatherCloudyView(act, finalBitmap.getBitmapFromMemoryCache(cloud9_bg), -150, 40, 20);
        view4 = new DynamicWeatherCloudyView(act, finalBitmap.getBitmapFromMemoryCache(cloud8_bg), 0, 120, 30);
        view2 = new DynamicWeatherCloudyView(act, finalBitmap.getBitmapFromMemoryCache(cloud8_bg), 280, 200, 40);
        view3 = new DynamicWeatherCloudyView(act, finalBitmap.getBitmapFromMemoryCache(cloud9_bg), 140, 280, 40);
        view5 = new DynamicWeatherCloudyView(act, finalBitmap.getBitmapFromMemoryCache(cloud8_bg), -110, 160, 25);
        // A FrameLayout draws children in add order, so view5 ends up on top and view1 at the
        // bottom, whatever order they were created in.
        fl_weather_cloudy_day.addView(view1);
        fl_weather_cloudy_day.addView(view2);
        fl_weather_cloudy_day.addView(view3);
        fl_weather_cloudy_day.addView(view4);
        fl_weather_cloudy_day.addView(view5);
        view1.move();
        view2.move();
        view3.move();
        view4.move();
        view5.move();
    }

    /**播放或停止动画*/
    public void onAnimationRun(boolean isAnimation) {
        if(isAnimation){
            if(fl_weather_cloudy_day!=null){
                // The frame is cleared first because addView throws IllegalStateException for a
                // child that still has a parent. This also drops any other children the frame
                // held.
                fl_weather_cloudy_day.removeAllViews();
                fl_weather_cloudy_day.addView(view1);
                fl_weather_cloudy_day.addView(view2);
                fl_weather_cloudy_day.addView(view3);
                fl_weather_cloudy_day.addView(view4);
                fl_weather_cloudy_day.addView(view5);
                view1.move();
                view2.move();
                view3.move();
                view4.move();
                view5.move();
            }
        }else{
            if(fl_weather_cloudy_day!=null){
                // Each view is stopped before it is detached.
                view1.stop();
                view2.stop();
                view3.stop();
                view4.stop();
                view5.stop();
                fl_weather_cloudy_day.removeView(view1);
                fl_weather_cloudy_day.removeView(view2);
                fl_weather_cloudy_day.removeView(view3);
                fl_weather_cloudy_day.removeView(view4);
                fl_weather_cloudy_day.removeView(view5);
            }
        }
    }
}
