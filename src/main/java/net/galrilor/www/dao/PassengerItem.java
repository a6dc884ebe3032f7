/*
 * Models one stored passenger as a Serializable bean whose twenty-two public fields are also
 * reachable through getters and setters. PassengerItemDao reads entities through the getters when
 * it binds SQL parameters, and rebuilds them from query rows through the full constructor or the
 * setters, so field order and column order have to stay aligned. Equality is value based: equals
 * and hashCode use the same nine fields, memberId through isFfp, and ignore id and the other
 * fields, so a saved row and an unsaved copy with matching values compare equal.
 */
package net.galrilor.www.dao;

import java.io.Serializable;

public class PassengerItem implements Serializable{
    /**
     * Keeps the serialized form compatible across builds; changing this value makes previously
     * serialized instances fail to deserialize.
     */
    public static final long serialVersionUID = 536871008L;
    /**
     * Boxed so that null can mean "not stored yet": the DAO leaves the key unbound when it is null
     * and writes the generated row id back here after an insert.
     */
    public Long id;

    /**
     * Must be non-null before an insert, because the DAO binds it without a null check and its
     * column is declared NOT NULL.
     */
    public String psgName;
    //会员卡号
    public String memberId;
    //乘客类别
    public String psgType;
    //证件类型
    public String docType;
    //证件号码
    public String docNo;
    //出生日期
    public String birthDay;
    //性别
    public String gender;
    //金卡电话
    public String ffpTel;
    //判断美洲是否是金卡
    public String isFfp;
    //判断境外航班
    public String issueCountry;

    public String nationality;

    public String expiryDate;

    public String infant;

    public String surName;

    public String firstName;

    public String holder;
    //境外航班 唯一标识
    public String foreignPsgId;
    //国内航班唯一标识
    public String inlandPsgId;

    public String gmjcType;

    public String gmjcNo;
    public String userId;

    /**
     * Leaves every field null; callers fill it through the setters or the public fields.
     */
    public PassengerItem() {
    }

    /**
     * Parameter order follows the DAO's column order, id at 0 through userId at 21. readEntity
     * passes cursor values by position, so swapping two String parameters here would silently swap
     * the stored fields instead of failing to compile.
     */
    public PassengerItem(Long id, String psgName, String memberId,
            String psgType, String docType, String docNo, String birthDay,
            String gender, String ffpTel, String isFfp, String issueCountry,
            String nationality, String expiryDate, String infant, String surName,
            String firstName, String holder, String foreignPsgId,
            String inlandPsgId, String gmjcType, String gmjcNo, String userId) {
        this.id = id;
        this.psgName = psgName;
        this.memberId = memberId;
        this.psgType = psgType;
        this.docType = docType;
        this.docNo = docNo;
        this.birthDay = birthDay;
        this.gender = gender;
        this.ffpTel = ffpTel;
        this.isFfp = isFfp;
        this.issueCountry = issueCountry;
        this.nationality = nationality;
        this.expiryDate = expiryDate;
        this.infant = infant;
        this.surName = surName;
        this.firstName = firstName;
        this.holder = holder;
        this.foreignPsgId = foreignPsgId;
        this.inlandPsgId = inlandPsgId;
        this.gmjcType = gmjcType;
        this.gmjcNo = gmjcNo;
        this.userId = userId;
    }

    /**
     * Equal when the other object is a PassengerItem whose memberId, psgName, psgType, docType,
     * docNo, birthDay, gender, ffpTel and isFfp all match; id and the remaining thirteen fields
     * are not compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PassengerItem)) {
            return false;
        }
        PassengerItem item = (PassengerItem) obj;
        // Each test counts a field as matching when both values are non-null and equal, or both
        // are null; one null and one non-null does not match. The ifs are nested without braces,
        // so the first mismatch skips straight to the final return false.
        if ((item.memberId != null && this.memberId != null && item.memberId.equals(this.memberId))
                || (this.memberId == null && item.memberId == null))
            if ((item.psgName != null && this.psgName != null && item.psgName.equals(this.psgName))
                    || (this.psgName == null && item.psgName == null))
                if ( (item.psgType != null && this.psgType != null && item.psgType.equals(this.psgType))
                        || (this.psgType == null && item.psgType == null))
                    if ((item.docType != null && this.docType != null && item.docType.equals(this.docType))
                            || (this.docType == null && item.docType == null))
                        if ((item.docNo != null && this.docNo != null && item.docNo.equals(this.docNo))
                                || (this.docNo == null && item.docNo == null))
                            if ((item.birthDay != null && this.birthDay != null && item.birthDay.equals(this.birthDay))
                                    || (this.birthDay == null && item.birthDay == null))
                                if ((item.gender != null && this.gender != null && item.gender.equals(this.gender))
                                        || (this.gender == null && item.gender == null))
                                    if ((item.ffpTel != null && this.ffpTel != null && item.ffpTel.equals(this.ffpTel))
                                            || (this.ffpTel == null && item.ffpTel == null))
                                        if ((item.isFfp != null && this.isFfp != null && item.isFfp.equals(this.isFfp))
                                                || (this.isFfp == null && item.isFfp == null))
                                        return true;
        // Reached as soon as any of the nine compared fields differs.
        return false;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public String getDocNo() {
        return docNo;
    }

    public String getDocType() {
        return docType;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getFfpTel() {
        return ffpTel;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getForeignPsgId() {
        return foreignPsgId;
    }

    public String getGender() {
        return gender;
    }

    public String getGmjcNo() {
        return gmjcNo;
    }

    public String getGmjcType() {
        return gmjcType;
    }

    public String getHolder() {
        return holder;
    }
    public Long getId() {
        return id;
    }

    public String getInfant() {
        return infant;
    }

    public String getInlandPsgId() {
        return inlandPsgId;
    }

    public String getIsFfp() {
        return isFfp;
    }

    public String getIssueCountry() {
        return issueCountry;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getNationality() {
        return nationality;
    }

    public String getPsgName() {
        return psgName;
    }

    public String getPsgType() {
        return psgType;
    }

    public String getSurName() {
        return surName;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Combines the same nine fields in the same order as equals, so equal items get equal hashes;
     * a null field counts as 0 and overflow in the repeated multiply by 31 simply wraps. Example:
     * with only isFfp set to "1" and the rest null, every step before the last yields 0 and the
     * result is "1".hashCode(), which is 49.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        // Overwrites the initial 0, so memberId alone seeds the chain.
        hash = (memberId != null ?  memberId.hashCode() : 0);
        hash = 31 * hash + (psgName != null ?  psgName.hashCode() : 0);
        hash = 31 * hash + (psgType != null ?  psgType.hashCode() : 0);
        hash = 31 * hash + (docType != null ?  docType.hashCode() : 0);
        hash = 31 * hash + (docNo != null ?  docNo.hashCode() : 0);
        hash = 31 * hash + (birthDay != null ?  birthDay.hashCode() : 0);
        hash = 31 * hash + (gender != null ?  gender.hashCode() : 0);
        hash = 31 * hash + (ffpTel != null ?  ffpTel.hashCode() : 0);
        hash = 31 * hash + (isFfp != null ?  isFfp.hashCode() : 0);
        return hash;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }
    public void setDocNo(String docNo) {
        this.docNo = docNo;
    }
    public void setDocType(String docType) {
        this.docType = docType;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }
    public void setFfpTel(String ffpTel) {
        this.ffpTel = ffpTel;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setForeignPsgId(String foreignPsgId) {
        this.foreignPsgId = foreignPsgId;
    }
    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGmjcNo(String gmjcNo) {
        this.gmjcNo = gmjcNo;
    }

    public void setGmjcType(String gmjcType) {
        this.gmjcType = gmjcType;
    }
    public void setHolder(String holder) {
        this.holder = holder;
    }
    /**
     * Chosen for primitive arguments, such as the row id passed by
     * PassengerItemDao.updateKeyAfterInsert; the value is boxed on assignment.
     */
    public void setId(long id){
        this.id = id;
    }
    /**
     * The only overload that accepts null, which the DAO's in-place readEntity relies on when the
     * _id column is NULL.
     */
    public void setId(Long id){
        this.id = id;
    }

    public void setInfant(String infant) {
        this.infant = infant;
    }

    public void setInlandPsgId(String inlandPsgId) {
        this.inlandPsgId = inlandPsgId;
    }

    public void setIsFfp(String isFfp) {
        this.isFfp = isFfp;
    }

    public void setIssueCountry(String issueCountry) {
        this.issueCountry = issueCountry;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setPsgName(String psgName) {
        this.psgName = psgName;
    }
    public void setPsgType(String psgType) {
        this.psgType = psgType;
    }

    public void setSurName(String surName) {
        this.surName = surName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
