/*
 * Holds one activity-participation record, read through getters for school name, organization
 * UUID, activity id, sn, passport id and join time; the getId override below gives each call a new
 * random identifier instead of a stored one.
 */
package com.alvivel.android.commonlib.operation.model;

import com.alvivel.android.library.model.BaseJsonModel;

import java.util.UUID;

public class OperationActivity extends BaseJsonModel {

  private static final long serialVersionUID = 9127934844242277170L;

  private String schoolName;
  private String organizationUuid;
  private String activityId;
  private String sn;
  private String passportId;
  private String joinTime;

  @Override
  public String getId() {
    return UUID.randomUUID().toString();
  }

  public String getSchoolName() {
    return schoolName;
  }

  public String getOrganizationUuid() {
    return organizationUuid;
  }

  public String getActivityId() {
    return activityId;
  }

  public String getSn() {
    return sn;
  }

  public String getPassportId() {
    return passportId;
  }

  public String getJoinTime() {
    return joinTime;
  }
}
