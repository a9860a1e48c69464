/*
 * Builds a log event of type "page" with an empty KibanaPage record attached at construction.
 * setStatus writes into that record and returns this for chaining.
 */
package com.alvivel.axt.event.kibana.model;

public class PageKibanaLogEvent extends KibanaLogEvent {

    /**
     * Status values for setStatus; KibanaUtils uses PAGE_FINISH_LOADING when it reports page load
     * times.
     */
    public static final String PAGE_ENTER = "enter";
    public static final String PAGE_FINISH_LOADING = "finish_loading";
    public static final String PAGE_LEAVE = "leave";

    public static PageKibanaLogEvent create() {
        return new PageKibanaLogEvent();
    }

    public PageKibanaLogEvent() {
        super("page");
        KibanaPage page = new KibanaPage();
        kibanaEvent.setPage(page);
    }

    public PageKibanaLogEvent setStatus(String status) {
        kibanaEvent.getPage().setStatus(status);
        return this;
    }
}
