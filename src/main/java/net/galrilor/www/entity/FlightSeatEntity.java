/*
 * Holds seat data as nested plain objects: the entity has plane fields and a list of
 * SeatCabinInfo, each pairing a base cabin String with a SeatChartInfo and a list of seatstate
 * Strings, and SeatChartInfo holds index and key lists. Every method is a getter or setter that
 * stores or returns the reference as given, so lists are shared with callers, not copied, and
 * unset fields stay null.
 */
package net.galrilor.www.entity;

import java.io.Serializable;
import java.util.List;

public final class FlightSeatEntity implements Serializable {

    private String planeClass;
    private String planeType;
    private List<SeatCabinInfo> sclList;

    public String getPlaneClass() {
        return this.planeClass;
    }

    public String getPlaneType() {
        return this.planeType;
    }

    public List<SeatCabinInfo> getSclList() {
        return this.sclList;
    }

    public void setPlaneClass(String planeClass) {
        this.planeClass = planeClass;
    }

    public void setPlaneType(String planeType) {
        this.planeType = planeType;
    }

    public void setSclList(List<SeatCabinInfo> sclList) {
        this.sclList = sclList;
    }

    public static final class SeatCabinInfo implements Serializable {
        private String baseCabin;
        private SeatChartInfo seatkey;
        /**
         * Nothing here ties the length of seatstate to the index or key lists of seatkey, so code
         * that reads them together must check sizes itself.
         */
        private List<String> seatstate;

        public String getBaseCabin() {
            return this.baseCabin;
        }

        public SeatChartInfo getSeatkey() {
            return this.seatkey;
        }

        public List<String> getSeatstate() {
            return this.seatstate;
        }

        public void setBaseCabin(String baseCabin) {
            this.baseCabin = baseCabin;
        }

        public void setSeatkey(SeatChartInfo seatkey) {
            this.seatkey = seatkey;
        }

        public void setSeatstate(List<String> seatstate) {
            this.seatstate = seatstate;
        }
    }

    public static final class SeatChartInfo implements Serializable {
        /**
         * The index and key lists are set independently and may differ in length or be null.
         */
        private List<String> index;
        private List<String> key;

        public List<String> getIndex() {
            return this.index;
        }

        public List<String> getKey() {
            return this.key;
        }

        public void setIndex(List<String> index) {
            this.index = index;
        }

        public void setKey(List<String> key) {
            this.key = key;
        }
    }
}
