/*
 * Carries an outbound order request as plain serializable data. The top-level object holds
 * trip-wide strings: trip type, several codes, route cities, dates and four money totals.
 * Alongside them sit two lists of Flight segments, one for going out and one for coming back. Each
 * Flight has its own schedule, cabin and fare strings, two airport-info objects and its own
 * Traveler list, so passengers are attached to each segment rather than to the order as a whole.
 * No method computes, parses or checks anything: every getter returns the stored reference and
 * every setter replaces it, so the values are only as consistent as the caller makes them.
 */
package net.galrilor.www.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The class and every accessor are final, so nothing can override them to add checks. Because the
 * class is Serializable, Java serialization succeeds only if every non-transient field it reaches
 * is serializable too, including arranger and the objects inside both flight lists.
 */
public final class OrderOutReqParam implements Serializable {

    /**
     * Free text: nothing in this class ties its value to whether flightListBack is filled, so a
     * one-way trip type with return flights, or the reverse, is accepted as is.
     */
    private String tripType;// 行程类型
    /**
     * The three codes (code, tourCode, accountCode) are independent opaque strings with no format
     * check. Any of them may stay null, since no constructor or initializer sets a field.
     */
    private String code;
    /**
     * Held by reference and null until setArranger is called; this class never creates an
     * ArrangerInfo itself.
     */
    private ArrangerInfo arranger;// 预订者信息
    private String tourCode;

    private String accountCode;

    /**
     * All four totals are strings, so any arithmetic means parsing them outside this class.
     * Nothing here relates totalMoney to the other three totals, and nothing relates them to the
     * per-flight ad- and ch- amounts.
     */
    private String totalIataMoney;
    private String totalTickMoney;
    private String totalYqyrMoney;
    private String totalMoney;
    /**
     * These order-level cities are separate from each Flight's own orgCity and dstCity; no method
     * copies or compares them, so they can disagree.
     */
    private String orgCity;
    private String dstCity;
    /**
     * Dates are kept as unchecked strings in whatever format the caller supplies. backDate stays
     * null unless set, and nothing requires it to be filled when flightListBack is used.
     */
    private String takeOffDate;
    private String backDate;

    public final String getTripType() {
        return tripType;
    }

    public final void setTripType(String tripType) {
        this.tripType = tripType;
    }

    public final String getCode() {
        return code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final ArrangerInfo getArranger() {
        return arranger;
    }

    public final void setArranger(ArrangerInfo arranger) {
        this.arranger = arranger;
    }

    public final String getTourCode() {
        return tourCode;
    }

    public final void setTourCode(String tourCode) {
        this.tourCode = tourCode;
    }

    public final String getAccountCode() {
        return accountCode;
    }

    public final void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    public final String getTotalIataMoney() {
        return totalIataMoney;
    }

    public final void setTotalIataMoney(String totalIataMoney) {
        this.totalIataMoney = totalIataMoney;
    }

    public final String getTotalTickMoney() {
        return totalTickMoney;
    }

    public final void setTotalTickMoney(String totalTickMoney) {
        this.totalTickMoney = totalTickMoney;
    }

    public final String getTotalYqyrMoney() {
        return totalYqyrMoney;
    }

    public final void setTotalYqyrMoney(String totalYqyrMoney) {
        this.totalYqyrMoney = totalYqyrMoney;
    }

    public final String getTotalMoney() {
        return totalMoney;
    }

    public final void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public final String getOrgCity() {
        return orgCity;
    }

    public final void setOrgCity(String orgCity) {
        this.orgCity = orgCity;
    }

    public final String getDstCity() {
        return dstCity;
    }

    public final void setDstCity(String dstCity) {
        this.dstCity = dstCity;
    }

    public final String getTakeOffDate() {
        return takeOffDate;
    }

    public final void setTakeOffDate(String takeOffDate) {
        this.takeOffDate = takeOffDate;
    }

    public final String getBackDate() {
        return backDate;
    }

    public final void setBackDate(String backDate) {
        this.backDate = backDate;
    }

    /**
     * Both lists are stored by reference. A setter keeps the caller's List object, so later
     * changes to that list show through the getter. A null list stays null; it is never replaced
     * by an empty one.
     */
    private List<Flight> flightListGo;
    private List<Flight> flightListBack;

    /**
     * One flight segment. Its fare data come as two parallel sets of string fields, the ad- fields
     * and the ch- fields, each with a price, base, IATA tax, YQ/YR tax and total. Every value is
     * stored as text, with no parsing or cross-check between the sets.
     */
    public static final class Flight implements Serializable {
        private String currency;
        private String dstCity;
        private String orgCity;
        /**
         * flightNo and carrier are separate fields; nothing here derives one from the other.
         */
        private String flightNo;
        /**
         * The date and the time of departure are split across takeOffDate and depTime, and arrival
         * across landDate and arrTime. Nothing combines them or checks that arrival follows
         * departure.
         */
        private String takeOffDate;
        private String adPrice;
        private String acType;
        /**
         * baseCabinCode, cabinType and cabin are three independent strings; no method maps one
         * onto another.
         */
        private String baseCabinCode;
        private String cabinType;
        private String arrTime;
        private String depTime;
        private String priceType;
        /**
         * The adult totals mirror the child totals declared further down. Each amount must be set
         * on its own, because no setter fills a related field.
         */
        private String adTotalBase;
        private String adTotalTaxIata;
        private String adTotalTaxYqyr;
        private String adTotalMoney;
        private String fbc;
        private String carrier;
        private String landDate;
        private String cabin;

        /**
         * stop and duration are plain strings, not counts or time values, so callers compare them
         * only as text unless they parse them.
         */
        private String stop;
        private String duration;
        private String chTotalTaxYqyr;
        private String chTotalBase;
        private String chTotalTaxIata;
        private String chTotalMoney;
        private String ifMeal;
        private String chPrice;

        /**
         * Terminals are kept here as well as any data held in depAirportInfo and arrAirportInfo;
         * no method keeps the two sources in step.
         */
        private String arrTerm;
        private String depTerm;

        private String distance;//	L	里程
        private String fareTypeCode;//	S1	运价类型
        private String segType;//	S1	航段类型
        /**
         * tpm and distance are both kept; nothing here converts or compares them.
         */
        private String tpm;

        /**
         * A string, so sorting segments by it is textual: "10" sorts before "2". The order of
         * flightListGo or flightListBack is not tied to this value by any code here.
         */
        private String segIndex;

        /**
         * These two prices are kept apart from adPrice and chPrice; no method converts between
         * them or fills one from the other.
         */
        private String cn_adPrice;// 成人
        private String cn_chPrice;// 儿童

        private DepAirportInfo depAirportInfo;//	L	起飞机场信息
        private ArrAirportInfo arrAirportInfo;//	L	到达机场信息
        /**
         * Passengers hang off each Flight. A traveler on two segments therefore appears in two
         * lists, as two objects or as one shared instance, depending on how the caller builds
         * them.
         */
        private List<Traveler> travelerList;

        public final String getDepTime() {
            return depTime;
        }

        public final void setDepTime(String depTime) {
            this.depTime = depTime;
        }

        public final String getArrTerm() {
            return arrTerm;
        }

        public final void setArrTerm(String arrTerm) {
            this.arrTerm = arrTerm;
        }

        public final String getDepTerm() {
            return depTerm;
        }

        public final void setDepTerm(String depTerm) {
            this.depTerm = depTerm;
        }

        public final String getDistance() {
            return distance;
        }

        public final void setDistance(String distance) {
            this.distance = distance;
        }

        public final String getFareTypeCode() {
            return fareTypeCode;
        }

        public final void setFareTypeCode(String fareTypeCode) {
            this.fareTypeCode = fareTypeCode;
        }

        public final String getSegType() {
            return segType;
        }

        public final void setSegType(String segType) {
            this.segType = segType;
        }

        public final String getTpm() {
            return tpm;
        }

        public final void setTpm(String tpm) {
            this.tpm = tpm;
        }

        public final String getPriceType() {
            return priceType;
        }

        public final void setPriceType(String priceType) {
            this.priceType = priceType;
        }

        public final String getAcType() {
            return acType;
        }

        public final void setAcType(String acType) {
            this.acType = acType;
        }

        public final String getCn_adPrice() {
            return cn_adPrice;
        }

        public final void setCn_adPrice(String cn_adPrice) {
            this.cn_adPrice = cn_adPrice;
        }

        public final String getCn_chPrice() {
            return cn_chPrice;
        }

        public final void setCn_chPrice(String cn_chPrice) {
            this.cn_chPrice = cn_chPrice;
        }

        public final List<Traveler> getTravelerList() {
            return travelerList;
        }

        public final void setTravelerList(List<Traveler> travelerList) {
            this.travelerList = travelerList;
        }

        public final DepAirportInfo getDepAirportInfo() {
            return depAirportInfo;
        }

        public final void setDepAirportInfo(DepAirportInfo depAirportInfo) {
            this.depAirportInfo = depAirportInfo;
        }

        public final ArrAirportInfo getArrAirportInfo() {
            return arrAirportInfo;
        }

        public final void setArrAirportInfo(ArrAirportInfo arrAirportInfo) {
            this.arrAirportInfo = arrAirportInfo;
        }

        public final String getSegIndex() {
            return segIndex;
        }

        public final void setSegIndex(String segIndex) {
            this.segIndex = segIndex;
        }

        public final String getCarrier() {
            return carrier;
        }

        /**
         * The parameter is named salesCarrier, but the value lands in carrier and is read back
         * through getCarrier, so the bean property name is carrier.
         */
        public final void setCarrier(String salesCarrier) {
            this.carrier = salesCarrier;
        }

        public final String getLandDate() {
            return landDate;
        }

        public final void setLandDate(String landDate) {
            this.landDate = landDate;
        }

        public final String getAdTotalTaxIata() {
            return adTotalTaxIata;
        }

        public final void setAdTotalTaxIata(String adTotalTaxIata) {
            this.adTotalTaxIata = adTotalTaxIata;
        }

        public final String getChTotalTaxIata() {
            return chTotalTaxIata;
        }

        public final void setChTotalTaxIata(String chTotalTaxIata) {
            this.chTotalTaxIata = chTotalTaxIata;
        }

        public final String getIfMeal() {
            return ifMeal;
        }

        public final void setIfMeal(String ifMeal) {
            this.ifMeal = ifMeal;
        }

        public final String getBaseCabinCode() {
            return baseCabinCode;
        }

        public final void setBaseCabinCode(String baseCabinCode) {
            this.baseCabinCode = baseCabinCode;
        }

        public final String getCabinType() {
            return cabinType;
        }

        public final void setCabinType(String cabinType) {
            this.cabinType = cabinType;
        }

        public final String getArrTime() {
            return arrTime;
        }

        public final void setArrTime(String arrTime) {
            this.arrTime = arrTime;
        }

        public final String getStop() {
            return stop;
        }

        public final void setStop(String stop) {
            this.stop = stop;
        }

        public final String getDuration() {
            return duration;
        }

        public final void setDuration(String duration) {
            this.duration = duration;
        }

        public final String getChTotalTaxYqyr() {
            return chTotalTaxYqyr;
        }

        public final void setChTotalTaxYqyr(String chTotalTaxYqyr) {
            this.chTotalTaxYqyr = chTotalTaxYqyr;
        }

        public final String getChTotalBase() {
            return chTotalBase;
        }

        public final void setChTotalBase(String chTotalBase) {
            this.chTotalBase = chTotalBase;
        }

        public final String getChTotalMoney() {
            return chTotalMoney;
        }

        public final void setChTotalMoney(String chTotalMoney) {
            this.chTotalMoney = chTotalMoney;
        }

        public final String getFbc() {
            return fbc;
        }

        public final void setFbc(String fbc) {
            this.fbc = fbc;
        }

        public final String getChPrice() {
            return chPrice;
        }

        public final void setChPrice(String chPrice) {
            this.chPrice = chPrice;
        }

        public final String getFlightNo() {
            return flightNo;
        }

        public final void setFlightNo(String flightNo) {
            this.flightNo = flightNo;
        }

        public final String getTakeOffDate() {
            return takeOffDate;
        }

        public final void setTakeOffDate(String takeOffDate) {
            this.takeOffDate = takeOffDate;
        }

        public final String getAdPrice() {
            return adPrice;
        }

        public final void setAdPrice(String adPrice) {
            this.adPrice = adPrice;
        }

        public final String getAdTotalBase() {
            return adTotalBase;
        }

        public final void setAdTotalBase(String adTotalBase) {
            this.adTotalBase = adTotalBase;
        }

        public final String getAdTotalTaxYqyr() {
            return adTotalTaxYqyr;
        }

        public final void setAdTotalTaxYqyr(String adTotalTaxYqyr) {
            this.adTotalTaxYqyr = adTotalTaxYqyr;
        }

        public final String getAdTotalMoney() {
            return adTotalMoney;
        }

        public final void setAdTotalMoney(String adTotalMoney) {
            this.adTotalMoney = adTotalMoney;
        }

        public final String getCabin() {
            return cabin;
        }

        public final void setCabin(String cabin) {
            this.cabin = cabin;
        }

        public final String getOrgCity() {
            return orgCity;
        }

        public final void setOrgCity(String orgCity) {
            this.orgCity = orgCity;
        }

        public final String getDstCity() {
            return dstCity;
        }

        public final void setDstCity(String dstCity) {
            this.dstCity = dstCity;
        }

        public final String getCurrency() {
            return currency;
        }

        public final void setCurrency(String currency) {
            this.currency = currency;
        }
    }

    /**
     * One passenger on a flight, with identity-document fields, split and whole name fields,
     * pricing strings and membership details. All of them are plain strings set independently.
     */
    public static final class Traveler implements Serializable {
        /**
         * psgName is stored beside firstName, midName and surName; no method builds it from those
         * parts or checks that they match.
         */
        private String psgName;
        private String psgType;
        private String cabin;
        private String docNo;
        private String docType;
        /**
         * Because the accessors are getExpiry_date and setExpiry_date, tools that follow JavaBeans
         * naming expose this property as expiry_date, with the underscore.
         */
        private String expiry_date;
        private String firstName;
        private String midName;
        private String surName;
        private String issueCountry;
        private String birthDate;
        private String gender;
        private String nationality;
        private String currency;
        private String priceType;

        /**
         * The per-traveler ticket price is separate from the Flight's adPrice and chPrice. Nothing
         * picks one based on psgType.
         */
        private String tktPrice;
        private String foreignPsgId;
        private String fbc;
        private String ei;

        /**
         * The accessors for this field are isFfp and setFfp, so the property name seen through the
         * setter is ffp, not isFfp.
         */
        private String isFfp;
        private String ffpTel;
        private String memberId;
        private String baseCabinPrice;
        private String baseCabinCode;

        /**
         * Stored on the traveler record itself as a string, not as a separate Traveler in the
         * list.
         */
        private String infant;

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

        public final String getCabin() {
            return cabin;
        }

        public final void setCabin(String cabin) {
            this.cabin = cabin;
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

        public final String getExpiry_date() {
            return expiry_date;
        }

        public final void setExpiry_date(String expiry_date) {
            this.expiry_date = expiry_date;
        }

        public final String getFirstName() {
            return firstName;
        }

        public final void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public final String getMidName() {
            return midName;
        }

        public final void setMidName(String midName) {
            this.midName = midName;
        }

        public final String getSurName() {
            return surName;
        }

        public final void setSurName(String surName) {
            this.surName = surName;
        }

        public final String getIssueCountry() {
            return issueCountry;
        }

        public final void setIssueCountry(String issueCountry) {
            this.issueCountry = issueCountry;
        }

        public final String getBirthDate() {
            return birthDate;
        }

        public final void setBirthDate(String birthDate) {
            this.birthDate = birthDate;
        }

        public final String getGender() {
            return gender;
        }

        public final void setGender(String gender) {
            this.gender = gender;
        }

        public final String getNationality() {
            return nationality;
        }

        public final void setNationality(String nationality) {
            this.nationality = nationality;
        }

        public final String getCurrency() {
            return currency;
        }

        public final void setCurrency(String currency) {
            this.currency = currency;
        }

        public final String getPriceType() {
            return priceType;
        }

        public final void setPriceType(String priceType) {
            this.priceType = priceType;
        }

        public final String getTktPrice() {
            return tktPrice;
        }

        public final void setTktPrice(String tktPrice) {
            this.tktPrice = tktPrice;
        }

        public final String getForeignPsgId() {
            return foreignPsgId;
        }

        public final void setForeignPsgId(String foreignPsgId) {
            this.foreignPsgId = foreignPsgId;
        }

        public final String getFbc() {
            return fbc;
        }

        public final void setFbc(String fbc) {
            this.fbc = fbc;
        }

        /**
         * JavaBeans introspection counts an is-prefixed method as a getter only when it returns
         * boolean. This method returns String, so tools that follow that convention see ffp as
         * write-only and reach the value only by calling isFfp directly.
         */
        public final String isFfp() {
            return isFfp;
        }

        /**
         * The parameter name differs from the field, so the assignment needs no this qualifier.
         */
        public final void setFfp(String ffp) {
            isFfp = ffp;
        }

        public final String getFfpTel() {
            return ffpTel;
        }

        public final void setFfpTel(String ffpTel) {
            this.ffpTel = ffpTel;
        }

        public final String getMemberId() {
            return memberId;
        }

        public final void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public final String getEi() {
            return ei;
        }

        public final void setEi(String ei) {
            this.ei = ei;
        }

        public final String getBaseCabinPrice() {
            return baseCabinPrice;
        }

        public final void setBaseCabinPrice(String baseCabinPrice) {
            this.baseCabinPrice = baseCabinPrice;
        }

        public final String getBaseCabinCode() {
            return baseCabinCode;
        }

        public final void setBaseCabinCode(String baseCabinCode) {
            this.baseCabinCode = baseCabinCode;
        }

        public final String getInfant() {
            return infant;
        }

        public final void setInfant(String infant) {
            this.infant = infant;
        }
    }

    /**
     * Returns the stored list itself, not a copy, so adding to the result changes this request.
     */
    public final List<Flight> getFlightListGo() {
        return flightListGo;
    }

    public final void setFlightListGo(List<Flight> flightListGo) {
        this.flightListGo = flightListGo;
    }

    public final List<Flight> getFlightListBack() {
        return flightListBack;
    }

    public final void setFlightListBack(List<Flight> flightListBack) {
        this.flightListBack = flightListBack;
    }
}
