/*
 * Pairs a time string with a content string, with equality and hashing on ftime alone, and copies
 * both through a Parcel in ftime-then-content order. It has no XML annotations, so its fields are
 * set only through the setters or createFromParcel.
 */
package norrira.com.cn.publicweather_py.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class Hjqx implements Parcelable {

	private String ftime;

	private String content;

	public String getFtime() {
		return ftime;
	}

	public void setFtime(String ftime) {
		this.ftime = ftime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public int hashCode() {
		return ftime == null ? 0 : ftime.hashCode();

	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (obj == this)
			return true;
		if (obj instanceof Hjqx) {
			Hjqx other = (Hjqx) obj;
			// Two null ftime values compare equal here, and hashCode gives both 0, so equals and
			// hashCode stay consistent.
			return TextUtils.equals(other.getFtime(), ftime);
		}
		return false;
	}

	@Override
	public String toString() {
		return "Hjqx [ftime=" + ftime + ", content=" + content + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(ftime);
		dest.writeString(content);

	}

	/**
	 * Reads ftime and then content, the order in which writeToParcel writes them.
	 */
	public static final Parcelable.Creator<Hjqx> CREATOR = new Parcelable.Creator<Hjqx>() {

		@Override
		public Hjqx createFromParcel(Parcel source) {
			Hjqx hjqx = new Hjqx();
			hjqx.ftime = source.readString();
			hjqx.content = source.readString();

			return hjqx;
		}

		@Override
		public Hjqx[] newArray(int size) {

			return new Hjqx[size];
		}
	};

}
