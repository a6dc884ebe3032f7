/*
 * Holds one flight record of a mileage account as a flat, mutable bean. Every value, including the
 * mile figures, segment count and dates, is stored as a String exactly as it was set, with no
 * parsing, trimming or validation. An instance starts empty through the no-argument constructor
 * and is filled field by field. Each getter returns what its setter last stored, or null (0 for
 * expandState) if that setter was never called. The class and all its accessors are final, so
 * subclassing cannot change this behaviour.
 */
package net.galrilor.www.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable without a declared serialVersionUID, so Java derives the stream version from the
 * class structure. Adding, removing or retyping a field changes that version, and instances
 * serialized before the change can then no longer be read.
 */
public final class MileageFlyItemEntity implements Serializable {

    private String accountMonth;
    /**
     * All five mile fields (adjust, club, promotion, statute, supplier) are Strings. Any
     * arithmetic on them needs the caller to parse them first, and a null or non-numeric value is
     * kept as given.
     */
    private String adjustMiles;
    private String airlineCode;
    private String classCode;
    private String className;
    private String clubMiles;
    private String clubSegmentNum;
    private String destination;
    private String destinationName;
    /**
     * The only primitive field, so it defaults to 0 and can never be null, unlike the String
     * fields. No range is checked, so any int is accepted.
     */
    private int expandState;
    private String flightDate;
    private String flightNum;
    private String memberID;
    /**
     * Typed as a list of unknown element type. For Java serialization of this entity to succeed,
     * the stored list and every element in it must themselves be serializable at runtime.
     */
    private List<?> memberPromotionDetail;
    private String optAirlineCode;
    private String optFlightNum;
    private String origination;
    private String originationName;
    private String promotionMiles;
    private String statuteMiles;
    private String supplierMiles;
    private String ticketNum;

    public MileageFlyItemEntity() {
    }

    public final String getAccountMonth() {
        return accountMonth;
    }

    public final void setAccountMonth(String str) {
        this.accountMonth = str;
    }

    public final String getAdjustMiles() {
        return adjustMiles;
    }

    public final void setAdjustMiles(String str) {
        this.adjustMiles = str;
    }

    public final String getAirlineCode() {
        return airlineCode;
    }

    public final void setAirlineCode(String str) {
        this.airlineCode = str;
    }

    public final String getClassCode() {
        return classCode;
    }

    public final void setClassCode(String str) {
        this.classCode = str;
    }

    public final String getClassName() {
        return className;
    }

    public final void setClassName(String str) {
        this.className = str;
    }

    public final String getClubMiles() {
        return clubMiles;
    }

    public final void setClubMiles(String str) {
        this.clubMiles = str;
    }

    public final String getClubSegmentNum() {
        return clubSegmentNum;
    }

    public final void setClubSegmentNum(String str) {
        this.clubSegmentNum = str;
    }

    public final String getDestination() {
        return destination;
    }

    public final void setDestination(String str) {
        this.destination = str;
    }

    public final String getDestinationName() {
        return destinationName;
    }

    public final void setDestinationName(String str) {
        this.destinationName = str;
    }

    public final int getExpandState() {
        return this.expandState;
    }

    public final void setExpandState(int i) {
        this.expandState = i;
    }

    public final String getFlightDate() {
        return flightDate;
    }

    public final void setFlightDate(String str) {
        this.flightDate = str;
    }

    public final String getFlightNum() {
        return flightNum;
    }

    public final void setFlightNum(String str) {
        this.flightNum = str;
    }

    public final String getMemberID() {
        return memberID;
    }

    public final void setMemberID(String str) {
        this.memberID = str;
    }

    public final List<?> getMemberPromotionDetail() {
        return memberPromotionDetail;
    }

    /**
     * Stores the caller's list reference rather than a copy. Later changes made through either the
     * caller's reference or getMemberPromotionDetail are therefore seen by both.
     */
    public final void setMemberPromotionDetail(List<?> list) {
        this.memberPromotionDetail = list;
    }

    public final String getOptAirlineCode() {
        return optAirlineCode;
    }

    public final void setOptAirlineCode(String str) {
        this.optAirlineCode = str;
    }

    public final String getOptFlightNum() {
        return optFlightNum;
    }

    public final void setOptFlightNum(String str) {
        this.optFlightNum = str;
    }

    public final String getOrigination() {
        return origination;
    }

    public final void setOrigination(String str) {
        this.origination = str;
    }

    public final String getOriginationName() {
        return originationName;
    }

    public final void setOriginationName(String str) {
        this.originationName = str;
    }

    public final String getPromotionMiles() {
        return promotionMiles;
    }

    public final void setPromotionMiles(String str) {
        this.promotionMiles = str;
    }

    public final String getStatuteMiles() {
        return statuteMiles;
    }

    public final void setStatuteMiles(String str) {
        this.statuteMiles = str;
    }

    public final String getSupplierMiles() {
        return supplierMiles;
    }

    public final void setSupplierMiles(String str) {
        this.supplierMiles = str;
    }

    public final String getTicketNum() {
        return ticketNum;
    }

    public final void setTicketNum(String str) {
        this.ticketNum = str;
    }

}
