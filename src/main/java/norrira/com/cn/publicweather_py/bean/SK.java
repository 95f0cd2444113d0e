/*
 * Carries current observed conditions for a place (temperature, weather text, wind, pressure,
 * humidity, air quality, observation time and rainfall figures), all kept as strings bound from
 * optional Simple XML elements. Equality and hashing use the weather text only. writeToParcel and
 * CREATOR move all eleven fields in one fixed order, so the two must change together.
 */
package norrira.com.cn.publicweather_py.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

import org.simpleframework.xml.Element;

/**
 * 实况数据
 * 
 */
public class SK implements Parcelable, Serializable {
	@Element(required = false)
	private String temp;
	@Element(required = false)
	private String weather;
	@Element(required = false)
	private String wdidd;
	@Element(required = false)
	private String wdidl;
	@Element(required = false)
	private String ps;
	@Element(required = false)
	private String rh;
	@Element(required = false)
	private String aqi_val;
	@Element(required = false)
	private String aqi_grade;
	@Element(required = false)
	private String ddatetime;
	@Element(required = false)
	private String hourrf;
	@Element(required = false)
	private String dayrf;

	public SK() {
	}

	/**
	 * This constructor sets nine fields; ddatetime and hourrf stay null until their setters run.
	 */
	public SK(String temp, String weather, String wdidd, String wdidl, String ps,
			String rh, String aqi_val, String aqi_grade, String dayrf) {
		super();
		this.temp = temp;
		this.weather = weather;
		this.wdidd = wdidd;
		this.wdidl = wdidl;
		this.ps = ps;
		this.rh = rh;
		this.aqi_val = aqi_val;
		this.aqi_grade = aqi_grade;
		this.dayrf = dayrf;
	}

	public String getTemp() {
		return temp;
	}

	public void setTemp(String temp) {
		this.temp = temp;
	}

	public String getWeather() {
		return weather;
	}

	public void setWeather(String weather) {
		this.weather = weather;
	}

	public String getWdidd() {
		return wdidd;
	}

	public void setWdidd(String wdidd) {
		this.wdidd = wdidd;
	}

	public String getWdidl() {
		return wdidl;
	}

	public void setWdidl(String wdidl) {
		this.wdidl = wdidl;
	}

	public String getPs() {
		return ps;
	}

	public void setPs(String ps) {
		this.ps = ps;
	}

	public String getRh() {
		return rh;
	}

	public void setRh(String rh) {
		this.rh = rh;
	}

	public String getAqi_val() {
		return aqi_val;
	}

	public void setAqi_val(String aqi_val) {
		this.aqi_val = aqi_val;
	}

	public String getAqi_grade() {
		return aqi_grade;
	}

	public void setAqi_grade(String aqi_grade) {
		this.aqi_grade = aqi_grade;
	}

	public String getDdatetime() {
		return ddatetime;
	}

	public void setDdatetime(String ddatetime) {
		this.ddatetime = ddatetime;
	}


	public String getHourrf() {
		return hourrf;
	}

	public void setHourrf(String hourrf) {
		this.hourrf = hourrf;
	}

	public String getDayrf() {
		return dayrf;
	}

	public void setDayrf(String dayrf) {
		this.dayrf = dayrf;
	}

	@Override
	public int hashCode() {
		// Hashes weather only, in line with equals, so two readings with the same weather text and
		// different temperatures share a hash.
		return weather == null ? 0 : weather.hashCode();

	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (obj == this)
			return true;
		if (obj instanceof SK) {
			SK other = (SK) obj;
			// Equality ignores every field but weather: an SK with weather "sunny" and temp "20"
			// equals one with weather "sunny" and temp "30", and a HashSet holding both keeps just
			// one. TextUtils.equals also counts two null weather values as equal.
			return TextUtils.equals(other.getWeather(), weather);
		}
		return false;
	}

	@Override
	public String toString() {
		// ddatetime, hourrf and dayrf are not included in this text.
		return "City [weather=" + weather + ", temp=" + temp + ", wdidd="
				+ wdidd + ", wdidl=" + wdidl + ", ps=" + ps + ", rh=" + rh
				+ ", aqi_val=" + aqi_val + ", aqi_grade=" + aqi_grade + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here is temp, weather, wdidd, wdidl, ps, rh, aqi_val, aqi_grade, ddatetime,
		// hourrf, dayrf, and createFromParcel depends on it.
		dest.writeString(temp);
		dest.writeString(weather);
		dest.writeString(wdidd);
		dest.writeString(wdidl);
		dest.writeString(ps);
		dest.writeString(rh);
		dest.writeString(aqi_val);
		dest.writeString(aqi_grade);
		dest.writeString(ddatetime);
		dest.writeString(hourrf);
		dest.writeString(dayrf);
	}

	public static final Parcelable.Creator<SK> CREATOR = new Parcelable.Creator<SK>() {

		@Override
		public SK createFromParcel(Parcel source) {
			// Starts from the no-argument constructor and fills each field directly, reading
			// strings in the order writeToParcel wrote them.
			SK sk = new SK();
			sk.temp = source.readString();
			sk.weather = source.readString();
			sk.wdidd = source.readString();
			sk.wdidl = source.readString();
			sk.ps = source.readString();
			sk.rh = source.readString();
			sk.aqi_val = source.readString();
			sk.aqi_grade = source.readString();
			sk.ddatetime = source.readString();
			sk.hourrf = source.readString();
			sk.dayrf = source.readString();
			return sk;
		}

		@Override
		public SK[] newArray(int size) {

			return new SK[size];
		}
	};
}
