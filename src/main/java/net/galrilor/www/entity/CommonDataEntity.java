/*
 * Holds a code, a description and a __hashCodeCalc string in plain nullable fields with direct
 * accessors.
 */
package net.galrilor.www.entity;

import java.io.Serializable;

public final class CommonDataEntity implements Serializable {
    /**
     * Only a stored String. The class defines no hashCode or equals, so instances compare by
     * identity.
     */
    private String __hashCodeCalc;
    private String code;
    private String desc;

    public final String getCode() {
        return this.code;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final String get__hashCodeCalc() {
        return this.__hashCodeCalc;
    }

    public final void setCode(String str) {
        this.code = str;
    }

    public final void setDesc(String str) {
        this.desc = str;
    }

    public final void set__hashCodeCalc(String str) {
        this.__hashCodeCalc = str;
    }
}
