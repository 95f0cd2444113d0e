/*
 * Feeds a ListView with weather rows: a forecast line chart, up to six index suggestion slots, an
 * air-quality gauge and a sun-time entry, each bound from data handed in through setWeather.
 * mTypes lists the row type for each position, and getCount, getItem, getItemViewType and getView
 * all read it; the constructor and setWeather both fill it with one FORECAST_TYPE entry. getView
 * inflates the layout for a type, caches a ViewHolder of looked-up views under a per-type tag, and
 * bindViewData then dispatches to that type's binder. The binders read the shared fields lineData,
 * suggestions, sk, sun and mCurCity, so setWeather must replace them before notifyDataSetChanged
 * triggers the rebind.
 */
package norrira.com.cn.publicweather_py.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import norrira.com.cn.publicweather_py.R;
import norrira.com.cn.publicweather_py.activity.main.WeatherMainActivity;
import norrira.com.cn.publicweather_py.bean.CityTemp;
import norrira.com.cn.publicweather_py.bean.Data;
import norrira.com.cn.publicweather_py.bean.SK;
import norrira.com.cn.publicweather_py.bean.Suggestion;
import norrira.com.cn.publicweather_py.bean.Sun;
import norrira.com.cn.publicweather_py.util.ContextUtil;
import norrira.com.cn.publicweather_py.widget.ColoredRatingBar;
import norrira.com.cn.publicweather_py.widget.WeatherTypefacedTextView;

import com.github.mikephil.charting.bean.Xvalue;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.utils.Legend;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.YLabels;
import com.nineoldandroids.animation.ObjectAnimator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WeatherListAdapter extends ArrayAdapter {


	/**
	 * Row type codes stored in mTypes; each value 0 to 3 picks the layout in getView, the binder
	 * in bindViewData and the offset of the holder's tag key.
	 */
	private static final int FORECAST_TYPE = 0;
	private static final int WEATHER_DETAILS_TYPE = 1;
	private static final int WEATHER_KQZS_TYPE = 2;
	private static final int WEATHER_RSRL_TYPE = 3;
	/**
	 * Row type for each list position; its size serves as both the row count and the view type
	 * count.
	 */
	private List<Integer> mTypes;

	/**
	 * Loaded once from the asset font in the constructor and applied to chart values, axis labels
	 * and legend on every forecast bind.
	 */
	private Typeface mTf;
	
	private List<Suggestion> suggestions = new ArrayList<Suggestion>();

	/**
	 * Starts as an empty LineData so the forecast binder has data to hand the chart before
	 * setWeather is first called.
	 */
	private LineData lineData=new LineData(new ArrayList<Xvalue>());
	/**
	 * Length in milliseconds of the air-quality gauge rotation animations.
	 */
	final int duration = 2000;
	private CityTemp mCurCity;
	private WeatherMainActivity mActivity;
	/**
	 * sk and sun start as empty objects; setWeather may later replace them with null, which is why
	 * their binders check for null.
	 */
	private SK sk = new SK();
	private Sun sun = new Sun();

	public WeatherListAdapter(WeatherMainActivity activity,CityTemp mCurCity) {
		// ArrayAdapter's own list stays empty; counts, items and views all come from the overrides
		// below.
		super(activity, 0);
		this.mActivity = activity;
		this.mCurCity = mCurCity;
		mTypes = new ArrayList<Integer>();
		// The single forecast row lets the list show the chart slot before any weather is set.
		mTypes.add(FORECAST_TYPE);
		
		mTf = Typeface.createFromAsset(mActivity.getAssets(),	"fonts/Roboto-Light.ttf");

	}

	/**
	 * data must be non-null because its SK is read at once. A null lineData or sun makes the
	 * matching binder leave its views as they were, and null suggestions hides all index slots.
	 */
	public void setWeather(Data data,LineData lineData,List<Suggestion> suggestions,Sun sun) {
		this.sun = sun;
		this.lineData = lineData;
		this.suggestions = suggestions;
		sk = data.getSk();
		// Rebuilt as a new list, again holding only the forecast row.
		mTypes = new ArrayList<Integer>();
		mTypes.add(FORECAST_TYPE);

		// Called last so the rebind it triggers reads the fields assigned above.
		notifyDataSetChanged();

	}

	@Override
	public int getCount() {
		return mTypes.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the Integer type code of the row, not a weather object.
		return mTypes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public int getViewTypeCount() {
		// Android expects every value returned by getItemViewType to be below this count.
		return mTypes.size();
	}
	@Override
	public int getItemViewType(int position) {

		// Positions past the end of mTypes fall back to BaseAdapter's default type, 0.
		return position < mTypes.size() ? mTypes.get(position) : super
				.getItemViewType(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int itemType = getItemViewType(position);
		ViewHolder holder;
		// holders are stored under a per-type tag key so a recycled view of another type is re-inflated
		if (convertView == null
				|| convertView.getTag(2130837525 + itemType) == null) {

			switch (itemType) {
			case FORECAST_TYPE:
				convertView = LayoutInflater.from(mActivity).inflate(
						R.layout.pw_main_forecast, parent, false);
				break;

			case WEATHER_DETAILS_TYPE:
				convertView = LayoutInflater.from(mActivity).inflate(
						R.layout.pw_main_index, parent, false);

				break;
			case WEATHER_KQZS_TYPE:
				convertView = LayoutInflater.from(mActivity).inflate(
						R.layout.pw_main_kqzl, parent, false);

				break;
			case WEATHER_RSRL_TYPE:
				convertView = LayoutInflater.from(mActivity).inflate(
						R.layout.pw_main_rsrl, parent, false);

				break;
			}
			// buildHolder looks up ids from all four layouts, so on a view of one type only that
			// layout's fields are non-null.
			holder = buildHolder(convertView);
			convertView.setTag(2130837525 + itemType, holder);

		} else {

			// A non-null tag under this key shows that the recycled view was inflated for the same
			// type, so the cast holder has the fields its binder needs.
			holder = (ViewHolder) convertView.getTag(2130837525
					+ itemType);
		}

		// Binding runs on both fresh and recycled views, so a binder that skips a view leaves the
		// state from the previous bind on it.
		bindViewData(holder, position);

		return convertView;
	}

	/**
	 * Dispatches on the same type getView used to pick the layout, so each binder receives a
	 * holder built from its own layout.
	 */
	private void bindViewData(ViewHolder holder, int position) {
		int itemType = getItemViewType(position);
		switch (itemType) {
		case FORECAST_TYPE:
			bindForecastView(holder,position);

			break;
		case WEATHER_DETAILS_TYPE:
			bindDetailsView(holder);

			break;
		case WEATHER_KQZS_TYPE:
			bindKqzlView(holder);

			break;
		case WEATHER_RSRL_TYPE:
			bindRsRlView(holder,position);

			break;
		}

	}

	/**
	 * Shows the sun time and labels it by hour. For "18:30" the parsed hour 18 is above 12, so the
	 * label becomes 日落. For "12:45" the hour is 12, which gives 日升.
	 */
	private void bindRsRlView(ViewHolder holder,final int position) {
		if (sun != null) {
			final String url = sun.getUrl_sun();
			String sunTime = sun.getSuntime();
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
			Date disdate = null;
			try {
				// A null or empty sunTime skips parsing and leaves disdate null.
				if (!TextUtils.isEmpty(sunTime)) {
					disdate = sdf.parse(sunTime);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			if (disdate != null) {
				if (disdate.getHours() > 12) {
					holder.pw_main_rsrl.setText("日落");
				} else {
					holder.pw_main_rsrl.setText("日升");
				}
			}
			holder.pw_main_rsrltime.setText(sunTime);
			// Each bind replaces the listener, so a click passes the url read in the latest bind.
			holder.weatherrsrl.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mActivity.rsrlOnclick(url);
				}
			});
		}
		
	}

	/**
	 * Maps the AQI onto a gauge angle, scaling 0 to 300 onto 0 to 180 degrees. "150" gives 150 /
	 * 300 * 180 = 90, and "300" gives 180.
	 */
	private void bindKqzlView(ViewHolder holder) {
		if (sk != null) {
			// A null AQI skips the whole gauge, so its views keep their previous angle, text and
			// kqzlfb visibility.
			if(sk.getAqi_val()!=null){
					// The AQI text must parse as a float; Float.parseFloat throws
					// NumberFormatException for anything else.
					float cellValue = (Float.parseFloat(sk.getAqi_val()))
							/ 300.0f * 180;
					// Each bind starts the rotations from 0, so every rebind replays the full
					// sweep. The needle image and the label layout turn by the angle, and the
					// value text turns by its negative.
					ObjectAnimator.ofFloat(holder.zszziv, "rotation", 0f,
							cellValue).setDuration(duration).start();
					ObjectAnimator.ofFloat(holder.lablell, "rotation", 0f,
							cellValue).setDuration(duration).start();
					ObjectAnimator.ofFloat(holder.aqivaltv, "rotation", 0f,
							-cellValue).setDuration(duration).start();
					holder.aqivaltv.setText(sk.getAqi_val());
					holder.iv_status.setText(sk.getAqi_grade());

					// kqzlfb is shown only when the current city is 广州, and hidden for every other
					// city or a null mCurCity.
					if (mCurCity != null
							&& "广州".equalsIgnoreCase(mCurCity.getCity())) {
						holder.kqzlfb.setVisibility(View.VISIBLE);
					} else {
						holder.kqzlfb.setVisibility(View.GONE);
					}

				}
		}

	}

	/**
	 * Looks up views from all four row layouts in one pass. findViewById returns null for ids
	 * absent from the inflated layout, so each holder is only partly filled and each binder
	 * touches only its own fields.
	 */
	private ViewHolder buildHolder(View convertView) {
		ViewHolder holder = new ViewHolder();

		holder.weatherrsrl = (RelativeLayout) convertView
				.findViewById(R.id.weatherrsrl);
		holder.pw_main_rsrl = (TextView) convertView
				.findViewById(R.id.pw_main_rsrl);
		holder.pw_main_rsrltime = (TextView) convertView
				.findViewById(R.id.pw_main_rsrltime);

		// Non-null only for the forecast layout; bindForecastView uses it without a null check and
		// depends on getting a holder of that type.
		holder.chart = (LineChart) convertView.findViewById(R.id.weatherchart);

		// The six index slots are containers. bindDetailsView finds the icon, title, description,
		// rating bar and full-details text inside each one through shared child ids.
		holder.zwx_index = convertView.findViewById(R.id.zwx_index);
		holder.hx_index = convertView.findViewById(R.id.hx_index);
		holder.zs_index = convertView.findViewById(R.id.zs_index);
		holder.wm_index = convertView.findViewById(R.id.wm_index);
		holder.ys_index = convertView.findViewById(R.id.ys_index);
		holder.ls_index = convertView.findViewById(R.id.ls_index);

		holder.divider1 = (ImageView) convertView.findViewById(R.id.divider1);
		holder.divider2 = (ImageView) convertView.findViewById(R.id.divider2);
		holder.divider3 = (ImageView) convertView.findViewById(R.id.divider3);
		holder.divider4 = (ImageView) convertView.findViewById(R.id.divider4);
		holder.divider5 = (ImageView) convertView.findViewById(R.id.divider5);

		holder.zsrb = (ColoredRatingBar) convertView.findViewById(R.id.zsrb);

		holder.zszziv = (ImageView) convertView.findViewById(R.id.zszziv);
		holder.iv_status = (TextView) convertView.findViewById(R.id.iv_status);
		holder.lablell = (LinearLayout) convertView.findViewById(R.id.lablell);
		holder.aqivaltv = (TextView) convertView.findViewById(R.id.aqivaltv);
		holder.kqzlfb = (TextView) convertView.findViewById(R.id.kqzlfb);
		return holder;
	}

	/**
	 * Fills the index slots in order, one slot per suggestion, up to six. Each branch shows its
	 * slot and the divider it shows with it, and hides all later slots. So after the loop exactly
	 * the first min(n, 6) slots are visible: with three suggestions, i = 2 leaves zwx, hx and zs
	 * shown with divider1 to divider3, and hides wm, ys and ls.
	 */
	private void bindDetailsView(ViewHolder holder) {
	
		if (suggestions != null && suggestions.size() > 0) {
		
			for (int i = 0; i < suggestions.size(); i++) {

				// These stay null for suggestions past the sixth, so the icon, title, description
				// and rating updates below are skipped for them.
				ImageView index_icon_iv = null;
				WeatherTypefacedTextView index_title_tv = null;
				WeatherTypefacedTextView index_desc_tv = null;
				ColoredRatingBar zsrb = null;
				
				if(i==0){
				 index_icon_iv=(ImageView) holder.zwx_index.findViewById(R.id.index_icon_iv);
				 index_title_tv=(WeatherTypefacedTextView)holder.zwx_index.findViewById(R.id.index_title_tv);
				 index_desc_tv=(WeatherTypefacedTextView)holder.zwx_index.findViewById(R.id.index_desc_tv);
				 zsrb=(ColoredRatingBar)holder.zwx_index.findViewById(R.id.zsrb);
				 // Looked up inside this slot, so the slot's click toggles only its own details
				 // text. Declared final so the listener can reach it.
				 final WeatherTypefacedTextView index_alldesc_tv=(WeatherTypefacedTextView)holder.zwx_index.findViewById(R.id.index_alldesc_tv);
				
				 if(index_alldesc_tv!=null){
					 index_alldesc_tv.setText(suggestions.get(i).getDetails());
				 }
				 // A click flips the details text between VISIBLE and GONE, starting from whatever
				 // visibility the layout or an earlier click left.
				 holder.zwx_index.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(index_alldesc_tv.getVisibility()==View.VISIBLE){
							index_alldesc_tv.setVisibility(View.GONE);
						}else{
						index_alldesc_tv.setVisibility(View.VISIBLE);
						}
					}
				});
				 
				 // Shows this slot and divider1 and hides every later slot and divider; later
				 // iterations show them again as suggestions remain.
				 holder.divider1.setVisibility(View.VISIBLE);
				 holder.zwx_index.setVisibility(View.VISIBLE);
				 holder.divider2.setVisibility(View.GONE);
				 holder.hx_index.setVisibility(View.GONE);
				 holder.divider3.setVisibility(View.GONE);
				 holder.zs_index.setVisibility(View.GONE);
				 holder.divider4.setVisibility(View.GONE);
				 holder.wm_index.setVisibility(View.GONE);
				 holder.divider5.setVisibility(View.GONE);
				 holder.ys_index.setVisibility(View.GONE);
				 holder.ls_index.setVisibility(View.GONE);
				}else if(i==1){
					 index_icon_iv=(ImageView) holder.hx_index.findViewById(R.id.index_icon_iv);
					 index_title_tv=(WeatherTypefacedTextView)holder.hx_index.findViewById(R.id.index_title_tv);
					 index_desc_tv=(WeatherTypefacedTextView)holder.hx_index.findViewById(R.id.index_desc_tv);
					 zsrb=(ColoredRatingBar)holder.hx_index.findViewById(R.id.zsrb);
					 final WeatherTypefacedTextView index_alldesc_tv=(WeatherTypefacedTextView)holder.hx_index.findViewById(R.id.index_alldesc_tv);
					
					 if(index_alldesc_tv!=null){
						 index_alldesc_tv.setText(suggestions.get(i).getDetails());
					 }
					 holder.hx_index.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if(index_alldesc_tv.getVisibility()==View.VISIBLE){
								index_alldesc_tv.setVisibility(View.GONE);
							}else{
							index_alldesc_tv.setVisibility(View.VISIBLE);
							}
						}
					});
					 
					 holder.divider2.setVisibility(View.VISIBLE);
					 holder.hx_index.setVisibility(View.VISIBLE);
					 holder.divider3.setVisibility(View.GONE);
					 holder.zs_index.setVisibility(View.GONE);
					 holder.divider4.setVisibility(View.GONE);
					 holder.wm_index.setVisibility(View.GONE);
					 holder.divider5.setVisibility(View.GONE);
					 holder.ys_index.setVisibility(View.GONE);
					 holder.ls_index.setVisibility(View.GONE);
					
				}
				else if(i==2){
					 index_icon_iv=(ImageView) holder.zs_index.findViewById(R.id.index_icon_iv);
					 index_title_tv=(WeatherTypefacedTextView)holder.zs_index.findViewById(R.id.index_title_tv);
					 index_desc_tv=(WeatherTypefacedTextView)holder.zs_index.findViewById(R.id.index_desc_tv);
					 zsrb=(ColoredRatingBar)holder.zs_index.findViewById(R.id.zsrb);
					 final WeatherTypefacedTextView index_alldesc_tv=(WeatherTypefacedTextView)holder.zs_index.findViewById(R.id.index_alldesc_tv);
					
					 if(index_alldesc_tv!=null){
						 index_alldesc_tv.setText(suggestions.get(i).getDetails());
					 }
					 holder.zs_index.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if(index_alldesc_tv.getVisibility()==View.VISIBLE){
								index_alldesc_tv.setVisibility(View.GONE);
							}else{
							index_alldesc_tv.setVisibility(View.VISIBLE);
							}
						}
					});
					
					 holder.divider3.setVisibility(View.VISIBLE);
					 holder.zs_index.setVisibility(View.VISIBLE);
					 holder.divider4.setVisibility(View.GONE);
					 holder.wm_index.setVisibility(View.GONE);
					 holder.divider5.setVisibility(View.GONE);
					 holder.ys_index.setVisibility(View.GONE);
					 holder.ls_index.setVisibility(View.GONE);
					
				}
				else if(i==3){
					index_icon_iv=(ImageView) holder.wm_index.findViewById(R.id.index_icon_iv);
					 index_title_tv=(WeatherTypefacedTextView)holder.wm_index.findViewById(R.id.index_title_tv);
					 index_desc_tv=(WeatherTypefacedTextView)holder.wm_index.findViewById(R.id.index_desc_tv);
					 zsrb=(ColoredRatingBar)holder.wm_index.findViewById(R.id.zsrb);
					 final WeatherTypefacedTextView index_alldesc_tv=(WeatherTypefacedTextView)holder.wm_index.findViewById(R.id.index_alldesc_tv);
					 
					 if(index_alldesc_tv!=null){
						 index_alldesc_tv.setText(suggestions.get(i).getDetails());
					 }
					 holder.wm_index.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if(index_alldesc_tv.getVisibility()==View.VISIBLE){
								index_alldesc_tv.setVisibility(View.GONE);
							}else{
							index_alldesc_tv.setVisibility(View.VISIBLE);
							}
						}
					});
					
					 holder.divider4.setVisibility(View.VISIBLE);
					 holder.wm_index.setVisibility(View.VISIBLE);
					 holder.divider5.setVisibility(View.GONE);
					 holder.ys_index.setVisibility(View.GONE);
					 holder.ls_index.setVisibility(View.GONE);
				}else if(i==4){
					 
					 index_icon_iv=(ImageView) holder.ys_index.findViewById(R.id.index_icon_iv);
					 index_title_tv=(WeatherTypefacedTextView)holder.ys_index.findViewById(R.id.index_title_tv);
					 index_desc_tv=(WeatherTypefacedTextView)holder.ys_index.findViewById(R.id.index_desc_tv);
					 zsrb=(ColoredRatingBar)holder.ys_index.findViewById(R.id.zsrb);
					 final WeatherTypefacedTextView index_alldesc_tv=(WeatherTypefacedTextView)holder.ys_index.findViewById(R.id.index_alldesc_tv);
						
						 if(index_alldesc_tv!=null){
							 index_alldesc_tv.setText(suggestions.get(i).getDetails());
						 }
						 holder.ys_index.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								if(index_alldesc_tv.getVisibility()==View.VISIBLE){
									index_alldesc_tv.setVisibility(View.GONE);
								}else{
								index_alldesc_tv.setVisibility(View.VISIBLE);
								}
							}
						});
					 
					 holder.divider5.setVisibility(View.VISIBLE);
					 holder.ys_index.setVisibility(View.VISIBLE);
					 holder.ls_index.setVisibility(View.GONE);
				}else if(i==5){
					 index_icon_iv=(ImageView) holder.ls_index.findViewById(R.id.index_icon_iv);
					 index_title_tv=(WeatherTypefacedTextView)holder.ls_index.findViewById(R.id.index_title_tv);
					 index_desc_tv=(WeatherTypefacedTextView)holder.ls_index.findViewById(R.id.index_desc_tv);
					 zsrb=(ColoredRatingBar)holder.ls_index.findViewById(R.id.zsrb);
					 final WeatherTypefacedTextView index_alldesc_tv=(WeatherTypefacedTextView)holder.ls_index.findViewById(R.id.index_alldesc_tv);
					
					 if(index_alldesc_tv!=null){
						 index_alldesc_tv.setText(suggestions.get(i).getDetails());
					 }
					 holder.ls_index.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if(index_alldesc_tv.getVisibility()==View.VISIBLE){
								index_alldesc_tv.setVisibility(View.GONE);
							}else{
							index_alldesc_tv.setVisibility(View.VISIBLE);
							}
						}
					});
					 // The sixth slot shows no divider of its own; only ls is made visible.
					 holder.ls_index.setVisibility(View.VISIBLE);
				}
				
				
				// The keywords are tested one after another without else. When a name contains
				// several keywords, the last matching test wins. A name with none keeps the icon
				// the layout or an earlier bind set.
				if(index_icon_iv!=null&&suggestions.get(i).getName().contains("紫外")){
					index_icon_iv.setImageResource(R.drawable.pw_main_zwxicon);
				}
				if(index_icon_iv!=null&&suggestions.get(i).getName().contains("火险")){
					index_icon_iv.setImageResource(R.drawable.pw_main_hxicon);
				}
				if(index_icon_iv!=null&&suggestions.get(i).getName().contains("舒适")){
					index_icon_iv.setImageResource(R.drawable.pw_main_ssicon);
				}
				if(index_icon_iv!=null&&suggestions.get(i).getName().contains("寒冷")){
					index_icon_iv.setImageResource(R.drawable.pw_main_hlicon);
				}
				if(index_icon_iv!=null&&suggestions.get(i).getName().contains("交通")){
					index_icon_iv.setImageResource(R.drawable.pw_main_jticon);
				}
				if(index_icon_iv!=null&&suggestions.get(i).getName().contains("负离子")){
					index_icon_iv.setImageResource(R.drawable.pw_main_flzicon);
				}
				if(index_icon_iv!=null&&suggestions.get(i).getName().contains("晨练")){
					index_icon_iv.setImageResource(R.drawable.pw_main_clicon);
				}
				if(index_icon_iv!=null&&suggestions.get(i).getName().contains("霉变")){
					index_icon_iv.setImageResource(R.drawable.pw_main_mbicon);
				}
				if(index_icon_iv!=null&&suggestions.get(i).getName().contains("穿衣")){
					index_icon_iv.setImageResource(R.drawable.pw_main_cyicon);
				}
				if(index_icon_iv!=null&&suggestions.get(i).getName().contains("灰霾")){
					index_icon_iv.setImageResource(R.drawable.pw_main_wmicon);
				}
				if(index_icon_iv!=null&&suggestions.get(i).getName().contains("雨伞")){
					index_icon_iv.setImageResource(R.drawable.pw_main_ysicon);
				}
				if(index_icon_iv!=null&&suggestions.get(i).getName().contains("晾晒")){
					index_icon_iv.setImageResource(R.drawable.pw_main_lsicon);
				}
				if(index_icon_iv!=null&&suggestions.get(i).getName().contains("中暑")){
					index_icon_iv.setImageResource(R.drawable.pw_main_zsicon);
				}
				
			if(index_title_tv!=null){
				index_title_tv.setText(suggestions.get(i).getName());
			}
			if(index_desc_tv!=null){
				index_desc_tv.setText(suggestions.get(i).getLeveldetail());
			}
				
				// The text "null", a real null, and any text that ContextUtil.isNumeric rejects
				// all become "0". So "3" rates 3.0 and "null" rates 0.
				String level=suggestions.get(i).getLevel1();
				    if("null".equals(level)||level==null){
				    	level="0";
				    }else if(!ContextUtil.isNumeric(level)){
				    	level="0";
				    }
				    
				    // The rating goes to the rating bar inside the current slot, not to
				    // holder.zsrb.
				    if(zsrb!=null){
				    	zsrb.setRating(Float.parseFloat(level));
				    }
			
			}
		}
		else{
			// With a null or empty list, all six slots and five dividers are hidden, clearing any
			// an earlier bind showed.
			holder.divider1.setVisibility(View.GONE);
			holder.zwx_index.setVisibility(View.GONE);
			holder.divider2.setVisibility(View.GONE);
			holder.hx_index.setVisibility(View.GONE);
			holder.divider3.setVisibility(View.GONE);
			holder.zs_index.setVisibility(View.GONE);
			holder.divider4.setVisibility(View.GONE);
			holder.wm_index.setVisibility(View.GONE);
			holder.divider5.setVisibility(View.GONE);
			holder.ys_index.setVisibility(View.GONE);
			holder.ls_index.setVisibility(View.GONE);
		}

	}

	/**
	 * Restyles the chart on every bind and hands it the shared lineData; a null lineData leaves
	 * the chart as it was.
	 */
	private void bindForecastView(ViewHolder holder,int position) {

		if(lineData!=null){
    	
    		holder.chart.setValueTypeface(mTf);
    		// Values are drawn in white on the chart while the y-axis labels are hidden.
    		holder.chart.setDrawYValues(true);
    		holder.chart.setValueTextColor(Color.rgb(255, 255, 255));
    		holder.chart.setDrawYLabels(false);
    		holder.chart.setDescription("");
    		holder.chart.setDrawGridBackground(false);
    		holder.chart.setDrawBorder(false);
    		holder.chart.setBorderPositions(new BarLineChartBase.BorderPosition[] {
    				BarLineChartBase.BorderPosition.BOTTOM});
    		holder.chart.setDrawVerticalGrid(true);
    		holder.chart.setDrawHorizontalGrid(false);
    		// Lets the y range follow the data instead of forcing it to include zero.
    		holder.chart.setStartAtZero(false);
    		holder.chart.setDragEnabled(false);
    		// With dragging and touch both off, the chart is display only.
    		holder.chart.setTouchEnabled(false);

    		 XLabels xl = holder.chart.getXLabels();
    		xl.setCenterXLabelText(false);
    		xl.setTextColor(Color.rgb(255, 255, 255));
    		xl.setTextSize(12f);
    		xl.setPosition(XLabels.XLabelPosition.BOTTOM);
    		xl.setTypeface(mTf);

    		YLabels yl = holder.chart.getYLabels();
    		yl.setTypeface(mTf);    		
    		

    		// The same LineData object that setWeather stored is handed to the chart on each bind.
    		holder.chart.setData(lineData);

    		 Legend l = holder.chart.getLegend();
    		 l.setForm(Legend.LegendForm.LINE);
    		 l.setTypeface(mTf);
    		 l.setTextColor(Color.WHITE);

    		// Replays a one-second x-axis animation each time the row is bound.
    		holder.chart.animateX(1000);
    	}
		
		
	}


	/**
	 * Cache of looked-up views for all four row layouts. buildHolder fills only the fields whose
	 * ids exist in the inflated layout; the rest stay null.
	 */
	private static final class ViewHolder {
		TextView pw_main_rsrl;
		TextView pw_main_rsrltime;
		RelativeLayout weatherrsrl;
		
		ImageView zszziv;
		TextView iv_status;
		LinearLayout lablell;
		TextView aqivaltv;
		TextView kqzlfb;
		
		ImageView divider1;
		ImageView divider2;
		ImageView divider3;
		ImageView divider4;
		ImageView divider5;
		
		LineChart chart;
		/**
		 * Filled in buildHolder; the rating bars that the details binder sets are instead looked
		 * up inside each slot.
		 */
		ColoredRatingBar zsrb;

		/**
		 * Suggestion slot containers, filled in display order zwx, hx, zs, wm, ys, ls by
		 * suggestion index 0 to 5.
		 */
		View zwx_index;
		View hx_index;
		View zs_index;
		View wm_index;
		View ys_index;
		View ls_index;
		
	}

}
