/*
 * Describes one airport and the city it serves: codes, several forms of the name, pinyin, a
 * ranking and three flags, all held as strings with plain accessors and no logic.
 */
package net.galrilor.www.entity;

import java.io.Serializable;

public final class FromCityInfo implements Serializable {

	private String airportCode; //三字码
	private String airportLongName; //机场长名
	private String airportName; //机场名
	private String airportShortName; //机场短名
	/**
	 * cityCode and airportCode are separate fields, and nothing here ties one to the other.
	 */
	private String cityCode; 
	private String cityName; //城市名
	/**
	 * Because the ranking is text, sorting on it compares characters, not numbers: "10" sorts
	 * before "9" unless the caller parses it first.
	 */
	private String cityRankings; //城市排序等级
	private String pinYin; //拼音
	/**
	 * The three flags are strings, and nothing limits them to particular values.
	 */
	private String isArr; //是否是到达城市
	private String isForeign; //是否是国际机场
	private String isHot; 	//是否是热点城市
	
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
	public final String getPinYin() {
		return pinYin;
	}
	/**
	 * These is-prefixed getters return the stored string, not a boolean, and null if the flag was
	 * never set, so callers must compare the text themselves; setArr, setForeign and setHot are
	 * the matching setters.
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
