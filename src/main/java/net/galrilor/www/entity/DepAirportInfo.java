/*
 * Carries one airport record as thirteen nullable String fields with direct accessors and no
 * logic. Codes, names, city data and flags are all kept as text exactly as set, with no parsing or
 * checks.
 */
package net.galrilor.www.entity;

import java.io.Serializable;

public final class DepAirportInfo implements Serializable {
    private String airportCode;
    private String airportLongName;
    private String airportName;
    private String airportShortName;
    /**
     * carryRule and carryWay are the two fields this record has beyond the eleven-field airport
     * shape of DiscountFlightItemEntity's DstInfo and OrgInfo. Code converting between these types
     * must set or drop these two by hand.
     */
    private String carryRule;
    private String carryWay;
    private String cityCode;
    private String cityName;
    private String cityRankings;
    /**
     * The three is-named flags are Strings, not booleans, so any value the caller supplies is
     * kept. A check against a fixed text must handle null when the flag was never set.
     */
    private String isArr;
    private String isForeign;
    private String isHot;
    private String pinYin;

    public final String getAirportCode() {
        return this.airportCode;
    }

    public final String getAirportLongName() {
        return this.airportLongName;
    }

    public final String getAirportName() {
        return this.airportName;
    }

    public final String getAirportShortName() {
        return this.airportShortName;
    }

    public final String getCarryRule() {
        return this.carryRule;
    }

    public final String getCarryWay() {
        return this.carryWay;
    }

    public final String getCityCode() {
        return this.cityCode;
    }

    public final String getCityName() {
        return this.cityName;
    }

    public final String getCityRankings() {
        return this.cityRankings;
    }

    public final String getPinYin() {
        return this.pinYin;
    }

    /**
     * This getter keeps the is prefix while its setter, setArr, drops it; isForeign/setForeign and
     * isHot/setHot follow the same pattern. JavaBeans introspection only pairs an is-prefixed
     * getter with a boolean property, so bean-based tools see arr, foreign and hot as having a
     * setter but no getter.
     */
    public final String isArr() {
        return this.isArr;
    }

    public final String isForeign() {
        return this.isForeign;
    }

    public final String isHot() {
        return this.isHot;
    }

    public final void setAirportCode(String str) {
        this.airportCode = str;
    }

    public final void setAirportLongName(String str) {
        this.airportLongName = str;
    }

    public final void setAirportName(String str) {
        this.airportName = str;
    }

    public final void setAirportShortName(String str) {
        this.airportShortName = str;
    }

    public final void setArr(String str) {
        this.isArr = str;
    }

    public final void setCarryRule(String str) {
        this.carryRule = str;
    }

    public final void setCarryWay(String str) {
        this.carryWay = str;
    }

    public final void setCityCode(String str) {
        this.cityCode = str;
    }

    public final void setCityName(String str) {
        this.cityName = str;
    }

    public final void setCityRankings(String str) {
        this.cityRankings = str;
    }

    public final void setForeign(String str) {
        this.isForeign = str;
    }

    public final void setHot(String str) {
        this.isHot = str;
    }

    public final void setPinYin(String str) {
        this.pinYin = str;
    }
}
