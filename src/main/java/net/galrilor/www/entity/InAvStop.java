/*
 * Holds one intermediate stop as plain string fields, plus a nested StopCityInfo that describes
 * the stop's airport and city. Values go in through setters and come back unchanged through
 * getters. No method reads another field, parses a time or checks a code. Every field is null
 * until its setter runs, and each setter stores the given reference as is.
 */
package net.galrilor.www.entity;

import java.io.Serializable;

/**
 * The class and every accessor are final, so the type cannot be subclassed and no accessor can be
 * overridden. It implements Serializable, so a filled instance, with its StopCityInfo, can go
 * through Java serialization.
 */
public final class InAvStop implements Serializable{
	/**
	 * Arrival and departure times are kept as the raw strings given to the setters; nothing here
	 * parses them or checks that arrival comes before departure.
	 */
	private String			stopArrDateTime;
	private String			stopAirportTerm;
	private String			stopAirportCode;
	private String			stopDepDateTime;
	/**
	 * segmentType and segmentIndex are strings too, so a caller that orders stops by index must
	 * parse the text first.
	 */
	private String			segmentType;
	private String			segmentIndex;
	private StopCityInfo	stopCityInfo;

	public final String getSegmentIndex() {
		return segmentIndex;
	}

	public final String getSegmentType() {
		return segmentType;
	}

	public final String getStopAirportCode() {
		return stopAirportCode;
	}

	public final String getStopAirportTerm() {
		return stopAirportTerm;
	}

	public final String getStopArrDateTime() {
		return stopArrDateTime;
	}

	public final StopCityInfo getStopCityInfo() {
		return stopCityInfo;
	}

	public final String getStopDepDateTime() {
		return stopDepDateTime;
	}

	public final void setSegmentIndex(final String segmentIndex) {
		this.segmentIndex = segmentIndex;
	}

	public final void setSegmentType(final String segmentType) {
		this.segmentType = segmentType;
	}

	public final void setStopAirportCode(final String stopAirportCode) {
		this.stopAirportCode = stopAirportCode;
	}

	public final void setStopAirportTerm(final String stopAirportTerm) {
		this.stopAirportTerm = stopAirportTerm;
	}

	public final void setStopArrDateTime(final String stopArrDateTime) {
		this.stopArrDateTime = stopArrDateTime;
	}

	public final void setStopCityInfo(final StopCityInfo stopCityInfo) {
		this.stopCityInfo = stopCityInfo;
	}

	public final void setStopDepDateTime(final String stopDepDateTime) {
		this.stopDepDateTime = stopDepDateTime;
	}

	/**
	 * Unlike the nested types in the other entities, this class is not static. Each instance is
	 * created from an InAvStop, written as stop.new StopCityInfo(), and keeps a hidden reference
	 * to it, so Java serialization writes that enclosing stop as well.
	 */
	public final class StopCityInfo implements Serializable{
		private String	airportLongName;
		private String	carryRule;
		/**
		 * isForeign, isHot and isArr are flags held as strings, not booleans; nothing limits them
		 * to a fixed set of values, so null, empty or any text can be stored.
		 */
		private String	isForeign;
		private String	carryWay;
		private String	cityRankings;
		private String	airportCode;
		private String	airportName;
		private String	isHot;
		private String	airportShortName;
		private String	pinYin;
		private String	cityCode;
		private String	cityName;
		private String	isArr;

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

		public final String getCarryRule() {
			return carryRule;
		}

		public final String getCarryWay() {
			return carryWay;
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

		public final String getPinYin() {
			return pinYin;
		}

		/**
		 * The getter keeps the field's is prefix while its setter is setArr, and both work on the
		 * same isArr field; isForeign with setForeign and isHot with setHot pair the same way.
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

		public final void setAirportCode(final String airportCode) {
			this.airportCode = airportCode;
		}

		public final void setAirportLongName(final String airportLongName) {
			this.airportLongName = airportLongName;
		}

		public final void setAirportName(final String airportName) {
			this.airportName = airportName;
		}

		public final void setAirportShortName(final String airportShortName) {
			this.airportShortName = airportShortName;
		}

		public final void setArr(final String isArr) {
			this.isArr = isArr;
		}

		public final void setCarryRule(final String carryRule) {
			this.carryRule = carryRule;
		}

		public final void setCarryWay(final String carryWay) {
			this.carryWay = carryWay;
		}

		public final void setCityCode(final String cityCode) {
			this.cityCode = cityCode;
		}

		public final void setCityName(final String cityName) {
			this.cityName = cityName;
		}

		public final void setCityRankings(final String cityRankings) {
			this.cityRankings = cityRankings;
		}

		public final void setForeign(final String isForeign) {
			this.isForeign = isForeign;
		}

		public final void setHot(final String isHot) {
			this.isHot = isHot;
		}

		public final void setPinYin(final String pinYin) {
			this.pinYin = pinYin;
		}

	}
}
