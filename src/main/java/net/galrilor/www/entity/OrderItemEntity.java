/*
 * Flat serializable bean for one entry of an order listing: order number, type, status and time,
 * member and open ids, route codes with display names, flight number and date, passenger summary
 * and amount. Every field is a String that starts null and is stored and returned unchanged.
 * Nothing parses numbers or dates, so psgNum and totalMoney stay text. It is the element type of
 * OrderListEntity's orderList.
 */
package net.galrilor.www.entity;

import java.io.Serializable;

/**
 * Serializable with only String fields, so standard Java serialization of an instance needs
 * nothing beyond this class.
 */
public final class OrderItemEntity implements Serializable {
    private String depTime;
    private String docNo;
    /**
     * Destination code, kept next to dstName. No lookup links the code to its display name here,
     * so the two can disagree if set that way.
     */
    private String dst;
    private String dstName;
    private String fltDate;
    private String fltNo;
    private String memberId;
    private String openId;
    private String orderName;
    private String orderNo;
    private String orderStatus;
    private String orderTime;
    private String orderType;
    /**
     * Origin code, paired with orgName in the same way as dst and dstName.
     */
    private String org;
    private String orgName;
    /**
     * A single string even when several passengers are on the order. It is not split or checked
     * against psgNum here.
     */
    private String psgName;
    /**
     * A count held as text, for example "2". Arithmetic on it needs parsing by the caller.
     */
    private String psgNum;
    private String totalMoney;
    /**
     * Same free-text form as in OrderInReqParam. Any value is kept.
     */
    private String tripType;

    public final String getDepTime() {
        return this.depTime;
    }

    public final String getDocNo() {
        return this.docNo;
    }

    public final String getDst() {
        return this.dst;
    }

    public final String getDstName() {
        return this.dstName;
    }

    public final String getFltDate() {
        return this.fltDate;
    }

    public final String getFltNo() {
        return this.fltNo;
    }

    public final String getMemberId() {
        return this.memberId;
    }

    public final String getOpenId() {
        return this.openId;
    }

    public final String getOrderName() {
        return this.orderName;
    }

    public final String getOrderNo() {
        return this.orderNo;
    }

    public final String getOrderStatus() {
        return this.orderStatus;
    }

    public final String getOrderTime() {
        return this.orderTime;
    }

    public final String getOrderType() {
        return this.orderType;
    }

    public final String getOrg() {
        return this.org;
    }

    public final String getOrgName() {
        return this.orgName;
    }

    public final String getPsgName() {
        return this.psgName;
    }

    public final String getPsgNum() {
        return this.psgNum;
    }

    public final String getTotalMoney() {
        return this.totalMoney;
    }

    public final String getTripType() {
        return this.tripType;
    }

    /**
     * Why online check-in is not offered for this order; null or empty when it is.
     */
    private String checkWarning;

    public final String getCheckWarning() {
        return this.checkWarning;
    }

    public final void setDepTime(String depTime) {
        this.depTime = depTime;
    }

    public final void setDocNo(String docNo) {
        this.docNo = docNo;
    }

    public final void setDst(String dst) {
        this.dst = dst;
    }

    public final void setDstName(String dstName) {
        this.dstName = dstName;
    }

    public final void setFltDate(String fltDate) {
        this.fltDate = fltDate;
    }

    public final void setFltNo(String fltNo) {
        this.fltNo = fltNo;
    }

    public final void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public final void setOpenId(String openId) {
        this.openId = openId;
    }

    public final void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public final void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public final void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public final void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public final void setOrg(String org) {
        this.org = org;
    }

    public final void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public final void setPsgName(String psgName) {
        this.psgName = psgName;
    }

    public final void setPsgNum(String psgNum) {
        this.psgNum = psgNum;
    }

    public final void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public final void setTripType(String tripType) {
        this.tripType = tripType;
    }
}
