/*
 * Holds one flight record as plain mutable state: schedule, airport, carrier and segment values
 * for the flight, plus a list of FlightDataItem entries that each repeat those flight values and
 * add price, tax, cabin, fare and seat values. Every method in both classes is a getter or setter
 * that reads or writes one field directly, with no checks, defaults or conversions. Callers fill
 * an instance through the setters and read it back through the getters, and any field never set
 * stays null. Both classes implement Serializable, and each item also holds a QueryOutFareEntity
 * reference beside its own values.
 */
package net.galrilor.www.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 航线数据实体类
 *
 */
public final class FlightOutDataEntity implements Serializable {

    /**
     * No serialVersionUID is declared, so Java serialization computes one from the class
     * structure; adding, removing or retyping a field changes that value and can make instances
     * serialized before the change fail to deserialize.
     */
    private String airCraftTypeCode;
    /**
     * The arrival airport is held twice, as this ArrAirportInfo object and as the arrivalAirport
     * String; each has its own setter, so nothing keeps the two in agreement.
     */
    private ArrAirportInfo arrAirportInfo;
    private String arrad;
    private String arrivalAirport;
    /**
     * Date and time are separate Strings for each end of the flight; combining them into one
     * moment, or comparing two flights, means parsing both parts, and the setters accept any text,
     * including an empty string.
     */
    private String arrivalDate;
    private String arrivalTerminal;
    private String arrivalTime;
    private String carrier;
    /**
     * As with arrival, depAirportInfo and departureAirport are independent fields; setting one
     * leaves the other unchanged.
     */
    private DepAirportInfo depAirportInfo;
    private String departureAirport;
    private String departureDate;
    private String departureTerminal;
    private String departureTime;
    /**
     * Kept as text, so ordering by this value compares characters rather than magnitudes:
     * "1200".compareTo("900") is negative because '1' sorts before '9', which puts 1200 ahead of
     * 900; parse to a number before sorting or summing.
     */
    private String distance;
    private String duration;
    /**
     * Holds the priced entries for this flight; there is no initializer, so it is null rather than
     * empty until setFlightDataItems is called, and readers must check for null before iterating.
     */
    private List<FlightDataItem> flightDataItems;
    private String flightId;
    private String flightNumber;
    private String mealService;
    private String operatingCarrier;
    private String operatingFlightNumber;
    /**
     * An index stored as text: sorting segments on this String puts "10" before "2", since '1'
     * sorts before '2', so convert it to a number before ordering.
     */
    private String segIndex;
    private String segType;
    /**
     * A count kept as a String, so "0", an empty string and null are three different states, and
     * code testing for zero stops has to handle all three.
     */
    private String stopQuantity;
    private String tripType;

    public String getAirCraftTypeCode() {
        return this.airCraftTypeCode;
    }

    /**
     * Returns the held ArrAirportInfo object itself, so changes made through the returned
     * reference also change this entity.
     */
    public ArrAirportInfo getArrAirportInfo() {
        return this.arrAirportInfo;
    }

    public String getArrad() {
        return this.arrad;
    }

    public String getArrivalAirport() {
        return this.arrivalAirport;
    }

    public String getArrivalDate() {
        return this.arrivalDate;
    }

    public String getArrivalTerminal() {
        return this.arrivalTerminal;
    }

    public String getArrivalTime() {
        return this.arrivalTime;
    }

    public String getCarrier() {
        return this.carrier;
    }

    public DepAirportInfo getDepAirportInfo() {
        return this.depAirportInfo;
    }

    public String getDepartureAirport() {
        return this.departureAirport;
    }

    public String getDepartureDate() {
        return this.departureDate;
    }

    public String getDepartureTerminal() {
        return this.departureTerminal;
    }

    public String getDepartureTime() {
        return this.departureTime;
    }

    public String getDistance() {
        return this.distance;
    }

    public String getDuration() {
        return this.duration;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * returned list changes this entity's items.
     */
    public List<FlightDataItem> getFlightDataItems() {
        return this.flightDataItems;
    }

    public String getFlightId() {
        return this.flightId;
    }

    public String getFlightNumber() {
        return this.flightNumber;
    }

    public String getMealService() {
        return this.mealService;
    }

    public String getOperatingCarrier() {
        return this.operatingCarrier;
    }

    public String getOperatingFlightNumber() {
        return this.operatingFlightNumber;
    }

    public String getSegIndex() {
        return this.segIndex;
    }

    public String getSegType() {
        return this.segType;
    }

    public String getStopQuantity() {
        return this.stopQuantity;
    }

    public String getTripType() {
        return this.tripType;
    }

    /**
     * Setters store the argument as given, null included, so an instance can be filled in any
     * order and a partly filled instance is valid to the class.
     */
    public void setAirCraftTypeCode(String airCraftTypeCode) {
        this.airCraftTypeCode = airCraftTypeCode;
    }

    public void setArrAirportInfo(ArrAirportInfo arrAirportInfo) {
        this.arrAirportInfo = arrAirportInfo;
    }

    public void setArrad(String arrad) {
        this.arrad = arrad;
    }

    public void setArrivalAirport(String arrivalAirport) {
        this.arrivalAirport = arrivalAirport;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public void setArrivalTerminal(String arrivalTerminal) {
        this.arrivalTerminal = arrivalTerminal;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setDepAirportInfo(DepAirportInfo depAirportInfo) {
        this.depAirportInfo = depAirportInfo;
    }

    public void setDepartureAirport(String departureAirport) {
        this.departureAirport = departureAirport;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public void setDepartureTerminal(String departureTerminal) {
        this.departureTerminal = departureTerminal;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Keeps a reference to the caller's list, so later changes the caller makes to that list show
     * up here; passing null returns the items to the unset state.
     */
    public void setFlightDataItems(List<FlightDataItem> flightDataItems) {
        this.flightDataItems = flightDataItems;
    }

    public void setFlightId(String flightId) {
        this.flightId = flightId;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public void setMealService(String mealService) {
        this.mealService = mealService;
    }

    public void setOperatingCarrier(String operatingCarrier) {
        this.operatingCarrier = operatingCarrier;
    }

    public void setOperatingFlightNumber(String operatingFlightNumber) {
        this.operatingFlightNumber = operatingFlightNumber;
    }

    public void setSegIndex(String segIndex) {
        this.segIndex = segIndex;
    }

    public void setSegType(String segType) {
        this.segType = segType;
    }

    public void setStopQuantity(String stopQuantity) {
        this.stopQuantity = stopQuantity;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }

    /**
     * Each item repeats every flight-level field of the outer class except the item list, and adds
     * price, tax, cabin, fare and seat fields. Being a static nested class it is created without
     * an outer instance, and no code copies values between an item and the entity that lists it,
     * so the repeated fields can differ.
     */
    public static final class FlightDataItem implements Serializable {
        private String accountCode;
        /**
         * The ad and ch groups are two parallel price sets of the same shape, each with a price, a
         * total base, a total money and two total tax fields. All are Strings, so they must be
         * parsed before any arithmetic: "100" + "20" yields "10020" by concatenation, not 120.
         */
        private String adPrice;
        private String adTotalBase;
        private String adTotalMoney;
        private String adTotalTaxIata;
        private String adTotalTaxYqyr;
        private String addon;
        private String airCraftTypeCode;
        private ArrAirportInfo arrAirportInfo;
        private String arrad;
        private String arrivalAirport;
        private String arrivalDate;
        private String arrivalTerminal;
        private String arrivalTime;
        /**
         * baseCabinCode, cabin and cabinType are three independent Strings; setting one never
         * updates the others.
         */
        private String baseCabinCode;
        private String cabin;
        private String cabinType;
        private String carrier;
        private String chPrice;
        private String chTotalBase;
        private String chTotalMoney;
        private String chTotalTaxIata;
        private String chTotalTaxYqyr;
        /**
         * cn_adPrice and cn_chPrice are separate from adPrice and chPrice; nothing here derives
         * one from another, so each must be set on its own.
         */
        private String cn_adPrice;
        private String cn_chPrice;
        /**
         * A single currency String sits beside all the amount fields of the item; the class
         * records no currency for any individual amount.
         */
        private String currency;
        private DepAirportInfo depAirportInfo;
        private String departureAirport;
        private String departureDate;
        private String departureTerminal;
        private String departureTime;
        private String distance;
        private String duration;
        /**
         * fareTypeCode and fbc are separate free-text fields, each with its own setter and no
         * shared validation.
         */
        private String fareTypeCode;
        private String fbc;
        private String flightId;
        private String flightNumber;
        private String mealService;
        /**
         * The item carries both mileage and distance as separate Strings; neither setter touches
         * the other.
         */
        private String mileage;
        private String operatingCarrier;
        private String operatingFlightNumber;
        /**
         * Held by reference, so Java serialization of an item succeeds only if the
         * QueryOutFareEntity it points to is itself serializable or the field is null; otherwise
         * writing the item throws NotSerializableException.
         */
        private QueryOutFareEntity outFareEntity;
        private String priceType;
        /**
         * Text rather than a number, so a check such as "more than 5 seats" needs parsing first,
         * and non-numeric content makes Integer.parseInt throw NumberFormatException.
         */
        private String seats;
        private String segIndex;
        private String segType;
        private String stopQuantity;
        private String tourCode;
        private String tripType;

        public String getAccountCode() {
            return this.accountCode;
        }

        public String getAdPrice() {
            return this.adPrice;
        }

        public String getAdTotalBase() {
            return this.adTotalBase;
        }

        public String getAdTotalMoney() {
            return this.adTotalMoney;
        }

        public String getAdTotalTaxIata() {
            return this.adTotalTaxIata;
        }

        public String getAdTotalTaxYqyr() {
            return this.adTotalTaxYqyr;
        }

        public String getAddon() {
            return this.addon;
        }

        public String getAirCraftTypeCode() {
            return this.airCraftTypeCode;
        }

        public ArrAirportInfo getArrAirportInfo() {
            return this.arrAirportInfo;
        }

        public String getArrad() {
            return this.arrad;
        }

        public String getArrivalAirport() {
            return this.arrivalAirport;
        }

        public String getArrivalDate() {
            return this.arrivalDate;
        }

        public String getArrivalTerminal() {
            return this.arrivalTerminal;
        }

        public String getArrivalTime() {
            return this.arrivalTime;
        }

        public String getBaseCabinCode() {
            return this.baseCabinCode;
        }

        public String getCabin() {
            return this.cabin;
        }

        public String getCabinType() {
            return this.cabinType;
        }

        public String getCarrier() {
            return this.carrier;
        }

        public String getChPrice() {
            return this.chPrice;
        }

        public String getChTotalBase() {
            return this.chTotalBase;
        }

        public String getChTotalMoney() {
            return this.chTotalMoney;
        }

        public String getChTotalTaxIata() {
            return this.chTotalTaxIata;
        }

        public String getChTotalTaxYqyr() {
            return this.chTotalTaxYqyr;
        }

        /**
         * Bean introspection takes the property name from this accessor: in "Cn_adPrice" the
         * second letter is lowercase, so it decapitalizes to "cn_adPrice", matching the field;
         * renaming the method changes that mapped name.
         */
        public String getCn_adPrice() {
            return this.cn_adPrice;
        }

        public String getCn_chPrice() {
            return this.cn_chPrice;
        }

        public String getCurrency() {
            return this.currency;
        }

        public DepAirportInfo getDepAirportInfo() {
            return this.depAirportInfo;
        }

        public String getDepartureAirport() {
            return this.departureAirport;
        }

        public String getDepartureDate() {
            return this.departureDate;
        }

        public String getDepartureTerminal() {
            return this.departureTerminal;
        }

        public String getDepartureTime() {
            return this.departureTime;
        }

        public String getDistance() {
            return this.distance;
        }

        public String getDuration() {
            return this.duration;
        }

        public String getFareTypeCode() {
            return this.fareTypeCode;
        }

        public String getFbc() {
            return this.fbc;
        }

        public String getFlightId() {
            return this.flightId;
        }

        public String getFlightNumber() {
            return this.flightNumber;
        }

        public String getMealService() {
            return this.mealService;
        }

        public String getMileage() {
            return this.mileage;
        }

        public String getOperatingCarrier() {
            return this.operatingCarrier;
        }

        public String getOperatingFlightNumber() {
            return this.operatingFlightNumber;
        }

        public QueryOutFareEntity getOutFareEntity() {
            return this.outFareEntity;
        }

        public String getPriceType() {
            return this.priceType;
        }

        public String getSeats() {
            return this.seats;
        }

        public String getSegIndex() {
            return this.segIndex;
        }

        public String getSegType() {
            return this.segType;
        }

        public String getStopQuantity() {
            return this.stopQuantity;
        }

        public String getTourCode() {
            return this.tourCode;
        }

        public String getTripType() {
            return this.tripType;
        }

        /**
         * Item setters assign as given with no checks, so an item can be filled field by field,
         * and the price fields may hold text that will not parse.
         */
        public void setAccountCode(String accountCode) {
            this.accountCode = accountCode;
        }

        public void setAdPrice(String adPrice) {
            this.adPrice = adPrice;
        }

        public void setAdTotalBase(String adTotalBase) {
            this.adTotalBase = adTotalBase;
        }

        public void setAdTotalMoney(String adTotalMoney) {
            this.adTotalMoney = adTotalMoney;
        }

        public void setAdTotalTaxIata(String adTotalTaxIata) {
            this.adTotalTaxIata = adTotalTaxIata;
        }

        public void setAdTotalTaxYqyr(String adTotalTaxYqyr) {
            this.adTotalTaxYqyr = adTotalTaxYqyr;
        }

        public void setAddon(String addon) {
            this.addon = addon;
        }

        public void setAirCraftTypeCode(String airCraftTypeCode) {
            this.airCraftTypeCode = airCraftTypeCode;
        }

        public void setArrAirportInfo(ArrAirportInfo arrAirportInfo) {
            this.arrAirportInfo = arrAirportInfo;
        }

        public void setArrad(String arrad) {
            this.arrad = arrad;
        }

        public void setArrivalAirport(String arrivalAirport) {
            this.arrivalAirport = arrivalAirport;
        }

        public void setArrivalDate(String arrivalDate) {
            this.arrivalDate = arrivalDate;
        }

        public void setArrivalTerminal(String arrivalTerminal) {
            this.arrivalTerminal = arrivalTerminal;
        }

        public void setArrivalTime(String arrivalTime) {
            this.arrivalTime = arrivalTime;
        }

        public void setBaseCabinCode(String baseCabinCode) {
            this.baseCabinCode = baseCabinCode;
        }

        public void setCabin(String cabin) {
            this.cabin = cabin;
        }

        public void setCabinType(String cabinType) {
            this.cabinType = cabinType;
        }

        public void setCarrier(String carrier) {
            this.carrier = carrier;
        }

        public void setChPrice(String chPrice) {
            this.chPrice = chPrice;
        }

        public void setChTotalBase(String chTotalBase) {
            this.chTotalBase = chTotalBase;
        }

        public void setChTotalMoney(String chTotalMoney) {
            this.chTotalMoney = chTotalMoney;
        }

        public void setChTotalTaxIata(String chTotalTaxIata) {
            this.chTotalTaxIata = chTotalTaxIata;
        }

        public void setChTotalTaxYqyr(String chTotalTaxYqyr) {
            this.chTotalTaxYqyr = chTotalTaxYqyr;
        }

        public void setCn_adPrice(String cn_adPrice) {
            this.cn_adPrice = cn_adPrice;
        }

        public void setCn_chPrice(String cn_chPrice) {
            this.cn_chPrice = cn_chPrice;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setDepAirportInfo(DepAirportInfo depAirportInfo) {
            this.depAirportInfo = depAirportInfo;
        }

        public void setDepartureAirport(String departureAirport) {
            this.departureAirport = departureAirport;
        }

        public void setDepartureDate(String departureDate) {
            this.departureDate = departureDate;
        }

        public void setDepartureTerminal(String departureTerminal) {
            this.departureTerminal = departureTerminal;
        }

        public void setDepartureTime(String departureTime) {
            this.departureTime = departureTime;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setFareTypeCode(String fareTypeCode) {
            this.fareTypeCode = fareTypeCode;
        }

        public void setFbc(String fbc) {
            this.fbc = fbc;
        }

        public void setFlightId(String flightId) {
            this.flightId = flightId;
        }

        public void setFlightNumber(String flightNumber) {
            this.flightNumber = flightNumber;
        }

        public void setMealService(String mealService) {
            this.mealService = mealService;
        }

        public void setMileage(String mileage) {
            this.mileage = mileage;
        }

        public void setOperatingCarrier(String operatingCarrier) {
            this.operatingCarrier = operatingCarrier;
        }

        public void setOperatingFlightNumber(String operatingFlightNumber) {
            this.operatingFlightNumber = operatingFlightNumber;
        }

        /**
         * The parameter name differs from the field, but the method is the same plain assignment
         * as the other setters; the bean property name comes from the method, giving
         * outFareEntity.
         */
        public void setOutFareEntity(QueryOutFareEntity queryOutFareEntity) {
            this.outFareEntity = queryOutFareEntity;
        }

        public void setPriceType(String priceType) {
            this.priceType = priceType;
        }

        public void setSeats(String seats) {
            this.seats = seats;
        }

        public void setSegIndex(String segIndex) {
            this.segIndex = segIndex;
        }

        public void setSegType(String segType) {
            this.segType = segType;
        }

        public void setStopQuantity(String stopQuantity) {
            this.stopQuantity = stopQuantity;
        }

        public void setTourCode(String tourCode) {
            this.tourCode = tourCode;
        }

        public void setTripType(String tripType) {
            this.tripType = tripType;
        }
    }
}
