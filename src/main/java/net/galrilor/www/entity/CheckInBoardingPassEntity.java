/*
 * Holds refreshInteval and statusImgUrl as Strings stored and returned unchanged; because the
 * interval is text, a caller scheduling refreshes must parse it and handle null or non-numeric
 * values.
 */
package net.galrilor.www.entity;

import java.io.Serializable;

public final class CheckInBoardingPassEntity implements Serializable {
    private String refreshInteval;
    private String statusImgUrl;

    public final String getRefreshInteval() {
        return refreshInteval;
    }

    public final String getStatusImgUrl() {
        return statusImgUrl;
    }

    public final void setRefreshInteval(String refreshInteval) {
        this.refreshInteval = refreshInteval;
    }

    public final void setStatusImgUrl(String statusImgUrl) {
        this.statusImgUrl = statusImgUrl;
    }
}
