/*
 * Wraps a single optional url parsed from XML. Instances are compared and hashed by that url, and
 * it is passed through a Parcel as one string.
 */
package norrira.com.cn.publicweather_py.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.simpleframework.xml.Element;

public class Wxyt implements Parcelable {
	@Element(required=false)
	private String url;


	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}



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
	
	/**
	 * True for the same instance, or for another Wxyt whose url matches by TextUtils.equals. Two
	 * null urls count as equal, in line with hashCode giving 0 for null.
	 */
	@Override
	public boolean equals(Object o) {
		boolean equal = false;
		if ((o != null) && ((o == this) || ((o instanceof Wxyt)
				&& TextUtils.equals(((Wxyt)o).getUrl(), url)))) {

			equal = true;
		}
		return equal;
	}

	

	
	
	@Override
	public String toString() {
		return "Wxyt [url=" + url + "]";
	}


	/**
	 * Restores the one string written by writeToParcel. A null url comes back as null through
	 * Parcel.readString.
	 */
	public static final Parcelable.Creator<Wxyt> CREATOR = new Parcelable.Creator<Wxyt>() {
		@Override
		public Wxyt createFromParcel(Parcel source) {
			Wxyt wxyt = new Wxyt();
			wxyt.url = source.readString();			
			return wxyt;
		}

		@Override
		public Wxyt[] newArray(int size) {
			return new Wxyt[size];
		}
	};	
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {	
		dest.writeString(url);					
	}

}
