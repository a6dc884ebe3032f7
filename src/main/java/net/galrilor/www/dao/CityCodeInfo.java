/*
 * Serializable holder for one city-code record: a nullable Long id and four strings, filled by its
 * DAO through the all-fields constructor or the setters.
 */
package net.galrilor.www.dao;

import java.io.Serializable;

/**
 * 城市三字码 (city picker search): row of the CITY_CODE_INFO table, mapped by CityCodeInfoDao.
 */
public class CityCodeInfo implements Serializable {
    public static final long serialVersionUID = 1L;

    /**
     * Null until the entity is inserted. The DAO then copies the new row id here, and a null id is
     * what lets SQLite choose one.
     */
    private Long id;
    private String city;
    private String code;
    private String in_or_out;
    private String pinyin;

    public CityCodeInfo() {
    }

    /**
     * Argument order (id, city, code, in_or_out, pinyin) is the column order, which readEntity
     * relies on when it passes cursor columns by position.
     */
    public CityCodeInfo(Long id, String city, String code, String in_or_out, String pinyin) {
        this.id = id;
        this.city = city;
        this.code = code;
        this.in_or_out = in_or_out;
        this.pinyin = pinyin;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIn_or_out() {
        return in_or_out;
    }

    public void setIn_or_out(String in_or_out) {
        this.in_or_out = in_or_out;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
