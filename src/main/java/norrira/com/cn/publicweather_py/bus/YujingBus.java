/*
 * Maps a warning type string and a color string to a drawable resource id. Each call to getResId
 * builds a fresh HashMap from type to a list of Yujing entries, and each entry holds a type, a
 * color, an empty third field and a drawable. It then passes the list for signname to getDeal,
 * which returns the drawable of the first entry whose color equals signcolor. Nothing is cached,
 * so every call allocates the whole table again. Any pair with no entry yields 0.
 */
package norrira.com.cn.publicweather_py.bus;

import norrira.com.cn.publicweather_py.R;
import norrira.com.cn.publicweather_py.bean.Yujing;

import java.util.ArrayList;
import java.util.HashMap;

public class YujingBus {
	/**
	 * Both arguments must match the table strings exactly. Any type or color not listed yields 0.
	 * Example: the tf type with "蓝色" gives pw_yj_tfb, but the bb type with "蓝色" gives 0, since
	 * that list has only red and orange entries.
	 */
	public static int getResId(String signname, String signcolor){
		// Keyed by the type string. Each block below fills one list and puts it under its own
		// type, so a repeated key would replace the earlier list.
		HashMap<String, ArrayList<Yujing>> hms = new HashMap<String, ArrayList<Yujing>>();
		// Each block points this at a new list before filling it. The previous list is already
		// stored in hms, so reusing the variable loses nothing.
		ArrayList<Yujing> yujings;
		{
			String tf = "台风";
			yujings = new ArrayList<Yujing>();
			Yujing yujing;
			{
				// The third constructor argument is empty in every entry here. Lookups use only
				// the type and color.
				yujing = new Yujing(tf, "红色", "", R.drawable.pw_yj_tfr);
				yujings.add(yujing);
			}
			{
				yujing = new Yujing(tf, "橙色", "", R.drawable.pw_yj_tfo);
				yujings.add(yujing);
			}
			{
				yujing = new Yujing(tf, "黄色", "", R.drawable.pw_yj_tfy);
				yujings.add(yujing);
			}
			{
				yujing = new Yujing(tf, "蓝色", "", R.drawable.pw_yj_tfb);
				yujings.add(yujing);
			}
			{
				// The white entry exists only for the tf type.
				yujing = new Yujing(tf, "白色", "", R.drawable.pw_yj_tfw);
				yujings.add(yujing);
			}
			hms.put(tf, yujings);
		}
		{
			String bl = "暴雨";
			yujings = new ArrayList<Yujing>();
			Yujing yujing;
			{
				yujing = new Yujing(bl, "红色", "", R.drawable.pw_yj_rainr);
				yujings.add(yujing);
			}
			{
				yujing = new Yujing(bl, "橙色", "", R.drawable.pw_yj_raino);
				yujings.add(yujing);
			}
			{
				yujing = new Yujing(bl, "黄色", "", R.drawable.pw_yj_rainy);
				yujings.add(yujing);
			}
			hms.put(bl, yujings);
		}
		{
			// Only red and orange are listed, so any other color with bb gives 0.
			String bb = "冰雹";
			yujings = new ArrayList<Yujing>();
			Yujing yujing;
			{
				yujing = new Yujing(bb, "红色", "", R.drawable.pw_yj_hallr);
				yujings.add(yujing);
			}
			{
				yujing = new Yujing(bb, "橙色", "", R.drawable.pw_yj_hallo);
				yujings.add(yujing);
			}
			hms.put(bb, yujings);
		}
		{
			String dw = "大雾";
			yujings = new ArrayList<Yujing>();
			Yujing yujing;
			{
				yujing = new Yujing(dw, "红色", "", R.drawable.pw_yj_fogr);
				yujings.add(yujing);
			}
			{
				yujing = new Yujing(dw, "橙色", "", R.drawable.pw_yj_fogo);
				yujings.add(yujing);
			}
			{
				yujing = new Yujing(dw, "黄色", "", R.drawable.pw_yj_fogy);
				yujings.add(yujing);
			}
			hms.put(dw, yujings);
		}
		{
			String dlbb = "道路结冰";
			yujings = new ArrayList<Yujing>();
			Yujing yujing;
			{
				yujing = new Yujing(dlbb, "红色", "", R.drawable.pw_yj_roadr);
				yujings.add(yujing);
			}
			{
				yujing = new Yujing(dlbb, "橙色", "", R.drawable.pw_yj_roado);
				yujings.add(yujing);
			}
			{
				yujing = new Yujing(dlbb, "黄色", "", R.drawable.pw_yj_roady);
				yujings.add(yujing);
			}
			hms.put(dlbb, yujings);
		}
		{
			String gw = "高温";
			yujings = new ArrayList<Yujing>();
			Yujing yujing;
			{
				yujing = new Yujing(gw, "红色", "", R.drawable.pw_yj_heatr);
				yujings.add(yujing);
			}
			{
				yujing = new Yujing(gw, "橙色", "", R.drawable.pw_yj_heato);
				yujings.add(yujing);
			}
			{
				yujing = new Yujing(gw, "黄色", "", R.drawable.pw_yj_heaty);
				yujings.add(yujing);
			}
			hms.put(gw, yujings);
		}
		{
			String hl = "寒冷";
			yujings = new ArrayList<Yujing>();
			Yujing yujing;
			{
				yujing = new Yujing(hl, "红色", "", R.drawable.pw_yj_coldr);
				yujings.add(yujing);
			}
			{
				yujing = new Yujing(hl, "橙色", "", R.drawable.pw_yj_coldo);
				yujings.add(yujing);
			}
			{
				yujing = new Yujing(hl, "黄色", "", R.drawable.pw_yj_coldy);
				yujings.add(yujing);
			}
			hms.put(hl, yujings);
		}
		{
			// hm has a yellow entry only.
			String hm = "灰霾";
			yujings = new ArrayList<Yujing>();
			Yujing yujing;
			{
				yujing = new Yujing(hm, "黄色", "", R.drawable.pw_yj_hazey);
				yujings.add(yujing);
			}
			hms.put(hm, yujings);
		}
		{
			String lydf = "雷雨大风";
			yujings = new ArrayList<Yujing>();
			Yujing yujing;
			{
				yujing = new Yujing(lydf, "红色", "", R.drawable.pw_yj_winer);
				yujings.add(yujing);
			}
			{
				yujing = new Yujing(lydf, "橙色", "", R.drawable.pw_yj_wineo);
				yujings.add(yujing);
			}
			{
				yujing = new Yujing(lydf, "黄色", "", R.drawable.pw_yj_winey);
				yujings.add(yujing);
			}
			{
				// Besides tf, lydf is the only type with a blue entry.
				yujing = new Yujing(lydf, "蓝色", "", R.drawable.pw_yj_wineb);
				yujings.add(yujing);
			}
			hms.put(lydf, yujings);
		}
		{
			String slhf = "森林火险";
			yujings = new ArrayList<Yujing>();
			Yujing yujing;
			{
				yujing = new Yujing(slhf, "红色", "", R.drawable.pw_yj_wildr);
				yujings.add(yujing);
			}
			{
				yujing = new Yujing(slhf, "橙色", "", R.drawable.pw_yj_wildo);
				yujings.add(yujing);
			}
			{
				yujing = new Yujing(slhf, "黄色", "", R.drawable.pw_yj_wildy);
				yujings.add(yujing);
			}
			hms.put(slhf, yujings);
		}
		// An unknown signname makes hms.get return null, and getDeal then returns 0. With a known
		// signname and a null signcolor, equals is called on null and throws NullPointerException.
		return getDeal(hms.get(signname), signcolor);
	}
	
	/**
	 * Scans a list of at most five entries. For example, dw with "黄色" skips red and orange,
	 * matches the third entry and returns pw_yj_fogy.
	 */
	private static int getDeal(ArrayList<Yujing> yujings, String signcolor){
		int resId = 0;
		// unknown warning type
		if (yujings == null) {
			return resId;
		}
		// Returns on the first match, so a later entry with the same color could never be reached.
		for (int i = 0; i < yujings.size(); i++) {
				if (signcolor.equals(yujings.get(i).getSigncolor())) {
					resId = yujings.get(i).getResId();
					return resId;
				}
		}
		// Reached only when no color matched, so the result is still 0.
		return resId;
	}
}
