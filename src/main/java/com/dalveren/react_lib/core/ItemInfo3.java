/*
 * Mutable record on top of BaseRecord that carries a page count and a title; because the fields
 * are public, the accessors can be bypassed.
 */
package com.dalveren.react_lib.core;

public class ItemInfo3 extends BaseRecord {
    public int pageCount;
    public String pageTitle;

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }
}
