/*
 * Serializable holder for one country code record: a nullable Long id and two strings, filled by
 * its DAO through the three-argument constructor or the setters.
 */
package net.galrilor.www.dao;

import java.io.Serializable;

/**
 * 国家编码: row of the COUNTRY_CODE_INFO table, mapped by CountryCodeInfoDao.
 */
public class CountryCodeInfo implements Serializable {
    public static final long serialVersionUID = 1L;

    private Long id;
    private String country;
    private String code;

    public CountryCodeInfo() {
    }

    /**
     * Argument order (id, country, code) matches the column order that readEntity passes by
     * position.
     */
    public CountryCodeInfo(Long id, String country, String code) {
        this.id = id;
        this.country = country;
        this.code = code;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
