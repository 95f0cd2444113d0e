/*
 * Holds one entry made of a logtime string and an imgurl string, both optional when parsed from
 * XML. Equality and hashing use logtime only, so the one-argument constructor builds a key that
 * matches any entry with the same logtime. Both fields pass through a Parcel, logtime first and
 * imgurl second.
 */
package norrira.com.cn.publicweather_py.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.simpleframework.xml.Element;

/**
 * 综合气象监测
 */

public class Zhjc implements Parcelable {
	@Element(required=false)
	private String logtime;
	@Element(required=false)
	private String imgurl;	
	public Zhjc() {

	}


	public Zhjc(String logtime, String imgurl) {
		super();
		this.logtime = logtime;
		this.imgurl = imgurl;
	}

	public Zhjc(String logtime) {
		super();
		this.logtime = logtime;
	}

	public String getLogtime() {
		return logtime;
	}

	public void setLogtime(String logtime) {
		this.logtime = logtime;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	@Override
	public int hashCode() {
		int result;
		String s = this.logtime;
		if (s != null) {
			result = s.hashCode();
		} else {
			result = 0;
		}
		return result;
		
	}
	
	@Override
	public boolean equals(Object o) {
		boolean equal = false;
		// Matches the same instance or any Zhjc with an equal logtime. imgurl is ignored, so (t,
		// a) equals (t, b).
		if ((o != null) && ((o == this) || ((o instanceof Zhjc)
				&& TextUtils.equals(((Zhjc)o).getLogtime(), logtime)))) {

			equal = true;
		}
		return equal;
	}

	@Override
	public String toString() {
		return "Wxyt [logtime=" + logtime + ", imgurl=" + imgurl + "]";
	}


	/**
	 * Reads logtime and then imgurl, mirroring writeToParcel, and null strings come back as null.
	 */
	public static final Parcelable.Creator<Zhjc> CREATOR = new Parcelable.Creator<Zhjc>() {
		@Override
		public Zhjc createFromParcel(Parcel source) {
			Zhjc zhjc = new Zhjc();
			zhjc.logtime = source.readString();
			zhjc.imgurl = source.readString();			
			return zhjc;
		}

		@Override
		public Zhjc[] newArray(int size) {
			return new Zhjc[size];
		}
	};	
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(logtime);
		dest.writeString(imgurl);					
	}

}
