/*
 * Log event of type "page" that attaches a KibanaPage in its constructor and sets its status.
 */
package com.alvivel.android.kibana.model;

public class PageKibanaLogEvent extends KibanaLogEvent {

  /**
   * Named status values for setStatus, which itself accepts any string.
   */
  public static final String PAGE_ENTER = "enter";
  public static final String PAGE_LEAVE = "leave";
  public static final String PAGE_FINISH_LOADING = "finish_loading";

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
