/*
 * Holds a single qrStr String, stored by the setter and returned by the getter without change.
 */
package net.galrilor.www.entity;

import java.io.Serializable;

public final class CheckInBoardingQREntity implements Serializable {
    private String qrStr;

    public final String getQrStr() {
        return qrStr;
    }

    public final void setQrStr(String qrStr) {
        this.qrStr = qrStr;
    }
}
