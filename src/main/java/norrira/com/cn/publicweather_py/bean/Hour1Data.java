/*
 * Wraps a single optional yb1xs element from Simple XML; writeToParcel writes that one string, and
 * toString shows it.
 */
package norrira.com.cn.publicweather_py.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;

/**
 * 1小时预报数据
 * 
 */
public class Hour1Data implements Parcelable{
	/**
	 * required = false lets the element be absent, and yb1xs then stays null.
	 */
	@Element(required = false)
	private String yb1xs;

	@Override
	public String toString() {
		return "Hour1Data [yb1xs=" + yb1xs + "]";
	}

	public String getYb1xs() {
		return yb1xs;
	}

	public void setYb1xs(String yb1xs) {
		this.yb1xs = yb1xs;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(yb1xs);
		
	}
	
}
