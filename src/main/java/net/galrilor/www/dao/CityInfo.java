/*
 * Serializable holder for one city record with a nullable Long id and two strings, filled by
 * CityInfoDao through the three-argument constructor or the setters.
 */
package net.galrilor.www.dao;

import java.io.Serializable;

/**
 * 城市: row of the CITY_INFO table, mapped by CityInfoDao.
 */
public class CityInfo implements Serializable {
    public static final long serialVersionUID = 1L;

    /**
     * Null until the row is inserted, when the DAO sets it to the generated key.
     */
    private Long id;
    private String code;
    private String desc;

    public CityInfo() {
    }

    public CityInfo(Long id, String code, String desc) {
        this.id = id;
        this.code = code;
        this.desc = desc;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
