/*
 * Serializable record of one route selection. Departure and arrival each have a city name, a code,
 * a segment type and a selected date. All of these are kept as Strings with plain getters and
 * setters.
 */
package net.galrilor.www.entity;

import java.io.Serializable;

public final class UseRecordInfo implements Serializable {

	/**
	 * Arrival and departure fields mirror each other one to one, and setting one side never
	 * touches the other.
	 */
	private String arrCityName;
	private String arrCode;
	private String arrSegType;
	private String depCityName;
	private String depCode;
	private String depSegType;
	/**
	 * Dates are stored as text and no format is checked here, so readers must agree on the pattern
	 * used by whichever code sets them.
	 */
	private String selectedArrDate;
	private String selectedDepDate;
	public final String getArrCityName() {
		return arrCityName;
	}
	public final String getArrCode() {
		return arrCode;
	}
	public final String getArrSegType() {
		return arrSegType;
	}
	public final String getDepCityName() {
		return depCityName;
	}
	public final String getDepCode() {
		return depCode;
	}
	public final String getDepSegType() {
		return depSegType;
	}
	public final String getSelectedArrDate() {
		return selectedArrDate;
	}
	public final String getSelectedDepDate() {
		return selectedDepDate;
	}
	public final void setArrCityName(String arrCityName) {
		this.arrCityName = arrCityName;
	}
	public final void setArrCode(String arrCode) {
		this.arrCode = arrCode;
	}
	public final void setArrSegType(String arrSegType) {
		this.arrSegType = arrSegType;
	}
	public final void setDepCityName(String depCityName) {
		this.depCityName = depCityName;
	}
	public final void setDepCode(String depCode) {
		this.depCode = depCode;
	}
	public final void setDepSegType(String depSegType) {
		this.depSegType = depSegType;
	}
	public final void setSelectedArrDate(String selectedArrDate) {
		this.selectedArrDate = selectedArrDate;
	}
	public final void setSelectedDepDate(String selectedDepDate) {
		this.selectedDepDate = selectedDepDate;
	}
}
