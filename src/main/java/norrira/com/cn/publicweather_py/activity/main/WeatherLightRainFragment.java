package norrira.com.cn.publicweather_py.activity.main;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import norrira.com.cn.publicweather_py.R;
import norrira.com.cn.publicweather_py.widget.HeavyRainSurfaceView;

import net.tsz.afinal.FinalBitmap;

/**
 * Light-rain backdrop using HeavyRainSurfaceView in mode "1", placed in a LinearLayout.
 */
public class WeatherLightRainFragment extends Fragment {
    private WeatherMainActivity act;
    private LinearLayout ll_light_rain;
    private HeavyRainSurfaceView rainSurfaceView;
    private FinalBitmap finalBitmap;
    /**
     * Set to false in onPause and read in onResume. A pause followed by a resume replaces the
     * surface view with a new one. onStop removes the current view in between.
     */
    private boolean isHidden = true;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (act == null) {
            // The cast assumes the host is a WeatherMainActivity.
            act = (WeatherMainActivity) getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.weather_light_rain, container, false);
        initView(view);
        initListener();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden) {
            isHidden = true;
            ll_light_rain.removeView(rainSurfaceView);
            rainSurfaceView = new HeavyRainSurfaceView(act, finalBitmap, "1");
            ll_light_rain.addView(rainSurfaceView);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            isHidden = hidden;
            // When the fragment is shown, the surface view from before is removed and initData
            // below adds a new one.
            ll_light_rain.removeView(rainSurfaceView);
            initListener();
            initData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isHidden = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The view held in rainSurfaceView is the only one in the layout; onResume adds a new one.
        if (rainSurfaceView != null) {
            ll_light_rain.removeView(rainSurfaceView);
        }
    }

    private void initView(View view) {
        ll_light_rain = (LinearLayout) view.findViewById(R.id.ll_light_rain);
    }

    private void initListener() {

    }

    private void initData() {
        finalBitmap = FinalBitmap.create(act);
        // Mode "1" is passed to the same class the heavy-rain fragment builds with "2".
        rainSurfaceView = new HeavyRainSurfaceView(act, finalBitmap, "1");
        ll_light_rain.addView(rainSurfaceView);

    }

    public void onAnimationRun(boolean isAnimation) {
        if (isAnimation) {
            if (ll_light_rain != null) {
                // Clearing the layout first avoids re-adding a view that still has a parent.
                ll_light_rain.removeAllViews();
                ll_light_rain.addView(rainSurfaceView);
            }
        } else {
            if (ll_light_rain != null) {
                ll_light_rain.removeView(rainSurfaceView);
            }
        }

    }

    /**
     * Passes the flag to the surface view. Before a surface view exists, this does nothing.
     */
    public void setNotDraw(boolean notdraw) {
        if (rainSurfaceView != null) {
            rainSurfaceView.setNotDraw(notdraw);

        }
    }
}
