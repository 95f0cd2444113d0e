/*
 * Shows area names in a list, each with a selection icon. A row whose check state is "Y" gets a
 * visible selector image with a scale animation and blue text. Any other row gets an invisible
 * unselected image and black text. All three mutators change the list under mLock and then call
 * notifyDataSetChanged outside it.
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
import norrira.com.cn.publicweather_py.bean.AreaYuJing;
import norrira.com.cn.publicweather_py.util.AnimationUtil;

import java.util.ArrayList;
import java.util.List;

public class YujingAreaAdapter extends BaseAdapter {
	private List<AreaYuJing> cities = new ArrayList<AreaYuJing>();
	private Context context;
	/**
	 * Taken only by addCity, addAll and insert. getCount, getItem and getView read the list
	 * without it.
	 */
	private final Object mLock = new Object();

	public YujingAreaAdapter(Context context) {
		this.context = context;
	}

	public void addCity(AreaYuJing name) {
		synchronized (mLock) {
			cities.add(name);
		}
		notifyDataSetChanged();
	}

	public void addAll(List<AreaYuJing> names) {
		synchronized (mLock) {
			cities.addAll(names);
		}
		notifyDataSetChanged();
	}

	public void insert(AreaYuJing item, int to) {
		synchronized (mLock) {
			// The index must lie between 0 and the current size; otherwise List.add throws
			// IndexOutOfBoundsException.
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
		// A fresh row inflates the layout and caches both child views in a ViewHolder set as the
		// tag. A recycled row reads them back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.pw_area_item, null);

			holder.iv_weather_isselector = (ImageView) convertView
					.findViewById(R.id.iv_weather_isselector);
			holder.tv_area_name = (TextView) convertView
					.findViewById(R.id.tv_area_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Comparing from the literal means a null check state counts as unselected instead of
		// throwing.
		if ("Y".equals(cities.get(position).getCheckState())) {
			// 设置有图标显现，动画效果
			holder.iv_weather_isselector.setVisibility(View.VISIBLE);
			holder.iv_weather_isselector
					.setImageResource(R.drawable.weather_area_selector);
			AnimationUtil.addScaleAnimation(holder.iv_weather_isselector);

			holder.tv_area_name.setTextColor(context.getResources().getColor(
					R.color.blue));
		} else {
			// INVISIBLE rather than GONE keeps the icon's space, so names line up in selected and
			// unselected rows.
			holder.iv_weather_isselector.setVisibility(View.INVISIBLE);
			holder.iv_weather_isselector
					.setImageResource(R.drawable.weather_area_noselector);
			holder.tv_area_name.setTextColor(context.getResources().getColor(
					R.color.black));
		}

		holder.tv_area_name.setText(cities.get(position).getName());
		return convertView;
	}

	private static final class ViewHolder {
		private ImageView iv_weather_isselector;
		private TextView tv_area_name;
	}
}
