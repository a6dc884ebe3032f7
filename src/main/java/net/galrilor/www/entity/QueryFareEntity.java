/*
 * Carries a fare query. Its inputs are departure and arrival airport codes, a date, a trip type
 * and a combined flight-number string. Its results are a list of InAvSegment entries and a list of
 * events. Each InAvSegment holds schedule strings, two airport-info objects, a stop list, a cabin
 * list and an avKey. Setters store whatever they are given without validation, and list setters
 * keep the caller's List object.
 */
package net.galrilor.www.entity;

import java.io.Serializable;
import java.util.List;

public final class QueryFareEntity implements Serializable {
    private String depAirportCode;//	S3	起飞机场三字码
    private String arrAirportCode;//	S3	抵达机场三字码
    private String depDate;//	S10	出发日期
    private String tripType;//	S1	行程类型
    /**
     * A single string for the whole group; this class does not split it into the flight numbers of
     * segmentList.
     */
    private String flightNoGroup;// 组合航班号

    public final String getFlightNoGroup() {
        return flightNoGroup;
    }

    public final void setFlightNoGroup(String flightNoGroup) {
        this.flightNoGroup = flightNoGroup;
    }

    public final String getTripType() {
        return tripType;
    }

    public final void setTripType(final String tripType) {
        this.tripType = tripType;
    }

    public final String getDepDate() {
        return depDate;
    }

    public final void setDepDate(final String depDate) {
        this.depDate = depDate;
    }

    public final String getArrAirportCode() {
        return arrAirportCode;
    }

    public final void setArrAirportCode(final String arrAirportCode) {
        this.arrAirportCode = arrAirportCode;
    }

    public final String getDepAirportCode() {
        return depAirportCode;
    }

    public final void setDepAirportCode(final String depAirportCode) {
        this.depAirportCode = depAirportCode;
    }

    /**
     * Stored by reference and null until set. Its segments carry their own depDate and airport
     * codes, independent of the query fields above.
     */
    private List<InAvSegment> segmentList;// 航段信息

    public final List<InAvSegment> getSegmentList() {
        return segmentList;
    }

    public final void setSegmentList(List<InAvSegment> segmentList) {
        this.segmentList = segmentList;
    }

    private List<Event> events;// 活动信息

    public final List<Event> getEvents() {
        return events;
    }

    /**
     * A fare event (promotion) of the queried route.
     */
    public static final class Event implements Serializable {
        private String title;

        public final String getTitle() {
            return title;
        }
    }

    /**
     * One available segment with schedule, codeshare, meal, terminal and stop data, plus its cabin
     * list. Every scalar is a string kept exactly as set.
     */
    public static final class InAvSegment implements Serializable {
        private String segIndex;//	N1	行程号
        private String dep;//	S3	出发机场三字码
        private String arr;//	S3	抵达机场三字码
        /**
         * Per-segment dates are separate from the outer depDate, so a later segment can carry a
         * later date without the query field changing.
         */
        private String depDate;//	S8	出发日期
        private String arrDate;//	S8	抵达日期
        private String depTime;//	S4	起飞时刻
        private String arrTime;//	S4	抵达时刻
        /**
         * shareFltNo and isShare are separate fields; nothing here sets one from the other.
         */
        private String shareFltNo;
        private String ifMeal;//	S1	有无餐食
        private String tpm;
        private String stop;
        private String acType;
        private String depTerm;
        private String arrTerm;

        private DepAirportInfo depAirportInfo;//	L	起飞机场信息
        private ArrAirportInfo arrAirportInfo;//	L	到达机场信息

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

        public final String getAcType() {
            return acType;
        }

        public final void setAcType(String acType) {
            this.acType = acType;
        }

        public final String getShareFltNo() {
            return shareFltNo;
        }

        public final void setShareFltNo(String shareFltNo) {
            this.shareFltNo = shareFltNo;
        }

        public final String getSegIndex() {
            return segIndex;
        }

        public final void setSegIndex(String segIndex) {
            this.segIndex = segIndex;
        }

        public final String getArrDate() {
            return arrDate;
        }

        public final void setArrDate(String arrDate) {
            this.arrDate = arrDate;
        }

        public final String getDepDate() {
            return depDate;
        }

        public final void setDepDate(String depDate) {
            this.depDate = depDate;
        }

        public final String getDepTime() {
            return depTime;
        }

        public final void setDepTime(String depTime) {
            this.depTime = depTime;
        }

        public final String getArrTime() {
            return arrTime;
        }

        public final void setArrTime(String arrTime) {
            this.arrTime = arrTime;
        }

        public final String getDep() {
            return dep;
        }

        public final void setDep(String dep) {
            this.dep = dep;
        }

        public final String getArr() {
            return arr;
        }

        public final void setArr(String arr) {
            this.arr = arr;
        }

        public final String getFltNo() {
            return fltNo;
        }

        public final void setFltNo(String fltNo) {
            this.fltNo = fltNo;
        }

        public final String getArrad() {
            return arrad;
        }

        public final void setArrad(String arrad) {
            this.arrad = arrad;
        }

        private String fltNo;// 航班号
        /**
         * A flag string set on its own; it is not derived by comparing arrDate with depDate.
         */
        private String arrad;//	S1	抵达是否隔日


        public final String getTpm() {
            return tpm;
        }

        public final void setTpm(final String tpm) {
            this.tpm = tpm;
        }

        public final String getIfMeal() {
            return ifMeal;
        }

        public final void setIfMeal(final String ifMeal) {
            this.ifMeal = ifMeal;
        }

        /**
         * Because it returns String, JavaBeans introspection does not treat this as a getter.
         * Tools that follow that convention see share as write-only through setShare.
         */
        public final String isShare() {
            return isShare;
        }

        public final void setShare(String share) {
            isShare = share;
        }

        private String isShare;
        /**
         * stopList and the scalar stop field are kept independently; no method keeps the list size
         * and the stop value in step.
         */
        private List<InAvStop> stopList;
        private List<InAvCabinInfo> avCabinInfo;// 舱位信息
        /**
         * An opaque string stored and returned unchanged; nothing here builds or parses it.
         */
        private String avKey;

        public final String getAvKey() {
            return avKey;
        }

        public final void setAvKey(final String avKey) {
            this.avKey = avKey;
        }

        public final List<InAvCabinInfo> getAvCabinInfo() {
            return avCabinInfo;
        }

        public final void setAvCabinInfo(final List<InAvCabinInfo> avCabinInfo) {
            this.avCabinInfo = avCabinInfo;
        }

        public final String getDepTerm() {
            return depTerm;
        }

        public final void setDepTerm(String depTerm) {
            this.depTerm = depTerm;
        }

        public final String getArrTerm() {
            return arrTerm;
        }

        public final void setArrTerm(String arrTerm) {
            this.arrTerm = arrTerm;
        }

        public final String getStop() {
            return stop;
        }

        public final void setStop(String stop) {
            this.stop = stop;
        }

        public final List<InAvStop> getStopList() {
            return stopList;
        }

        public final void setStopList(List<InAvStop> stopList) {
            this.stopList = stopList;
        }
    }
}
