/*
 * Database access for two tables: the full city catalogue (CityHot rows, with hot and selected
 * flags) and the user's own city list (CityTemp rows). Callers get the shared instance through
 * getInstance, and every method then goes through DbHelp with the stored context. saveAllCity
 * replaces the catalogue only when a newer version number arrives, and it re-flags the user's
 * cities as selected in the new rows. The other methods are single queries or writes that the
 * screens combine, for example clearing a catalogue flag before deleting the matching saved city.
 */
package norrira.com.cn.publicweather_py.activity.city;

import android.content.Context;

import norrira.com.cn.publicweather_py.activity.main.AreaUtil;
import norrira.com.cn.publicweather_py.bean.CityHot;
import norrira.com.cn.publicweather_py.bean.CityTemp;
import norrira.com.cn.publicweather_py.db.DbHelp;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.db.sqlite.DbModel;

/**
 *城市管理操作类
 */
public class ManagerCity {
	/**
	 * There is one shared instance; it keeps the application context of the caller, so no
	 * activity stays reachable through it.
	 */
	private static ManagerCity managerCity;
	/**
	 * Static and overwritten by each getInstance call, so all DbHelp calls use the context from
	 * the latest caller.
	 */
	private static Context context;

	/**
	 * Synchronized so that two first calls made at the same time still create a single instance.
	 */
	public static synchronized ManagerCity getInstance(Context context) {
		if (managerCity == null) {
			managerCity = new ManagerCity();
		}
		managerCity.context = context.getApplicationContext();
		return managerCity;
	}

	/**
	 * 保存所有城市
	 */
	public void saveAllCity(List<CityHot> citys, double oldcversion,
			double newcversion) {
		// 当本地数据库版本号小于服务器版本号,更新本地数据库
		if (newcversion > oldcversion) {
			// 删除所有城市
			DbHelp.getInstance(context)
					.deleteByWhere(CityHot.class, " 1=1");

			// 插入服务器中新城市
			for (int i = 0; i < citys.size(); i++) {
				// Rows are saved one by one in list order, so the new catalogue keeps the server's
				// order; for example, old version 1.0 and new 1.1 replaces the catalogue, while
				// equal versions leave it untouched.
				DbHelp.getInstance(context).save(citys.get(i));
			}
			// 已添加的城市在新目录中仍为已选
			List<CityTemp> myCitys = getMyCity();
			// Fresh catalogue rows carry no selection, so each saved city is copied into a
			// CityHot, flagged "Y" and matched by city name.
			for (int i = 0; i < myCitys.size(); i++) {
				CityHot cityHot = new CityHot();
				myCitys.get(i).copy(cityHot);
				cityHot.setIsSelect("Y");
				updateCity(cityHot);
			}
		}
	}

	/**
	 * 获取所有热门城市
	 * 
	 * @return
	 */
	public List<CityHot> getHotCity() {
		return DbHelp.getInstance(context).findAllByWhere(
				CityHot.class, " ishot='Y'");
	}

	/**
	 * 获取所有城市
	 * 
	 * @return
	 */
	public List<CityHot> getAllCity() {
		return DbHelp.getInstance(context).findAll(CityHot.class);
	}
	/**
	 * 获取所有省份
	 * @return
	 */
	public List<CityHot> getAllProvince(){
		List<CityHot> cityHots=new ArrayList<CityHot>();
		// Yields one row per province, ordered by the smallest sn among its cities; cities with sn
		// 5 and 2 in A and sn 3 in B give A then B. Only the province field of each result is
		// filled.
		List<DbModel> dbModels=DbHelp.getInstance(context).findDbModelListBySQL(" select province,min(sn) as sn from city group by province order by sn");
		for (int i = 0; i < dbModels.size(); i++) {
			CityHot cityHot=new CityHot();
			cityHot.setProvince(dbModels.get(i).get("province").toString());
			cityHots.add(cityHot);
		}
		return cityHots;
	}
	/**
	 * 获取选中省份的城市
	 * @return
	 */
	public List<CityHot> getProvinceToCity(String province){
		// 转义单引号，防止拼接的条件被篡改
		List<CityHot> cityHots=DbHelp.getInstance(context).findAllByWhere(CityHot.class, " province like '"+String.valueOf(province).replace("'", "''")+"'");
		// Without % in the pattern, LIKE matches the whole province name, ignoring ASCII case.
		return cityHots;
	}

	/**
	 * 修改城市
	 * 
	 * @param cityHot
	 */
	public void updateCity(CityHot cityHot) {
		// Updates every catalogue row whose city name equals this one, with single quotes doubled.
		DbHelp.getInstance(context).update(cityHot,
				" city='" + String.valueOf(cityHot.getCity()).replace("'", "''") + "'");
	}

	/**
	 * 添加我的城市
	 * 
	 */
	public void addMyCity(CityTemp cityTemp) {
		DbHelp.getInstance(context).saveBindId(cityTemp);
	}

	/**
	 * 添加默认的城市
	 */
	public void addMyDefaultCity(CityTemp cityTemp) {
		List<CityTemp> citys = DbHelp.getInstance(context).findAll(
				CityTemp.class);
		// Only the first row that has the same city number or a number listed in AreaUtil.areas is
		// overwritten with the new name and number. If no row matches, the city is added as a new
		// row.
		for (int i = 0; i < citys.size(); i++) {
			if (citys.get(i).getCityno().equals(cityTemp.getCityno())
					|| AreaUtil.areas.contains(citys.get(i).getCityno())) {
				citys.get(i).setCity(cityTemp.getCity());
				citys.get(i).setCityno(cityTemp.getCityno());
				DbHelp.getInstance(context).update(citys.get(i));
				return;
			}
		}
		DbHelp.getInstance(context).saveBindId(cityTemp);
	}
	/**
	 * 修改默认的城市
	 */
	public void updateMyDefaultCity(CityTemp cityTemp){
		// Relies on DbHelp to find the row from the object itself, so the object must come from
		// the table.
		DbHelp.getInstance(context).update(cityTemp);
	}

	/**
	 * 删除我的城市
	 * 
	 * @param cityTemp
	 */
	public void deleteMyCity(CityTemp cityTemp) {
		DbHelp.getInstance(context).delete(cityTemp);
	}

	/**
	 * 删除我的所有城市
	 */
	public void deleteAllMyCity() {
		DbHelp.getInstance(context).deleteByWhere(CityTemp.class, " 1=1");
	}

	public void orderMyCity(List<CityTemp> cityTemps) {
		// Deletes and then re-inserts, so the table order follows the given list; an empty list
		// leaves the table empty.
		DbHelp.getInstance(context).deleteByWhere(CityTemp.class, " 1=1");
		for (int i = 0; i < cityTemps.size(); i++) {
			DbHelp.getInstance(context).save(cityTemps.get(i));
		}
	}

	/**
	 * 获取所有我的城市
	 * 
	 * @return
	 */
	public List<CityTemp> getMyCity() {
		return DbHelp.getInstance(context).findAll(
				CityTemp.class);
	}
}
