/*
 * Shows a list of CityHot entries, marking any entry whose name appears in the application's
 * current city with a location icon, and any entry flagged "Y" with a selection icon and blue
 * text. Callers change the list through addCity, addAll, remove and insert, each of which edits it
 * under mLock and then calls notifyDataSetChanged to redraw. getView reuses row views through a
 * ViewHolder tag and resets visibility and colour on every bind.
 */
package norrira.com.cn.publicweather_py.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import norrira.com.cn.publicweather_py.R;
import norrira.com.cn.publicweather_py.activity.main.DemoApplication;
import norrira.com.cn.publicweather_py.bean.CityHot;
import norrira.com.cn.publicweather_py.util.AnimationUtil;

import java.util.ArrayList;
import java.util.List;

public class WeatherCityAdapter extends BaseAdapter {

    private Context context;

    private List<CityHot> cities = new ArrayList<>();

    /**
     * Held only around the list edits; notifyDataSetChanged runs after the lock is released.
     */
    private final Object mLock = new Object();

    public WeatherCityAdapter(Context mContext) {
        this.context = mContext;
    }


    public void addCity(CityHot city) {
        synchronized (mLock) {
            cities.add(city);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends the given entries in their order; a null list makes ArrayList.addAll throw
     * NullPointerException before anything changes.
     */
    public void addAll(List<CityHot> city) {
        synchronized (mLock) {
            cities.addAll(city);
        }
        notifyDataSetChanged();
    }


    /**
     * Removes the first entry equal to item by CityHot.equals; if none matches, the list stays the
     * same but the view is still refreshed.
     */
    public void remove(CityHot item) {
        synchronized (mLock) {
            cities.remove(item);
        }
        notifyDataSetChanged();
    }

    /**
     * to must lie from 0 to the current size or ArrayList throws IndexOutOfBoundsException; to
     * equal to the size appends at the end.
     */
    public void insert(CityHot item, int to) {
        synchronized (mLock) {
            cities.add(to, item);
        }
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.pw_city_item, null);
            holder.iv_weather_islocation = (ImageView) convertView.findViewById(R.id.iv_weather_islocation);
            holder.iv_weather_isselector = (ImageView) convertView.findViewById(R.id.iv_weather_isselector);
            holder.tv_city_name = (TextView) convertView.findViewById(R.id.tv_city_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String city = DemoApplication.getInstance().getCuurentCity();
        // Substring match: a current city of "North Harbor District" marks a row named "North
        // Harbor". With no current city the icon is INVISIBLE, so it still takes up its space.
        if (city != null && city.contains(cities.get(position).getCity())) {
            holder.iv_weather_islocation.setVisibility(View.VISIBLE);
            // The scale animation starts again every time the row is bound, including when it
            // scrolls back into view.
            AnimationUtil.addScaleAnimation(holder.iv_weather_islocation);
        } else {
            holder.iv_weather_islocation.setVisibility(View.INVISIBLE);
        }

        // Comparing from the constant treats a null flag as not selected instead of throwing.
        if ("Y".equals(cities.get(position).getIsSelect())) {
            holder.iv_weather_isselector.setVisibility(View.VISIBLE);
            AnimationUtil.addScaleAnimation(holder.iv_weather_isselector);
            holder.tv_city_name.setTextColor(context.getResources().getColor(R.color.blue));
        } else {
            holder.iv_weather_isselector.setVisibility(View.INVISIBLE);
            holder.tv_city_name.setTextColor(context.getResources().getColor(R.color.black));
        }
        holder.tv_city_name.setText(cities.get(position).getCity());
        return convertView;
    }

    private static final class ViewHolder {
        private TextView tv_city_name;
        private ImageView iv_weather_isselector; // 当前选中城市
        private ImageView iv_weather_islocation; // 定位图标
    }

}
