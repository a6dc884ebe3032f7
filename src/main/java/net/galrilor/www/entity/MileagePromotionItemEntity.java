/*
 * Holds one promotion entry of a mileage account as eight Strings and one int, filled through
 * setters and read back unchanged. It is the element type of the promotion list in
 * MileagePromotionEntity.
 */
package net.galrilor.www.entity;

import java.io.Serializable;

public final class MileagePromotionItemEntity implements Serializable {

    private String accountMonth;
    private String activeDate;
    private String description;
    /**
     * A primitive int that defaults to 0 and is the only field that is never null. No range is
     * checked, so any int is accepted.
     */
    private int expandState;
    private String memberID;
    /**
     * Miles are kept as a String, so summing entries means parsing each value first. A null or
     * non-numeric value is passed through untouched.
     */
    private String promotionMiles;
    private String promotionType;
    private String supplierCode;
    private String supplierDesc;

    public MileagePromotionItemEntity() {
    }

    public final String getAccountMonth() {
        return accountMonth;
    }

    public final void setAccountMonth(String str) {
        this.accountMonth = str;
    }

    public final String getActiveDate() {
        return activeDate;
    }

    public final void setActiveDate(String str) {
        this.activeDate = str;
    }

    public final String getDescription() {
        return description;
    }

    public final void setDescription(String str) {
        this.description = str;
    }

    public final int getExpandState() {
        return this.expandState;
    }

    public final void setExpandState(int i) {
        this.expandState = i;
    }

    public final String getMemberID() {
        return memberID;
    }

    public final void setMemberID(String str) {
        this.memberID = str;
    }

    public final String getPromotionMiles() {
        return promotionMiles;
    }

    public final void setPromotionMiles(String str) {
        this.promotionMiles = str;
    }

    public final String getPromotionType() {
        return promotionType;
    }

    public final void setPromotionType(String str) {
        this.promotionType = str;
    }

    public final String getSupplierCode() {
        return supplierCode;
    }

    public final void setSupplierCode(String str) {
        this.supplierCode = str;
    }

    public final String getSupplierDesc() {
        return supplierDesc;
    }

    public final void setSupplierDesc(String str) {
        this.supplierDesc = str;
    }

}
