/*
 * Records whether an account is bound on one login platform, stored in table AXTAccountStatus and
 * read from JSON under the root keys given in HostRootKey. platform is meant to hold one of the
 * four platform constants and binded the bound flag.
 */
package com.alvivel.axt.model;

import com.alvivel.axt.lib.gson.HostRootKey;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "AXTAccountStatus")
@HostRootKey(rootKey = "accounts_statuse", collectionRootKey = "accounts_statuses")
public class AccountStatus extends BaseModel<String> {
  public static final String QQ_PLATFORM = "qq";
  public static final String WEIBO_PLATFORM = "weibo";
  public static final String WECHAT_PLATFORM = "wechat";
  public static final String MOBILE_PLATFORM = "mobile";

  @DatabaseField(columnName = "platform", dataType = DataType.STRING)
  private String platform;

  @DatabaseField(columnName = "binded", dataType = DataType.BOOLEAN)
  private boolean binded;

  @Override
  public String getId() {
    return null;
  }

  public String getPlatform() {
    return platform;
  }

  public void setPlatform(String platform) {
    this.platform = platform;
  }

  public boolean isBinded() {
    return binded;
  }

  public void setBinded(boolean binded) {
    this.binded = binded;
  }
}
