/*
 * Searchable city list. addAll appends to the full list allCities and resets the shown list cities
 * to a copy of it. The Filter rebuilds a list from allCities in a background pass and swaps it in
 * on publish. allCities is read and written only under mLock, so a filter pass never sees a
 * half-finished addAll. cities is replaced rather than edited in place, and it backs getCount,
 * getItem and getView.
 */
package norrira.com.cn.publicweather_py.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import norrira.com.cn.publicweather_py.R;
import norrira.com.cn.publicweather_py.bean.CityHot;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 城市搜索列表：按城市名或拼音过滤全部城市
 */
public class QueryCityAdapter extends BaseAdapter implements Filterable {

	private Context context;
	private List<CityHot> allCities = new ArrayList<CityHot>();
	private List<CityHot> cities = new ArrayList<CityHot>();
	private final Object mLock = new Object();
	private Filter filter;

	public QueryCityAdapter(Context context) {
		this.context = context;
	}

	public void addAll(List<CityHot> list) {
		synchronized (mLock) {
			allCities.addAll(list);
			// A fresh copy, so the shown list is separate from allCities; any current filter
			// result is dropped and every city shows again.
			cities = new ArrayList<CityHot>(allCities);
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.pw_city_query_item, parent, false);
		}
		// Each row reads as city - province; for example, a city named A in province B shows A -
		// B.
		CityHot city = cities.get(position);
		((TextView) convertView.findViewById(R.id.tv_city_name)).setText(city.getCity() + " - " + city.getProvince());
		return convertView;
	}

	/**
	 * Keeps the cities whose name contains the text or whose pinyin starts with it (any case); null
	 * or empty text keeps them all.
	 */
	@Override
	public Filter getFilter() {
		// Created once and reused, so repeated filter requests go through the same Filter.
		if (filter == null) {
			filter = new Filter() {
				@Override
				protected FilterResults performFiltering(CharSequence constraint) {
					List<CityHot> found = new ArrayList<CityHot>();
					// Lower-cased with Locale.ROOT so the result does not depend on the device
					// language. Only pinyin is compared without regard to case; for example GUANG
					// becomes guang and matches pinyin Guangzhou by prefix, while a city name is
					// matched as stored.
					String text = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ROOT);
					synchronized (mLock) {
						for (CityHot city : allCities) {
							// A city without pinyin is matched by name alone; empty text still
							// keeps it, because every name contains the empty string.
							String pinyin = city.getPinyin() == null ? "" : city.getPinyin().toLowerCase(Locale.ROOT);
							if (city.getCity().contains(text) || pinyin.startsWith(text)) {
								found.add(city);
							}
						}
					}
					FilterResults results = new FilterResults();
					results.values = found;
					results.count = found.size();
					return results;
				}

				@SuppressWarnings("unchecked")
				@Override
				protected void publishResults(CharSequence constraint, FilterResults results) {
					// Runs on the UI thread and replaces cities with the list built in
					// performFiltering.
					cities = (List<CityHot>) results.values;
					notifyDataSetChanged();
				}
			};
		}
		return filter;
	}
}
