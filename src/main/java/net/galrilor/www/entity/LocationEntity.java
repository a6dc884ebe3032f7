/*
 * Holds a located position as longitude and latitude doubles, plus address parts from country down
 * to a full address. All of them are set and read through plain accessors.
 */
package net.galrilor.www.entity;

import java.io.Serializable;

/**
 * 定位时的实体
 */
public final class LocationEntity implements Serializable{
	/**
	 * lng and lat are primitives, so an instance whose setters were never called reports 0.0, 0.0,
	 * which looks the same as a real position at that point. The string parts, by contrast, are
	 * null until set.
	 */
	private double	lng;
	private double	lat;
	private String	country;
	private String	province;
	private String	city;
	private String	district;
	private String	address;

	public final String getAddress() {
		return address;
	}

	public final String getCity() {
		return city;
	}

	public final String getCountry() {
		return country;
	}

	public final String getDistrict() {
		return district;
	}

	public final double getLat() {
		return lat;
	}

	public final double getLng() {
		return lng;
	}

	public final String getProvince() {
		return province;
	}

	public final void setAddress(final String address) {
		this.address = address;
	}

	public final void setCity(final String city) {
		this.city = city;
	}

	public final void setCountry(final String country) {
		this.country = country;
	}

	public final void setDistrict(final String district) {
		this.district = district;
	}

	public final void setLat(final double lat) {
		this.lat = lat;
	}

	public final void setLng(final double lng) {
		this.lng = lng;
	}

	public final void setProvince(final String province) {
		this.province = province;
	}
}
