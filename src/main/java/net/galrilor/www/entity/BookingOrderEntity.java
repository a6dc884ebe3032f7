/*
 * Wraps a single ibeOrderNo String; the setter stores it as given and the getter returns it, null
 * until set.
 */
package net.galrilor.www.entity;

import java.io.Serializable;

public final class BookingOrderEntity implements Serializable {
    private String ibeOrderNo;

    public final String getIbeOrderNo() {
        return ibeOrderNo;
    }

    public final void setIbeOrderNo(String ibeOrderNo) {
        this.ibeOrderNo = ibeOrderNo;
    }
}
