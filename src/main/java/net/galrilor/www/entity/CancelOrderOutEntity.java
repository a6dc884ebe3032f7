/*
 * Holds one orderNo String, which setOrderNo stores and getOrderNo returns without change.
 */
package net.galrilor.www.entity;

import java.io.Serializable;

public final class CancelOrderOutEntity implements Serializable {
    private String orderNo;

    public final String getOrderNo() {
        return orderNo;
    }

    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
