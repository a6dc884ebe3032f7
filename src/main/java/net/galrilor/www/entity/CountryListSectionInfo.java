/*
 * Pairs an index name with a list of CountryCodeInfo entries; both are stored and returned by
 * reference.
 */
package net.galrilor.www.entity;

import java.io.Serializable;
import java.util.List;

import net.galrilor.www.dao.CountryCodeInfo;

public final class CountryListSectionInfo implements Serializable {
    private List<? extends CountryCodeInfo> countryCodeInfoList;
    private String indexName;

    /**
     * Returns the stored list through an unchecked cast from List<? extends CountryCodeInfo>. No
     * element is checked or copied.
     */
    public final List<CountryCodeInfo> getCountryCodeInfoList() {
        return (List<CountryCodeInfo>) this.countryCodeInfoList;
    }

    public final String getIndexName() {
        return this.indexName;
    }

    public final void setCountryCodeInfoList(List<? extends CountryCodeInfo> list) {
        this.countryCodeInfoList = list;
    }

    public final void setIndexName(String str) {
        this.indexName = str;
    }
}
