/*
 * Keeps an ordered list of city entries and serves one weather fragment per entry to a ViewPager.
 * addAllItems reconciles that list with a new city list, matching entries by city number, so
 * cities that stay keep their entry, source type and cached fragment. getItem creates each entry's
 * fragment once and caches it in the entry. instantiateItem first looks for a fragment already
 * registered under a tag built from container id and position. getItemPosition returns
 * POSITION_NONE, so every notifyDataSetChanged makes the pager drop and re-instantiate all of its
 * pages.
 */
package norrira.com.cn.publicweather_py.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import norrira.com.cn.publicweather_py.activity.main.AreaUtil;
import norrira.com.cn.publicweather_py.activity.main.PyWeatherFragment;
import norrira.com.cn.publicweather_py.bean.CityTemp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页Pager用的适配器
 */
public class WeatherPagerAdapter extends FragmentPagerAdapter {
	private final FragmentActivity mActivity;
	private ArrayList<ItemInfo> mItemInfos = new ArrayList<ItemInfo>();

	public WeatherPagerAdapter(FragmentActivity activity) {
		super(activity.getSupportFragmentManager());

		mActivity = activity;
		mItemInfos = new ArrayList<ItemInfo>();
	}

	/**
	 * 添加一个城市
	 *
	 * @param city
	 */
	public void addItem(final CityTemp city) {
		ItemInfo info = new ItemInfo(city);

		mItemInfos.add(info);
		notifyDataSetChanged();
	}

	/**
	 * 添加一组城市
	 *
	 * @param mainItems
	 */
	public void addAllItems(final List<CityTemp> mainItems) {
		HashMap<String, CityTemp> newhashMap = new HashMap<String, CityTemp>();
		HashMap<String, CityTemp> oldhashMap = new HashMap<String, CityTemp>();

		for (CityTemp item : mainItems) {
			newhashMap.put(item.getCityno(), item);
		}

		// Old entries whose city number is missing from the new list are collected first and
		// removed after this loop, so the index-based loop never sees the list shrink under it.
		ArrayList<ItemInfo> mDeleteItemInfos = new ArrayList<ItemInfo>();
		int i;
		for (i = 0; i < mItemInfos.size(); i++) {
			oldhashMap.put(mItemInfos.get(i).getCity().getCityno(), mItemInfos
					.get(i).getCity());
			if (!newhashMap.containsKey(mItemInfos.get(i).getCity().getCityno()))
				mDeleteItemInfos.add(mItemInfos.get(i));
		}

		for (i = 0; i < mDeleteItemInfos.size(); i++) {
			// ItemInfo does not override equals, so this removes the exact entry object collected
			// above.
			mItemInfos.remove(mDeleteItemInfos.get(i));
		}

		// Only cities absent from the old list are added. Example: old [A,B], new [B,C] gives
		// [B,C], or [C,B] if C's number is in AreaUtil.areas. Two such area cities C then D end up
		// as [D,C,...], because each is inserted at index 0.
		for (i = 0; i < mainItems.size(); i++) {
			if (!oldhashMap.containsKey(mainItems.get(i).getCityno())) {
				ItemInfo info = new ItemInfo(mainItems.get(i));
				if(AreaUtil.areas.contains(mainItems.get(i).getCityno()))
					mItemInfos.add(0, info);
				else
					mItemInfos.add(info);
			}
		}

		notifyDataSetChanged();
	}

	/**
	 * 更新天气源
	 *
	 * @param position
	 * @param type
	 */
	public void updateItemInfo(int position, String type) {
		mItemInfos.get(position).setType(type);
		notifyDataSetChanged();
	}

	public void clearItems() {
		mItemInfos.clear();
		notifyDataSetChanged();
	}

	public ItemInfo getItems(int position) {
		return mItemInfos.get(position);
	}

	public ArrayList<ItemInfo> getmItemInfos() {
		return mItemInfos;
	}

	@Override
	public Fragment getItem(int position) {
		ItemInfo info = mItemInfos.get(position);

		// The fragment is created once per entry, so later calls for the same entry return the
		// same instance, even after destroyItem has removed it.
		if (info.pyfragment == null) {
			info.pyfragment = new PyWeatherFragment(info.city);
		}
		return info.pyfragment;

	}

	private static String getFragmentTag(int viewId, long id) {
		// Uses the same tag form as the support FragmentPagerAdapter's own fragment names:
		// container id plus the position used as id.
		return "android:switcher:" + viewId + ":" + id;
	}

	// 复用已按tag存在的Fragment，否则新建并添加
	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {
		final FragmentTransaction fragmentTransaction = mActivity
				.getSupportFragmentManager().beginTransaction();

		String tag = getFragmentTag(container.getId(), position);
		Fragment fragment = mActivity.getSupportFragmentManager()
				.findFragmentByTag(tag);
		if (fragment == null) {
			fragment = getItem(position);
			fragmentTransaction.add(container.getId(), fragment, tag);
			// commitAllowingStateLoss lets the add go through even after the activity has saved
			// its state. executePendingTransactions runs it at once, so the fragment is attached
			// before the pager receives it.
			fragmentTransaction.commitAllowingStateLoss();
			mActivity.getSupportFragmentManager().executePendingTransactions();
		}

		return fragment;
	}

	@Override
	public void destroyItem(final ViewGroup container, final int position,
							final Object object) {
		final FragmentTransaction fragmentTransaction = mActivity
				.getSupportFragmentManager().beginTransaction();

		// Removes the fragment rather than detaching it. The entry still holds the instance, so
		// getItem can add it again later.
		fragmentTransaction.remove((Fragment) object);
		fragmentTransaction.commitAllowingStateLoss();
		mActivity.getSupportFragmentManager().executePendingTransactions();
	}

	@Override
	public int getItemPosition(final Object object) {

		// With POSITION_NONE, every page is treated as gone on each data change, which forces
		// instantiateItem to run again for all visible positions.
		return POSITION_NONE;
	}

	@Override
	public int getCount() {
		return mItemInfos.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {

		return mItemInfos.get(position).city.getCity();
	}

	/**
	 * 封装单个item信息
	 */
	public final class ItemInfo {
		private final CityTemp city;
		/**
		 * Starts as "default" and is replaced only through updateItemInfo.
		 */
		private String type = "default";
		private PyWeatherFragment pyfragment;

		ItemInfo(final CityTemp city) {
			this.city = city;
		}

		public PyWeatherFragment getPyFragment() {
			return pyfragment;
		}

		public void setPyFragment(PyWeatherFragment pyfragment) {
			this.pyfragment = pyfragment;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public CityTemp getCity() {
			return city;
		}
	}
}
