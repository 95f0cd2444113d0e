/*
 * Holds one hourly observation (hour, ctemp, wddf, hourrf) as optional Simple XML elements, all
 * kept as unparsed strings. writeToParcel writes the four in declaration order, and toString lists
 * the same four.
 */
package norrira.com.cn.publicweather_py.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;

/**
 * 数据
 * 
 */
public class SkData  implements Parcelable{
	/**
	 * required = false on each field lets Simple XML bind an entry that lacks any of these
	 * elements, leaving that field null.
	 */
	@Element(required = false)
	private String hour;
	@Element(required = false)
	private String ctemp;
	@Element(required = false)
	private String wddf;
	@Element(required = false)
	private String hourrf;
    @Override
	public String toString() {
		return "Data [hour=" + hour + ", ctemp=" + ctemp + ", wddf=" + wddf
				+ ", hourrf=" + hourrf + "]";
	}
	public String getHour() {
		return hour;
	}
	public void setHour(String hour) {
		this.hour = hour;
	}
	public String getCtemp() {
		return ctemp;
	}
	public void setCtemp(String ctemp) {
		this.ctemp = ctemp;
	}
	public String getWddf() {
		return wddf;
	}
	public void setWddf(String wddf) {
		this.wddf = wddf;
	}
	public String getHourrf() {
		return hourrf;
	}
	public void setHourrf(String hourrf) {
		this.hourrf = hourrf;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order is hour, ctemp, wddf, hourrf; a reader of this Parcel must use the same
		// sequence.
		dest.writeString(hour);
		dest.writeString(ctemp);
		dest.writeString(wddf);
		dest.writeString(hourrf);
	}
	
}
