/*
 * afinal row for a city the user added. It holds the int id, the city's identity strings (name,
 * number, province, pinyin), and the latest weather text with max and min temperatures, all as
 * strings. It is Parcelable so it can be put into an Intent or Bundle. copy moves the identity
 * fields back into a CityHot.
 */
package norrira.com.cn.publicweather_py.bean;

import android.os.Parcel;
import android.os.Parcelable;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

/**
 * 我的城市（表citytemp）
 */
@Table(name = "citytemp")
public class CityTemp implements Parcelable {
	@Id
	private int id;
	private String city;
	private String cityno;
	private String province;
	private String pinyin;
	private String weather;
	private String tmax;
	private String tmin;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCityno() {
		return cityno;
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

	public String getWeather() {
		return weather;
	}

	public void setWeather(String weather) {
		this.weather = weather;
	}

	public String getTmax() {
		return tmax;
	}

	public void setTmax(String tmax) {
		this.tmax = tmax;
	}

	public String getTmin() {
		return tmin;
	}

	public void setTmin(String tmin) {
		this.tmin = tmin;
	}

	/**
	 * 复制城市信息到城市目录的城市
	 */
	public void copy(CityHot cityHot) {
		// Weather, temperatures and id are not copied; the CityHot keeps its own id, sn and flags.
		cityHot.setCity(city);
		cityHot.setCityno(cityno);
		cityHot.setProvince(province);
		cityHot.setPinyin(pinyin);
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them: the int id, then seven strings
	 * from city to tmin. Changing one order without the other shifts values into the wrong fields.
	 */
	public static final Parcelable.Creator<CityTemp> CREATOR = new Creator<CityTemp>() {
		@Override
		public CityTemp createFromParcel(Parcel source) {
			CityTemp city = new CityTemp();
			city.id = source.readInt();
			city.city = source.readString();
			city.cityno = source.readString();
			city.province = source.readString();
			city.pinyin = source.readString();
			city.weather = source.readString();
			city.tmax = source.readString();
			city.tmin = source.readString();
			return city;
		}

		@Override
		public CityTemp[] newArray(int size) {
			return new CityTemp[size];
		}
	};

	@Override
	public int describeContents() {
		// 0 because none of the written fields is a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Parcel writes a null string and reads it back as null, so unset fields survive the trip.
		dest.writeInt(id);
		dest.writeString(city);
		dest.writeString(cityno);
		dest.writeString(province);
		dest.writeString(pinyin);
		dest.writeString(weather);
		dest.writeString(tmax);
		dest.writeString(tmin);
	}
}
