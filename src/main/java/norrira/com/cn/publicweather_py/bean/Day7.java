/*
 * Models one day of a multi-day forecast: day and night halves (f12 and l12 prefixes) of icon,
 * weather text, wind direction and wind level, plus the date string and the high and low
 * temperatures. Simple XML fills the fields from optional elements, and the two temperatures stay
 * raw strings until they are read. Identity rests on ftime alone. The object moves through a
 * Parcel by way of writeToParcel and CREATOR, which must agree on field order.
 */
package norrira.com.cn.publicweather_py.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

import org.simpleframework.xml.Element;

/**
 * 七天预报
 * 
 */
public class Day7 implements Parcelable, Serializable {
	@Element(required = false)
	private String l12weather_icon;
	@Element(required = false)
	private String f12weather_icon;
	@Element(required = false)
	private String ftime;
	@Element(required = false)
	private String tmax;
	@Element(required = false)
	private String tmin;
	@Element(required = false)
	private String f12weather_p;
	@Element(required = false)
	private String l12weather_p;
	@Element(required = false)
	private String f12windd;
	@Element(required = false)
	private String l12windd;
	@Element(required = false)
	private String f12windl;
	@Element(required = false)
	private String l12windl;

	public Day7() {
	}

	/**
	 * Arguments follow the field declaration order, which differs from the Parcel order used by
	 * writeToParcel.
	 */
	public Day7(String l12weather_icon, String f12weather_icon, String ftime,
			String tmax, String tmin, String f12weather_p,
			String l12weather_p, String f12windd, String l12windd,
			String f12windl, String l12windl) {
		super();
		this.l12weather_icon = l12weather_icon;
		this.f12weather_icon = f12weather_icon;
		this.ftime = ftime;
		this.tmax = tmax;
		this.tmin = tmin;
		this.f12weather_p = f12weather_p;
		this.l12weather_p = l12weather_p;
		this.f12windd = f12windd;
		this.l12windd = l12windd;
		this.f12windl = f12windl;
		this.l12windl = l12windl;
	}

	public String getL12weather_icon() {
		return l12weather_icon;
	}

	public void setL12weather_icon(String l12weather_icon) {
		this.l12weather_icon = l12weather_icon;
	}

	public String getF12weather_icon() {
		return f12weather_icon;
	}

	public void setF12weather_icon(String f12weather_icon) {
		this.f12weather_icon = f12weather_icon;
	}

	public String getFtime() {
		return ftime;
	}

	public void setFtime(String ftime) {
		this.ftime = ftime;
	}

	/**
	 * Returns 0.0 for null, for the text "null" in any letter case, or for a blank string;
	 * otherwise Float.parseFloat parses it, so " 18.5 " gives 18.5 because parseFloat ignores
	 * surrounding whitespace. Any other text, such as "N/A", throws NumberFormatException. A
	 * returned 0.0 can't be told apart from a real reading of zero.
	 */
	public float getTmax() {
		return tmax == null || "null".equalsIgnoreCase(tmax)
				|| "".equals(tmax.trim()) ? 0.0F : Float.parseFloat(tmax);
	}

	public void setTmax(String tmax) {
		this.tmax = tmax;
	}

	/**
	 * Same parsing and fallback as getTmax, applied to tmin.
	 */
	public float getTmin() {
		return tmin == null || "null".equalsIgnoreCase(tmin)
				|| "".equals(tmin.trim()) ? 0.0F : Float.parseFloat(tmin);
	}

	public void setTmin(String tmin) {
		this.tmin = tmin;
	}

	public String getF12weather_p() {
		return f12weather_p;
	}

	public void setF12weather_p(String f12weather_p) {
		this.f12weather_p = f12weather_p;
	}

	public String getL12weather_p() {
		return l12weather_p;
	}

	public void setL12weather_p(String l12weather_p) {
		this.l12weather_p = l12weather_p;
	}

	public String getF12windd() {
		return f12windd;
	}

	public void setF12windd(String f12windd) {
		this.f12windd = f12windd;
	}

	public String getL12windd() {
		return l12windd;
	}

	public void setL12windd(String l12windd) {
		this.l12windd = l12windd;
	}

	public String getF12windl() {
		return f12windl;
	}

	public void setF12windl(String f12windl) {
		this.f12windl = f12windl;
	}

	public String getL12windl() {
		return l12windl;
	}

	public void setL12windl(String l12windl) {
		this.l12windl = l12windl;
	}

	/**
	 * Hashes ftime only, to match equals, so two entries for the same date share a hash whatever
	 * their other fields hold.
	 */
	@Override
	public int hashCode() {
		return ftime == null ? 0 : ftime.hashCode();

	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (obj == this)
			return true;
		if (obj instanceof Day7) {
			Day7 other = (Day7) obj;
			// TextUtils.equals counts two null ftime values as equal, so two undated entries
			// compare equal.
			return TextUtils.equals(other.getFtime(), ftime);
		}
		return false;
	}

	@Override
	public String toString() {
		return "City [ftime=" + ftime + ", tmax=" + tmax + ", tmin=" + tmin
				+ ", f12weather_p=" + f12weather_p + ", l12weather_p="
				+ l12weather_p + ", f12windd=" + f12windd + ", l12windd="
				+ l12windd + ", f12windl=" + f12windl + ", l12windl="
				+ l12windl + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Eleven strings go out in a fixed order; createFromParcel reads them back in exactly this
	 * order, so adding, removing or reordering a field here needs the same change there.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(f12weather_icon);
		dest.writeString(l12weather_icon);
		dest.writeString(ftime);
		dest.writeString(tmax);
		dest.writeString(tmin);
		dest.writeString(f12weather_p);
		dest.writeString(l12weather_p);
		dest.writeString(f12windd);
		dest.writeString(l12windd);
		dest.writeString(f12windl);
		dest.writeString(l12windl);
	}

	/**
	 * Rebuilds a Day7 through the no-argument constructor and direct field writes, reading the
	 * strings in writeToParcel order.
	 */
	public static final Parcelable.Creator<Day7> CREATOR = new Parcelable.Creator<Day7>() {

		@Override
		public Day7 createFromParcel(Parcel source) {
			Day7 day7 = new Day7();
			day7.f12weather_icon = source.readString();
			day7.l12weather_icon = source.readString();
			day7.ftime = source.readString();
			day7.tmax = source.readString();
			day7.tmin = source.readString();
			day7.f12weather_p = source.readString();
			day7.l12weather_p = source.readString();
			day7.f12windd = source.readString();
			day7.l12windd = source.readString();
			day7.f12windl = source.readString();
			day7.l12windl = source.readString();

			return day7;
		}

		@Override
		public Day7[] newArray(int size) {

			return new Day7[size];
		}
	};
}
