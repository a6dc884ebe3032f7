/*
 * Stores one saved passenger record as plain serializable data. It holds an id, an owner user id,
 * name, passenger type, document, gender and birth day, plus a second number and type pair with a
 * phone and a registration flag. Every accessor is a direct get or set with no checks.
 */
package net.galrilor.www.entity;

import java.io.Serializable;

public final class PassengerItemGmjcEntity implements Serializable {
    /**
     * A Long wrapper, so the id may be null until set, for example before the record has been
     * given one.
     */
    private Long id;
    private String userId;
    private String psgName;
    private String psgType;
    private String docNo;
    private String docType;
    private String gender;
    /**
     * The birth day is kept as an unchecked string; no format or range is enforced here.
     */
    private String birthDay;

    /**
     * gmjcNo and gmjcType are independent of docNo and docType; nothing copies between the two
     * pairs.
     */
    private String gmjcNo;
    private String gmjcType;
    private String ffpTel;

    /**
     * A string flag, not a boolean, so callers compare it as text and null counts as a separate
     * state.
     */
    private String ifRegFfp;

    public final String getBirthDay() {
        return birthDay;
    }

    public final void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public final String getGmjcNo() {
        return gmjcNo;
    }

    public final void setGmjcNo(String gmjcNo) {
        this.gmjcNo = gmjcNo;
    }

    public final String getGmjcType() {
        return gmjcType;
    }

    public final void setGmjcType(String gmjcType) {
        this.gmjcType = gmjcType;
    }

    public final String getFfpTel() {
        return ffpTel;
    }

    public final void setFfpTel(String ffpTel) {
        this.ffpTel = ffpTel;
    }

    public final String getIfRegFfp() {
        return ifRegFfp;
    }

    public final void setIfRegFfp(String ifRegFfp) {
        this.ifRegFfp = ifRegFfp;
    }

    public final String getUserId() {
        return userId;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final String getGender() {
        return gender;
    }

    public final void setGender(String gender) {
        this.gender = gender;
    }

    public final Long getId() {
        return id;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final String getPsgName() {
        return psgName;
    }

    public final void setPsgName(String psgName) {
        this.psgName = psgName;
    }

    public final String getPsgType() {
        return psgType;
    }

    public final void setPsgType(String psgType) {
        this.psgType = psgType;
    }

    public final String getDocNo() {
        return docNo;
    }

    public final void setDocNo(String docNo) {
        this.docNo = docNo;
    }

    public final String getDocType() {
        return docType;
    }

    public final void setDocType(String docType) {
        this.docType = docType;
    }

}
