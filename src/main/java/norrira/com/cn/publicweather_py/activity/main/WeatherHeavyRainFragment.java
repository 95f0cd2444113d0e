/*
 * Shows a HeavyRainSurfaceView, built with a FinalBitmap instance and the argument "2", inside a
 * FrameLayout. onCreateView finds the layout, then creates the view and adds it. onAnimationRun
 * lets the host put that same view back into the layout or take it out.
 */
package norrira.com.cn.publicweather_py.activity.main;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import norrira.com.cn.publicweather_py.R;
import norrira.com.cn.publicweather_py.widget.HeavyRainSurfaceView;

import net.tsz.afinal.FinalBitmap;

public class WeatherHeavyRainFragment extends Fragment {
    private WeatherMainActivity act;
    private FrameLayout fl_weather_sunny;
    private FinalBitmap finalBitmap;
    private HeavyRainSurfaceView rainSurfaceView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is not a WeatherMainActivity.
        act = (WeatherMainActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.weather_heavy_rain, container, false);
        initView(view);
        // initData has to follow initView because it adds the view to fl_weather_sunny, which
        // initView sets.
        initData();
        return view;
    }

    private void initData() {
        finalBitmap = FinalBitmap.create(act);
        rainSurfaceView = new HeavyRainSurfaceView(act, finalBitmap, "2");
        fl_weather_sunny.addView(rainSurfaceView);
    }

    private void initView(View view) {
        fl_weather_sunny = (FrameLayout) view.findViewById(R.id.fl_weather_sunny);

    }

    public void onAnimationRun(boolean isAnimation) {
        if (isAnimation) {
            if (fl_weather_sunny != null) {
                // Clearing first keeps a second add of the same view from throwing
                // IllegalStateException while it is still attached.
                fl_weather_sunny.removeAllViews();
                fl_weather_sunny.addView(rainSurfaceView);
            }
        } else {
            if (fl_weather_sunny != null) {
                fl_weather_sunny.removeView(rainSurfaceView);
            }
        }

    }

    public void onNewScroll(int newAlpha, int offset) {
    }
}
