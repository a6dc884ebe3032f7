/*
 * Holds one reward entry of a mileage account as five Strings that are stored and returned
 * unchanged. It is the row type of the list in MileageRewardEntity.
 */
package net.galrilor.www.entity;

import java.io.Serializable;

public final class MileageRewardItemEntity implements Serializable {

    private String activeDate;
    private String description;
    /**
     * extraMiles is a String, so a total over several rows needs each value parsed. Null or
     * non-numeric text is kept as given.
     */
    private String extraMiles;
    private String memberID;
    private String supplierCode;

    public MileageRewardItemEntity() {
    }

    public final String getActiveDate() {
        return this.activeDate;
    }

    public final void setActiveDate(String str) {
        this.activeDate = str;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String str) {
        this.description = str;
    }

    public final String getExtraMiles() {
        return this.extraMiles;
    }

    public final void setExtraMiles(String str) {
        this.extraMiles = str;
    }

    public final String getMemberID() {
        return this.memberID;
    }

    public final void setMemberID(String str) {
        this.memberID = str;
    }

    public final String getSupplierCode() {
        return this.supplierCode;
    }

    public final void setSupplierCode(String str) {
        this.supplierCode = str;
    }

}
