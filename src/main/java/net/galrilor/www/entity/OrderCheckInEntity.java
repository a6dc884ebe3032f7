/*
 * Holds check-in data for one flight: flight number, baseCabinCode, from and to city codes with
 * their names, tourDate, tourTime and tourIndex, and three lists of OrderCheckInItem. All scalar
 * values are Strings kept exactly as set, and each list starts null until its setter runs. The
 * getters are grouped before the setters, but each is still a plain read or write of one field.
 */
package net.galrilor.www.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 值机实体类
 */
public final class OrderCheckInEntity implements Serializable {

    private String baseCabinCode;
    /**
     * checkIn, hasCheckIn and hasOtherCheckIn are three separate lists of the same item type.
     * Nothing here keeps them disjoint or stops one item from appearing in more than one.
     */
    private List<OrderCheckInItem> checkIn;
    private String flightNo;
    private String fromCity;
    private String fromCityName;
    private List<OrderCheckInItem> hasCheckIn;
    private List<OrderCheckInItem> hasOtherCheckIn;
    private String toCity;
    private String toCityName;
    private String tourDate;
    /**
     * tourIndex is a String, so using it as a number requires parsing. Compared as text, "10"
     * sorts before "2".
     */
    private String tourIndex;
    private String tourTime;

    public OrderCheckInEntity() {
    }

    public final String getBaseCabinCode() {
        return this.baseCabinCode;
    }

    public final List<OrderCheckInItem> getCheckIn() {
        return this.checkIn;
    }

    public final String getFlightNo() {
        return this.flightNo;
    }

    public final String getFromCity() {
        return this.fromCity;
    }

    public final String getFromCityName() {
        return this.fromCityName;
    }

    public final List<OrderCheckInItem> getHasCheckIn() {
        return this.hasCheckIn;
    }

    public final List<OrderCheckInItem> getHasOtherCheckIn() {
        return this.hasOtherCheckIn;
    }

    public final String getToCity() {
        return this.toCity;
    }

    public final String getToCityName() {
        return this.toCityName;
    }

    public final String getTourDate() {
        return this.tourDate;
    }

    public final String getTourIndex() {
        return this.tourIndex;
    }

    public final String getTourTime() {
        return this.tourTime;
    }

    public final void setBaseCabinCode(String baseCabinCode) {
        this.baseCabinCode = baseCabinCode;
    }

    /**
     * Each list setter stores the caller's reference, so the entity and the caller share one list.
     * Later edits through either are visible to both.
     */
    public final void setCheckIn(List<OrderCheckInItem> list) {
        this.checkIn = list;
    }

    public final void setFlightNo(String str) {
        this.flightNo = str;
    }

    public final void setFromCity(String str) {
        this.fromCity = str;
    }

    public final void setFromCityName(String str) {
        this.fromCityName = str;
    }

    public final void setHasCheckIn(List<OrderCheckInItem> list) {
        this.hasCheckIn = list;
    }

    public final void setHasOtherCheckIn(List<OrderCheckInItem> list) {
        this.hasOtherCheckIn = list;
    }

    public final void setToCity(String str) {
        this.toCity = str;
    }

    public final void setToCityName(String str) {
        this.toCityName = str;
    }

    public final void setTourDate(String tourDate) {
        this.tourDate = tourDate;
    }

    public final void setTourIndex(String tourIndex) {
        this.tourIndex = tourIndex;
    }

    public final void setTourTime(String tourTime) {
        this.tourTime = tourTime;
    }
}
