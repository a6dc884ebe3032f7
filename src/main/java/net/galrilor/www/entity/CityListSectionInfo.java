/*
 * Pairs an indexName with a list of CityCodeInfo entries, and the setter accepts a list of any
 * CityCodeInfo subtype.
 */
package net.galrilor.www.entity;

import java.io.Serializable;
import java.util.List;

import net.galrilor.www.dao.CityCodeInfo;

public final class CityListSectionInfo implements Serializable {
    private List<? extends CityCodeInfo> cityInfoItemEntities;
    private String indexName;

    /**
     * The unchecked cast always succeeds because of erasure and returns the very list that was
     * set, now typed as List<CityCodeInfo>, with no copy made.
     */
    public final List<CityCodeInfo> getCityInfoItemEntities() {
        return (List<CityCodeInfo>) cityInfoItemEntities;
    }

    public final String getIndexName() {
        return indexName;
    }

    public final void setCityInfoItemEntities(List<? extends CityCodeInfo> cityInfoItemEntities) {
        this.cityInfoItemEntities = cityInfoItemEntities;
    }

    public final void setIndexName(String indexName) {
        this.indexName = indexName;
    }
}
