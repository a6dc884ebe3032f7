/*
 * Splits tickets into two lists, checkIn and hasCheckIn, of DetrTicket entries that each pair a
 * psgname and tktno with a list of DetrTour, and also exposes an order_list of DetrTour. The lists
 * are stored and returned as the same references, without copying.
 */
package net.galrilor.www.entity;

import java.io.Serializable;
import java.util.List;

public final class CheckInListEntity implements Serializable {
    private List<DetrTicket> checkIn;
    private List<DetrTicket> hasCheckIn;

    public final List<DetrTicket> getCheckIn() {
        return checkIn;
    }

    public final List<DetrTicket> getHasCheckIn() {
        return hasCheckIn;
    }

    public final void setCheckIn(List<DetrTicket> checkIn) {
        this.checkIn = checkIn;
    }

    public final void setHasCheckIn(List<DetrTicket> hasCheckIn) {
        this.hasCheckIn = hasCheckIn;
    }

    /**
     * The logged-in user's trips, one tour each, as CheckinListActivity pages through them.
     */
    private List<DetrTour> order_list;

    /**
     * This field has a getter but no setter here, so unlike checkIn and hasCheckIn it cannot be
     * filled through this class's accessors and stays null unless assigned some other way.
     */
    public final List<DetrTour> getOrder_list() {
        return order_list;
    }

    /**
     * Static nested, so DetrTicket needs no outer instance; one ticket can carry several DetrTour
     * entries in dtList.
     */
    public final static class DetrTicket implements Serializable {
        private List<DetrTour> dtList;
        private String psgname;
        private String tktno;

        public final List<DetrTour> getDtList() {
            return dtList;
        }

        public final String getPsgname() {
            return psgname;
        }

        public final String getTktno() {
            return tktno;
        }

        public final void setDtList(List<DetrTour> dtList) {
            this.dtList = dtList;
        }

        public final void setPsgname(String psgname) {
            this.psgname = psgname;
        }

        public final void setTktno(String tktno) {
            this.tktno = tktno;
        }
    }
}
