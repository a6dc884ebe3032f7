/*
 * Models a refund breakdown as an order number with a list of tickets, each ticket holding a list
 * of flight items with a deduction, a net refund and a segment index, all as Strings. A caller
 * walks ticketList and then each ticket's flightList, and either list may be null.
 */
package net.galrilor.www.entity;

import java.io.Serializable;
import java.util.List;

public final class CalOutTrfdFeeEntity implements Serializable {
    private String orderNo;
    private List<TicketItem> ticketList;

    public final String getOrderNo() {
        return orderNo;
    }

    public final List<TicketItem> getTicketList() {
        return ticketList;
    }

    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public final void setTicketList(List<TicketItem> ticketList) {
        this.ticketList = ticketList;
    }

    /**
     * Static nested, so TicketItem and FlightItem can be built without an outer object, as new
     * CalOutTrfdFeeEntity.TicketItem().
     */
    public final static class TicketItem implements Serializable {
        private List<FlightItem> flightList;

        public final List<FlightItem> getFlightList() {
            return flightList;
        }

        public final void setFlightList(List<FlightItem> flightList) {
            this.flightList = flightList;
        }
    }

    public final static class FlightItem implements Serializable {
        private String deduction;
        private String netRefund;
        /**
         * segIndex is text, so using it as a position needs parsing first.
         */
        private String segIndex;

        public final String getDeduction() {
            return deduction;
        }

        public final String getNetRefund() {
            return netRefund;
        }

        public final String getSegIndex() {
            return segIndex;
        }

        public final void setDeduction(String deduction) {
            this.deduction = deduction;
        }

        public final void setNetRefund(String netRefund) {
            this.netRefund = netRefund;
        }

        public final void setSegIndex(String segIndex) {
            this.segIndex = segIndex;
        }
    }
}
