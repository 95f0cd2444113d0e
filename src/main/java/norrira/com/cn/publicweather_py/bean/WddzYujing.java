/*
 * Describes one warning entry that is both parsed from XML by Simple XML and mapped by afinal to
 * the wddzyujing table. The entry has an int id as key and a many-to-one link to a WddzYujingComm
 * through the parentId column. Equality and hashing use url alone, so two entries with the same
 * url count as one in sets and in list lookups. Only signname, signcolor and url pass through a
 * Parcel.
 */
package norrira.com.cn.publicweather_py.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.ManyToOne;
import net.tsz.afinal.annotation.sqlite.Table;

import org.simpleframework.xml.Element;

/**
 * 预警信息
 */
@Table(name = "wddzyujing") 
public class WddzYujing implements Parcelable,Serializable {
	@Id	
	private int id;
	@Element(required=false)
	private String signname;
	@Element(required=false)
	private String signcolor;
	@Element(required=false)
	private String url;
	@Element(required=false)
	private int resId;
	
	/**
	 * Not annotated for XML, so it gets a value only through the constructor or setCheckState.
	 */
	private String checkState;

	/**
	 * Mapped by afinal to the parentId column, which points at the owning WddzYujingComm.
	 */
	@ManyToOne(column="parentId")
	private WddzYujingComm parent;
	
	
	public WddzYujing() {

	}
	

	
	/**
	 * Sets every field except id, which keeps its default of 0.
	 */
	public WddzYujing(String signname, String signcolor, String url, int resId,
			String checkState, WddzYujingComm parent) {
		super();
		this.signname = signname;
		this.signcolor = signcolor;
		this.url = url;
		this.resId = resId;
		this.parent = parent;
		this.checkState = checkState;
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
	


	public String getCheckState() {
		return checkState;
	}



	public void setCheckState(String checkState) {
		this.checkState = checkState;
	}



	/**
	 * The hash is taken from url, as equals does, and is 0 when url is null.
	 */
	@Override
	public int hashCode() {
		int result;
		String s = this.url;
		if (s != null) {
			result = s.hashCode();
		} else {
			result = 0;
		}
		return result;		
	}
	
	




	public int getId() {
		return id;
	}



	public void setId(int id) {
		this.id = id;
	}



	public WddzYujingComm getParent() {
		return parent;
	}



	public void setParent(WddzYujingComm parent) {
		this.parent = parent;
	}



	@Override
	public boolean equals(Object o) {
		boolean equal = false;
		// Matches the same instance, or another WddzYujing whose url is equal by TextUtils.equals.
		// Two entries with null urls are equal, as are entries sharing url "x" but differing in
		// signname.
		if ((o != null) && ((o == this) || ((o instanceof WddzYujing)
				&& TextUtils.equals(((WddzYujing)o).getUrl(), url)))) {

			equal = true;
		}
		return equal;
	}

	

	
	
	@Override
	public String toString() {
		return "Yujing [signcolor=" + signcolor + ", signname=" + signname
				+ ", url=" + url + "]";
	}


	/**
	 * Reads signname, signcolor and url in writeToParcel order. id, resId, checkState and parent
	 * are not parceled and come back as 0 or null.
	 */
	public static final Parcelable.Creator<WddzYujing> CREATOR = new Parcelable.Creator<WddzYujing>() {
		@Override
		public WddzYujing createFromParcel(Parcel source) {
			WddzYujing yujing = new WddzYujing();
			yujing.signname = source.readString();
			yujing.signcolor = source.readString();
			yujing.url = source.readString();			
			return yujing;
		}

		@Override
		public WddzYujing[] newArray(int size) {
			return new WddzYujing[size];
		}
	};	
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {	
		dest.writeString(signname);
		dest.writeString(signcolor);
		dest.writeString(url);					
	}

}
