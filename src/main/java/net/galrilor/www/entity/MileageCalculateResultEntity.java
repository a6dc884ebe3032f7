/*
 * Holds one mileage calculation result as six strings: orgCityName, desCityName, bkClass,
 * flightType, distince and mileages. Each value is stored and returned as given, so callers must
 * parse the numeric ones. Nothing here works out mileages from distince or bkClass; each figure is
 * kept as supplied.
 */
package net.galrilor.www.entity;

import java.io.Serializable;

public final class MileageCalculateResultEntity implements Serializable{
	private String	desCityName;
	private String	mileages;
	private String	bkClass;
	private String	distince;
	private String	orgCityName;
	private String	flightType;

	public final String getBkClass() {
		return bkClass;
	}

	public final String getDesCityName() {
		return desCityName;
	}

	public final String getDistince() {
		return distince;
	}

	public final String getFlightType() {
		return flightType;
	}

	public final String getMileages() {
		return mileages;
	}

	public final String getOrgCityName() {
		return orgCityName;
	}

	public final void setBkClass(final String bkClass) {
		this.bkClass = bkClass;
	}

	public final void setDesCityName(final String desCityName) {
		this.desCityName = desCityName;
	}

	public final void setDistince(final String distince) {
		this.distince = distince;
	}

	public final void setFlightType(final String flightType) {
		this.flightType = flightType;
	}

	public final void setMileages(final String mileages) {
		this.mileages = mileages;
	}

	public final void setOrgCityName(final String orgCityName) {
		this.orgCityName = orgCityName;
	}

}
