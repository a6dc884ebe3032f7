/*
 * Carries one check-in result as plain fields. These are single strings such as cabin, check code,
 * ticket code, message, passenger name, flight date and flight number, plus four string lists for
 * boarding numbers, board streams, departure airports and seat numbers. All fields go through
 * final accessors with no logic. Nothing checks that the four lists have the same length or that
 * they line up by index.
 */
package net.galrilor.www.entity;

import java.io.Serializable;
import java.util.List;

public final class HandleCheckInEntity implements Serializable {

	private String cabin;
	private String checkCode;
	private String etCode;
	/**
	 * The lists are stored and returned by reference, so changes made to a list after it is set
	 * show through its getter. Each list is null if it was never set.
	 */
	private List<String> boardingNumber;
	private List<String> boardStream;
	private List<String> deptAirport;
	private List<String> seatNo;
	/**
	 * ifQrManage is text, not a boolean, and nothing here limits its values.
	 */
	private String ifQrManage;
	private String msg;
	private String psrName;
	private String flightDate;
	private String fltno;

	public final String getCabin() {
		return cabin;
	}

	public final String getCheckCode() {
		return checkCode;
	}

	public final String getEtCode() {
		return etCode;
	}

	public final List<String> getBoardingNumber() {
		return boardingNumber;
	}

	public final List<String> getBoardStream() {
		return boardStream;
	}

	public final List<String> getDeptAirport() {
		return deptAirport;
	}

	public final List<String> getSeatNo() {
		return seatNo;
	}

	public final String getIfQrManage() {
		return ifQrManage;
	}

	public final String getMsg() {
		return msg;
	}

	public final String getPsrName() {
		return psrName;
	}

	public final String getFlightDate() {
		return flightDate;
	}

	public final String getFltno() {
		return fltno;
	}

	public final void setCabin(String cabin) {
		this.cabin = cabin;
	}

	public final void setCheckCode(String checkCode) {
		this.checkCode = checkCode;
	}

	public final void setEtCode(String etCode) {
		this.etCode = etCode;
	}

	public final void setBoardingNumber(List<String> boardingNumber) {
		this.boardingNumber = boardingNumber;
	}

	public final void setBoardStream(List<String> boardStream) {
		this.boardStream = boardStream;
	}

	public final void setDeptAirport(List<String> deptAirport) {
		this.deptAirport = deptAirport;
	}

	public final void setSeatNo(List<String> seatNo) {
		this.seatNo = seatNo;
	}

	public final void setIfQrManage(String ifQrManage) {
		this.ifQrManage = ifQrManage;
	}

	public final void setMsg(String msg) {
		this.msg = msg;
	}

	public final void setPsrName(String psrName) {
		this.psrName = psrName;
	}

	public final void setFlightDate(String flightDate) {
		this.flightDate = flightDate;
	}

	public final void setFltno(String fltno) {
		this.fltno = fltno;
	}
}
