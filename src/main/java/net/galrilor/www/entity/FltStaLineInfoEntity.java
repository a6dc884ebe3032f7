/*
 * Holds the details of one flight as plain text: departure and arrival airports, cities, gates and
 * times, plus flight id, number, date, state and company. Every field is a String with one final
 * getter and one final setter and no other logic. The object is filled field by field and read
 * back unchanged, and nothing checks the format of a field or whether fields agree with each
 * other.
 */
package net.galrilor.www.entity;

import java.io.Serializable;

/**
 * The class and its accessors are final, so validation or derived values cannot be added by
 * subclassing; they must go in this class or in the code that fills it.
 */
public final class FltStaLineInfoEntity implements Serializable {

	/**
	 * Airport code, airport name and city name are separate fields with nothing linking them, so
	 * changing one leaves the other two as they were.
	 */
	private String flightArrAirportCode; 
	private String flightArrAirportName; 	
	private String flightArrCityName; 	
	private String flightArrGate;
	/**
	 * The arrival time values are independent strings, and none is computed from another: a delay
	 * is stored exactly as supplied, not worked out from the plan and actual times.
	 */
	private String flightArrtimeDelayTime;
	private String flightArrtimePlanTime;
	private String flightArrtimeReadyTime;
	private String flightArrtimeTime;
	private String flightCompany;
	private String flightDate; 	
	/**
	 * The departure side matches the arrival side except that it has no ready-time field, so
	 * arrival carries four time values and departure carries three.
	 */
	private String flightDepAirportCode; 
	private String flightDepAirportName; 
	private String flightDepCityName; 	
	private String flightDepGate;
	private String flightDeptimeDelayTime;
	private String flightDeptimePlanTime;
	private String flightDeptimeTime;
	/**
	 * flightId and flightNo are separate values, and nothing here requires either one to be set or
	 * unique.
	 */
	private String flightId; 	
	private String flightNo;  
	private String flightReg; 	
	private String flightState;
	/**
	 * generic and pax keep whatever text they are given, so a caller that needs a number from pax
	 * must parse it itself and handle null or non-numeric text.
	 */
	private String generic; 	
	private String pax;	

	/**
	 * No field has a default, so each getter returns null for a field that was never set.
	 */
	public final String getFlightArrAirportCode() {
		return flightArrAirportCode;
	}
	public final String getFlightArrAirportName() {
		return flightArrAirportName;
	}
	public final String getFlightArrCityName() {
		return flightArrCityName;
	}
	public final String getFlightArrGate() {
		return flightArrGate;
	}
	public final String getFlightArrtimeDelayTime() {
		return flightArrtimeDelayTime;
	}
	public final String getFlightArrtimePlanTime() {
		return flightArrtimePlanTime;
	}
	public final String getFlightArrtimeReadyTime() {
		return flightArrtimeReadyTime;
	}
	public final String getFlightArrtimeTime() {
		return flightArrtimeTime;
	}
	public final String getFlightCompany() {
		return flightCompany;
	}
	public final String getFlightDate() {
		return flightDate;
	}
	public final String getFlightDepAirportCode() {
		return flightDepAirportCode;
	}
	public final String getFlightDepAirportName() {
		return flightDepAirportName;
	}
	public final String getFlightDepCityName() {
		return flightDepCityName;
	}
	public final String getFlightDepGate() {
		return flightDepGate;
	}
	public final String getFlightDeptimeDelayTime() {
		return flightDeptimeDelayTime;
	}
	public final String getFlightDeptimePlanTime() {
		return flightDeptimePlanTime;
	}
	public final String getFlightDeptimeTime() {
		return flightDeptimeTime;
	}
	public final String getFlightId() {
		return flightId;
	}
	public final String getFlightNo() {
		return flightNo;
	}
	public final String getFlightReg() {
		return flightReg;
	}
	public final String getFlightState() {
		return flightState;
	}
	public final String getGeneric() {
		return generic;
	}
	public final String getPax() {
		return pax;
	}
	/**
	 * Setters accept any value, including null or an empty string, and overwrite it without
	 * checks; no setter reads another field, so the order of the calls does not matter.
	 */
	public final void setFlightArrAirportCode(String flightArrAirportCode) {
		this.flightArrAirportCode = flightArrAirportCode;
	}
	public final void setFlightArrAirportName(String flightArrAirportName) {
		this.flightArrAirportName = flightArrAirportName;
	}
	public final void setFlightArrCityName(String flightArrCityName) {
		this.flightArrCityName = flightArrCityName;
	}
	public final void setFlightArrGate(String flightArrGate) {
		this.flightArrGate = flightArrGate;
	}
	public final void setFlightArrtimeDelayTime(String flightArrtimeDelayTime) {
		this.flightArrtimeDelayTime = flightArrtimeDelayTime;
	}
	public final void setFlightArrtimePlanTime(String flightArrtimePlanTime) {
		this.flightArrtimePlanTime = flightArrtimePlanTime;
	}
	public final void setFlightArrtimeReadyTime(String flightArrtimeReadyTime) {
		this.flightArrtimeReadyTime = flightArrtimeReadyTime;
	}
	public final void setFlightArrtimeTime(String flightArrtimeTime) {
		this.flightArrtimeTime = flightArrtimeTime;
	}
	public final void setFlightCompany(String flightCompany) {
		this.flightCompany = flightCompany;
	}
	public final void setFlightDate(String flightDate) {
		this.flightDate = flightDate;
	}
	public final void setFlightDepAirportCode(String flightDepAirportCode) {
		this.flightDepAirportCode = flightDepAirportCode;
	}
	public final void setFlightDepAirportName(String flightDepAirportName) {
		this.flightDepAirportName = flightDepAirportName;
	}
	public final void setFlightDepCityName(String flightDepCityName) {
		this.flightDepCityName = flightDepCityName;
	}
	public final void setFlightDepGate(String flightDepGate) {
		this.flightDepGate = flightDepGate;
	}
	public final void setFlightDeptimeDelayTime(String flightDeptimeDelayTime) {
		this.flightDeptimeDelayTime = flightDeptimeDelayTime;
	}
	public final void setFlightDeptimePlanTime(String flightDeptimePlanTime) {
		this.flightDeptimePlanTime = flightDeptimePlanTime;
	}
	public final void setFlightDeptimeTime(String flightDeptimeTime) {
		this.flightDeptimeTime = flightDeptimeTime;
	}
	public final void setFlightId(String flightId) {
		this.flightId = flightId;
	}
	public final void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}
	public final void setFlightReg(String flightReg) {
		this.flightReg = flightReg;
	}
	public final void setFlightState(String flightState) {
		this.flightState = flightState;
	}
	public final void setGeneric(String generic) {
		this.generic = generic;
	}
	public final void setPax(String pax) {
		this.pax = pax;
	}
}
