/*
 * Holds a suntime string and a url_sun string parsed from XML, both optional so they stay null
 * when their element is missing. The class declares Parcelable and Serializable.
 */
package norrira.com.cn.publicweather_py.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.simpleframework.xml.Element;

/**
 * 描述：日出日落
 */
public class Sun implements Parcelable,Serializable{
	@Element(required = false)
	private String suntime;
	@Element(required = false)
	private String url_sun;
	public String getSuntime() {
		return suntime;
	}

	public void setSuntime(String suntime) {
		this.suntime = suntime;
	}

	public String getUrl_sun() {
		return url_sun;
	}

	public void setUrl_sun(String url_sun) {
		this.url_sun = url_sun;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}
}
