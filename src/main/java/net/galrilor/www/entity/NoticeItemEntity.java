/*
 * Holds one notice as eleven String fields, set one by one after the no-argument constructor and
 * returned unchanged by the getters. It is the element type of the list in NoticeListEntity.
 */
package net.galrilor.www.entity;

import java.io.Serializable;

/**
 * 通知条目。
 */
public final class NoticeItemEntity implements Serializable {

    private String author;
    private String content;
    /**
     * count_view is a String, so a view count must be parsed before it is compared or incremented.
     * The underscore in the field name carries over to getCount_view and setCount_view.
     */
    private String count_view;
    private String cover_url;
    /**
     * createdate and issuedate are plain Strings with no format checked here. Sorting by them
     * needs the text parsed first, since a String comparison follows characters, not time.
     */
    private String createdate;
    private String issue;
    private String issuedate;
    /**
     * noticeType and noticeTypeName are set separately, and nothing here keeps the name matching
     * the type.
     */
    private String noticeType;
    private String noticeTypeName;
    private String pkid;
    private String title;

    public NoticeItemEntity() {
    }

    public final String getAuthor() {
        return author;
    }

    public final void setAuthor(String author) {
        this.author = author;
    }

    public final String getContent() {
        return content;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final String getCount_view() {
        return count_view;
    }

    public final void setCount_view(String count_view) {
        this.count_view = count_view;
    }

    public final String getCover_url() {
        return cover_url;
    }

    public final void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public final String getCreatedate() {
        return createdate;
    }

    public final void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public final String getIssue() {
        return issue;
    }

    public final void setIssue(String issue) {
        this.issue = issue;
    }

    public final String getIssuedate() {
        return issuedate;
    }

    public final void setIssuedate(String issuedate) {
        this.issuedate = issuedate;
    }

    public final String getNoticeType() {
        return noticeType;
    }

    public final void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public final String getNoticeTypeName() {
        return noticeTypeName;
    }

    public final void setNoticeTypeName(String noticeTypeName) {
        this.noticeTypeName = noticeTypeName;
    }

    public final String getPkid() {
        return pkid;
    }

    public final void setPkid(String pkid) {
        this.pkid = pkid;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
