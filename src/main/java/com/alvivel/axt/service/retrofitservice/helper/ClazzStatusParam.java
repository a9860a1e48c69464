/*
 * Holds the options for one status-list request as a mutable bag whose setters each return the
 * same instance, so a caller can chain getInstance().setClazzId(...).setPerpage(...) into one
 * expression. Nothing here validates or defaults the fields: perpage and the strings stay null,
 * and isIncreasingFetch stays false, until set.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import com.alvivel.axt.model.ClazzStatus;

public class ClazzStatusParam {
  /**
   * REQUEST_DEFAULT and REQUEST_TYPE_NEW have no initializer, so both are 0 and compare equal to
   * each other; only REQUEST_TYPE_OLD differs, at 1. None of the three is final, so any code can
   * reassign them.
   */
  public static int REQUEST_DEFAULT;
  public static int REQUEST_TYPE_NEW;
  public static int REQUEST_TYPE_OLD = 1;

  private Integer perpage;
  private String links;
  private String clazzId;
  private ClazzStatus lastClazzStatus;
  private ClazzStatus topClazzStatus;
  private String statusType;
  private boolean isIncreasingFetch;

  /**
   * Returns a new, empty instance on each call rather than a shared one.
   */
  public static ClazzStatusParam getInstance() {
    return new ClazzStatusParam();
  }

  public ClazzStatus getTopClazzStatus() {
    return topClazzStatus;
  }

  public ClazzStatusParam setTopClazzStatus(ClazzStatus topClazzStatus) {
    this.topClazzStatus = topClazzStatus;
    return this;
  }

  public ClazzStatus getLastClazzStatus() {
    return lastClazzStatus;
  }

  public ClazzStatusParam setLastClazzStatus(ClazzStatus lastClazzStatus) {
    this.lastClazzStatus = lastClazzStatus;
    return this;
  }

  public String getClazzId() {
    return clazzId;
  }

  public ClazzStatusParam setClazzId(String clazzId) {
    this.clazzId = clazzId;
    return this;
  }

  public Integer getPerpage() {
    return perpage;
  }

  public ClazzStatusParam setPerpage(Integer perpage) {
    this.perpage = perpage;
    return this;
  }

  public String getStatusType() {
    return statusType;
  }

  public ClazzStatusParam setStatusType(String statusType) {
    this.statusType = statusType;
    return this;
  }

  public String getLinks() {
    return links;
  }

  public ClazzStatusParam setLinks(String links) {
    this.links = links;
    return this;
  }

  public boolean isIncreasingFetch() {
    return isIncreasingFetch;
  }

  public ClazzStatusParam setIncreasingFetch(boolean increasingFetch) {
    isIncreasingFetch = increasingFetch;
    return this;
  }
}
