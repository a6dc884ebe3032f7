/*
 * Holds one order request as a tree of serializable beans. The top-level object carries the route,
 * dates, trip type, order name and total amount, an arranger record, an OrderHodo record, and an
 * outbound and a return list of FlightInfo legs. Each FlightInfo leg owns its own list of
 * TravelerInfo, and each TravelerInfo owns a list of TaxInfo, so taxes are stored per passenger
 * per leg rather than on the order. Nothing here validates, parses or computes: every field starts
 * null, setters store exactly what they receive, and getters return the same references.
 */
package net.galrilor.www.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Standard Java serialization of an instance needs every non-null field value to be serializable
 * too, or writeObject throws NotSerializableException. That covers the list implementations and
 * the ArrangerInfo and OrderHodo objects as well as the nested classes below.
 */
public final class OrderInReqParam implements Serializable {
    private ArrangerInfo bookArrangerInfo;
    /**
     * Return legs. Nothing in this class ties this list to tripType, so it may be null, empty or
     * filled whatever tripType holds.
     */
    private List<FlightInfo> bookFltLegInfoBack;
    /**
     * Outbound legs, held by reference. Later changes to the list passed to the setter show
     * through this object, and changes through the getter reach the caller's list.
     */
    private List<FlightInfo> bookFltLegInfoGo;
    private String code;
    /**
     * A date kept as text with no format enforced. It is not compared with returnDate or with any
     * leg's takeOffDate here.
     */
    private String departDate;
    private String dst;
    private OrderHodo orderHodo;
    private String orderName;
    /**
     * Top-level origin, stored independently of each leg's own org. No consistency between them is
     * checked.
     */
    private String org;
    private String returnDate;
    /**
     * Kept as a string, so no rounding or summing happens here. It is not checked against the
     * traveler prices or taxes in the legs.
     */
    private String totalMoney;
    /**
     * Free text rather than an enum. Any value the caller sets is kept, including null.
     */
    private String tripType;

    public final ArrangerInfo getBookArrangerInfo() {
        return this.bookArrangerInfo;
    }

    /**
     * Returns the live list, not a copy, so adding or removing legs through it changes this
     * object.
     */
    public final List<FlightInfo> getBookFltLegInfoBack() {
        return this.bookFltLegInfoBack;
    }

    public final List<FlightInfo> getBookFltLegInfoGo() {
        return this.bookFltLegInfoGo;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getDepartDate() {
        return this.departDate;
    }

    public final String getDst() {
        return this.dst;
    }

    public final OrderHodo getOrderHodo() {
        return this.orderHodo;
    }

    public final String getOrderName() {
        return this.orderName;
    }

    public final String getOrg() {
        return this.org;
    }

    public final String getReturnDate() {
        return this.returnDate;
    }

    public final String getTotalMoney() {
        return this.totalMoney;
    }

    public final String getTripType() {
        return this.tripType;
    }

    public final void setBookArrangerInfo(ArrangerInfo bookArrangerInfo) {
        this.bookArrangerInfo = bookArrangerInfo;
    }

    /**
     * Stores the reference as given, with no copy and no null check. Passing null clears the
     * return legs.
     */
    public final void setBookFltLegInfoBack(List<FlightInfo> bookFltLegInfoBack) {
        this.bookFltLegInfoBack = bookFltLegInfoBack;
    }

    /**
     * Same reference semantics as setBookFltLegInfoBack. The list object is shared with the caller
     * after this call.
     */
    public final void setBookFltLegInfoGo(List<FlightInfo> bookFltLegInfoGo) {
        this.bookFltLegInfoGo = bookFltLegInfoGo;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setDepartDate(String departDate) {
        this.departDate = departDate;
    }

    public final void setDst(String dst) {
        this.dst = dst;
    }

    public final void setOrderHodo(OrderHodo orderHodo) {
        this.orderHodo = orderHodo;
    }

    public final void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public final void setOrg(String org) {
        this.org = org;
    }

    public final void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public final void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public final void setTripType(String tripType) {
        this.tripType = tripType;
    }

    /**
     * One tax line inside a traveler's taxList. Its price is text, so a value such as "50.00"
     * stays a string, and totals must be worked out by the caller.
     */
    public static final class TaxInfo implements Serializable {
        private String taxCode;
        private String taxPrice;
        private String taxType;

        public final String getTaxCode() {
            return this.taxCode;
        }

        public final String getTaxPrice() {
            return this.taxPrice;
        }

        public final String getTaxType() {
            return this.taxType;
        }

        public final void setTaxCode(String taxCode) {
            this.taxCode = taxCode;
        }

        public final void setTaxPrice(String taxPrice) {
            this.taxPrice = taxPrice;
        }

        public final void setTaxType(String taxType) {
            this.taxType = taxType;
        }
    }

    /**
     * One passenger on one leg: name, type, birth date, gender, document data, cabin and fare
     * data, and the taxes for that leg. Each FlightInfo owns its own bookTravelerInfo list, so a
     * passenger on two legs needs an entry in each leg's list.
     */
    public static final class TravelerInfo implements Serializable {
        private String baseCabinCode;
        private String baseCabinPrice;
        private String birthDate;
        private String cabin;
        private String docId;
        private String docType;
        private String ei;
        private String fbc;
        private String ffpTel;
        private String gender;
        private String gmjcNo;
        private String gmjcType;
        /**
         * A flag kept as a string, not a boolean, so any text including null is accepted.
         */
        private String isFfp;
        /**
         * Text price, not parsed or compared with baseCabinPrice or the taxList amounts anywhere
         * in this class.
         */
        private String price;
        private String priceType;
        private String psgName;
        private String psgType;
        /**
         * Held by reference, like every list in this tree. Null and empty are both accepted.
         */
        private List<TaxInfo> taxList;

        public final String getBaseCabinCode() {
            return this.baseCabinCode;
        }

        public final String getBaseCabinPrice() {
            return this.baseCabinPrice;
        }

        public final String getBirthDate() {
            return this.birthDate;
        }

        public final String getCabin() {
            return this.cabin;
        }

        public final String getDocId() {
            return this.docId;
        }

        public final String getDocType() {
            return this.docType;
        }

        public final String getEi() {
            return this.ei;
        }

        public final String getFbc() {
            return this.fbc;
        }

        public final String getFfpTel() {
            return this.ffpTel;
        }

        public final String getGender() {
            return this.gender;
        }

        public final String getGmjcNo() {
            return this.gmjcNo;
        }

        public final String getGmjcType() {
            return this.gmjcType;
        }

        public final String getPrice() {
            return this.price;
        }

        public final String getPriceType() {
            return this.priceType;
        }

        public final String getPsgName() {
            return this.psgName;
        }

        public final String getPsgType() {
            return this.psgType;
        }

        public final List<TaxInfo> getTaxList() {
            return this.taxList;
        }

        /**
         * Returns the isFfp string unchanged. Its accessor pair is isFfp/setFfp rather than the
         * get/set form used for the other fields of this class.
         */
        public final String isFfp() {
            return this.isFfp;
        }

        public final void setBaseCabinCode(String baseCabinCode) {
            this.baseCabinCode = baseCabinCode;
        }

        public final void setBaseCabinPrice(String baseCabinPrice) {
            this.baseCabinPrice = baseCabinPrice;
        }

        public final void setBirthDate(String birthDate) {
            this.birthDate = birthDate;
        }

        public final void setCabin(String cabin) {
            this.cabin = cabin;
        }

        public final void setDocId(String docId) {
            this.docId = docId;
        }

        public final void setDocType(String docType) {
            this.docType = docType;
        }

        public final void setEi(String ei) {
            this.ei = ei;
        }

        public final void setFbc(String fbc) {
            this.fbc = fbc;
        }

        public final void setFfp(String isFfp) {
            this.isFfp = isFfp;
        }

        public final void setFfpTel(String ffpTel) {
            this.ffpTel = ffpTel;
        }

        public final void setGender(String gender) {
            this.gender = gender;
        }

        public final void setGmjcNo(String gmjcNo) {
            this.gmjcNo = gmjcNo;
        }

        public final void setGmjcType(String gmjcType) {
            this.gmjcType = gmjcType;
        }

        public final void setPrice(String price) {
            this.price = price;
        }

        public final void setPriceType(String priceType) {
            this.priceType = priceType;
        }

        public final void setPsgName(String psgName) {
            this.psgName = psgName;
        }

        public final void setPsgType(String psgType) {
            this.psgType = psgType;
        }

        /**
         * Stores the caller's list object itself, so later edits to that list change this
         * traveler's taxes.
         */
        public final void setTaxList(List<TaxInfo> taxList) {
            this.taxList = taxList;
        }
    }

    /**
     * One flight leg. It holds the origin and destination codes plus separate airport info
     * objects, departure and arrival terminals, times and dates, the flight number, an
     * InAvCabinInfo record and the travelers booked on it. Which top-level list the leg sits in is
     * independent of its ifGo value.
     */
    public static final class FlightInfo implements Serializable {
        private String acType;
        private ArrAirportInfo arrAirportInfo;
        private String arrTerm;
        private String arrTime;
        private String arrad;
        private InAvCabinInfo avCabinInfo;
        private String avKey;
        /**
         * Travelers for this leg only. Two legs of the same order each carry their own list.
         */
        private List<TravelerInfo> bookTravelerInfo;
        private DepAirportInfo depAirportInfo;
        private String depTerm;
        private String depTime;
        /**
         * Leg destination code. For a multi-leg trip this can differ from the order-level dst, and
         * nothing here checks either way.
         */
        private String dst;
        private String duration;
        private String fltNo;
        private String ifGo;
        private String ifMeal;
        private String landDate;
        private String org;
        /**
         * Kept as text. Leg order in the lists is insertion order, and segIndex is not read by
         * anything in this class.
         */
        private String segIndex;
        private String stop;
        private String takeOffDate;
        private String tpm;

        public final String getAcType() {
            return this.acType;
        }

        public final ArrAirportInfo getArrAirportInfo() {
            return this.arrAirportInfo;
        }

        public final String getArrTerm() {
            return this.arrTerm;
        }

        public final String getArrTime() {
            return this.arrTime;
        }

        public final String getArrad() {
            return this.arrad;
        }

        public final InAvCabinInfo getAvCabinInfo() {
            return this.avCabinInfo;
        }

        public final String getAvKey() {
            return this.avKey;
        }

        public final List<TravelerInfo> getBookTravelerInfo() {
            return this.bookTravelerInfo;
        }

        public final DepAirportInfo getDepAirportInfo() {
            return this.depAirportInfo;
        }

        public final String getDepTerm() {
            return this.depTerm;
        }

        public final String getDepTime() {
            return this.depTime;
        }

        public final String getDst() {
            return this.dst;
        }

        public final String getDuration() {
            return this.duration;
        }

        public final String getFltNo() {
            return this.fltNo;
        }

        /**
         * Returns the raw string flag. It is not derived from whether the leg is in
         * bookFltLegInfoGo or bookFltLegInfoBack.
         */
        public final String getIfGo() {
            return this.ifGo;
        }

        public final String getIfMeal() {
            return this.ifMeal;
        }

        public final String getLandDate() {
            return this.landDate;
        }

        public final String getOrg() {
            return this.org;
        }

        public final String getSegIndex() {
            return this.segIndex;
        }

        public final String getStop() {
            return this.stop;
        }

        public final String getTakeOffDate() {
            return this.takeOffDate;
        }

        public final String getTpm() {
            return this.tpm;
        }

        public final void setAcType(String acType) {
            this.acType = acType;
        }

        public final void setArrAirportInfo(ArrAirportInfo arrAirportInfo) {
            this.arrAirportInfo = arrAirportInfo;
        }

        public final void setArrTerm(String arrTerm) {
            this.arrTerm = arrTerm;
        }

        public final void setArrTime(String arrTime) {
            this.arrTime = arrTime;
        }

        public final void setArrad(String arrad) {
            this.arrad = arrad;
        }

        public final void setAvCabinInfo(InAvCabinInfo avCabinInfo) {
            this.avCabinInfo = avCabinInfo;
        }

        public final void setAvKey(String avKey) {
            this.avKey = avKey;
        }

        /**
         * Keeps the caller's list reference. Null leaves the leg with no traveler list.
         */
        public final void setBookTravelerInfo(List<TravelerInfo> bookTravelerInfo) {
            this.bookTravelerInfo = bookTravelerInfo;
        }

        public final void setDepAirportInfo(DepAirportInfo depAirportInfo) {
            this.depAirportInfo = depAirportInfo;
        }

        public final void setDepTerm(String depTerm) {
            this.depTerm = depTerm;
        }

        public final void setDepTime(String depTime) {
            this.depTime = depTime;
        }

        public final void setDst(String dst) {
            this.dst = dst;
        }

        public final void setDuration(String duration) {
            this.duration = duration;
        }

        public final void setFltNo(String fltNo) {
            this.fltNo = fltNo;
        }

        public final void setIfGo(String ifGo) {
            this.ifGo = ifGo;
        }

        public final void setIfMeal(String ifMeal) {
            this.ifMeal = ifMeal;
        }

        public final void setLandDate(String landDate) {
            this.landDate = landDate;
        }

        public final void setOrg(String org) {
            this.org = org;
        }

        public final void setSegIndex(String segIndex) {
            this.segIndex = segIndex;
        }

        public final void setStop(String stop) {
            this.stop = stop;
        }

        public final void setTakeOffDate(String takeOffDate) {
            this.takeOffDate = takeOffDate;
        }

        public final void setTpm(String tpm) {
            this.tpm = tpm;
        }
    }
}
