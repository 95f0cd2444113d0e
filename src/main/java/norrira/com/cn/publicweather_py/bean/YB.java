/*
 * Groups two lists parsed from one XML response: Suggestion entries and Day7 entries, both
 * optional. Each list starts as an empty ArrayList, so a new YB returns empty lists rather than
 * null until a setter replaces them.
 */
package norrira.com.cn.publicweather_py.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;

public class YB implements Parcelable,Serializable {
	/**
	 * The type attribute tells Simple XML which class to build for each child element of this
	 * list.
	 */
	@ElementList(required = false,type = Suggestion.class)
	private List<Suggestion> suggestion = new ArrayList<Suggestion>();
	@ElementList(required = false,type = Day7.class)
	private List<Day7> day7= new ArrayList<Day7>();

	public List<Suggestion> getSuggestion() {
		return suggestion;
	}

	public void setSuggestion(List<Suggestion> suggestion) {
		this.suggestion = suggestion;
	}

	public List<Day7> getDay7() {
		return day7;
	}

	public void setDay7(List<Day7> day7) {
		this.day7 = day7;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}
}
