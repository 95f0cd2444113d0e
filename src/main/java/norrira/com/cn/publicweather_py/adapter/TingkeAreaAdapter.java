/*
 * Holds a growing list of area entries for a list view and draws each as a name with a selection
 * mark. Entries are added through the three mutators, which change the list under a private lock
 * and then call notifyDataSetChanged. Rows whose check state is "Y" show a blue name and an
 * animated selected mark; all others show a black name with the mark hidden.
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
import norrira.com.cn.publicweather_py.bean.AreaTingke;
import norrira.com.cn.publicweather_py.util.AnimationUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明： 停课 区域适配器
 * 
 */
public class TingkeAreaAdapter extends BaseAdapter{

	private Context context;

	private List<AreaTingke> cities = new ArrayList<AreaTingke>();

	/**
	 * Guards only the mutators; getCount, getItem and getView read the list without taking it.
	 */
	private final Object mLock = new Object();

	public TingkeAreaAdapter(Context context) {
		this.context = context;
	}

	public void addCity(AreaTingke name) {
		synchronized (mLock) {
			cities.add(name);
		}
		// Called outside the lock; notifyDataSetChanged refreshes attached list views, which
		// Android expects to happen on the main thread.
		this.notifyDataSetChanged();
	}

	public void addAll(List<AreaTingke> names) {
		synchronized (mLock) {
			cities.addAll(names);
		}
		this.notifyDataSetChanged();
	}

	public void insert(AreaTingke item, int to) {
		synchronized (mLock) {
			// The index must lie between 0 and the current size, or ArrayList throws
			// IndexOutOfBoundsException; inserting at 0 puts the item first.
			cities.add(to, item);
		}
		this.notifyDataSetChanged();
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
			// Inflated with no parent, so layout parameters declared on the item's root element
			// are not applied.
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
		if ("Y".equals(cities.get(position).getCheckState())) {
			holder.iv_weather_isselector.setVisibility(View.VISIBLE);
			holder.iv_weather_isselector
					.setImageResource(R.drawable.weather_area_selector);
			AnimationUtil.addScaleAnimation(holder.iv_weather_isselector);
			holder.tv_area_name.setTextColor(context.getResources().getColor(
					R.color.blue));
		} else {
			// INVISIBLE rather than GONE keeps the mark's space, so names stay aligned whether or
			// not a row is checked.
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
