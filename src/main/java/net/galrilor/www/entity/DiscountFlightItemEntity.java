/*
 * Holds one flight offer entry between two points: origin and destination codes, names and nested
 * airport details, a flight date, a segment type, a picture reference, and several price and
 * discount figures. Every field is a nullable String or nested holder, read and written directly
 * with no parsing, checks or derived values. DstInfo and OrgInfo are static nested holders with
 * the same eleven airport fields; they are attached through setDstInfo and setOrgInfo and
 * serialized along with the item.
 */
package net.galrilor.www.entity;

import java.io.Serializable;

public final class DiscountFlightItemEntity implements Serializable {
    private String baseCabinCode;
    /**
     * The prices are Strings, so arithmetic needs parsing first. Compared as text, "1200" sorts
     * before a baseCabinPrice of "980" because '1' sorts before '9'. A value that fails to parse,
     * or a null from an unset field, must be handled by the caller.
     */
    private String baseCabinPrice;
    private String cityPic;
    /**
     * Stored as given and not computed from the price fields here, so it can disagree with them.
     */
    private String disCount;
    /**
     * dst, dstName and dstInfo are three separate fields with no link enforced between them, and
     * the same holds for org, orgName and orgInfo. A caller that changes a code must also update
     * the name and the info object.
     */
    private String dst;
    private DstInfo dstInfo;
    private String dstName;
    private String fdPrice;
    /**
     * This class applies no format check to the date text.
     */
    private String fltDate;
    private String org;
    private OrgInfo orgInfo;
    private String orgName;
    private String segType;
    private String skPrice;

    public final String getBaseCabinCode() {
        return this.baseCabinCode;
    }

    public final String getBaseCabinPrice() {
        return this.baseCabinPrice;
    }

    public final String getCityPic() {
        return this.cityPic;
    }

    public final String getDisCount() {
        return this.disCount;
    }

    public final String getDst() {
        return this.dst;
    }

    /**
     * Returns the held DstInfo itself, so changes made through it alter this item. The result is
     * null until setDstInfo runs.
     */
    public final DstInfo getDstInfo() {
        return this.dstInfo;
    }

    public final String getDstName() {
        return this.dstName;
    }

    public final String getFdPrice() {
        return this.fdPrice;
    }

    public final String getFltDate() {
        return this.fltDate;
    }

    public final String getOrg() {
        return this.org;
    }

    public final OrgInfo getOrgInfo() {
        return this.orgInfo;
    }

    public final String getOrgName() {
        return this.orgName;
    }

    public final String getSegType() {
        return this.segType;
    }

    public final String getSkPrice() {
        return this.skPrice;
    }

    public final void setBaseCabinCode(String str) {
        this.baseCabinCode = str;
    }

    public final void setBaseCabinPrice(String str) {
        this.baseCabinPrice = str;
    }

    public final void setCityPic(String str) {
        this.cityPic = str;
    }

    public final void setDisCount(String str) {
        this.disCount = str;
    }

    public final void setDst(String str) {
        this.dst = str;
    }

    public final void setDstInfo(DstInfo dstInfo) {
        this.dstInfo = dstInfo;
    }

    public final void setDstName(String str) {
        this.dstName = str;
    }

    public final void setFdPrice(String str) {
        this.fdPrice = str;
    }

    public final void setFltDate(String str) {
        this.fltDate = str;
    }

    public final void setOrg(String str) {
        this.org = str;
    }

    public final void setOrgInfo(OrgInfo orgInfo) {
        this.orgInfo = orgInfo;
    }

    public final void setOrgName(String str) {
        this.orgName = str;
    }

    public final void setSegType(String str) {
        this.segType = str;
    }

    public final void setSkPrice(String str) {
        this.skPrice = str;
    }

    /**
     * Static nested, so it is created on its own as new DiscountFlightItemEntity.DstInfo(). It has
     * the same eleven fields as OrgInfo, and as DepAirportInfo minus carryRule and carryWay, but
     * all three are unrelated types, so moving data between them is done one field at a time.
     */
    public static final class DstInfo implements Serializable {
        private String airportCode;
        private String airportLongName;
        private String airportName;
        private String airportShortName;
        private String cityCode;
        private String cityName;
        private String cityRankings;
        /**
         * The flags are text, not booleans. A null flag means its setter was never called, which
         * differs from any value a caller supplies.
         */
        private String isArr;
        private String isForeign;
        private String isHot;
        private String pinYin;

        public final String getAirportCode() {
            return this.airportCode;
        }

        public final String getAirportLongName() {
            return this.airportLongName;
        }

        public final String getAirportName() {
            return this.airportName;
        }

        public final String getAirportShortName() {
            return this.airportShortName;
        }

        public final String getCityCode() {
            return this.cityCode;
        }

        public final String getCityName() {
            return this.cityName;
        }

        public final String getCityRankings() {
            return this.cityRankings;
        }

        public final String getPinYin() {
            return this.pinYin;
        }

        /**
         * Named with the is prefix yet returns a String, while the matching setter is setArr. Code
         * that looks up accessors by name must use these exact forms.
         */
        public final String isArr() {
            return this.isArr;
        }

        public final String isForeign() {
            return this.isForeign;
        }

        public final String isHot() {
            return this.isHot;
        }

        public final void setAirportCode(String str) {
            this.airportCode = str;
        }

        public final void setAirportLongName(String str) {
            this.airportLongName = str;
        }

        public final void setAirportName(String str) {
            this.airportName = str;
        }

        public final void setAirportShortName(String str) {
            this.airportShortName = str;
        }

        public final void setArr(String str) {
            this.isArr = str;
        }

        public final void setCityCode(String str) {
            this.cityCode = str;
        }

        public final void setCityName(String str) {
            this.cityName = str;
        }

        public final void setCityRankings(String str) {
            this.cityRankings = str;
        }

        public final void setForeign(String str) {
            this.isForeign = str;
        }

        public final void setHot(String str) {
            this.isHot = str;
        }

        public final void setPinYin(String str) {
            this.pinYin = str;
        }
    }

    /**
     * Counterpart of DstInfo with an identical member list. The item holds one of each in separate
     * fields, and either may be null independently.
     */
    public static final class OrgInfo implements Serializable {
        private String airportCode;
        private String airportLongName;
        private String airportName;
        private String airportShortName;
        private String cityCode;
        private String cityName;
        private String cityRankings;
        private String isArr;
        private String isForeign;
        private String isHot;
        private String pinYin;

        public final String getAirportCode() {
            return this.airportCode;
        }

        public final String getAirportLongName() {
            return this.airportLongName;
        }

        public final String getAirportName() {
            return this.airportName;
        }

        public final String getAirportShortName() {
            return this.airportShortName;
        }

        public final String getCityCode() {
            return this.cityCode;
        }

        public final String getCityName() {
            return this.cityName;
        }

        public final String getCityRankings() {
            return this.cityRankings;
        }

        public final String getPinYin() {
            return this.pinYin;
        }

        public final String isArr() {
            return this.isArr;
        }

        public final String isForeign() {
            return this.isForeign;
        }

        public final String isHot() {
            return this.isHot;
        }

        /**
         * Stores the code as given; it is not checked against the item's org field.
         */
        public final void setAirportCode(String str) {
            this.airportCode = str;
        }

        public final void setAirportLongName(String str) {
            this.airportLongName = str;
        }

        public final void setAirportName(String str) {
            this.airportName = str;
        }

        public final void setAirportShortName(String str) {
            this.airportShortName = str;
        }

        public final void setArr(String str) {
            this.isArr = str;
        }

        public final void setCityCode(String str) {
            this.cityCode = str;
        }

        public final void setCityName(String str) {
            this.cityName = str;
        }

        public final void setCityRankings(String str) {
            this.cityRankings = str;
        }

        public final void setForeign(String str) {
            this.isForeign = str;
        }

        public final void setHot(String str) {
            this.isHot = str;
        }

        public final void setPinYin(String str) {
            this.pinYin = str;
        }
    }
}
