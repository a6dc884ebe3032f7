/*
 * Holds one page of notices: the NoticeItemEntity list plus page number, page size and total
 * record count.
 */
package net.galrilor.www.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 通知列表
 */
public final class NoticeListEntity implements Serializable {

    private List<NoticeItemEntity> notices;
    /**
     * Unlike the mileage page entities, the paging values here are ints that default to 0 when
     * never set. No total page count is stored.
     */
    private int pageNo;
    private int pageSize;
    private int totalRecords;

    public NoticeListEntity() {
    }

    public final List<NoticeItemEntity> getNotices() {
        return notices;
    }

    public final void setNotices(List<NoticeItemEntity> notices) {
        this.notices = notices;
    }

    public final int getPageNo() {
        return pageNo;
    }

    public final void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public final int getPageSize() {
        return pageSize;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public final int getTotalRecords() {
        return totalRecords;
    }

    public final void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }
}
