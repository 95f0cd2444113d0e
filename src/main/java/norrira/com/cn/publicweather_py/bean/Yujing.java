/*
 * Describes one warning entry with signname, signcolor, url and resId parsed from XML. It also
 * holds city, area, ddatetime and an isCheck flag, which are set only through setters. Equality
 * and hashing rest on url alone, so entries sharing a url collapse to one in sets or contains
 * checks. As a Parcelable it carries just signname, signcolor and url, and the other fields are
 * reset to their defaults after unparceling.
 */
package norrira.com.cn.publicweather_py.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

import org.simpleframework.xml.Element;

/**
 * 预警信息
 */
public class Yujing implements Parcelable,Serializable {
	@Element(required=false)
	private String signname;
	@Element(required=false)
	private String signcolor;
	@Element(required=false)
	private String url;
	@Element(required=false)
	private int resId;
	private String city;
	private String area;
	private String ddatetime;
	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getDdatetime() {
		return ddatetime;
	}

	public void setDdatetime(String ddatetime) {
		this.ddatetime = ddatetime;
	}
	/**
	 * Held only in memory: it has no XML mapping and is not parceled, so it is false in every copy
	 * built by CREATOR.
	 */
	private boolean isCheck;

	public Yujing() {

	}
	
	/**
	 * Leaves city, area and ddatetime null and isCheck false.
	 */
	public Yujing(String signname, String signcolor, String url,int resId) {
		super();
		this.signname = signname;
		this.signcolor = signcolor;
		this.url = url;
		this.resId=resId;
	}


	public String getSignname() {
		return signname;
	}

	public void setSignname(String signname) {
		this.signname = signname;
	}

	public String getSigncolor() {
		return signcolor;
	}

	public void setSigncolor(String signcolor) {
		this.signcolor = signcolor;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getResId() {
		return resId;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	@Override
	public int hashCode() {
		int result;
		// The hash comes from url, as equals does, and is 0 when url is null.
		String s = this.url;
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
		// Two Yujing entries with url "u" but different signname or city are equal.
		// TextUtils.equals also makes two null urls equal.
		if ((o != null) && ((o == this) || ((o instanceof Yujing)
				&& TextUtils.equals(((Yujing)o).getUrl(), url)))) {

			equal = true;
		}
		return equal;
	}

	

	
	
	@Override
	public String toString() {
		return "Yujing [signcolor=" + signcolor + ", signname=" + signname
				+ ", url=" + url + "]";
	}


	public static final Parcelable.Creator<Yujing> CREATOR = new Parcelable.Creator<Yujing>() {
		@Override
		public Yujing createFromParcel(Parcel source) {
			Yujing yujing = new Yujing();
			yujing.signname = source.readString();
			yujing.signcolor = source.readString();
			yujing.url = source.readString();			
			return yujing;
		}

		@Override
		public Yujing[] newArray(int size) {
			return new Yujing[size];
		}
	};	
	@Override
	public int describeContents() {
		return 0;
	}
	/**
	 * The write order signname, signcolor, url must match the reads in CREATOR.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {	
		dest.writeString(signname);
		dest.writeString(signcolor);
		dest.writeString(url);					
	}

}
