/*
 * Holds one flight of a fare's chosen segment as plain string fields for numbers, airports, dates
 * and times, along with the departure and arrival airport objects, a reference to the fare object
 * and the list of bookable cabin types with their prices. Nothing here parses, validates or
 * computes: values pass through the setters and getters unchanged, and any field never set stays
 * null. No serialVersionUID is declared, so the runtime derives one from the class members, and
 * adding, removing or renaming a field makes previously serialized copies unreadable.
 */
package net.galrilor.www.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 国际航班列表项：一个运价中所选航段（去程 GO / 返程 BACK）的航班数据，及该航班可订的舱位类型
 */
public class FlightListOutEntity implements Serializable {

    /**
     * CabinType has its own flightId field with a setter, so each cabin in the list can carry the
     * id of the flight that holds it.
     */
    private String flightId;
    /**
     * carrier with flightNumber and operatingCarrier with operatingFlightNumber are kept as two
     * separate pairs; nothing here compares them, so they may be equal or differ.
     */
    private String flightNumber;
    private String carrier;
    private String operatingCarrier;
    private String operatingFlightNumber;
    private String airCraftTypeCode;
    private String departureAirport;
    private String arrivalAirport;
    /**
     * Each date and its time are separate strings that are never parsed or joined here. A caller
     * showing the departure moment must combine departureDate and departureTime itself, in
     * whatever format the setters received.
     */
    private String departureDate;
    private String departureTime;
    private String departureTerminal;
    private String arrivalDate;
    private String arrivalTime;
    private String arrivalTerminal;
    /**
     * duration, distance and stopQuantity are text like every other number here, so a caller that
     * adds or compares them must parse them and cope with null or non-numeric values.
     */
    private String duration;
    private String distance;
    private String stopQuantity;
    private String mealService;
    /**
     * segIndex is a string, so sorting segments by it compares text: "10" comes before "2" unless
     * the values are parsed to numbers first.
     */
    private String segIndex;
    private String segType;
    private String arrad;
    private String tripType;
    /**
     * The airport objects, the fare object and the cabin list are written out with this object
     * when it is serialized. ArrAirportInfo, DepAirportInfo, QueryOutFareEntity and CabinType must
     * all stay Serializable, or serialization throws NotSerializableException.
     */
    private ArrAirportInfo arrAirportInfo;
    private DepAirportInfo depAirportInfo;
    /**
     * Refers to the fare object this flight belongs to. The getter and setter pass the reference
     * as it is, so a change made through either side is seen by both.
     */
    private QueryOutFareEntity outFareEntity;
    /**
     * Shares its name with CabinType's own String field cabinType: here getCabinType returns the
     * list, while inside CabinType it returns a single string.
     */
    private List<CabinType> cabinType;

    public String getFlightId() {
        return flightId;
    }

    public void setFlightId(String flightId) {
        this.flightId = flightId;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getOperatingCarrier() {
        return operatingCarrier;
    }

    public void setOperatingCarrier(String operatingCarrier) {
        this.operatingCarrier = operatingCarrier;
    }

    public String getOperatingFlightNumber() {
        return operatingFlightNumber;
    }

    public void setOperatingFlightNumber(String operatingFlightNumber) {
        this.operatingFlightNumber = operatingFlightNumber;
    }

    public String getAirCraftTypeCode() {
        return airCraftTypeCode;
    }

    public void setAirCraftTypeCode(String airCraftTypeCode) {
        this.airCraftTypeCode = airCraftTypeCode;
    }

    public String getDepartureAirport() {
        return departureAirport;
    }

    public void setDepartureAirport(String departureAirport) {
        this.departureAirport = departureAirport;
    }

    public String getArrivalAirport() {
        return arrivalAirport;
    }

    public void setArrivalAirport(String arrivalAirport) {
        this.arrivalAirport = arrivalAirport;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public String getDepartureTerminal() {
        return departureTerminal;
    }

    public void setDepartureTerminal(String departureTerminal) {
        this.departureTerminal = departureTerminal;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getArrivalTerminal() {
        return arrivalTerminal;
    }

    public void setArrivalTerminal(String arrivalTerminal) {
        this.arrivalTerminal = arrivalTerminal;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getStopQuantity() {
        return stopQuantity;
    }

    public void setStopQuantity(String stopQuantity) {
        this.stopQuantity = stopQuantity;
    }

    public String getMealService() {
        return mealService;
    }

    public void setMealService(String mealService) {
        this.mealService = mealService;
    }

    public String getSegIndex() {
        return segIndex;
    }

    public void setSegIndex(String segIndex) {
        this.segIndex = segIndex;
    }

    public String getSegType() {
        return segType;
    }

    public void setSegType(String segType) {
        this.segType = segType;
    }

    public String getArrad() {
        return arrad;
    }

    public void setArrad(String arrad) {
        this.arrad = arrad;
    }

    public String getTripType() {
        return tripType;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }

    public ArrAirportInfo getArrAirportInfo() {
        return arrAirportInfo;
    }

    public void setArrAirportInfo(ArrAirportInfo arrAirportInfo) {
        this.arrAirportInfo = arrAirportInfo;
    }

    public DepAirportInfo getDepAirportInfo() {
        return depAirportInfo;
    }

    public void setDepAirportInfo(DepAirportInfo depAirportInfo) {
        this.depAirportInfo = depAirportInfo;
    }

    public QueryOutFareEntity getOutFareEntity() {
        return outFareEntity;
    }

    public void setOutFareEntity(QueryOutFareEntity outFareEntity) {
        this.outFareEntity = outFareEntity;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this flight; it is null if never set.
     */
    public List<CabinType> getCabinType() {
        return cabinType;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here.
     */
    public void setCabinType(List<CabinType> cabinType) {
        this.cabinType = cabinType;
    }

    /**
     * 舱位类型及其价格、税费（与航班的舱位信息合并）
     */
    public static class CabinType implements Serializable {

        /**
         * Every field is a string; prices, seats and mileage are text and are never parsed inside
         * this class.
         */
        private String accountCode;
        /**
         * The ad fields here and the ch fields below mirror each other one for one: a price, a
         * total base, a total money and two tax totals, TaxIata and TaxYqyr.
         */
        private String adPrice;
        private String adTotalBase;
        private String adTotalMoney;
        private String adTotalTaxIata;
        private String adTotalTaxYqyr;
        private String addon;
        private String baseCabinCode;
        /**
         * cabin, baseCabinCode and cabinType are three separate strings; nothing here derives one
         * from another.
         */
        private String cabin;
        private String cabinType;
        private String chPrice;
        private String chTotalBase;
        private String chTotalMoney;
        private String chTotalTaxIata;
        private String chTotalTaxYqyr;
        /**
         * cn_adPrice and cn_chPrice keep the underscore in their getter and setter names, so any
         * property-name mapping sees them as cn_adPrice and cn_chPrice.
         */
        private String cn_adPrice;
        private String cn_chPrice;
        /**
         * The price strings carry no unit of their own; this single currency field sits beside all
         * of them.
         */
        private String currency;
        private String fareTypeCode;
        private String fbc;
        private String mileage;
        private String priceType;
        /**
         * seats is text, so checking whether a cabin still has seats means parsing it, and the
         * caller must handle null or a non-numeric value.
         */
        private String seats;
        private String tourCode;
        /**
         * Has the same name as the outer flightId, but the two fields are separate and nothing
         * here keeps them equal.
         */
        private String flightId;

        public String getAccountCode() {
            return accountCode;
        }

        public void setAccountCode(String accountCode) {
            this.accountCode = accountCode;
        }

        public String getAdPrice() {
            return adPrice;
        }

        public void setAdPrice(String adPrice) {
            this.adPrice = adPrice;
        }

        public String getAdTotalBase() {
            return adTotalBase;
        }

        public void setAdTotalBase(String adTotalBase) {
            this.adTotalBase = adTotalBase;
        }

        public String getAdTotalMoney() {
            return adTotalMoney;
        }

        public void setAdTotalMoney(String adTotalMoney) {
            this.adTotalMoney = adTotalMoney;
        }

        public String getAdTotalTaxIata() {
            return adTotalTaxIata;
        }

        public void setAdTotalTaxIata(String adTotalTaxIata) {
            this.adTotalTaxIata = adTotalTaxIata;
        }

        public String getAdTotalTaxYqyr() {
            return adTotalTaxYqyr;
        }

        public void setAdTotalTaxYqyr(String adTotalTaxYqyr) {
            this.adTotalTaxYqyr = adTotalTaxYqyr;
        }

        public String getAddon() {
            return addon;
        }

        public void setAddon(String addon) {
            this.addon = addon;
        }

        public String getBaseCabinCode() {
            return baseCabinCode;
        }

        public void setBaseCabinCode(String baseCabinCode) {
            this.baseCabinCode = baseCabinCode;
        }

        public String getCabin() {
            return cabin;
        }

        public void setCabin(String cabin) {
            this.cabin = cabin;
        }

        /**
         * Returns this cabin's own cabinType string, not the outer list of the same name.
         */
        public String getCabinType() {
            return cabinType;
        }

        public void setCabinType(String cabinType) {
            this.cabinType = cabinType;
        }

        public String getChPrice() {
            return chPrice;
        }

        public void setChPrice(String chPrice) {
            this.chPrice = chPrice;
        }

        public String getChTotalBase() {
            return chTotalBase;
        }

        public void setChTotalBase(String chTotalBase) {
            this.chTotalBase = chTotalBase;
        }

        public String getChTotalMoney() {
            return chTotalMoney;
        }

        public void setChTotalMoney(String chTotalMoney) {
            this.chTotalMoney = chTotalMoney;
        }

        public String getChTotalTaxIata() {
            return chTotalTaxIata;
        }

        public void setChTotalTaxIata(String chTotalTaxIata) {
            this.chTotalTaxIata = chTotalTaxIata;
        }

        public String getChTotalTaxYqyr() {
            return chTotalTaxYqyr;
        }

        public void setChTotalTaxYqyr(String chTotalTaxYqyr) {
            this.chTotalTaxYqyr = chTotalTaxYqyr;
        }

        public String getCn_adPrice() {
            return cn_adPrice;
        }

        public void setCn_adPrice(String cn_adPrice) {
            this.cn_adPrice = cn_adPrice;
        }

        public String getCn_chPrice() {
            return cn_chPrice;
        }

        public void setCn_chPrice(String cn_chPrice) {
            this.cn_chPrice = cn_chPrice;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getFareTypeCode() {
            return fareTypeCode;
        }

        public void setFareTypeCode(String fareTypeCode) {
            this.fareTypeCode = fareTypeCode;
        }

        public String getFbc() {
            return fbc;
        }

        public void setFbc(String fbc) {
            this.fbc = fbc;
        }

        public String getMileage() {
            return mileage;
        }

        public void setMileage(String mileage) {
            this.mileage = mileage;
        }

        public String getPriceType() {
            return priceType;
        }

        public void setPriceType(String priceType) {
            this.priceType = priceType;
        }

        public String getSeats() {
            return seats;
        }

        public void setSeats(String seats) {
            this.seats = seats;
        }

        public String getTourCode() {
            return tourCode;
        }

        public void setTourCode(String tourCode) {
            this.tourCode = tourCode;
        }

        public void setFlightId(String flightId) {
            this.flightId = flightId;
        }
    }
}
