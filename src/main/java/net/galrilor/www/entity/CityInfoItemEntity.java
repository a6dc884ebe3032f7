/*
 * Holds one city-and-airport record with codes, long, short and plain names, a ranking, a pinyin
 * string and three flags, each stored as a String and exposed through final getters and setters
 * without conversion. Its fields match ArrAirportInfo by name and type, except that it has no
 * carryRule or carryWay.
 */
package net.galrilor.www.entity;

import java.io.Serializable;

public final class CityInfoItemEntity implements Serializable {
    private String airportCode;
    private String airportLongName;
    private String airportName;
    private String airportShortName;
    private String cityCode;
    private String cityName;
    /**
     * Being a String, cityRankings compares as text: "10" sorts before "9" unless parsed first.
     */
    private String cityRankings;
    /**
     * isArr, isForeign and isHot are read through isArr(), isForeign() and isHot(), which return
     * these Strings as stored, not booleans; null means the setter never ran.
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

    public final String getPinYin() {
        return pinYin;
    }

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
     * The parameter arr is written to isArr; setForeign and setHot follow the same pattern.
     */
    public final void setArr(String arr) {
        isArr = arr;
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
