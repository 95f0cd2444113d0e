/*
 * Holds one forecast response for a city as bound by Simple XML: optional scalar elements (cityno,
 * gz_24_yb), nested SK and Sun objects, and four repeated element lists of Day7, Yujing, Yingji
 * and Tingke. Every binding uses required = false, so a document missing any of these elements
 * still binds. The nested objects and lists start non-null, so the getters of a freshly built
 * instance return empty values rather than null.
 */
package norrira.com.cn.publicweather_py.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

/**
 * 预报数据
 * 
 */
public class Data implements Serializable, Parcelable {

	public YB getYb() {
		return yb;
	}

	public void setYb(YB yb) {
		this.yb = yb;
	}

	@Element(required = false)
	private String cityno;

	@Element(required = false)
	private String gz_24_yb;
	@Element(required = false)
	private SK sk = new SK();
	/**
	 * type = Day7.class tells Simple XML which class to build for each entry of this list; the
	 * three lists below name their entry classes the same way.
	 */
	@ElementList(required = false, type = Day7.class)
	private List<Day7> yb7day = new ArrayList<Day7>();
	@ElementList(required = false, type = Yujing.class)
	private List<Yujing> yujing = new ArrayList<Yujing>();
	@ElementList(required = false, type = Yingji.class)
	private List<Yingji> yingji = new ArrayList<Yingji>();
	@ElementList(required = false, type = Tingke.class)
	private List<Tingke> tingke = new ArrayList<Tingke>();
	/**
	 * No Simple XML annotation binds yb, so it holds only what setYb stores.
	 */
	private YB yb;
	@Element(required = false)
	private Sun sun = new Sun();

	/**
	 * @return the yb7day
	 */
	public List<Day7> getYb7day() {
		return yb7day;
	}

	/**
	 * @param yb7day
	 *            the yb7day to set
	 */
	public void setYb7day(List<Day7> yb7day) {
		this.yb7day = yb7day;
	}

	public SK getSk() {
		return sk;
	}

	public void setSk(SK sk) {
		this.sk = sk;
	}

	public List<Yujing> getYujing() {
		return yujing;
	}

	public void setYujing(List<Yujing> yujing) {
		this.yujing = yujing;
	}

	public List<Yingji> getYingji() {
		return yingji;
	}

	public void setYingji(List<Yingji> yingji) {
		this.yingji = yingji;
	}

	public List<Tingke> getTingke() {
		return tingke;
	}

	public void setTingke(List<Tingke> tingke) {
		this.tingke = tingke;
	}

	public String getGz_24_yb() {
		return gz_24_yb;
	}

	public void setGz_24_yb(String gz_24_yb) {
		this.gz_24_yb = gz_24_yb;
	}

	public Sun getSun() {
		return sun;
	}

	public void setSun(Sun sun) {
		this.sun = sun;
	}

	/**
	 * @return the cityno
	 */
	public String getCityno() {
		return cityno;
	}

	/**
	 * @param cityno
	 *            the cityno to set
	 */
	public void setCityno(String cityno) {
		this.cityno = cityno;
	}

	@Override
	public String toString() {
		// Only sk appears in this text; the lists and the other fields are left out.
		return "Data [sk=" + sk + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}

}
