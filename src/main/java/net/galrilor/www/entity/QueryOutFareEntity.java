/*
 * Holds the reply to an outside fare query in two parallel lists: segment describes flight legs,
 * and cabinType holds fare groups. Each fare group carries two sets of totals, ad-prefixed and
 * ch-prefixed, plus a list of bookable classes. tripType sits beside both lists as plain text. No
 * method computes, sorts or links anything; getters hand back the stored references and setters
 * replace them, so an instance starts all null and its content depends entirely on what is written
 * into it.
 */
package net.galrilor.www.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 查询外部运价 返回数据实体
 */
public final class QueryOutFareEntity implements Serializable {
    /**
     * Despite its name this is a list of OutAvFltWay fare groups, not a single cabin code; each
     * group carries its own cabinType String.
     */
    private List<OutAvFltWay> cabinType;
    /**
     * Nothing here links this list to cabinType by index or reference. OutAvSegment and OutAvClass
     * both carry a flightId field, which is the only value they share by name.
     */
    private List<OutAvSegment> segment;
    /**
     * Free text; no code here restricts it to known values or checks it against how many entries
     * segment holds.
     */
    private String tripType;

    /**
     * Returns the stored list itself, so edits made by the caller change this entity's contents;
     * null until setCabinType runs.
     */
    public final List<OutAvFltWay> getCabinType() {
        return cabinType;
    }

    public final List<OutAvSegment> getSegment() {
        return segment;
    }

    public final String getTripType() {
        return tripType;
    }

    public final void setCabinType(List<OutAvFltWay> cabinType) {
        this.cabinType = cabinType;
    }

    public final void setSegment(List<OutAvSegment> segment) {
        this.segment = segment;
    }

    public final void setTripType(String tripType) {
        this.tripType = tripType;
    }

    /**
     * One flight leg. Dates, times, distance, duration and stop count are all Strings, so ordering
     * legs or summing durations needs parsing first. segIndex compared as text would put "10"
     * ahead of "2".
     */
    public static final class OutAvSegment implements Serializable {
        private String airCraftTypeCode;
        private ArrAirportInfo arrAirportInfo;
        private String arrad;
        /**
         * Set independently of arrAirportInfo, just as departureAirport is of depAirportInfo;
         * nothing keeps the code and the info object consistent.
         */
        private String arrivalAirport;
        private String arrivalDate;
        private String arrivalTerminal;
        private String arrivalTime;
        /**
         * carrier with flightNumber, and operatingCarrier with operatingFlightNumber, are stored
         * as separate pairs. The class never fills one pair from the other when a value is
         * missing.
         */
        private String carrier;
        private DepAirportInfo depAirportInfo;
        private String departureAirport;
        private String departureDate;
        private String departureTerminal;
        private String departureTime;
        private String distance;
        private String duration;
        /**
         * Has the same name as OutAvClass.flightId; these classes hold both values but never
         * compare them.
         */
        private String flightId;
        private String flightNumber;
        private String mealService;
        private String operatingCarrier;
        private String operatingFlightNumber;
        private String segIndex;
        private String segType;
        /**
         * A count kept as text, so "0", an empty string and null are three different stored states
         * that a caller must tell apart.
         */
        private String stopQuantity;

        public final String getAirCraftTypeCode() {
            return airCraftTypeCode;
        }

        public final ArrAirportInfo getArrAirportInfo() {
            return arrAirportInfo;
        }

        public final String getArrad() {
            return arrad;
        }

        public final String getArrivalAirport() {
            return arrivalAirport;
        }

        public final String getArrivalDate() {
            return arrivalDate;
        }

        public final String getArrivalTerminal() {
            return arrivalTerminal;
        }

        public final String getArrivalTime() {
            return arrivalTime;
        }

        public final String getCarrier() {
            return carrier;
        }

        public final DepAirportInfo getDepAirportInfo() {
            return depAirportInfo;
        }

        public final String getDepartureAirport() {
            return departureAirport;
        }

        public final String getDepartureDate() {
            return departureDate;
        }

        public final String getDepartureTerminal() {
            return departureTerminal;
        }

        public final String getDepartureTime() {
            return departureTime;
        }

        public final String getDistance() {
            return distance;
        }

        public final String getDuration() {
            return duration;
        }

        public final String getFlightId() {
            return flightId;
        }

        public final String getFlightNumber() {
            return flightNumber;
        }

        public final String getMealService() {
            return mealService;
        }

        public final String getOperatingCarrier() {
            return operatingCarrier;
        }

        public final String getOperatingFlightNumber() {
            return operatingFlightNumber;
        }

        public final String getSegIndex() {
            return segIndex;
        }

        public final String getSegType() {
            return segType;
        }

        public final String getStopQuantity() {
            return stopQuantity;
        }

        public final void setAirCraftTypeCode(String airCraftTypeCode) {
            this.airCraftTypeCode = airCraftTypeCode;
        }

        public final void setArrAirportInfo(ArrAirportInfo arrAirportInfo) {
            this.arrAirportInfo = arrAirportInfo;
        }

        public final void setArrad(String arrad) {
            this.arrad = arrad;
        }

        public final void setArrivalAirport(String arrivalAirport) {
            this.arrivalAirport = arrivalAirport;
        }

        public final void setArrivalDate(String arrivalDate) {
            this.arrivalDate = arrivalDate;
        }

        public final void setArrivalTerminal(String arrivalTerminal) {
            this.arrivalTerminal = arrivalTerminal;
        }

        public final void setArrivalTime(String arrivalTime) {
            this.arrivalTime = arrivalTime;
        }

        public final void setCarrier(String carrier) {
            this.carrier = carrier;
        }

        public final void setDepAirportInfo(DepAirportInfo depAirportInfo) {
            this.depAirportInfo = depAirportInfo;
        }

        public final void setDepartureAirport(String departureAirport) {
            this.departureAirport = departureAirport;
        }

        public final void setDepartureDate(String departureDate) {
            this.departureDate = departureDate;
        }

        public final void setDepartureTerminal(String departureTerminal) {
            this.departureTerminal = departureTerminal;
        }

        public final void setDepartureTime(String departureTime) {
            this.departureTime = departureTime;
        }

        public final void setDistance(String distance) {
            this.distance = distance;
        }

        public final void setDuration(String duration) {
            this.duration = duration;
        }

        public final void setFlightId(String flightId) {
            this.flightId = flightId;
        }

        public final void setFlightNumber(String flightNumber) {
            this.flightNumber = flightNumber;
        }

        public final void setMealService(String mealService) {
            this.mealService = mealService;
        }

        public final void setOperatingCarrier(String operatingCarrier) {
            this.operatingCarrier = operatingCarrier;
        }

        public final void setOperatingFlightNumber(String operatingFlightNumber) {
            this.operatingFlightNumber = operatingFlightNumber;
        }

        public final void setSegIndex(String segIndex) {
            this.segIndex = segIndex;
        }

        public final void setSegType(String segType) {
            this.segType = segType;
        }

        public final void setStopQuantity(String stopQuantity) {
            this.stopQuantity = stopQuantity;
        }
    }

    /**
     * One fare group. The ad- and ch-prefixed fields form two matching sets of four totals (base,
     * money, IATA tax, YQYR tax), all Strings. No code here checks that base plus the two taxes
     * equals money; a caller wanting that check must parse all four first, for example 1000 + 50 +
     * 20 = 1070.
     */
    public static final class OutAvFltWay implements Serializable {

        /**
         * accountCode and tourCode are stored per fare group, not per entity, so each group in
         * cabinType can carry its own values.
         */
        private String accountCode;
        private String adTotalBase;
        private String adTotalMoney;
        private String adTotalTaxIata;
        private String adTotalTaxYqyr;
        private String cabinType;
        private String chTotalBase;
        private String chTotalMoney;
        private String chTotalTaxIata;
        private String chTotalTaxYqyr;
        /**
         * Classes offered under this group. Each OutAvClass repeats its own cabin, fare basis and
         * prices rather than inheriting them from the group.
         */
        private List<OutAvClass> flightOutClass;
        private String tourCode;

        public final String getAccountCode() {
            return accountCode;
        }

        public final String getAdTotalBase() {
            return adTotalBase;
        }

        public final String getAdTotalMoney() {
            return adTotalMoney;
        }

        public final String getAdTotalTaxIata() {
            return adTotalTaxIata;
        }

        public final String getAdTotalTaxYqyr() {
            return adTotalTaxYqyr;
        }

        public final String getCabinType() {
            return cabinType;
        }

        public final String getChTotalBase() {
            return chTotalBase;
        }

        public final String getChTotalMoney() {
            return chTotalMoney;
        }

        public final String getChTotalTaxIata() {
            return chTotalTaxIata;
        }

        public final String getChTotalTaxYqyr() {
            return chTotalTaxYqyr;
        }

        public final List<OutAvClass> getFlightOutClass() {
            return flightOutClass;
        }

        public final String getTourCode() {
            return tourCode;
        }

        public final void setAccountCode(String accountCode) {
            this.accountCode = accountCode;
        }

        public final void setAdTotalBase(String adTotalBase) {
            this.adTotalBase = adTotalBase;
        }

        public final void setAdTotalMoney(String adTotalMoney) {
            this.adTotalMoney = adTotalMoney;
        }

        public final void setAdTotalTaxIata(String adTotalTaxIata) {
            this.adTotalTaxIata = adTotalTaxIata;
        }

        public final void setAdTotalTaxYqyr(String adTotalTaxYqyr) {
            this.adTotalTaxYqyr = adTotalTaxYqyr;
        }

        public final void setCabinType(String cabinType) {
            this.cabinType = cabinType;
        }

        public final void setChTotalBase(String chTotalBase) {
            this.chTotalBase = chTotalBase;
        }

        public final void setChTotalMoney(String chTotalMoney) {
            this.chTotalMoney = chTotalMoney;
        }

        public final void setChTotalTaxIata(String chTotalTaxIata) {
            this.chTotalTaxIata = chTotalTaxIata;
        }

        public final void setChTotalTaxYqyr(String chTotalTaxYqyr) {
            this.chTotalTaxYqyr = chTotalTaxYqyr;
        }

        public final void setFlightOutClass(List<OutAvClass> flightOutClass) {
            this.flightOutClass = flightOutClass;
        }

        public final void setTourCode(String tourCode) {
            this.tourCode = tourCode;
        }
    }

    /**
     * One bookable class within a fare group. Prices appear twice: adPrice and chPrice next to the
     * currency field, and cn_adPrice and cn_chPrice beside them with no currency field of their
     * own. seats and mileage are text stored as received, so comparing them as numbers needs
     * parsing and a null check first.
     */
    public static final class OutAvClass implements Serializable {
        private String adPrice;
        private String addon;
        private String baseCabinCode;
        private String cabin;
        private String chPrice;
        private String cn_adPrice;
        private String cn_chPrice;
        private String currency;
        private String fareTypeCode;
        private String fbc;
        private String flightId;
        private String mileage;
        private String priceType;
        private String seats;

        public final String getAdPrice() {
            return adPrice;
        }

        public final String getAddon() {
            return addon;
        }

        public final String getBaseCabinCode() {
            return baseCabinCode;
        }

        public final String getCabin() {
            return cabin;
        }

        public final String getChPrice() {
            return chPrice;
        }

        public final String getCn_adPrice() {
            return cn_adPrice;
        }

        public final String getCn_chPrice() {
            return cn_chPrice;
        }

        public final String getCurrency() {
            return currency;
        }

        public final String getFareTypeCode() {
            return fareTypeCode;
        }

        public final String getFbc() {
            return fbc;
        }

        public final String getFlightId() {
            return flightId;
        }

        public final String getMileage() {
            return mileage;
        }

        public final String getPriceType() {
            return priceType;
        }

        public final String getSeats() {
            return seats;
        }

        public final void setAdPrice(String adPrice) {
            this.adPrice = adPrice;
        }

        public final void setAddon(String addon) {
            this.addon = addon;
        }

        public final void setBaseCabinCode(String baseCabinCode) {
            this.baseCabinCode = baseCabinCode;
        }

        public final void setCabin(String cabin) {
            this.cabin = cabin;
        }

        public final void setChPrice(String chPrice) {
            this.chPrice = chPrice;
        }

        public final void setCn_adPrice(String cn_adPrice) {
            this.cn_adPrice = cn_adPrice;
        }

        public final void setCn_chPrice(String cn_chPrice) {
            this.cn_chPrice = cn_chPrice;
        }

        public final void setCurrency(String currency) {
            this.currency = currency;
        }

        public final void setFareTypeCode(String fareTypeCode) {
            this.fareTypeCode = fareTypeCode;
        }

        public final void setFbc(String fbc) {
            this.fbc = fbc;
        }

        public final void setFlightId(String flightId) {
            this.flightId = flightId;
        }

        public final void setMileage(String mileage) {
            this.mileage = mileage;
        }

        public final void setPriceType(String priceType) {
            this.priceType = priceType;
        }

        public final void setSeats(String seats) {
            this.seats = seats;
        }
    }
}
