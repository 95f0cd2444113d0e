/*
 * Draws a layer of moving clouds: seven DynamicWeatherCloudyView instances stacked in a
 * FrameLayout, each set moving by move(). initData decodes four cloud bitmaps from drawables only
 * when the FinalBitmap memory cache has nothing under their keys, then builds the seven views from
 * the cached bitmaps and starts them. onAnimationRun lets the host restart or stop the current
 * seven views, and onHiddenChanged tears them down and builds a fresh set each time the fragment
 * is shown. These methods all share the view fields, so initData has to run before onAnimationRun
 * touches them.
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
import norrira.com.cn.publicweather_py.util.ContextUtil;
import norrira.com.cn.publicweather_py.widget.DynamicWeatherCloudyView;

import java.io.InputStream;

import net.tsz.afinal.FinalBitmap;

public class WeatherCloudyFragment extends Fragment {
    private DynamicWeatherCloudyView view1;
    private DynamicWeatherCloudyView view2;
    private DynamicWeatherCloudyView view3;
    private DynamicWeatherCloudyView view4;
    private DynamicWeatherCloudyView view5;
    private DynamicWeatherCloudyView view6;
    private DynamicWeatherCloudyView view7;
    private FrameLayout fl_weather_cloudy;
    private FinalBitmap finalBitmap;
    /**
     * Memory-cache keys for the four decoded bitmaps. Lookups go by key, so a later initData call
     * reuses a stored bitmap instead of decoding the drawable again.
     */
    private String cloud9_bg = "norrira.com.cn.publicweather_gz.activity.main.cloud9_bg";
    private String cloud8_bg = "norrira.com.cn.publicweather_gz.activity.main.cloud8_bg";
    private String cloud7_bg = "norrira.com.cn.publicweather_gz.activity.main.cloud7_bg";
    private String cloud6_bg = "norrira.com.cn.publicweather_gz.activity.main.cloud6_bg";

    /**
     * The host activity, cast in onAttach; a host that is not a WeatherMainActivity makes that
     * cast throw ClassCastException.
     */
    private WeatherMainActivity act;
    private boolean isHidden = true;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Once act is set, a later onAttach does not replace it.
        if (act == null) {
            act = (WeatherMainActivity) getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.weather_cloudy, container, false);
        initView(view);
        initListener();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData runs once the host activity is created, after onCreateView has stored
        // fl_weather_cloudy, the layout it adds the views to.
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
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown, the seven cloud views from before are stopped and
        // removed, and initData builds seven new ones and adds them to the layout.
        if (!hidden) {
            isHidden = hidden;
            initListener();
            // The old views must be stopped and removed before initData reassigns view1 to view7;
            // after that, the fields no longer reach them.
            onAnimationRun(false);
            initData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView(View view) {
        fl_weather_cloudy = (FrameLayout) view.findViewById(R.id.fl_weather_cloudy);
    }

    private void initListener() {

    }

    /**
     * On the first call all four bitmaps are decoded; on later calls, while the cache still holds
     * them, none are. cloud9 backs view1 and view3, cloud8 backs view2, view4 and view5, cloud7
     * backs view6, and cloud6 backs view7.
     */
    private void initData() {
        finalBitmap = FinalBitmap.create(act);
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
        if (finalBitmap.getBitmapFromMemoryCache(cloud7_bg) == null) {
            InputStream is = getResources().openRawResource(R.drawable.weather_default_cloud7_bg);
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            finalBitmap.addMemoryCache(cloud7_bg, bitmap);
        }
        if (finalBitmap.getBitmapFromMemoryCache(cloud6_bg) == null) {
            InputStream is = getResources().openRawResource(R.drawable.weather_default_cloud6_bg);
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            finalBitmap.addMemoryCache(cloud6_bg, bitmap);
        }
        view1 = new DynamicWeatherCloudyView(act, finalBitmap.getBitmapFromMemoryCache(cloud9_bg), -150, 40, 20);
        view4 = new DynamicWeatherCloudyView(act, finalBitmap.getBitmapFromMemoryCache(cloud8_bg), 0, 120, 30);
        view2 = new DynamicWeatherCloudyView(act, finalBitmap.getBitmapFromMemoryCache(cloud8_bg), 280, 200, 40);
        view3 = new DynamicWeatherCloudyView(act, finalBitmap.getBitmapFromMemoryCache(cloud9_bg), 140, 280, 40);
        view5 = new DynamicWeatherCloudyView(act, finalBitmap.getBitmapFromMemoryCache(cloud8_bg), -110, 160, 25);
        // For view6 and view7 the second number is two-fifths of ContextUtil.getHeith(act), using
        // integer division; a value of 1920 gives 768.
        view6 = new DynamicWeatherCloudyView(act, finalBitmap.getBitmapFromMemoryCache(cloud7_bg), -110, ContextUtil.getHeith(act) * 2 / 5, 45);
        view7 = new DynamicWeatherCloudyView(act, finalBitmap.getBitmapFromMemoryCache(cloud6_bg), -110, ContextUtil.getHeith(act) * 2 / 5, 50);
        // FrameLayout draws its children in the order they are added, so view7 draws over all the
        // others and view1 lies beneath them.
        fl_weather_cloudy.addView(view1);
        fl_weather_cloudy.addView(view2);
        fl_weather_cloudy.addView(view3);
        fl_weather_cloudy.addView(view4);
        fl_weather_cloudy.addView(view5);
        fl_weather_cloudy.addView(view6);
        fl_weather_cloudy.addView(view7);
        view1.move();
        view2.move();
        view3.move();
        view4.move();
        view5.move();
        view6.move();
        view7.move();
    }

    /**
     * Passing true clears the layout, re-adds the same seven views and calls move on each. Passing
     * false stops each view and then removes it. Both paths do nothing until onCreateView has
     * stored the layout, and both expect initData to have filled view1 to view7.
     */
    public void onAnimationRun(boolean isAnimation) {
        if (isAnimation) {
            if (fl_weather_cloudy != null) {
                // Adding a view that still has a parent throws IllegalStateException, so the
                // layout is cleared before the same views are added back.
                fl_weather_cloudy.removeAllViews();
                fl_weather_cloudy.addView(view1);
                fl_weather_cloudy.addView(view2);
                fl_weather_cloudy.addView(view3);
                fl_weather_cloudy.addView(view4);
                fl_weather_cloudy.addView(view5);
                fl_weather_cloudy.addView(view6);
                fl_weather_cloudy.addView(view7);
                view1.move();
                view2.move();
                view3.move();
                view4.move();
                view5.move();
                view6.move();
                view7.move();

            }
        } else {
            if (fl_weather_cloudy != null) {
                view1.stop();
                view2.stop();
                view3.stop();
                view4.stop();
                view5.stop();
                view6.stop();
                view7.stop();
                fl_weather_cloudy.removeView(view1);
                fl_weather_cloudy.removeView(view2);
                fl_weather_cloudy.removeView(view3);
                fl_weather_cloudy.removeView(view4);
                fl_weather_cloudy.removeView(view5);
                fl_weather_cloudy.removeView(view6);
                fl_weather_cloudy.removeView(view7);
            }
        }
    }
}
