/*
 * Pairs a time string with a wind value string through plain getters and setters; it has no XML
 * annotations, so only its setters fill it.
 */
package norrira.com.cn.publicweather_py.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 风数据
 * 
 */
public class SkWdidf implements Parcelable {
	private String time;
	private String wdidf;
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getWdidf() {
		return wdidf;
	}
	public void setWdidf(String wdidf) {
		this.wdidf = wdidf;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
	}
	
}
