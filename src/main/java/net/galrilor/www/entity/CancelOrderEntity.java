/*
 * Has the same single-field shape as BookingOrderEntity: one ibeOrderNo String, null until set.
 */
package net.galrilor.www.entity;

import java.io.Serializable;

public final class CancelOrderEntity implements Serializable {
    private String ibeOrderNo;

    public final String getIbeOrderNo() {
        return ibeOrderNo;
    }

    public final void setIbeOrderNo(String ibeOrderNo) {
        this.ibeOrderNo = ibeOrderNo;
    }
}
