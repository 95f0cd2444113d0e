/*
 * Holds one chart x-axis entry: a label value and sub-value, two free-text strings and two icon
 * keys, one for a high reading and one for a low reading. The two icon getters turn a key into a
 * Bitmap through the FinalBitmap memory cache. The first request for a known key decodes a bundled
 * drawable, and later requests get the cached copy. Icons can load only when the object was built
 * with an Activity and a FinalBitmap; the no-argument constructor leaves both null, so both
 * getters then return null.
 */
package com.github.mikephil.charting.bean;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.navisdk.R;

import net.tsz.afinal.FinalBitmap;

public class Xvalue {
	/**
	 * Cache key for the high icon, used unchanged by getWeatherHightIcon; lowBitMapType plays the
	 * same role for getWeatherLowIcon.
	 */
	private String hightBitMapType;
	private String lowBitMapType;
	/**
	 * Stored and returned exactly as given; nothing in this class parses or checks these strings.
	 */
	private String f12weather;
	private String l12weather; 
	
	public String getL12weather() {
		return l12weather;
	}

	public String getF12weather() {
		return f12weather;
	}

	/**
	 * Serves as the key-to-Bitmap store for both icon getters; while it is null no icon is
	 * produced.
	 */
	private FinalBitmap finalBitmap;
	/**
	 * Only its Resources are used, to decode drawables on a cache miss.
	 */
	private Activity activity;
	private String value;
	private String subValue;
	
	/**
	 * Leaves activity and finalBitmap null, so objects built this way carry data only, and both
	 * icon getters return null.
	 */
	public Xvalue() {
		
	}
	
	/**
	 * Both arguments are kept by reference; null for either one disables icon loading.
	 */
	public Xvalue(Activity activity,FinalBitmap finalBitmap) {
		this.activity = activity;
		this.finalBitmap = finalBitmap;
	}
	
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public String getSubValue() {
		return subValue;
	}
	public void setSubValue(String subValue) {
		this.subValue = subValue;
	}
	
	public String getHightBitMapType() {
		return hightBitMapType;
	}
	/**
	 * Any string is accepted. Only a Type constant leads to a drawable being decoded, and only a
	 * key beginning with Res: gets past the getters' first check.
	 */
	public void setHightBitMapType(String hightBitMapType) {
		this.hightBitMapType = hightBitMapType;
	}
	public String getLowBitMapType() {
		return lowBitMapType;
	}
	public void setLowBitMapType(String lowBitMapType) {
		this.lowBitMapType = lowBitMapType;
	}
	
	/**
	 * Keys that the icon getters recognize, each matched by exact string equality and each
	 * beginning with the Res: prefix the getters require. As compile-time constants they can be
	 * read as Xvalue.Type.Sunny without an Xvalue instance, even though Type is an inner class.
	 */
	public class Type{
		//天气icon
		public static final String Sunny = "Res:com.github.mikephil.charting.bean.Xvalue.sunny";
		public static final String Sunnynight = "Res:com.github.mikephil.charting.bean.Xvalue.sunnynight";
		public static final String Yin = "Res:com.github.mikephil.charting.bean.Xvalue.yin";
		public static final String Cloudy = "Res:com.github.mikephil.charting.bean.Xvalue.cloudy";
		public static final String Cloudynight = "Res:com.github.mikephil.charting.bean.Xvalue.cloudynight";
		public static final String Lightrain = "Res:com.github.mikephil.charting.bean.Xvalue.lightrain";
		public static final String Therain = "Res:com.github.mikephil.charting.bean.Xvalue.therain";
		public static final String Heavyrain = "Res:com.github.mikephil.charting.bean.Xvalue.heavyrain";
		public static final String Rainstorm = "Res:com.github.mikephil.charting.bean.Xvalue.rainstorm";
		public static final String BigHeavyrain = "Res:com.github.mikephil.charting.bean.Xvalue.bigheavyrain";
		public static final String Thetorrentialrain = "Res:com.github.mikephil.charting.bean.Xvalue.thetorrentialrain";
	}
	
	/**
	 * Returns null unless the key is non-null, starts with Res: and both finalBitmap and activity
	 * are set. On a cache hit the cached Bitmap is returned. On a miss the key is compared with
	 * each Type constant in turn; a match decodes that constant's fixed drawable and stores it
	 * under the key, and the cache is then read again. For example, Type.Cloudy on a first call
	 * decodes nsdk_drawable_rg_hud_turn_front, caches it and returns it, and a second call returns
	 * the cached Bitmap without decoding.
	 */
	public Bitmap getWeatherHightIcon(){

		Bitmap finalBitmapData = null;
		if (null != getHightBitMapType() && getHightBitMapType().startsWith("Res:") && finalBitmap != null && activity != null) {
			// On a hit the cache is queried twice, once to test and once to fetch.
			if (finalBitmap.getBitmapFromMemoryCache(getHightBitMapType()) != null) {
				finalBitmapData = finalBitmap.getBitmapFromMemoryCache(getHightBitMapType());
			}else {
				if (Type.Sunny.equals(getHightBitMapType())) {
					Bitmap icon = BitmapFactory.decodeResource(
							activity.getResources(),
							R.drawable.nsdk_drawable_rg_ic_turn_branch_center_s);
					finalBitmap.addMemoryCache(
							getHightBitMapType(),
							icon);
				}else if(Type.Sunnynight.equals(getHightBitMapType())){
					Bitmap icon = BitmapFactory.decodeResource(
							activity.getResources(),
							R.drawable.nsdk_drawable_rg_ic_turn_branch_left);
					finalBitmap.addMemoryCache(
							getHightBitMapType(),
							icon);
				}else if(Type.Yin.equals(getHightBitMapType())){
					Bitmap icon = BitmapFactory.decodeResource(activity.getResources(),R.drawable.nsdk_drawable_rg_ic_turn_start_s);
					finalBitmap.addMemoryCache(getHightBitMapType(),icon);
				}else if(Type.Cloudy.equals(getHightBitMapType())){
					Bitmap icon = BitmapFactory.decodeResource(activity.getResources(),R.drawable.nsdk_drawable_rg_hud_turn_front);
					finalBitmap.addMemoryCache(getHightBitMapType(),icon);
				}else if(Type.Cloudynight.equals(getHightBitMapType())){
					Bitmap icon = BitmapFactory.decodeResource(activity.getResources(),R.drawable.nsdk_drawable_rg_hud_turn_left);
					finalBitmap.addMemoryCache(getHightBitMapType(),icon);
				}else if(Type.Lightrain.equals(getHightBitMapType())){
					Bitmap icon = BitmapFactory.decodeResource(activity.getResources(),R.drawable.nsdk_drawable_rg_ic_speed_3);
					finalBitmap.addMemoryCache(getHightBitMapType(),icon);
				}else if(Type.Therain.equals(getHightBitMapType())){
					Bitmap icon = BitmapFactory.decodeResource(activity.getResources(),R.drawable.nsdk_drawable_rg_ic_turn_left_back_s);
					finalBitmap.addMemoryCache(getHightBitMapType(),icon);
				}else if(Type.Heavyrain.equals(getHightBitMapType())){
					Bitmap icon = BitmapFactory.decodeResource(activity.getResources(),R.drawable.nsdk_drawable_rg_ic_satellite_yellow);
					finalBitmap.addMemoryCache(getHightBitMapType(),icon);
				}else if(Type.Rainstorm.equals(getHightBitMapType())){
					Bitmap icon = BitmapFactory.decodeResource(activity.getResources(),R.drawable.nsdk_drawable_rg_ic_turn_inferry_s);
					finalBitmap.addMemoryCache(getHightBitMapType(),icon);
				}else if(Type.BigHeavyrain.equals(getHightBitMapType())){
					Bitmap icon = BitmapFactory.decodeResource(activity.getResources(),R.drawable.nsdk_drawable_rg_hud_turn_branch_left_straight);
					finalBitmap.addMemoryCache(getHightBitMapType(),icon);
				}else if(Type.Thetorrentialrain.equals(getHightBitMapType())){
					Bitmap icon = BitmapFactory.decodeResource(activity.getResources(),R.drawable.nsdk_drawable_rg_ic_turn_left_front_s);
					finalBitmap.addMemoryCache(getHightBitMapType(),icon);
				}	
				// For a Res: key that matches no constant nothing is added, so this reread returns
				// what the cache holds for the key, which was null at the check above.
				finalBitmapData = finalBitmap.getBitmapFromMemoryCache(getHightBitMapType());
			}
		}
		return finalBitmapData;
	}
	
	/**
	 * Same lookup as getWeatherHightIcon but keyed by lowBitMapType. The two getters share one
	 * cache and one key table, so a key requested by either is decoded once and then served to
	 * both.
	 */
	public Bitmap getWeatherLowIcon(){

		Bitmap finalBitmapData = null; 
		if (null != getLowBitMapType() && getLowBitMapType().startsWith("Res:") && finalBitmap != null && activity != null) {
			if (finalBitmap.getBitmapFromMemoryCache(getLowBitMapType()) != null) {
				finalBitmapData =  finalBitmap.getBitmapFromMemoryCache(getLowBitMapType());
			}else {
				// Same key-to-drawable table as the high getter, so equal keys always map to the
				// same drawable.
				if (Type.Sunny.equals(getLowBitMapType())) {
					Bitmap icon = BitmapFactory.decodeResource(
							activity.getResources(),
							R.drawable.nsdk_drawable_rg_ic_turn_branch_center_s);
					finalBitmap.addMemoryCache(
							getLowBitMapType(),
							icon);
				}else if(Type.Sunnynight.equals(getLowBitMapType())){
					Bitmap icon = BitmapFactory.decodeResource(
							activity.getResources(),
							R.drawable.nsdk_drawable_rg_ic_turn_branch_left);
					finalBitmap.addMemoryCache(
							getLowBitMapType(),
							icon);
				}else if(Type.Yin.equals(getLowBitMapType())){
					Bitmap icon = BitmapFactory.decodeResource(activity.getResources(),R.drawable.nsdk_drawable_rg_ic_turn_start_s);
					finalBitmap.addMemoryCache(getLowBitMapType(),icon);
				}else if(Type.Cloudy.equals(getLowBitMapType())){
					Bitmap icon = BitmapFactory.decodeResource(activity.getResources(),R.drawable.nsdk_drawable_rg_hud_turn_front);
					finalBitmap.addMemoryCache(getLowBitMapType(),icon);
				}else if(Type.Cloudynight.equals(getLowBitMapType())){
					Bitmap icon = BitmapFactory.decodeResource(activity.getResources(),R.drawable.nsdk_drawable_rg_hud_turn_left);
					finalBitmap.addMemoryCache(getLowBitMapType(),icon);
				}else if(Type.Lightrain.equals(getLowBitMapType())){
					Bitmap icon = BitmapFactory.decodeResource(activity.getResources(),R.drawable.nsdk_drawable_rg_ic_speed_3);
					finalBitmap.addMemoryCache(getLowBitMapType(),icon);
				}else if(Type.Therain.equals(getLowBitMapType())){
					Bitmap icon = BitmapFactory.decodeResource(activity.getResources(),R.drawable.nsdk_drawable_rg_ic_turn_left_back_s);
					finalBitmap.addMemoryCache(getLowBitMapType(),icon);
				}else if(Type.Heavyrain.equals(getLowBitMapType())){
					Bitmap icon = BitmapFactory.decodeResource(activity.getResources(),R.drawable.nsdk_drawable_rg_ic_satellite_yellow);
					finalBitmap.addMemoryCache(getLowBitMapType(),icon);
				}else if(Type.Rainstorm.equals(getLowBitMapType())){
					Bitmap icon = BitmapFactory.decodeResource(activity.getResources(),R.drawable.nsdk_drawable_rg_ic_turn_inferry_s);
					finalBitmap.addMemoryCache(getLowBitMapType(),icon);
				}else if(Type.BigHeavyrain.equals(getLowBitMapType())){
					Bitmap icon = BitmapFactory.decodeResource(activity.getResources(),R.drawable.nsdk_drawable_rg_hud_turn_branch_left_straight);
					finalBitmap.addMemoryCache(getLowBitMapType(),icon);
				}else if(Type.Thetorrentialrain.equals(getLowBitMapType())){
					Bitmap icon = BitmapFactory.decodeResource(activity.getResources(),R.drawable.nsdk_drawable_rg_ic_turn_left_front_s);
					finalBitmap.addMemoryCache(getLowBitMapType(),icon);
				}	
				// As in the high getter, this reread is what returns a freshly decoded icon,
				// because the decoded Bitmap is not returned directly.
				finalBitmapData = finalBitmap.getBitmapFromMemoryCache(getLowBitMapType());
			}
		}
		return finalBitmapData;
	}

	
	/**
	 * Stored as given with no validation, like its counterpart setF12weather.
	 */
	public void setL12weather(String l12weather){
		this.l12weather = l12weather;
	}
	
	public void setF12weather(String f12weather){
		this.f12weather = f12weather;
	}
}
