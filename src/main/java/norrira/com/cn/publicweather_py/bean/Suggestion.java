/*
 * Holds one suggestion entry parsed from XML by Simple XML. Each of its five string fields is
 * optional and stays null when its element is absent. Instances are compared and hashed by name
 * alone, and the class declares both Parcelable and Serializable, so instances can be passed
 * between Android components or written with Java serialization.
 */
package norrira.com.cn.publicweather_py.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

import org.simpleframework.xml.Element;

public class Suggestion implements Parcelable, Serializable {
	@Element(required = false)
	private String name;
	@Element(required = false)
	private String details;
	@Element(required = false)
	private String isshow;
	@Element(required = false)
	private String level1;
	@Element(required = false)
	private String leveldetail;

	public Suggestion() {

	}

	public Suggestion(String name, String details, String isshow) {
		this.name = name;
		this.details = details;
		this.isshow = isshow;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDetails() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public String getIsshow() {
		return isshow;
	}

	public void setIsshow(String isshow) {
		this.isshow = isshow;
	}

	public String getLevel1() {
		return level1;
	}

	public void setLevel1(String level1) {
		this.level1 = level1;
	}

	public String getLeveldetail() {
		return leveldetail;
	}

	public void setLeveldetail(String leveldetail) {
		this.leveldetail = leveldetail;
	}

	/**
	 * Hashes name only so that it agrees with equals. A null name gives 0, which fits
	 * TextUtils.equals treating two nulls as equal.
	 */
	@Override
	public int hashCode() {
		int result;
		String s = this.name;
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
		// True for the same instance, or for another Suggestion whose name matches. Details,
		// isshow and the level fields are ignored, so two entries named "a" with different details
		// compare equal.
		if (o != null && (o == this || ((o instanceof Suggestion)&& TextUtils.equals(((Suggestion) o).getName(), name))))
			equal = true;
		return equal;
	}

	@Override
	public String toString() {
		return "City [name=" + name + ", details=" + details + ", isshow="
				+ isshow + "]";
	}

	/**
	 * Rebuilds a Suggestion by reading name, details and isshow in the order writeToParcel writes
	 * them. level1 and leveldetail are not in the parcel and come back null.
	 */
	public static final Parcelable.Creator<Suggestion> CREATOR = new Parcelable.Creator<Suggestion>() {
		@Override
		public Suggestion createFromParcel(Parcel source) {
			Suggestion suggestion = new Suggestion();
			suggestion.name = source.readString();
			suggestion.details = source.readString();
			suggestion.isshow = source.readString();
			return suggestion;
		}

		@Override
		public Suggestion[] newArray(int size) {
			return new Suggestion[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * This write order is the format CREATOR reads. Any change must be mirrored there, or values
	 * land in the wrong fields without any error, since every field is a String.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(details);
		dest.writeString(isshow);
	}
}
