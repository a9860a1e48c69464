/*
 * Manager for ClazzActivity rows, adding only the typed getInstance entry point over BaseManager.
 */
package com.alvivel.axt.manager;

import com.alvivel.axt.model.ClazzActivity;

import java.sql.SQLException;

public class ClazzActivityManager extends BaseManager<ClazzActivity, String> {
  protected ClazzActivityManager(Class<ClazzActivity> cls) throws SQLException {
    super(cls);
  }

  public static ClazzActivityManager getInstance() {
    return BaseManager.getInstance();
  }
}
