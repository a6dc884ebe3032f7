/*
 * Carries creditFlag, ifForbidden and unpayOrderNum as Strings with plain final accessors;
 * unpayOrderNum is text, so a caller comparing it with zero must handle null and parse it first.
 */
package net.galrilor.www.entity;

import java.io.Serializable;

public final class CheckUserInfoEntity implements Serializable {
    private String creditFlag;
    private String ifForbidden;
    private String unpayOrderNum;

    public final String getCreditFlag() {
        return creditFlag;
    }

    public final String getIfForbidden() {
        return ifForbidden;
    }

    public final String getUnpayOrderNum() {
        return unpayOrderNum;
    }

    public final void setCreditFlag(String creditFlag) {
        this.creditFlag = creditFlag;
    }

    public final void setIfForbidden(String ifForbidden) {
        this.ifForbidden = ifForbidden;
    }

    public final void setUnpayOrderNum(String unpayOrderNum) {
        this.unpayOrderNum = unpayOrderNum;
    }
}
