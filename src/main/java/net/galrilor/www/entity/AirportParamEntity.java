/*
 * Holds one snapshot of an airport as plain text: its city and status, inbound and outbound flight
 * counters, the last arrival and departure times, and a block of weather readings with a report
 * time. Every value is a String that its setter stores and its getter returns with no parsing,
 * checking or defaulting. Unset fields therefore stay null, and any count or time must be
 * converted by the caller before arithmetic or comparison. The class and all its accessors are
 * final, and it implements Serializable so a filled instance can travel as one object.
 */
package net.galrilor.www.entity;

import java.io.Serializable;

/**
 * No constructor is declared, so the default no-argument one leaves all thirty fields null until
 * their setters run, and no method derives one field from another.
 */
public final class AirportParamEntity implements Serializable {
    /**
     * Like every field below, this is a String even where the value is numeric, and the getter
     * hands back exactly what the setter stored.
     */
    private String airportCity;//机场城市
    private String airportStatus;
    private String aqi;
    private String flightAirportName;
    private String flightCityName; //航班起降城市
    private String flightTerminal;
    private String flightType;
    /**
     * The in* fields from here to inSorties mirror the out* fields from outCancelSortiesTotal to
     * outSorties one for one, six on each side, so a counter added to one direction has no partner
     * unless the other side gets one too.
     */
    private String inCancelSortiesTotal; //进港取消架次
    private String inDelaySortiesTotal; //进港延误架次
    private String inFlightsTotal; //进港总次数
    /**
     * Kept apart from inFlightsTotal, and nothing in this class compares the planned figure with
     * the actual total or computes one from the other; the same holds for outFlightsTotalPlan and
     * outFlightsTotal.
     */
    private String inFlightsTotalPlan;
    private String inFrequency;
    private String inSorties; //进港架次
    /**
     * Stored as text in whatever format it arrives in, with no date parsing here, so ordering
     * lastInTime against lastOutTime or reportTime needs parsing by the caller.
     */
    private String lastInTime; //上次进港时间
    private String lastOutTime; //上次出港时间
    private String outCancelSortiesTotal; //出港取消架次
    private String outDelaySortiesTotal; //出港延误架次
    private String outFlightsTotal; //出港总次数
    private String outFlightsTotalPlan;
    private String outFrequency;
    private String outSorties; //出港架次
    /**
     * The weather fields from aqi through windSpeed are independent of the flight counters; pm,
     * aqi and quality are separate Strings and no link between them is enforced.
     */
    private String pm;
    private String quality;
    /**
     * Nothing ties reportTime to the other fields, so an instance filled by separate setter calls
     * can mix values taken at different moments.
     */
    private String reportTime;
    private String temperature;
    /**
     * type and flightType are separate fields; setting one leaves the other unchanged.
     */
    private String type;
    private String visib;
    private String windDirection;
    private String windPower;
    private String windSpeed;

    /**
     * Each getter returns the stored reference directly, which is null if its setter was never
     * called.
     */
    public final String getAirportCity() {
        return airportCity;
    }

    public final String getAirportStatus() {
        return airportStatus;
    }

    public final String getAqi() {
        return aqi;
    }

    public final String getFlightAirportName() {
        return flightAirportName;
    }

    public final String getFlightCityName() {
        return flightCityName;
    }

    public final String getFlightTerminal() {
        return flightTerminal;
    }

    public final String getFlightType() {
        return flightType;
    }

    public final String getInCancelSortiesTotal() {
        return inCancelSortiesTotal;
    }

    public final String getInDelaySortiesTotal() {
        return inDelaySortiesTotal;
    }

    public final String getInFlightsTotal() {
        return inFlightsTotal;
    }

    public final String getInFlightsTotalPlan() {
        return inFlightsTotalPlan;
    }

    public final String getInFrequency() {
        return inFrequency;
    }

    public final String getInSorties() {
        return inSorties;
    }

    public final String getLastInTime() {
        return lastInTime;
    }

    public final String getLastOutTime() {
        return lastOutTime;
    }

    public final String getOutCancelSortiesTotal() {
        return outCancelSortiesTotal;
    }

    public final String getOutDelaySortiesTotal() {
        return outDelaySortiesTotal;
    }

    public final String getOutFlightsTotal() {
        return outFlightsTotal;
    }

    public final String getOutFlightsTotalPlan() {
        return outFlightsTotalPlan;
    }

    public final String getOutFrequency() {
        return outFrequency;
    }

    public final String getOutSorties() {
        return outSorties;
    }

    public final String getPm() {
        return pm;
    }

    public final String getQuality() {
        return quality;
    }

    public final String getReportTime() {
        return reportTime;
    }

    public final String getTemperature() {
        return temperature;
    }

    public final String getType() {
        return type;
    }

    public final String getVisib() {
        return visib;
    }

    public final String getWindDirection() {
        return windDirection;
    }

    public final String getWindPower() {
        return windPower;
    }

    public final String getWindSpeed() {
        return windSpeed;
    }

    /**
     * Each setter accepts null or an empty string without checks and overwrites whatever was
     * stored before.
     */
    public final void setAirportCity(String airportCity) {
        this.airportCity = airportCity;
    }

    public final void setAirportStatus(String airportStatus) {
        this.airportStatus = airportStatus;
    }

    public final void setAqi(String aqi) {
        this.aqi = aqi;
    }

    public final void setFlightAirportName(String flightAirportName) {
        this.flightAirportName = flightAirportName;
    }

    public final void setFlightCityName(String flightCityName) {
        this.flightCityName = flightCityName;
    }

    public final void setFlightTerminal(String flightTerminal) {
        this.flightTerminal = flightTerminal;
    }

    public final void setFlightType(String flightType) {
        this.flightType = flightType;
    }

    public final void setInCancelSortiesTotal(String inCancelSortiesTotal) {
        this.inCancelSortiesTotal = inCancelSortiesTotal;
    }

    public final void setInDelaySortiesTotal(String inDelaySortiesTotal) {
        this.inDelaySortiesTotal = inDelaySortiesTotal;
    }

    public final void setInFlightsTotal(String inFlightsTotal) {
        this.inFlightsTotal = inFlightsTotal;
    }

    public final void setInFlightsTotalPlan(String inFlightsTotalPlan) {
        this.inFlightsTotalPlan = inFlightsTotalPlan;
    }

    public final void setInFrequency(String inFrequency) {
        this.inFrequency = inFrequency;
    }

    public final void setInSorties(String inSorties) {
        this.inSorties = inSorties;
    }

    public final void setLastInTime(String lastInTime) {
        this.lastInTime = lastInTime;
    }

    public final void setLastOutTime(String lastOutTime) {
        this.lastOutTime = lastOutTime;
    }

    public final void setOutCancelSortiesTotal(String outCancelSortiesTotal) {
        this.outCancelSortiesTotal = outCancelSortiesTotal;
    }

    public final void setOutDelaySortiesTotal(String outDelaySortiesTotal) {
        this.outDelaySortiesTotal = outDelaySortiesTotal;
    }

    public final void setOutFlightsTotal(String outFlightsTotal) {
        this.outFlightsTotal = outFlightsTotal;
    }

    public final void setOutFlightsTotalPlan(String outFlightsTotalPlan) {
        this.outFlightsTotalPlan = outFlightsTotalPlan;
    }

    public final void setOutFrequency(String outFrequency) {
        this.outFrequency = outFrequency;
    }

    public final void setOutSorties(String outSorties) {
        this.outSorties = outSorties;
    }

    public final void setPm(String pm) {
        this.pm = pm;
    }

    public final void setQuality(String quality) {
        this.quality = quality;
    }

    public final void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public final void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setVisib(String visib) {
        this.visib = visib;
    }

    public final void setWindDirection(String windDirection) {
        this.windDirection = windDirection;
    }

    public final void setWindPower(String windPower) {
        this.windPower = windPower;
    }

    public final void setWindSpeed(String windSpeed) {
        this.windSpeed = windSpeed;
    }
}
