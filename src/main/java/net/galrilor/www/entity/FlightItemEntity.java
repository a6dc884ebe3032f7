/*
 * Holds the status details for one flight as a mutable bean. It covers identity fields such as
 * flightNo and flightDate, airport, city and terminal data for departure and arrival, and three
 * time values for each end. It also holds ground fields such as boardGate and baggageID, and two
 * parallel groups of weather fields, one for departure and one for arrival. Every getter returns
 * its field unchanged and every setter overwrites it, with no checks, conversions or defaults, so
 * any field left unset reads back as null. All values, times and ontimeRate included, are Strings,
 * so their format is set entirely by whatever fills the object.
 */
package net.galrilor.www.entity;

import java.io.Serializable;

// //// 航班信息 ////////
public final class FlightItemEntity implements Serializable {

	private String baggageID;

	private String boardGate;
	/**
	 * 值机柜台号
	 */
	private String checkinTable;

	/**
	 * The departure weather group is depWeather plus depweatherName, Pm, See, Temp and Wind. All
	 * but the first have a lowercase w after dep, and the accessor names copy that, so callers
	 * must use setDepweatherTemp, not setDepWeatherTemp.
	 */
	private String depWeather;

	private String depweatherName;

	private String depweatherPm;

	private String depweatherSee;

	private String depweatherTemp;

	private String depweatherWind;

	/**
	 * Airport code, airport name and city name for each end are stored separately, so changing one
	 * does not update the others.
	 */
	private String flightArrAirportCode;

	private String flightArrAirportName;

	private String flightArrCityName;

	private String flightArrTerminal;

	/**
	 * Each end has three time fields, PlanTime, ReadyTime and Time, kept as independent Strings;
	 * nothing compares them or fills one from another.
	 */
	private String flightArrtimePlanTime;

	private String flightArrtimeReadyTime;

	private String flightArrtimeTime;

	private String flightCompany;

	private String flightDate;

	private String flightDepAirportCode;

	private String flightDepAirportName;

	private String flightDepCityName;

	private String flightDepTerminal;

	/**
	 * Spelled DepTime with a capital T, unlike flightDeptimePlanTime and flightDeptimeTime, so its
	 * accessors are getFlightDepTimeReadyTime and setFlightDepTimeReadyTime. Mapping by name must
	 * match this casing exactly.
	 */
	private String flightDepTimeReadyTime;
	/**
	 * 出发预定时间
	 */
	private String flightDeptimePlanTime;

	private String flightDeptimeTime;

	private String flightNo;

	private String flightState;

	private String generic;

	/**
	 * Held as a String rather than a number, so no range is enforced and any arithmetic on it
	 * needs parsing first.
	 */
	private String ontimeRate;

	/**
	 * 天气情况
	 */
	private String arrWeather;

	/**
	 * The arrival weather fields mirror the departure group one for one, with the same lowercase w
	 * after arr. A new weather attribute needs a field and accessors in both groups to keep them
	 * symmetric.
	 */
	private String arrweatherName;

	private String arrweatherPm;

	private String arrweatherSee;

	private String arrweatherTemp;

	private String arrweatherWind;

	/**
	 * The arrival weather accessors read their fields without this., which behaves the same
	 * because no parameter or local shadows the name.
	 */
	public String getArrWeather() {
		return arrWeather;
	}

	public String getArrweatherName() {
		return arrweatherName;
	}

	public String getArrweatherPm() {
		return arrweatherPm;
	}

	public String getArrweatherSee() {
		return arrweatherSee;
	}

	public String getArrweatherTemp() {
		return arrweatherTemp;
	}

	public String getArrweatherWind() {
		return arrweatherWind;
	}

	public String getBaggageID() {
		return this.baggageID;
	}

	public String getBoardGate() {
		return this.boardGate;
	}

	public String getCheckinTable() {
		return this.checkinTable;
	}

	public String getDepWeather() {
		return this.depWeather;
	}

	public String getDepweatherName() {
		return this.depweatherName;
	}

	public String getDepweatherPm() {
		return this.depweatherPm;
	}

	public String getDepweatherSee() {
		return this.depweatherSee;
	}

	public String getDepweatherTemp() {
		return this.depweatherTemp;
	}

	public String getDepweatherWind() {
		return this.depweatherWind;
	}

	public String getFlightArrAirportCode() {
		return this.flightArrAirportCode;
	}

	public String getFlightArrAirportName() {
		return this.flightArrAirportName;
	}

	public String getFlightArrCityName() {
		return this.flightArrCityName;
	}

	public String getFlightArrTerminal() {
		return this.flightArrTerminal;
	}

	public String getFlightArrtimePlanTime() {
		return this.flightArrtimePlanTime;
	}

	public String getFlightArrtimeReadyTime() {
		return this.flightArrtimeReadyTime;
	}

	public String getFlightArrtimeTime() {
		return this.flightArrtimeTime;
	}

	public String getFlightCompany() {
		return this.flightCompany;
	}

	public String getFlightDate() {
		return this.flightDate;
	}

	public String getFlightDepAirportCode() {
		return this.flightDepAirportCode;
	}

	public String getFlightDepAirportName() {
		return this.flightDepAirportName;
	}

	public String getFlightDepCityName() {
		return this.flightDepCityName;
	}

	public String getFlightDepTerminal() {
		return this.flightDepTerminal;
	}

	public String getFlightDepTimeReadyTime() {
		return this.flightDepTimeReadyTime;
	}

	public String getFlightDeptimePlanTime() {
		return this.flightDeptimePlanTime;
	}

	public String getFlightDeptimeTime() {
		return this.flightDeptimeTime;
	}

	public String getFlightNo() {
		return this.flightNo;
	}

	public String getFlightState() {
		return this.flightState;
	}

	public String getGeneric() {
		return this.generic;
	}

	public String getOntimeRate() {
		return this.ontimeRate;
	}

	public void setArrWeather(String arrWeather) {
		this.arrWeather = arrWeather;
	}

	public void setArrweatherName(String arrweatherName) {
		this.arrweatherName = arrweatherName;
	}

	public void setArrweatherPm(String arrweatherPm) {
		this.arrweatherPm = arrweatherPm;
	}

	public void setArrweatherSee(String arrweatherSee) {
		this.arrweatherSee = arrweatherSee;
	}

	public void setArrweatherTemp(String arrweatherTemp) {
		this.arrweatherTemp = arrweatherTemp;
	}

	public void setArrweatherWind(String arrweatherWind) {
		this.arrweatherWind = arrweatherWind;
	}

	public void setBaggageID(String baggageID) {
		this.baggageID = baggageID;
	}

	public void setBoardGate(String boardGate) {
		this.boardGate = boardGate;
	}

	public void setCheckinTable(String checkinTable) {
		this.checkinTable = checkinTable;
	}

	public void setDepWeather(String depWeather) {
		this.depWeather = depWeather;
	}

	public void setDepweatherName(String depweatherName) {
		this.depweatherName = depweatherName;
	}

	public void setDepweatherPm(String depweatherPm) {
		this.depweatherPm = depweatherPm;
	}

	public void setDepweatherSee(String depweatherSee) {
		this.depweatherSee = depweatherSee;
	}

	public void setDepweatherTemp(String depweatherTemp) {
		this.depweatherTemp = depweatherTemp;
	}

	public void setDepweatherWind(String depweatherWind) {
		this.depweatherWind = depweatherWind;
	}

	public void setFlightArrAirportCode(String flightArrAirportCode) {
		this.flightArrAirportCode = flightArrAirportCode;
	}

	public void setFlightArrAirportName(String flightArrAirportName) {
		this.flightArrAirportName = flightArrAirportName;
	}

	public void setFlightArrCityName(String flightArrCityName) {
		this.flightArrCityName = flightArrCityName;
	}

	public void setFlightArrTerminal(String flightArrTerminal) {
		this.flightArrTerminal = flightArrTerminal;
	}

	public void setFlightArrtimePlanTime(String flightArrtimePlanTime) {
		this.flightArrtimePlanTime = flightArrtimePlanTime;
	}

	public void setFlightArrtimeReadyTime(String flightArrtimeReadyTime) {
		this.flightArrtimeReadyTime = flightArrtimeReadyTime;
	}

	public void setFlightArrtimeTime(String flightArrtimeTime) {
		this.flightArrtimeTime = flightArrtimeTime;
	}

	public void setFlightCompany(String flightCompany) {
		this.flightCompany = flightCompany;
	}

	public void setFlightDate(String flightDate) {
		this.flightDate = flightDate;
	}

	public void setFlightDepAirportCode(String flightDepAirportCode) {
		this.flightDepAirportCode = flightDepAirportCode;
	}

	public void setFlightDepAirportName(String flightDepAirportName) {
		this.flightDepAirportName = flightDepAirportName;
	}

	public void setFlightDepCityName(String flightDepCityName) {
		this.flightDepCityName = flightDepCityName;
	}

	public void setFlightDepTerminal(String flightDepTerminal) {
		this.flightDepTerminal = flightDepTerminal;
	}

	public void setFlightDepTimeReadyTime(String flightDepTimeReadyTime) {
		this.flightDepTimeReadyTime = flightDepTimeReadyTime;
	}

	public void setFlightDeptimePlanTime(String flightDeptimePlanTime) {
		this.flightDeptimePlanTime = flightDeptimePlanTime;
	}

	public void setFlightDeptimeTime(String flightDeptimeTime) {
		this.flightDeptimeTime = flightDeptimeTime;
	}

	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}

	public void setFlightState(String flightState) {
		this.flightState = flightState;
	}

	public void setGeneric(String generic) {
		this.generic = generic;
	}

	/**
	 * Like every setter here, stores the given value as is, null or empty string included,
	 * replacing any earlier value.
	 */
	public void setOntimeRate(String ontimeRate) {
		this.ontimeRate = ontimeRate;
	}
}
