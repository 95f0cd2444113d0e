/*
 * afinal city-catalog row holding the name, number, province, pinyin, hot flag, display order sn
 * and the selected flag. copy writes the identity fields into a CityTemp, the reverse of
 * CityTemp.copy.
 */
package norrira.com.cn.publicweather_py.bean;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

/**
 * 城市目录中的城市（表city），ishot为"Y"的是热门城市，isSelect为"Y"的已加入我的城市
 */
@Table(name = "city")
public class CityHot {
	@Id
	private int id;
	private String city;
	private String cityno;
	private String province;
	private String pinyin;
	private String ishot;
	/**
	 * Boxed, so an update from a CityHot that only names the city leaves the stored order alone.
	 */
	private Integer sn;
	private String isSelect;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCityno(String cityno) {
		this.cityno = cityno;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public String getIsSelect() {
		return isSelect;
	}

	public void setIsSelect(String isSelect) {
		this.isSelect = isSelect;
	}

	/**
	 * 复制城市信息到我的城市
	 */
	public void copy(CityTemp cityTemp) {
		// Only city, cityno, province and pinyin are copied. The target's id, weather and
		// temperatures stay as they were, and ishot, sn and isSelect have no counterpart there.
		cityTemp.setCity(city);
		cityTemp.setCityno(cityno);
		cityTemp.setProvince(province);
		cityTemp.setPinyin(pinyin);
	}
}
