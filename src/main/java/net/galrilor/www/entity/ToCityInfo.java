/*
 * Serializable holder for one destination's airport and city data, every field a nullable String
 * with a plain getter and setter and no checks of its own. Being Serializable lets it travel
 * inside the DetrTour that BoardingPassFragment receives in its argument Bundle. That fragment
 * reads only the city name and the city code, to fill the destination labels.
 */
package net.galrilor.www.entity;

import java.io.Serializable;

public final class ToCityInfo implements Serializable {

	private String airportCode;
	private String airportLongName;
	private String airportName;
	private String airportShortName;
	private String cityCode;
	private String cityName;
	/**
	 * Rankings are kept as text, so any ordering by this field is by characters unless a caller
	 * parses it.
	 */
	private String cityRankings;
	/**
	 * The three flag fields are Strings, not booleans, so callers compare their text, and no set
	 * of allowed values is enforced here.
	 */
	private String isArr;
	private String isForeign;
	private String isHot;
	private String pinYin;
	public final String getAirportCode() {
		return airportCode;
	}
	public final String getAirportLongName() {
		return airportLongName;
	}
	public final String getAirportName() {
		return airportName;
	}
	public final String getAirportShortName() {
		return airportShortName;
	}
	public final String getCityCode() {
		return cityCode;
	}
	public final String getCityName() {
		return cityName;
	}
	public final String getCityRankings() {
		return cityRankings;
	}
	/**
	 * Flag getters keep the field's is-prefix and return a String, while the matching setters drop
	 * that prefix: setArr, setForeign, setHot.
	 */
	public final String isArr() {
		return isArr;
	}
	public final String isForeign() {
		return isForeign;
	}
	public final String isHot() {
		return isHot;
	}
	public final String getPinYin() {
		return pinYin;
	}
	public final void setAirportCode(String airportCode) {
		this.airportCode = airportCode;
	}
	public final void setAirportLongName(String airportLongName) {
		this.airportLongName = airportLongName;
	}
	public final void setAirportName(String airportName) {
		this.airportName = airportName;
	}
	public final void setAirportShortName(String airportShortName) {
		this.airportShortName = airportShortName;
	}
	public final void setArr(String isArr) {
		this.isArr = isArr;
	}
	public final void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
	public final void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public final void setCityRankings(String cityRankings) {
		this.cityRankings = cityRankings;
	}
	public final void setForeign(String isForeign) {
		this.isForeign = isForeign;
	}
	public final void setHot(String isHot) {
		this.isHot = isHot;
	}
	public final void setPinYin(String pinYin) {
		this.pinYin = pinYin;
	}
}
