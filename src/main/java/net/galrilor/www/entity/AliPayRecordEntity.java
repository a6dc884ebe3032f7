/*
 * Holds a single orderStr String, stored by the setter and returned unchanged by the getter, null
 * until set.
 */
package net.galrilor.www.entity;

import java.io.Serializable;

public final class AliPayRecordEntity implements Serializable {
    private String orderStr;

    public final String getOrderStr() {
        return orderStr;
    }

    public final void setOrderStr(String orderStr) {
        this.orderStr = orderStr;
    }
}
