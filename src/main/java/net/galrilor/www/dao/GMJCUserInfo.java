/*
 * Serializable holder for a twelve-field passenger record: a nullable Long id and eleven strings.
 * GMJCUserInfoDao stores all of them as text with no format checking, so values such as birthDay
 * and gender are kept exactly as set. Nothing here validates or relates fields; each setter simply
 * replaces one value.
 */
package net.galrilor.www.dao;

import java.io.Serializable;

/**
 * 军残警残乘客 (kept on the device only): row of the GMJCUSER_INFO table, mapped by GMJCUserInfoDao.
 */
public class GMJCUserInfo implements Serializable {
    public static final long serialVersionUID = 1L;

    /**
     * Local row id, null until inserted. It is distinct from userId, which is a plain string
     * column with no uniqueness constraint in the table.
     */
    private Long id;
    private String userId;
    private String psgName;
    private String psgType;
    private String docType;
    private String docNo;
    /**
     * Stored as a string; the shown code applies no date format or parsing.
     */
    private String birthDay;
    private String gender;
    private String ffpTel;
    private String gmjcType;
    private String gmjcNo;
    private String ifRegFfp;

    /**
     * Lets callers build an empty record and fill it through setters before insert. The id should
     * stay null then, so the database assigns it.
     */
    public GMJCUserInfo() {
    }

    /**
     * Parameter order follows the table's column order, and readEntity passes cursor columns 0
     * through 11 by position. Reordering parameters here would silently swap fields of the same
     * String type.
     */
    public GMJCUserInfo(Long id, String userId, String psgName, String psgType, String docType, String docNo, String birthDay, String gender, String ffpTel, String gmjcType, String gmjcNo, String ifRegFfp) {
        this.id = id;
        this.userId = userId;
        this.psgName = psgName;
        this.psgType = psgType;
        this.docType = docType;
        this.docNo = docNo;
        this.birthDay = birthDay;
        this.gender = gender;
        this.ffpTel = ffpTel;
        this.gmjcType = gmjcType;
        this.gmjcNo = gmjcNo;
        this.ifRegFfp = ifRegFfp;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPsgName() {
        return psgName;
    }

    public void setPsgName(String psgName) {
        this.psgName = psgName;
    }

    public String getPsgType() {
        return psgType;
    }

    public void setPsgType(String psgType) {
        this.psgType = psgType;
    }

    public String getDocType() {
        return docType;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public String getDocNo() {
        return docNo;
    }

    public void setDocNo(String docNo) {
        this.docNo = docNo;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getFfpTel() {
        return ffpTel;
    }

    public void setFfpTel(String ffpTel) {
        this.ffpTel = ffpTel;
    }

    public String getGmjcType() {
        return gmjcType;
    }

    public void setGmjcType(String gmjcType) {
        this.gmjcType = gmjcType;
    }

    public String getGmjcNo() {
        return gmjcNo;
    }

    public void setGmjcNo(String gmjcNo) {
        this.gmjcNo = gmjcNo;
    }

    public String getIfRegFfp() {
        return ifRegFfp;
    }

    public void setIfRegFfp(String ifRegFfp) {
        this.ifRegFfp = ifRegFfp;
    }
}
