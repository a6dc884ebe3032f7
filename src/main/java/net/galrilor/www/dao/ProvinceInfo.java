/*
 * Plain data row for the province table: a Long id plus code and desc strings, read and written by
 * ProvinceInfoDao.
 */
package net.galrilor.www.dao;

import java.io.Serializable;

/**
 * 省份: row of the PROVINCE_INFO table, mapped by ProvinceInfoDao.
 */
public class ProvinceInfo implements Serializable {
    /**
     * Fixed, so serialized copies can still be read after compatible field changes.
     */
    public static final long serialVersionUID = 1L;

    /**
     * Null until the row is inserted; ProvinceInfoDao.updateKeyAfterInsert then stores the new row
     * id here.
     */
    private Long id;
    private String code;
    private String desc;

    public ProvinceInfo() {
    }

    public ProvinceInfo(Long id, String code, String desc) {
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
