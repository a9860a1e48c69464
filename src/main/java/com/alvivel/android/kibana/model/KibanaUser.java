/*
 * Typed accessors over a KibanaLogMap for a user's uid, mobile and org id, each stored under a
 * fixed key; setters return this so calls can be chained, and getters return the stored value's
 * toString.
 */
package com.alvivel.android.kibana.model;

public class KibanaUser extends KibanaLogMap {
  private static final String USER_UID    = "uid";
  private static final String USER_MOBILE = "mobile";
  private static final String USER_ORGID  = "orgid";

  public String getUid() {
    return get(USER_UID).toString();
  }

  public KibanaUser setUid(String userId) {
    put(USER_UID, userId);
    return this;
  }

  public String getMobile() {
    return get(USER_MOBILE).toString();
  }

  public KibanaUser setMobile(String mobile) {
    put(USER_MOBILE, mobile);
    return this;
  }

  public String getOrgid() {
    return get(USER_ORGID).toString();
  }

  public KibanaUser setOrgid(String orgId) {
    put(USER_ORGID, orgId);
    return this;
  }
}
