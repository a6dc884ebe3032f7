/*
 * Holds one page of order listing results: the page's OrderItemEntity list plus pageNo, pageSize
 * and totalPage as strings. No arithmetic links these values, so a list longer than pageSize, or a
 * pageNo past totalPage, is kept as given.
 */
package net.galrilor.www.entity;

import java.io.Serializable;
import java.util.List;

public final class OrderListEntity implements Serializable {
    /**
     * Held by reference and null until set. An empty list and a null list are both accepted.
     */
    private List<OrderItemEntity> orderList;
    private String pageNo;
    private String pageSize;
    private String totalPage;

    public final List<OrderItemEntity> getOrderList() {
        return this.orderList;
    }

    public final String getPageNo() {
        return this.pageNo;
    }

    public final String getPageSize() {
        return this.pageSize;
    }

    public final String getTotalPage() {
        return this.totalPage;
    }

    public final void setOrderList(List<OrderItemEntity> orderList) {
        this.orderList = orderList;
    }

    public final void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public final void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public final void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }
}
