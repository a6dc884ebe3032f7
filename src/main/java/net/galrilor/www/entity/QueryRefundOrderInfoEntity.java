/*
 * Holds refund-order details in two separate lists. psgList gives each passenger's deduction, net
 * refund and city-pair legs. timelineList records status entries with a time, each naming
 * passengers and the segment types involved. The two lists use different nested types,
 * PassengerItem with FlightItem and PassengerInfo with FlightInfo, and no code here connects them.
 * Matching a timeline passenger to a psgList passenger falls to the caller, for instance by
 * comparing psgName.
 */
package net.galrilor.www.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 查询退改签订单资料实体
 */
public final class QueryRefundOrderInfoEntity implements Serializable {
    private List<PassengerItem> psgList;
    /**
     * Entries keep whatever order they were set in. time is a String, so sorting entries
     * chronologically needs parsing by the caller.
     */
    private List<TimeLine> timelineList;

    public final List<PassengerItem> getPsgList() {
        return psgList;
    }

    public final List<TimeLine> getTimelineList() {
        return timelineList;
    }

    public final void setPsgList(List<PassengerItem> psgList) {
        this.psgList = psgList;
    }

    public final void setTimelineList(List<TimeLine> timelineList) {
        this.timelineList = timelineList;
    }

    public static final class FlightItem implements Serializable {
        private String arrCityName;
        private String depCityName;
        private String segType;

        public final String getArrCityName() {
            return arrCityName;
        }

        public final String getDepCityName() {
            return depCityName;
        }

        public final String getSegType() {
            return segType;
        }

        public final void setArrCityName(String arrCityName) {
            this.arrCityName = arrCityName;
        }

        public final void setDepCityName(String depCityName) {
            this.depCityName = depCityName;
        }

        public final void setSegType(String segType) {
            this.segType = segType;
        }

    }

    public static final class PassengerItem implements Serializable {
        /**
         * deduction and netrefund are carried per passenger here, while FlightItem holds only city
         * names and segment type, so fees cannot be split by leg from this data.
         */
        private String deduction;
        private List<FlightItem> fltList;
        private String netrefund;
        private String psgName;

        public final String getDeduction() {
            return deduction;
        }

        public final List<FlightItem> getFltList() {
            return fltList;
        }

        public final String getNetrefund() {
            return netrefund;
        }

        public final String getPsgName() {
            return psgName;
        }

        public final void setDeduction(String deduction) {
            this.deduction = deduction;
        }

        public final void setFltList(List<FlightItem> fltList) {
            this.fltList = fltList;
        }

        public final void setNetrefund(String netrefund) {
            this.netrefund = netrefund;
        }

        public final void setPsgName(String psgName) {
            this.psgName = psgName;
        }
    }

    /**
     * A lighter passenger form used inside TimeLine: a name plus FlightInfo entries that carry
     * only segType.
     */
    public static final class PassengerInfo implements Serializable {
        private List<FlightInfo> fltList;
        private String psgName;

        public final List<FlightInfo> getFltList() {
            return fltList;
        }

        public final String getPsgName() {
            return psgName;
        }

        public final void setFltList(List<FlightInfo> fltList) {
            this.fltList = fltList;
        }

        public final void setPsgName(String psgName) {
            this.psgName = psgName;
        }
    }

    public static final class FlightInfo implements Serializable {
        private String segType;

        public final String getSegType() {
            return segType;
        }

        public final void setSegType(String segType) {
            this.segType = segType;
        }
    }


    public static final class TimeLine implements Serializable {
        private List<PassengerInfo> psgList;
        private String status;
        private String time;

        public final List<PassengerInfo> getPsgList() {
            return psgList;
        }

        public final String getStatus() {
            return status;
        }

        public final String getTime() {
            return time;
        }

        public final void setPsgList(List<PassengerInfo> psgList) {
            this.psgList = psgList;
        }

        public final void setStatus(String status) {
            this.status = status;
        }

        public final void setTime(String time) {
            this.time = time;
        }

    }
}
