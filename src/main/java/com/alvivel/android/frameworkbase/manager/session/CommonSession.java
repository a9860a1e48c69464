/*
 * Holds a database manager for a session; the field is transient, so Java serialization skips it
 * and it must be set again afterwards.
 */
package com.alvivel.android.frameworkbase.manager.session;

import com.alvivel.android.frameworkbase.manager.DatabaseManager;

public class CommonSession {
  protected transient DatabaseManager dh;

  public DatabaseManager getDatabaseHelper() {
    return dh;
  }

  protected void setDatabaseHelper(final DatabaseManager databaseHelper) {
    this.dh = databaseHelper;
  }
}
