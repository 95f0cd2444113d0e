/*
 * Describes a nearby observation station: its identity and place (stationid, address, coordinates,
 * distance, type, province, district, height, visibility level) plus its latest readings
 * (temperature, wind, rainfall, humidity, pressure, v1, observation time). All values are strings
 * with plain getters and setters and no XML binding. Equality and hashing rest on stationid alone,
 * so the same station keeps one entry in a set even as its readings change. writeToParcel and
 * CREATOR carry stationid, address, longitude, latitude and distance.
 */
package norrira.com.cn.publicweather_py.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 周边站点数据
 * 
 */
public class StationList implements Parcelable {

	private String stationid;

	private String address;

	/**
	 * Coordinates stay as text exactly as supplied; nothing here parses them or checks their
	 * range.
	 */
	private String longitude;

	private String latitude;

	private String distance;

	private String type;

	private String visiblelevel;

	private String height;

	private String district;

	private String province;

	private String temp;

	private String wdidl;

	private String wdidd;

	private String hourrf;

	private String wdidf;

	private String rh;

	private String v1;

	private String ps;

	private String dayrf;

	private String ddatetime;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getVisiblelevel() {
		return visiblelevel;
	}

	public void setVisiblelevel(String visiblelevel) {
		this.visiblelevel = visiblelevel;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getTemp() {
		return temp;
	}

	public void setTemp(String temp) {
		this.temp = temp;
	}

	public String getWdidl() {
		return wdidl;
	}

	public void setWdidl(String wdidl) {
		this.wdidl = wdidl;
	}

	public String getWdidd() {
		return wdidd;
	}

	public void setWdidd(String wdidd) {
		this.wdidd = wdidd;
	}

	public String getHourrf() {
		return hourrf;
	}

	public void setHourrf(String hourrf) {
		this.hourrf = hourrf;
	}

	public String getWdidf() {
		return wdidf;
	}

	public void setWdidf(String wdidf) {
		this.wdidf = wdidf;
	}

	public String getRh() {
		return rh;
	}

	public void setRh(String rh) {
		this.rh = rh;
	}

	public String getPs() {
		return ps;
	}

	public void setPs(String ps) {
		this.ps = ps;
	}

	public String getV1() {
		return v1;
	}

	public void setV1(String v1) {
		this.v1 = v1;
	}

	public String getDayrf() {
		return dayrf;
	}

	public void setDayrf(String dayrf) {
		this.dayrf = dayrf;
	}

	public String getDdatetime() {
		return ddatetime;
	}

	public void setDdatetime(String ddatetime) {
		this.ddatetime = ddatetime;
	}

	public StationList() {
	}

	/**
	 * Sets the five fields that writeToParcel carries; the remaining fields stay null until their
	 * setters run.
	 */
	public StationList(String stationid, String address, String longitude,
			String latitude, String distance) {
		super();
		this.stationid = stationid;
		this.address = address;
		this.longitude = longitude;
		this.latitude = latitude;
		this.distance = distance;
	}

	public String getStationid() {
		return stationid;
	}

	public void setStationid(String stationid) {
		this.stationid = stationid;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	@Override
	public int hashCode() {
		// Uses stationid alone to agree with equals; a null id hashes to 0.
		return (this.stationid == null) ? 0 : stationid.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (obj == this)
			return true;
		if (obj instanceof StationList) {
			StationList other = (StationList) obj;
			// TextUtils.equals treats two null ids as equal, so all stations without an id compare
			// equal to each other.
			return TextUtils.equals(other.getStationid(), stationid);
		}
		return false;
	}

	@Override
	public String toString() {
		// The text shows the identity and location fields, not the readings.
		return "City [stationid=" + stationid + ", address=" + address
				+ ", longitude=" + longitude + ", latitude=" + latitude
				+ ", distance=" + distance + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Written in the order stationid, address, longitude, latitude, distance; createFromParcel
		// reads the same sequence, so a field added here must be read at the matching place there.
		dest.writeString(stationid);
		dest.writeString(address);
		dest.writeString(longitude);
		dest.writeString(latitude);
		dest.writeString(distance);

	}

	public static final Parcelable.Creator<StationList> CREATOR = new Parcelable.Creator<StationList>() {

		@Override
		public StationList createFromParcel(Parcel source) {
			// Builds the copy through the no-argument constructor, so every field not read from
			// the Parcel stays null in it.
			StationList station = new StationList();
			station.stationid = source.readString();
			station.address = source.readString();
			station.longitude = source.readString();
			station.latitude = source.readString();
			station.distance = source.readString();
			return station;
		}

		@Override
		public StationList[] newArray(int size) {

			return new StationList[size];
		}
	};

}
