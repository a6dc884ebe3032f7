/*
 * A code and description pair that nests through a children list of the same type, forming a tree
 * of any depth. A node whose children list is null or empty is a leaf.
 */
package net.galrilor.www.entity;

import java.io.Serializable;
import java.util.List;

public final class ProvinceCityListEntity implements Serializable {
    private String code;
    private String desc;
    /**
     * Held by reference; the setter neither copies the list nor guards against cycles.
     */
    private List<ProvinceCityListEntity> children;

    public final List<ProvinceCityListEntity> getChildren() {
        return children;
    }

    public final void setChildren(List<ProvinceCityListEntity> children) {
        this.children = children;
    }

    public final String getCode() {
        return code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final String getDesc() {
        return desc;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }
}
