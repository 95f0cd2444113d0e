/*
 * Describes one picture entry parsed from XML, with optional logtime, imgurl and filename strings.
 * Equals and hashCode use logtime alone and ignore the other fields, so the one-argument
 * constructor gives a key that matches any picture with that logtime. Only logtime and imgurl are
 * parceled, so filename comes back null after unparceling.
 */
package norrira.com.cn.publicweather_py.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.simpleframework.xml.Element;

public class WxytPic implements Parcelable {
	@Element(required=false)
	private String logtime;
	@Element(required=false)
	private String imgurl;
	@Element(required=false)
	private String filename;


	
	public WxytPic() {

	}


	public WxytPic(String logtime, String imgurl, String filename) {
		super();
		this.logtime = logtime;
		this.imgurl = imgurl;
		this.filename = filename;
	}

	/**
	 * Sets only logtime, which is enough for equals-based lookups such as list.indexOf(new
	 * WxytPic(t)).
	 */
	public WxytPic(String logtime) {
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

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	/**
	 * Hashes logtime only, 0 when null, to match equals, so entries can serve as HashMap keys or
	 * HashSet members.
	 */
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
		if ((o != null) && ((o == this) || ((o instanceof WxytPic)
				&& TextUtils.equals(((WxytPic)o).getLogtime(), logtime)))) {

			equal = true;
		}
		return equal;
	}

	@Override
	public String toString() {
		return "Wxyt [logtime=" + logtime + ", imgurl=" + imgurl + "]";
	}


	/**
	 * Reads logtime and then imgurl, the order writeToParcel uses.
	 */
	public static final Parcelable.Creator<WxytPic> CREATOR = new Parcelable.Creator<WxytPic>() {
		@Override
		public WxytPic createFromParcel(Parcel source) {
			WxytPic pic = new WxytPic();
			pic.logtime = source.readString();
			pic.imgurl = source.readString();			
			return pic;
		}

		@Override
		public WxytPic[] newArray(int size) {
			return new WxytPic[size];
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
