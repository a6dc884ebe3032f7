/*
 * Describes one airport entry with codes, names, city data, a pinyin string, carry fields and
 * three flags, all held as Strings that pass unchanged through paired final getters and setters.
 * The isArr, isForeign and isHot flags are text too, so callers compare their contents rather than
 * treat them as booleans.
 */
package net.galrilor.www.entity;

import java.io.Serializable;

public final class ArrAirportInfo implements Serializable {
    private String airportCode;
    private String airportLongName;
    private String airportName;
    private String airportShortName;
    /**
     * CityInfoItemEntity shares the other eleven fields here by name and type but has no carryRule
     * or carryWay, so a field-by-field copy into that class has nowhere to put these two.
     */
    private String carryRule;
    private String carryWay;
    private String cityCode;
    private String cityName;
    /**
     * Being a String, cityRankings sorts as text if sorted directly: "10" comes before "9" unless
     * the caller parses it first.
     */
    private String cityRankings;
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
     * Named like a boolean getter but returns the raw String, possibly null; its matching setter
     * is setArr, not setIsArr, and isForeign and isHot follow the same pattern.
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

    /**
     * The parameter arr drops the is prefix but is written to the isArr field.
     */
    public final void setArr(String arr) {
        isArr = arr;
    }

    public final void setCarryRule(String carryRule) {
        this.carryRule = carryRule;
    }

    public final void setCarryWay(String carryWay) {
        this.carryWay = carryWay;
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

    public final void setForeign(String foreign) {
        isForeign = foreign;
    }

    public final void setHot(String hot) {
        isHot = hot;
    }

    public final void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }
}
