/*
 * Holds one flight segment record: ticket, booking, flight, seat, check-in and boarding strings
 * plus origin and destination detail objects. Every field is nullable and is set and read directly
 * with no checks; no member is derived from another. The FromCityInfo and ToCityInfo objects are
 * held by reference, so when set they are written along with the record on serialization and must
 * themselves be serializable for that to succeed.
 */
package net.galrilor.www.entity;

import java.io.Serializable;

public final class DetrTour implements Serializable {
    private String baseCabinCode;
    private String boardingNumber;
    private String ckiInChannel;
    /**
     * Kept as an opaque String exactly as set; this class does no encoding or decoding of it.
     */
    private String ebpImgByteStr;
    private String flightNumber;
    /**
     * fromCity and fromCityInfo are set separately and nothing keeps them in step. A record can
     * carry a city string that does not match its info object, or one without the other; the same
     * holds for toCity and toCityInfo.
     */
    private String fromCity;
    private FromCityInfo fromCityInfo;
    private String hostNum;
    private String pnr;
    /**
     * pstCkiStatus and tktStatus are free Strings; no set of allowed values is enforced here.
     */
    private String pstCkiStatus;
    private String seatNo;
    private String syprName;
    private String tktStatus;
    private String tktno;
    private String toCity;
    private ToCityInfo toCityInfo;
    private String tourClass;
    private String tourDate;
    /**
     * tourIndex, tourDate and tourTime are text, so sorting or comparing them directly goes by
     * characters: "10" sorts before "2", and dates only order correctly if every value uses the
     * same fixed-width layout.
     */
    private String tourIndex;
    private String tourTime;

    public final String getBaseCabinCode() {
        return this.baseCabinCode;
    }

    public final String getBoardingNumber() {
        return this.boardingNumber;
    }

    public final String getCkiInChannel() {
        return this.ckiInChannel;
    }

    public final String getEbpImgByteStr() {
        return this.ebpImgByteStr;
    }

    public final String getFlightNumber() {
        return this.flightNumber;
    }

    public final String getFromCity() {
        return this.fromCity;
    }

    /**
     * Returns the stored FromCityInfo itself, so edits through the result change this record. The
     * result is null until setFromCityInfo runs.
     */
    public final FromCityInfo getFromCityInfo() {
        return this.fromCityInfo;
    }

    public final String getHostNum() {
        return this.hostNum;
    }

    public final String getPnr() {
        return this.pnr;
    }

    public final String getPstCkiStatus() {
        return this.pstCkiStatus;
    }

    public final String getSeatNo() {
        return this.seatNo;
    }

    public final String getSyprName() {
        return this.syprName;
    }

    public final String getTktStatus() {
        return this.tktStatus;
    }

    public final String getTktno() {
        return this.tktno;
    }

    public final String getToCity() {
        return this.toCity;
    }

    public final ToCityInfo getToCityInfo() {
        return this.toCityInfo;
    }

    public final String getTourClass() {
        return this.tourClass;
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

    public final void setBaseCabinCode(String str) {
        this.baseCabinCode = str;
    }

    public final void setBoardingNumber(String str) {
        this.boardingNumber = str;
    }

    public final void setCkiInChannel(String str) {
        this.ckiInChannel = str;
    }

    public final void setEbpImgByteStr(String str) {
        this.ebpImgByteStr = str;
    }

    public final void setFlightNumber(String str) {
        this.flightNumber = str;
    }

    public final void setFromCity(String str) {
        this.fromCity = str;
    }

    public final void setFromCityInfo(FromCityInfo fromCityInfo) {
        this.fromCityInfo = fromCityInfo;
    }

    public final void setHostNum(String str) {
        this.hostNum = str;
    }

    public final void setPnr(String str) {
        this.pnr = str;
    }

    public final void setPstCkiStatus(String str) {
        this.pstCkiStatus = str;
    }

    public final void setSeatNo(String str) {
        this.seatNo = str;
    }

    public final void setSyprName(String str) {
        this.syprName = str;
    }

    public final void setTktStatus(String str) {
        this.tktStatus = str;
    }

    public final void setTktno(String str) {
        this.tktno = str;
    }

    public final void setToCity(String str) {
        this.toCity = str;
    }

    public final void setToCityInfo(ToCityInfo toCityInfo) {
        this.toCityInfo = toCityInfo;
    }

    public final void setTourClass(String str) {
        this.tourClass = str;
    }

    public final void setTourDate(String str) {
        this.tourDate = str;
    }

    public final void setTourIndex(String str) {
        this.tourIndex = str;
    }

    public final void setTourTime(String str) {
        this.tourTime = str;
    }
}
