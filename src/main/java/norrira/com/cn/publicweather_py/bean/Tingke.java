/*
 * Carries one record of seven strings: title, content, status, efftime, canceltime, signalname and
 * signalcolor. A record is filled either through the full constructor or field by field through
 * setters. It moves between Android components as a Parcelable, where the fields travel as a flat
 * run of strings, and can also be written with Java serialization.
 */
package norrira.com.cn.publicweather_py.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Tingke implements Parcelable, Serializable {
	private String title;
	private String content;
	private String status;
	private String efftime;
	private String canceltime;
	private String signalname;
	private String signalcolor;

	public Tingke(String title, String content, String status, String efftime,
			String canceltime, String signalname, String signalcolor) {
		super();
		this.title = title;
		this.content = content;
		this.status = status;
		this.efftime = efftime;
		this.canceltime = canceltime;
		this.signalname = signalname;
		this.signalcolor = signalcolor;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getEfftime() {
		return efftime;
	}

	public void setEfftime(String efftime) {
		this.efftime = efftime;
	}

	public String getCanceltime() {
		return canceltime;
	}

	public void setCanceltime(String canceltime) {
		this.canceltime = canceltime;
	}

	public String getSignalname() {
		return signalname;
	}

	public void setSignalname(String signalname) {
		this.signalname = signalname;
	}

	public String getSignalcolor() {
		return signalcolor;
	}

	public void setSignalcolor(String signalcolor) {
		this.signalcolor = signalcolor;
	}

	/**
	 * Leaves every field null. CREATOR uses this constructor before filling the fields from the
	 * Parcel.
	 */
	public Tingke() {
		super();
	}

	/**
	 * Reads the seven strings in exactly the order writeToParcel writes them, canceltime first and
	 * title last. Because every field is a String, a mismatch in order would silently swap values
	 * between fields rather than fail.
	 */
	public static final Parcelable.Creator<Tingke> CREATOR = new Parcelable.Creator<Tingke>() {
		@Override
		public Tingke createFromParcel(Parcel source) {
			Tingke tingke = new Tingke();
			tingke.canceltime = source.readString();
			tingke.content = source.readString();
			tingke.efftime = source.readString();
			tingke.signalcolor = source.readString();
			tingke.signalname = source.readString();
			tingke.status = source.readString();
			tingke.title = source.readString();
			return tingke;
		}

		@Override
		public Tingke[] newArray(int size) {
			return new Tingke[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * This order is the format CREATOR relies on. A new field must be added at the same position
	 * in both methods.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(canceltime);
		dest.writeString(content);
		dest.writeString(efftime);
		dest.writeString(signalcolor);
		dest.writeString(signalname);
		dest.writeString(status);
		dest.writeString(title);
	}
}
