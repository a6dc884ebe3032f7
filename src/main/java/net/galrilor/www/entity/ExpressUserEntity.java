/*
 * Holds a recipient's name, address, phone and post code as four nullable Strings that are set and
 * read directly.
 */
package net.galrilor.www.entity;

import java.io.Serializable;

public final class ExpressUserEntity implements Serializable {
    private String recAddress;
    private String recName;
    /**
     * Phone and post code are Strings, so leading zeros and symbols such as '+' survive as given,
     * where a numeric type would drop them. No format is checked.
     */
    private String recPhone;
    private String recPostCode;

    public final String getRecAddress() {
        return this.recAddress;
    }

    public final String getRecName() {
        return this.recName;
    }

    public final String getRecPhone() {
        return this.recPhone;
    }

    public final String getRecPostCode() {
        return this.recPostCode;
    }

    public final void setRecAddress(String str) {
        this.recAddress = str;
    }

    public final void setRecName(String str) {
        this.recName = str;
    }

    public final void setRecPhone(String str) {
        this.recPhone = str;
    }

    public final void setRecPostCode(String str) {
        this.recPostCode = str;
    }
}
