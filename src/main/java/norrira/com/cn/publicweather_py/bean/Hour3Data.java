/*
 * Holds one time slot of a forecast as two optional Simple XML elements, ftime and yubao, and
 * writes both to a Parcel.
 */
package norrira.com.cn.publicweather_py.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;

/**
 * 分时状态
 * 
 */
public class Hour3Data implements Parcelable{
	@Element(required = false)
	private String ftime;
	@Element(required = false)
	private String yubao;

	@Override
	public String toString() {
		return "Hour3Data [ftime=" + ftime + ", yubao=" + yubao + "]";
	}

	public String getFtime() {
		return ftime;
	}

	public void setFtime(String ftime) {
		this.ftime = ftime;
	}

	public String getYubao() {
		return yubao;
	}

	public void setYubao(String yubao) {
		this.yubao = yubao;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// ftime is written before yubao, so any reader of this Parcel must take them in that
		// order.
		dest.writeString(ftime);
		dest.writeString(yubao);
		
	}
	
}
