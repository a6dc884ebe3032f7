/*
 * Holds one flight's status record as plain text: the flight's own fields, flat arrival and
 * departure weather fields, and four optional nested objects for each end's airport traffic and
 * weather. Every field is a String or a nested holder, with no parsing, checks or derived values,
 * so a getter returns exactly what its setter last stored, or null if it was never set. Objects
 * are built with the implicit no-argument constructor and filled through setters, in any order.
 * The outer class and all four nested classes implement Serializable, so a filled object, nested
 * parts included, can be written with Java serialization.
 */
package net.galrilor.www.entity;

import java.io.Serializable;

/**
 * 航班飞行状态信息
 * */
public final class FlightStateInfoEntity implements Serializable {

	/**
	 * Gate, counter and carousel values are kept as free text; nothing here checks them against
	 * the flight or its airports.
	 */
	private String boardGate; //登机口
	private String checkinTable; //值机柜台
	private String baggageID; //行李转盘
	/**
	 * The date is a String with no format enforced, so any comparison or sorting by date has to
	 * parse it first.
	 */
	private String flightDate; //航班日期
	private String flightArrAirportCode; //航班到达机场三字码
	private String flightArrAirportName; //航班到达机场中文
	private String flightArrCityName; //航班到达地
	private String flightArrTerminal; //航班到达航站楼
	/**
	 * The three arrival times are separate Strings and none is derived from another, so an actual
	 * time may be present while the estimate is null, or the reverse.
	 */
	private String flightArrtimeReadyTime; //航班预计到达时间
	private String flightArrtimePlanTime; //航班计划到达时间
	private String flightArrtimeTime; //航班实际到达时间
	private String flightCompany; //承运航空公司
	private String flightDepAirportCode; //航班出发机场三字码
	private String flightDepAirportName; //航班出发机场中文名
	private String flightDepCityName; //航班出发地中文名
	private String flightDepTerminal; //航班出发航站楼
	/**
	 * The departure-time names differ in casing (DepTime versus Deptime), and the getters and
	 * setters copy each spelling exactly, so anything matching bean properties by name must use
	 * that same casing.
	 */
	private String flightDepTimeReadyTime; //航班预计起飞时间
	private String flightDeptimePlanTime; //航班计划起飞时间
	private String flightDeptimeTime; //航班实际起飞时间
	private String flightNo; //航班号
	/**
	 * State is whatever text the setter receives; no set of allowed values is enforced here.
	 */
	private String flightState; //航班状态
	private String generic; //航班周期性
	/**
	 * The rate is held as text rather than a number, so any arithmetic on it needs a null check
	 * and parsing first.
	 */
	private String ontimeRate; //正常率
	/**
	 * Unlike the fields above it carries no description; it is read and written only through
	 * getTpm and setTpm at the end of the class.
	 */
	private String tpm;

	/**
	 * Static nested holder for arrival-airport traffic figures; being static it keeps no reference
	 * to an outer FlightStateInfoEntity, so it can be created on its own and serialized without
	 * one.
	 */
	public static final class ArrAirportInfo implements Serializable {
		/**
		 * Counts, frequencies and times are all Strings, so nothing here sums or validates them; a
		 * caller comparing planned and actual totals has to parse both sides.
		 */
		private String airportStatus;
		private String inCancelSortiesTotal;
		private String inDelaySortiesTotal;
		private String inFlightsTotal;
		private String inFlightsTotalPlan;
		private String inFrequency;
		private String inSorties;
		/**
		 * The last in and out times are text like the rest; nothing here orders them or checks one
		 * against the other.
		 */
		private String lastInTime;
		private String lastOutTime;
		private String outCancelSortiesTotal;
		private String outDelaySortiesTotal;
		private String outFlightsTotal;
		private String outFlightsTotalPlan;
		private String outFrequency;
		private String outSorties;

		/**
		 * Getters return the stored reference unchanged and yield null for any field never set.
		 */
		public String getAirportStatus() {
			return airportStatus;
		}

		public String getInCancelSortiesTotal() {
			return inCancelSortiesTotal;
		}

		public String getInDelaySortiesTotal() {
			return inDelaySortiesTotal;
		}

		public String getInFlightsTotal() {
			return inFlightsTotal;
		}

		public String getInFlightsTotalPlan() {
			return inFlightsTotalPlan;
		}

		public String getInFrequency() {
			return inFrequency;
		}

		public String getInSorties() {
			return inSorties;
		}

		public String getLastInTime() {
			return lastInTime;
		}

		public String getLastOutTime() {
			return lastOutTime;
		}

		public String getOutCancelSortiesTotal() {
			return outCancelSortiesTotal;
		}

		public String getOutDelaySortiesTotal() {
			return outDelaySortiesTotal;
		}

		public String getOutFlightsTotal() {
			return outFlightsTotal;
		}

		public String getOutFlightsTotalPlan() {
			return outFlightsTotalPlan;
		}

		public String getOutFrequency() {
			return outFrequency;
		}

		public String getOutSorties() {
			return outSorties;
		}

		/**
		 * Setters assign without checks; null clears a value and a repeated call simply overwrites
		 * the earlier one.
		 */
		public void setAirportStatus(String airportStatus) {
			this.airportStatus = airportStatus;
		}

		public void setInCancelSortiesTotal(String inCancelSortiesTotal) {
			this.inCancelSortiesTotal = inCancelSortiesTotal;
		}

		public void setInDelaySortiesTotal(String inDelaySortiesTotal) {
			this.inDelaySortiesTotal = inDelaySortiesTotal;
		}

		public void setInFlightsTotal(String inFlightsTotal) {
			this.inFlightsTotal = inFlightsTotal;
		}

		public void setInFlightsTotalPlan(String inFlightsTotalPlan) {
			this.inFlightsTotalPlan = inFlightsTotalPlan;
		}

		public void setInFrequency(String inFrequency) {
			this.inFrequency = inFrequency;
		}

		public void setInSorties(String inSorties) {
			this.inSorties = inSorties;
		}

		public void setLastInTime(String lastInTime) {
			this.lastInTime = lastInTime;
		}

		public void setLastOutTime(String lastOutTime) {
			this.lastOutTime = lastOutTime;
		}

		public void setOutCancelSortiesTotal(String outCancelSortiesTotal) {
			this.outCancelSortiesTotal = outCancelSortiesTotal;
		}

		public void setOutDelaySortiesTotal(String outDelaySortiesTotal) {
			this.outDelaySortiesTotal = outDelaySortiesTotal;
		}

		public void setOutFlightsTotal(String outFlightsTotal) {
			this.outFlightsTotal = outFlightsTotal;
		}

		public void setOutFlightsTotalPlan(String outFlightsTotalPlan) {
			this.outFlightsTotalPlan = outFlightsTotalPlan;
		}

		public void setOutFrequency(String outFrequency) {
			this.outFrequency = outFrequency;
		}

		public void setOutSorties(String outSorties) {
			this.outSorties = outSorties;
		}
	}

	/**
	 * Has the same fields and accessors as ArrAirportInfo but is a separate type, so an arrival
	 * object can't be passed where a departure one is expected, and a field added to one class is
	 * absent from the other until added there too.
	 */
	public static final class DepAirportInfo implements Serializable {
		private String airportStatus;
		private String inCancelSortiesTotal;
		private String inDelaySortiesTotal;
		private String inFlightsTotal;
		private String inFlightsTotalPlan;
		private String inFrequency;
		private String inSorties;
		private String lastInTime;
		private String lastOutTime;
		private String outCancelSortiesTotal;
		private String outDelaySortiesTotal;
		private String outFlightsTotal;
		private String outFlightsTotalPlan;
		private String outFrequency;
		private String outSorties;

		public String getAirportStatus() {
			return airportStatus;
		}

		public String getInCancelSortiesTotal() {
			return inCancelSortiesTotal;
		}

		public String getInDelaySortiesTotal() {
			return inDelaySortiesTotal;
		}

		public String getInFlightsTotal() {
			return inFlightsTotal;
		}

		public String getInFlightsTotalPlan() {
			return inFlightsTotalPlan;
		}

		public String getInFrequency() {
			return inFrequency;
		}

		public String getInSorties() {
			return inSorties;
		}

		public String getLastInTime() {
			return lastInTime;
		}

		public String getLastOutTime() {
			return lastOutTime;
		}

		public String getOutCancelSortiesTotal() {
			return outCancelSortiesTotal;
		}

		public String getOutDelaySortiesTotal() {
			return outDelaySortiesTotal;
		}

		public String getOutFlightsTotal() {
			return outFlightsTotal;
		}

		public String getOutFlightsTotalPlan() {
			return outFlightsTotalPlan;
		}

		public String getOutFrequency() {
			return outFrequency;
		}

		public String getOutSorties() {
			return outSorties;
		}

		public void setAirportStatus(String airportStatus) {
			this.airportStatus = airportStatus;
		}

		public void setInCancelSortiesTotal(String inCancelSortiesTotal) {
			this.inCancelSortiesTotal = inCancelSortiesTotal;
		}

		public void setInDelaySortiesTotal(String inDelaySortiesTotal) {
			this.inDelaySortiesTotal = inDelaySortiesTotal;
		}

		public void setInFlightsTotal(String inFlightsTotal) {
			this.inFlightsTotal = inFlightsTotal;
		}

		public void setInFlightsTotalPlan(String inFlightsTotalPlan) {
			this.inFlightsTotalPlan = inFlightsTotalPlan;
		}

		public void setInFrequency(String inFrequency) {
			this.inFrequency = inFrequency;
		}

		public void setInSorties(String inSorties) {
			this.inSorties = inSorties;
		}

		public void setLastInTime(String lastInTime) {
			this.lastInTime = lastInTime;
		}

		public void setLastOutTime(String lastOutTime) {
			this.lastOutTime = lastOutTime;
		}

		public void setOutCancelSortiesTotal(String outCancelSortiesTotal) {
			this.outCancelSortiesTotal = outCancelSortiesTotal;
		}

		public void setOutDelaySortiesTotal(String outDelaySortiesTotal) {
			this.outDelaySortiesTotal = outDelaySortiesTotal;
		}

		public void setOutFlightsTotal(String outFlightsTotal) {
			this.outFlightsTotal = outFlightsTotal;
		}

		public void setOutFlightsTotalPlan(String outFlightsTotalPlan) {
			this.outFlightsTotalPlan = outFlightsTotalPlan;
		}

		public void setOutFrequency(String outFrequency) {
			this.outFrequency = outFrequency;
		}

		public void setOutSorties(String outSorties) {
			this.outSorties = outSorties;
		}
	}

	/**
	 * Static nested holder for arrival weather readings, each kept as text with no units attached,
	 * so a caller must know the source's units before comparing values between airports.
	 */
	public static final class ArrWeatherInfo implements Serializable {
		private String airportCity;
		private String aqi;
		private String pm;
		private String quality;
		private String reportTime;
		private String temperature;
		private String type;
		private String visib;
		private String windDirection;
		private String windPower;
		private String windSpeed;

		public String getAirportCity() {
			return airportCity;
		}

		public String getAqi() {
			return aqi;
		}

		public String getPm() {
			return pm;
		}

		public String getQuality() {
			return quality;
		}

		public String getReportTime() {
			return reportTime;
		}

		public String getTemperature() {
			return temperature;
		}

		/**
		 * The bean property here is named type; it is a plain String, not a Java type or an enum.
		 */
		public String getType() {
			return type;
		}

		public String getVisib() {
			return visib;
		}

		public String getWindDirection() {
			return windDirection;
		}

		public String getWindPower() {
			return windPower;
		}

		public String getWindSpeed() {
			return windSpeed;
		}

		/**
		 * Weather setters store values as given; a report time is not checked against the flight
		 * date, so an old reading is accepted like a current one.
		 */
		public void setAirportCity(String airportCity) {
			this.airportCity = airportCity;
		}

		public void setAqi(String aqi) {
			this.aqi = aqi;
		}

		public void setPm(String pm) {
			this.pm = pm;
		}

		public void setQuality(String quality) {
			this.quality = quality;
		}

		public void setReportTime(String reportTime) {
			this.reportTime = reportTime;
		}

		public void setTemperature(String temperature) {
			this.temperature = temperature;
		}

		public void setType(String type) {
			this.type = type;
		}

		public void setVisib(String visib) {
			this.visib = visib;
		}

		public void setWindDirection(String windDirection) {
			this.windDirection = windDirection;
		}

		public void setWindPower(String windPower) {
			this.windPower = windPower;
		}

		public void setWindSpeed(String windSpeed) {
			this.windSpeed = windSpeed;
		}
	}

	/**
	 * Mirrors ArrWeatherInfo field for field as a separate type, letting departure weather be set
	 * independently of arrival weather, with either one possibly null.
	 */
	public static final class DepWeatherInfo implements Serializable {
		private String airportCity;
		private String aqi;
		private String pm;
		private String quality;
		private String reportTime;
		private String temperature;
		private String type;
		private String visib;
		private String windDirection;
		private String windPower;
		private String windSpeed;

		public String getAirportCity() {
			return airportCity;
		}

		public String getAqi() {
			return aqi;
		}

		public String getPm() {
			return pm;
		}

		public String getQuality() {
			return quality;
		}

		public String getReportTime() {
			return reportTime;
		}

		public String getTemperature() {
			return temperature;
		}

		public String getType() {
			return type;
		}

		public String getVisib() {
			return visib;
		}

		public String getWindDirection() {
			return windDirection;
		}

		public String getWindPower() {
			return windPower;
		}

		public String getWindSpeed() {
			return windSpeed;
		}

		public void setAirportCity(String airportCity) {
			this.airportCity = airportCity;
		}

		public void setAqi(String aqi) {
			this.aqi = aqi;
		}

		public void setPm(String pm) {
			this.pm = pm;
		}

		public void setQuality(String quality) {
			this.quality = quality;
		}

		public void setReportTime(String reportTime) {
			this.reportTime = reportTime;
		}

		public void setTemperature(String temperature) {
			this.temperature = temperature;
		}

		public void setType(String type) {
			this.type = type;
		}

		public void setVisib(String visib) {
			this.visib = visib;
		}

		public void setWindDirection(String windDirection) {
			this.windDirection = windDirection;
		}

		public void setWindPower(String windPower) {
			this.windPower = windPower;
		}

		public void setWindSpeed(String windSpeed) {
			this.windSpeed = windSpeed;
		}
	}
	/**
	 * These flat weather Strings are separate from the nested ArrWeatherInfo and DepWeatherInfo
	 * objects; no code here copies between them, so the two forms can disagree, or one can be null
	 * while the other is filled.
	 */
	private String arrWeather;
	private String depWeather;
	private String arrweatherSee;
	private String arrweatherWind;
	private String arrweatherName;
	private String arrweatherTemp;
	private String depweatherSee;
	private String depweatherWind;
	private String depweatherName;
	private String depweatherTemp;

	/**
	 * Declared after the other flat weather fields, these follow the same pattern and likewise
	 * keep no link to the pm fields inside the nested weather classes.
	 */
	private String arrweatherPm;
	private String depweatherPm;

	/**
	 * Accessors below do not follow field declaration order; they run roughly alphabetically, with
	 * the Pm, nested-object and tpm accessors placed after the main block.
	 */
	public String getArrWeather() {
		return arrWeather;
	}

	public String getArrweatherName() {
		return arrweatherName;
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
		return baggageID;
	}

	public String getBoardGate() {
		return boardGate;
	}

	public String getCheckinTable() {
		return checkinTable;
	}

	public String getDepWeather() {
		return depWeather;
	}

	public String getDepweatherName() {
		return depweatherName;
	}

	public String getDepweatherSee() {
		return depweatherSee;
	}

	public String getDepweatherTemp() {
		return depweatherTemp;
	}

	public String getDepweatherWind() {
		return depweatherWind;
	}

	public String getFlightArrAirportCode() {
		return flightArrAirportCode;
	}

	public String getFlightArrAirportName() {
		return flightArrAirportName;
	}

	public String getFlightArrCityName() {
		return flightArrCityName;
	}

	public String getFlightArrTerminal() {
		return flightArrTerminal;
	}

	public String getFlightArrtimePlanTime() {
		return flightArrtimePlanTime;
	}

	public String getFlightArrtimeReadyTime() {
		return flightArrtimeReadyTime;
	}

	public String getFlightArrtimeTime() {
		return flightArrtimeTime;
	}

	public String getFlightCompany() {
		return flightCompany;
	}

	public String getFlightDate() {
		return flightDate;
	}

	public String getFlightDepAirportCode() {
		return flightDepAirportCode;
	}

	public String getFlightDepAirportName() {
		return flightDepAirportName;
	}

	public String getFlightDepCityName() {
		return flightDepCityName;
	}

	public String getFlightDepTerminal() {
		return flightDepTerminal;
	}

	public String getFlightDepTimeReadyTime() {
		return flightDepTimeReadyTime;
	}

	public String getFlightDeptimePlanTime() {
		return flightDeptimePlanTime;
	}

	public String getFlightDeptimeTime() {
		return flightDeptimeTime;
	}

	public String getFlightNo() {
		return flightNo;
	}

	public String getFlightState() {
		return flightState;
	}

	public String getGeneric() {
		return generic;
	}

	public String getOntimeRate() {
		return ontimeRate;
	}

	/**
	 * Each setter replaces its field with the given value, null included; since no field depends
	 * on another, setters can be called in any order.
	 */
	public void setArrWeather(String arrWeather) {
		this.arrWeather = arrWeather;
	}

	public void setArrweatherName(String arrweatherName) {
		this.arrweatherName = arrweatherName;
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

	public void setOntimeRate(String ontimeRate) {
		this.ontimeRate = ontimeRate;
	}

	public String getArrweatherPm() {
		return arrweatherPm;
	}

	public String getDepweatherPm() {
		return depweatherPm;
	}

	public void setArrweatherPm(String arrweatherPm) {
		this.arrweatherPm = arrweatherPm;
	}

	public void setDepweatherPm(String depweatherPm) {
		this.depweatherPm = depweatherPm;
	}

	/**
	 * The nested holders start as null and are filled only when a caller passes an instance to the
	 * matching setter, so readers must null-check before a chained call such as
	 * getArrAirportInfo().getInFlightsTotal().
	 */
	private ArrAirportInfo arrAirportInfo;
	private DepAirportInfo depAirportInfo;
	private ArrWeatherInfo arrWeatherInfo;
	private DepWeatherInfo depWeatherInfo;

	/**
	 * Returns the stored object itself, not a copy, so changes made through it show up in this
	 * entity and in anything serialized from it afterwards.
	 */
	public ArrAirportInfo getArrAirportInfo() {
		return arrAirportInfo;
	}

	public DepAirportInfo getDepAirportInfo() {
		return depAirportInfo;
	}

	public ArrWeatherInfo getArrWeatherInfo() {
		return arrWeatherInfo;
	}

	public DepWeatherInfo getDepWeatherInfo() {
		return depWeatherInfo;
	}

	/**
	 * Stores the caller's object itself; later changes the caller makes to that object are visible
	 * here, and passing null removes it.
	 */
	public void setArrAirportInfo(ArrAirportInfo arrAirportInfo) {
		this.arrAirportInfo = arrAirportInfo;
	}

	public void setDepAirportInfo(DepAirportInfo depAirportInfo) {
		this.depAirportInfo = depAirportInfo;
	}

	public void setArrWeatherInfo(ArrWeatherInfo arrWeatherInfo) {
		this.arrWeatherInfo = arrWeatherInfo;
	}

	public void setDepWeatherInfo(DepWeatherInfo depWeatherInfo) {
		this.depWeatherInfo = depWeatherInfo;
	}

	/**
	 * Plain accessor pair for tpm, which is declared with the flight fields near the top of the
	 * class but has its getter and setter here.
	 */
	public String getTpm() {
		return tpm;
	}

	public void setTpm(String tpm) {
		this.tpm = tpm;
	}
}
