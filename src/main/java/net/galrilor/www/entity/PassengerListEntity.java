/*
 * A serializable holder that pairs a member id with that member's passenger list.
 */
package net.galrilor.www.entity;

import java.io.Serializable;
import java.util.List;

import net.galrilor.www.dao.PassengerItem;

public final class PassengerListEntity implements Serializable {
    public String memberId;
    public List<? extends PassengerItem> psgList;

    public final String getMemberId() {
        return this.memberId;
    }

    /**
     * Returns the stored list itself through a raw cast rather than a copy, so changes made
     * through it are seen by this entity; null if never set.
     */
    public final List<PassengerItem> getPsgList() {
        return (List) this.psgList;
    }

    public final void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public final void setPsgList(List<? extends PassengerItem> list) {
        this.psgList = list;
    }
}
