/*
 * Supplies the city-management grid with one tile per saved city, showing its name, pinyin,
 * temperature range, weather text, weather icon and a city background picture. The cities list is
 * the single source for the grid: addAll, addItem, deleteCity and reorder change it and then call
 * notifyDataSetChanged so the grid rebinds its tiles. getView recycles tile views through a
 * ViewHolder kept under a tag key, and bindViewData fills it, picking colours by position mod 6
 * and a loading or weather display from refreshingIndex. Each tile's remove button calls
 * ManagerCityActivity.deleteMyCity with that tile's position, and isopenRemove decides on each
 * bind whether the panel holding that button is visible.
 */
package norrira.com.cn.publicweather_py.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import norrira.com.cn.publicweather_py.R;
import norrira.com.cn.publicweather_py.activity.city.ManagerCityActivity;
import norrira.com.cn.publicweather_py.activity.main.AreaUtil;
import norrira.com.cn.publicweather_py.activity.main.DemoApplication;
import norrira.com.cn.publicweather_py.bean.CityTemp;
import norrira.com.cn.publicweather_py.util.BitMapUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class CityGridAdapter extends BaseAdapter{
	/**
	 * A cap of nine cities exposed to callers; none of this adapter's own mutators check the list
	 * size against it.
	 */
	public static final int MAX_CITY_NUM = 9;
	private ManagerCityActivity managerCityActivity;
	/**
	 * Position of the one tile showing its loading state; -2 puts every tile into loading, and -1
	 * matches no tile because positions start at 0.
	 */
	private int refreshingIndex = -1;
	private List<CityTemp> cities = new ArrayList<CityTemp>();
	/**
	 * Guards the list swap in addAll and the insert and remove in addItem and deleteCity; reorder,
	 * the getters and binding read or change the list without it.
	 */
	private final Object mLock = new Object();
	private FinalBitmap finalBitmap;
	/**
	 * Read only in bindViewData, so a change shows after the next rebind.
	 */
	private boolean isopenRemove = false;
	public CityGridAdapter(ManagerCityActivity managerCityActivity,FinalBitmap finalBitmap) {
		this.managerCityActivity = managerCityActivity;
		this.finalBitmap = finalBitmap;
	}
	/**
	 * Returns the live list itself, so a caller's changes skip both mLock and notifyDataSetChanged
	 * and are not shown until something else triggers a rebind.
	 */
	public List<CityTemp> getCityTemp(){
		return cities;
	}
	/**
	 * Accepts a tile position, -2 for all tiles or -1 for none, and rebinds at once so the
	 * progress bar and the "加载中..." text appear or clear.
	 */
	public void setRefreshingIndex(int position) {
		refreshingIndex = position;
		this.notifyDataSetChanged();
	}
	/**
	 * Builds a fresh list in which each city whose number is in AreaUtil.areas is inserted at
	 * index 0 and every other city is appended, then replaces the field rather than editing it.
	 * Because each match goes to the front, matches end up in reverse input order: input [A, B, C]
	 * with A and C matching gives [C, A, B]. A list obtained earlier from getCityTemp stays
	 * detached from the adapter after this.
	 */
	public void addAll(List<CityTemp> cities) {
		synchronized(mLock){
			List<CityTemp> tempcities = new ArrayList<CityTemp>();
			for(int i=0;i<cities.size();i++){
				if(AreaUtil.areas.contains(cities.get(i).getCityno())){
					tempcities.add(0, cities.get(i));
				}else{
					tempcities.add(cities.get(i));
				}
			}
			this.cities = tempcities;
		}
		this.notifyDataSetChanged();
	}
	
	/**
	 * Puts a city whose number is in AreaUtil.areas first and appends any other, as addAll and the
	 * main screen's pages do. The size is not checked against MAX_CITY_NUM here.
	 */
	public void addItem(CityTemp cityTemp) {
		synchronized(mLock){
			cities.add(AreaUtil.areas.contains(cityTemp.getCityno()) ? 0 : cities.size(), cityTemp);
		}
		this.notifyDataSetChanged();
	}
	/**
	 * The position must lie in 0..size-1, otherwise remove throws IndexOutOfBoundsException.
	 * refreshingIndex is not shifted, so a loading marker stays on that index, which now holds the
	 * next city.
	 */
	public void deleteCity(int position){
		synchronized(mLock){
			cities.remove(position);
		}
		this.notifyDataSetChanged();
	}

	/**
	 * Removes first and then inserts into the shortened list, so to counts positions after the
	 * removal: on [A, B, C, D], moving 0 to 2 gives [B, C, D] and then [B, C, A, D]. Both from and
	 * to must be within 0..size-1.
	 */
	public void reorder(int from, int to) {
		if(from == to){
			return;
		}
		CityTemp oldCity = cities.get(from);
		cities.remove(from);
		cities.add(to, oldCity);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public CityTemp getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so after a reorder or delete the same id refers to another
		// city.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// The holder is stored under the int key R.drawable.ic_launcher instead of the plain tag;
		// a recycled view without a holder under that key is discarded and a new tile is inflated.
		if (convertView != null&&convertView.getTag(R.drawable.ic_launcher) != null) {
			viewHolder=(ViewHolder) convertView.getTag(R.drawable.ic_launcher);
		}else{
			// Passing parent with false lets the grid supply layout params without attaching the
			// view, since the grid attaches whatever getView returns.
			convertView= LayoutInflater.from(managerCityActivity).inflate(R.layout.pw_citymanger_griditemnormalleft, parent,false);
			viewHolder=buildHolder(convertView);
			convertView.setTag(R.drawable.ic_launcher, viewHolder);
		}
		// Binding runs on every call, including for recycled views, so every visibility and text
		// it sets must cover both cases or a previous city's state would remain on the tile.
		bindViewData(viewHolder, position);
		return convertView;
	}
	private void bindViewData(ViewHolder holder, final int position) {
		CityTemp city = cities.get(position);
		// -2 marks every item as loading
		if(refreshingIndex ==-2){
			holder.loadingBar.setVisibility(View.VISIBLE);
			holder.weatherIV.setVisibility(View.GONE);
			holder.tempTV.setText("加载中...");
		} else if (refreshingIndex == position) {
			holder.loadingBar.setVisibility(View.VISIBLE);
			holder.weatherIV.setVisibility(View.GONE);
			holder.tempTV.setText("加载中...");
		} else {
			holder.loadingBar.setVisibility(View.GONE);
			holder.weatherIV.setVisibility(View.VISIBLE);
		}
		
		// The colour scheme repeats every six tiles: remainders 0, 2 and 4 get itembg1 with orange
		// #FFA500 text and the orange shape, while 1, 3 and 5 get white text and the white shape
		// on itembg2, itembg3 and itembg4 in turn. For example, position 7 gives 7 % 6 = 1, so
		// itembg2 with white text.
		if(position%6==0){
			holder.front.setBackgroundResource(R.drawable.pw_city_itembg1selector);
			holder.cityTV.setTextColor(Color.parseColor("#FFA500"));
			holder.city_manager_name_py_tv.setTextColor(Color.parseColor("#FFA500"));
			holder.tempTV.setTextColor(Color.parseColor("#FFA500"));
			holder.city_weather.setTextColor(Color.parseColor("#FFA500"));
			holder.city_item_iv.setImageResource(R.drawable.pw_city_orangeshape);
		}else if(position%6==1){
			holder.front.setBackgroundResource(R.drawable.pw_city_itembg2selector);
			holder.cityTV.setTextColor(Color.parseColor("#FFFFFF"));
			holder.city_manager_name_py_tv.setTextColor(Color.parseColor("#FFFFFF"));
			holder.tempTV.setTextColor(Color.parseColor("#FFFFFF"));
			holder.city_weather.setTextColor(Color.parseColor("#FFFFFF"));
			holder.city_item_iv.setImageResource(R.drawable.pw_city_whiteshape);
		}else if(position%6==2){
			holder.front.setBackgroundResource(R.drawable.pw_city_itembg1selector);
			holder.cityTV.setTextColor(Color.parseColor("#FFA500"));
			holder.city_manager_name_py_tv.setTextColor(Color.parseColor("#FFA500"));
			holder.tempTV.setTextColor(Color.parseColor("#FFA500"));
			holder.city_weather.setTextColor(Color.parseColor("#FFA500"));
			holder.city_item_iv.setImageResource(R.drawable.pw_city_orangeshape);
		}else if(position%6==3){
			holder.front.setBackgroundResource(R.drawable.pw_city_itembg3selector);
			holder.cityTV.setTextColor(Color.parseColor("#FFFFFF"));
			holder.city_manager_name_py_tv.setTextColor(Color.parseColor("#FFFFFF"));
			holder.tempTV.setTextColor(Color.parseColor("#FFFFFF"));
			holder.city_weather.setTextColor(Color.parseColor("#FFFFFF"));
			holder.city_item_iv.setImageResource(R.drawable.pw_city_whiteshape);
		}else if(position%6==4){
			holder.front.setBackgroundResource(R.drawable.pw_city_itembg1selector);
			holder.cityTV.setTextColor(Color.parseColor("#FFA500"));
			holder.city_manager_name_py_tv.setTextColor(Color.parseColor("#FFA500"));
			holder.tempTV.setTextColor(Color.parseColor("#FFA500"));
			holder.city_weather.setTextColor(Color.parseColor("#FFA500"));
			holder.city_item_iv.setImageResource(R.drawable.pw_city_orangeshape);
		}else if(position%6==5){
			holder.front.setBackgroundResource(R.drawable.pw_city_itembg4selector);
			holder.cityTV.setTextColor(Color.parseColor("#FFFFFF"));
			holder.city_manager_name_py_tv.setTextColor(Color.parseColor("#FFFFFF"));
			holder.tempTV.setTextColor(Color.parseColor("#FFFFFF"));
			holder.city_weather.setTextColor(Color.parseColor("#FFFFFF"));
			holder.city_item_iv.setImageResource(R.drawable.pw_city_whiteshape);
		}else{
			holder.front.setBackgroundResource(R.drawable.pw_city_itembg1selector);
			holder.cityTV.setTextColor(Color.parseColor("#FFFFFF"));
			holder.city_manager_name_py_tv.setTextColor(Color.parseColor("#FFFFFF"));
			holder.tempTV.setTextColor(Color.parseColor("#FFFFFF"));
			holder.city_weather.setTextColor(Color.parseColor("#FFFFFF"));
			holder.city_item_iv.setImageResource(R.drawable.pw_city_whiteshape);
		}
		// The background photo comes from the first name in this chain that appears anywhere in
		// the city name, checked in order, so a longer name containing 北京 also gets the Beijing
		// picture. Any other name hides city_bgiv and shows city_defaultbgiv instead.
		if(city.getCity().contains("上海")){
			holder.city_bgiv.setVisibility(View.VISIBLE);
			holder.city_defaultbgiv.setVisibility(View.GONE);
			BitMapUtil.getImgOpt(managerCityActivity, finalBitmap,holder.city_bgiv, R.drawable.pw_city_shanghai);
		}else if(city.getCity().contains("北京")){
			holder.city_bgiv.setVisibility(View.VISIBLE);
			holder.city_defaultbgiv.setVisibility(View.GONE);
			BitMapUtil.getImgOpt(managerCityActivity, finalBitmap,holder.city_bgiv, R.drawable.pw_city_beijing);
		}else if(city.getCity().contains("成都")){
			holder.city_bgiv.setVisibility(View.VISIBLE);
			holder.city_defaultbgiv.setVisibility(View.GONE);
			BitMapUtil.getImgOpt(managerCityActivity, finalBitmap,holder.city_bgiv, R.drawable.pw_city_chengdu);
		}else if(city.getCity().contains("广州")){
			holder.city_bgiv.setVisibility(View.VISIBLE);
			holder.city_defaultbgiv.setVisibility(View.GONE);
			BitMapUtil.getImgOpt(managerCityActivity, finalBitmap,holder.city_bgiv, R.drawable.pw_city_guangzhou);
		}else if(city.getCity().contains("南京")){
			holder.city_bgiv.setVisibility(View.VISIBLE);
			holder.city_defaultbgiv.setVisibility(View.GONE);
			BitMapUtil.getImgOpt(managerCityActivity, finalBitmap,holder.city_bgiv, R.drawable.pw_city_nanjing);
		}else if(city.getCity().contains("杭州")){
			holder.city_bgiv.setVisibility(View.VISIBLE);
			holder.city_defaultbgiv.setVisibility(View.GONE);
			BitMapUtil.getImgOpt(managerCityActivity, finalBitmap,holder.city_bgiv, R.drawable.pw_city_hangzhou);
		}else if(city.getCity().contains("香港")){
			holder.city_bgiv.setVisibility(View.VISIBLE);
			holder.city_defaultbgiv.setVisibility(View.GONE);
			BitMapUtil.getImgOpt(managerCityActivity, finalBitmap,holder.city_bgiv, R.drawable.pw_city_hk);
		}else if(city.getCity().contains("深圳")){
			holder.city_bgiv.setVisibility(View.VISIBLE);
			holder.city_defaultbgiv.setVisibility(View.GONE);
			BitMapUtil.getImgOpt(managerCityActivity, finalBitmap,holder.city_bgiv, R.drawable.pw_city_shenzheng);
		}else if(city.getCity().contains("西安")){
			holder.city_bgiv.setVisibility(View.VISIBLE);
			holder.city_defaultbgiv.setVisibility(View.GONE);
			BitMapUtil.getImgOpt(managerCityActivity, finalBitmap,holder.city_bgiv, R.drawable.pw_city_xian);
		}else if(city.getCity().contains("天津")){
			holder.city_bgiv.setVisibility(View.VISIBLE);
			holder.city_defaultbgiv.setVisibility(View.GONE);
			BitMapUtil.getImgOpt(managerCityActivity, finalBitmap,holder.city_bgiv, R.drawable.pw_city_tianjing);
		}else{
			holder.city_bgiv.setVisibility(View.GONE);
			holder.city_defaultbgiv.setVisibility(View.VISIBLE);
			BitMapUtil.getImgOpt(managerCityActivity, finalBitmap,holder.city_bgiv, R.drawable.pw_city_default);
		}
		holder.cityTV.setText(city.getCity());
		holder.city_manager_name_py_tv.setText(city.getPinyin());
		// While this tile or every tile is loading, the loading text set above is kept. Otherwise
		// either bound being null or the literal string "null" gives the placeholder: tmin "null"
		// with tmax "30" shows "--~--℃", while tmin "18" with tmax "26" shows "18~26℃".
		if(refreshingIndex==-2||refreshingIndex==position){
			// 刷新中：保留上面的"加载中..."
		}else if(city.getTmin()==null||city.getTmax()==null||"null".equals(city.getTmin())||"null".equals(city.getTmax())){
			holder.tempTV.setText("--~--℃");
		}else{
			holder.tempTV.setText(city.getTmin()+"~"+city.getTmax()+"℃");
		}
		// A null or empty weather text clears the label and falls back to the default icon.
		if(TextUtils.isEmpty(city.getWeather())){
			holder.city_weather.setText("");
			holder.weatherIV.setImageResource(R.drawable.xy_weather_ic_default);
		}else {
			// The icon comes from an exact match of the weather text. Tiles with remainders 0, 2
			// and 4 (the orange ones) use the resource whose name ends in an extra y, and
			// remainders 1, 3 and 5 use the other one. 暴雨 reuses the heavy-rain pair, and any
			// unlisted text gets the default icon.
			if (("晴").equals(city.getWeather())) {
				if(position%6==0||position%6==2||position%6==4){
					BitMapUtil.getImgOpt(managerCityActivity, finalBitmap,holder.weatherIV, R.drawable.pw_city_sunnyy);
				}else if(position%6==1||position%6==3||position%6==5){
					BitMapUtil.getImgOpt(managerCityActivity, finalBitmap,holder.weatherIV, R.drawable.pw_city_sunny);
				}else{
					BitMapUtil.getImgOpt(managerCityActivity, finalBitmap,holder.weatherIV, R.drawable.pw_city_sunnyy);
				}
			} else if (("阴").equals(city.getWeather())) {
				if(position%6==0||position%6==2||position%6==4){
					BitMapUtil.getImgOpt(managerCityActivity, finalBitmap,holder.weatherIV, R.drawable.pw_city_yy);
				}else if(position%6==1||position%6==3||position%6==5){
					BitMapUtil.getImgOpt(managerCityActivity, finalBitmap,holder.weatherIV, R.drawable.pw_city_y);
				}else{
					BitMapUtil.getImgOpt(managerCityActivity, finalBitmap,holder.weatherIV, R.drawable.pw_city_yy);
				}
			} else if (("多云").equals(city.getWeather())) {
				if(position%6==0||position%6==2||position%6==4){
					BitMapUtil.getImgOpt(managerCityActivity, finalBitmap,holder.weatherIV, R.drawable.pw_city_coludyy);
				}else if(position%6==1||position%6==3||position%6==5){
					BitMapUtil.getImgOpt(managerCityActivity, finalBitmap,holder.weatherIV, R.drawable.pw_city_coludy);
				}else{
					BitMapUtil.getImgOpt(managerCityActivity, finalBitmap,holder.weatherIV, R.drawable.pw_city_coludyy);
				}
			} else if (("小雨").equals(city.getWeather())) {
				if(position%6==0||position%6==2||position%6==4){
					BitMapUtil.getImgOpt(managerCityActivity, finalBitmap,holder.weatherIV, R.drawable.pw_city_lightrainy);
				}else if(position%6==1||position%6==3||position%6==5){
					BitMapUtil.getImgOpt(managerCityActivity, finalBitmap,holder.weatherIV, R.drawable.pw_city_lightrain);
				}else{
					BitMapUtil.getImgOpt(managerCityActivity, finalBitmap,holder.weatherIV, R.drawable.pw_city_lightrainy);
				}
			} else if (("中雨").equals(city.getWeather())) {
				if(position%6==0||position%6==2||position%6==4){
					BitMapUtil.getImgOpt(managerCityActivity, finalBitmap,holder.weatherIV, R.drawable.pw_city_therainy);
				}else if(position%6==1||position%6==3||position%6==5){
					BitMapUtil.getImgOpt(managerCityActivity, finalBitmap,holder.weatherIV, R.drawable.pw_city_therain);
				}else{
					BitMapUtil.getImgOpt(managerCityActivity, finalBitmap,holder.weatherIV, R.drawable.pw_city_therainy);
				}
			} else if (("大雨").equals(city.getWeather())) {
				if(position%6==0||position%6==2||position%6==4){
					BitMapUtil.getImgOpt(managerCityActivity, finalBitmap,holder.weatherIV, R.drawable.pw_city_heavyrainy);
				}else if(position%6==1||position%6==3||position%6==5){
					BitMapUtil.getImgOpt(managerCityActivity, finalBitmap,holder.weatherIV, R.drawable.pw_city_heavyrain);
				}else{
					BitMapUtil.getImgOpt(managerCityActivity, finalBitmap,holder.weatherIV, R.drawable.pw_city_heavyrainy);
				}
			} else if (("暴雨").equals(city.getWeather())) {
				if(position%6==0||position%6==2||position%6==4){
					BitMapUtil.getImgOpt(managerCityActivity, finalBitmap,holder.weatherIV, R.drawable.pw_city_heavyrainy);
				}else if(position%6==1||position%6==3||position%6==5){
					BitMapUtil.getImgOpt(managerCityActivity, finalBitmap,holder.weatherIV, R.drawable.pw_city_heavyrain);
				}else{
					BitMapUtil.getImgOpt(managerCityActivity, finalBitmap,holder.weatherIV, R.drawable.pw_city_heavyrainy);
				}
			} else if (("大暴雨").equals(city.getWeather())) {
				if(position%6==0||position%6==2||position%6==4){
					BitMapUtil.getImgOpt(managerCityActivity, finalBitmap,holder.weatherIV, R.drawable.pw_city_bigheavyrainy);
				}else if(position%6==1||position%6==3||position%6==5){
					BitMapUtil.getImgOpt(managerCityActivity, finalBitmap,holder.weatherIV, R.drawable.pw_city_bigheavyrain);
				}else{
					BitMapUtil.getImg(managerCityActivity, finalBitmap,holder.weatherIV, R.drawable.pw_city_bigheavyrainy);
				}
			} else if (("特大暴雨").equals(city.getWeather())) {
				if(position%6==0||position%6==2||position%6==4){
					BitMapUtil.getImgOpt(managerCityActivity, finalBitmap,holder.weatherIV, R.drawable.pw_city_thetorrentialrainy);
				}else if(position%6==1||position%6==3||position%6==5){
					BitMapUtil.getImgOpt(managerCityActivity, finalBitmap,holder.weatherIV, R.drawable.pw_city_thetorrentialrain);
				}else{
					BitMapUtil.getImgOpt(managerCityActivity, finalBitmap,holder.weatherIV, R.drawable.pw_city_thetorrentialrainy);
				}
			} else {
				BitMapUtil.getImgOpt(managerCityActivity, finalBitmap,holder.weatherIV, R.drawable.xy_weather_ic_default);
			}
			holder.city_weather.setText(city.getWeather());
		}
		// The current city name from DemoApplication is tested for containing this tile's city
		// name. Both branches clear the compound drawables, so the label looks the same either
		// way.
		String cityName = DemoApplication.getInstance().getCuurentCity();
		if(cityName.contains(cities.get(position).getCity())){
			holder.cityTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}else{
			holder.cityTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
		// Set on each bind so that recycled tiles follow the current remove-mode flag rather than
		// keeping the state from their last city.
		if(isopenRemove){
			holder.back_ll.setVisibility(View.VISIBLE);
		}else{
			holder.back_ll.setVisibility(View.GONE);
		}
		// A new listener is attached on each bind and captures this bind's position. Because every
		// mutator calls notifyDataSetChanged, tiles are rebound after a change and the captured
		// position matches the list again.
		holder.remove.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				managerCityActivity.deleteMyCity(position);
			}
		});
		
	}
	
	
	
	/**
	 * Caches the child views of one inflated tile so the findViewById lookups run once per tile
	 * instead of on every bind.
	 */
	private static class ViewHolder{
		RelativeLayout mainrl;
		RelativeLayout front;
		TextView cityTV;
		TextView city_manager_name_py_tv;
		TextView tempTV;
		TextView city_weather;
		ImageView city_item_iv;
		ImageView weatherIV;
		ImageView remove;
		ProgressBar loadingBar;
		ImageView city_bgiv;
		ImageView city_defaultbgiv;
		LinearLayout back_ll;
	}
	/**
	 * Looks up each child by id in the inflated pw_citymanger_griditemnormalleft layout. An id
	 * missing from that layout leaves its field null, and bindViewData would then fail when it
	 * uses that field.
	 */
	private ViewHolder buildHolder(View convertView){
		ViewHolder holder=new ViewHolder();
		holder.mainrl=(RelativeLayout) convertView.findViewById(R.id.mainrl);
		holder.back_ll=(LinearLayout) convertView.findViewById(R.id.back_ll);
		holder.front=(RelativeLayout) convertView.findViewById(R.id.front);
		holder.cityTV=(TextView) convertView.findViewById(R.id.city_manager_name_tv);//城市名称
		holder.city_manager_name_py_tv=(TextView) convertView.findViewById(R.id.city_manager_name_py_tv);//城市名称拼音
		holder.tempTV=(TextView) convertView.findViewById(R.id.city_manager_temp_tv);//温度
		holder.city_weather=(TextView) convertView.findViewById(R.id.city_weather);//天气
		holder.city_item_iv=(ImageView) convertView.findViewById(R.id.city_item_iv);//背景图
		holder.weatherIV=(ImageView) convertView.findViewById(R.id.city_manager_icon_iv);
		holder.remove = (ImageView) convertView.findViewById(R.id.remove);
		holder.loadingBar = (ProgressBar) convertView.findViewById(R.id.city_manager_progressbar);
		holder.city_bgiv = (ImageView) convertView.findViewById(R.id.city_bgiv);
		holder.city_defaultbgiv = (ImageView) convertView.findViewById(R.id.city_defaultbgiv);

		return holder;
	}
	/**
	 * Only stores the flag and does not call notifyDataSetChanged, so the caller must trigger a
	 * refresh for visible tiles to show or hide their remove panel.
	 */
	public void isOpenRemove(boolean isopen){
		this.isopenRemove=isopen;
	}
}
