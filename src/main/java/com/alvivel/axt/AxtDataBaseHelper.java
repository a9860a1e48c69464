/*
 * Keeps one SQLite helper per database file name in a static map and seeds new files from a
 * bundled raw resource. On the first request for a name, getInstance creates the database folder
 * and, when the file has neither a UserV2 nor an AXTUser table, overwrites it with the resource
 * before building the helper. Upgrades arrive through onUpgrade, which passes the stored version
 * to DBMigrate to run its SQL steps. cleanData empties every table outside a keep-list in the file
 * that getInstance last recorded.
 */
package com.alvivel.axt;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alvivel.android.utils.io.IOUtil;
import com.alvivel.axt.model.UserV2;
import com.alvivel.axt.utils.DatabaseHelper;
import com.j256.ormlite.support.ConnectionSource;

import java.io.File;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

public class AxtDataBaseHelper extends DatabaseHelper {

  /**
   * Full path of the last database first opened through getInstance. cleanData reads it, so it is
   * null until getInstance has built a helper.
   */
  private static String targetDbName;

  final static DBMigrate dbMigrate = new DBMigrate();

  /**
   * Cache of helpers keyed by database file name, shared by getInstance and getInstances so each
   * name maps to one helper per process.
   */
  private static HashMap<String, DatabaseHelper> helperes = new HashMap<>();
  private final String databaseName;

  public AxtDataBaseHelper(String databaseName) {
    super(databaseName, dbMigrate.getVersion());
    this.databaseName = databaseName;
  }

  public synchronized static DatabaseHelper getInstance(String databaseName, int resid) {
    DatabaseHelper helper = helperes.get(databaseName);
    if (helper == null) {
      IOUtil.makedirs(CommonApplication.getAppDatabasePath());
      targetDbName = CommonApplication.getAppDatabasePath() + File.separator
              + databaseName;
      SQLiteDatabase wdb = SQLiteDatabase.openOrCreateDatabase(targetDbName, null);
      // No user table yet: replace the file with the bundled initial database
      if (!tabIsExistNoClose(wdb, "UserV2")
              && !tabIsExistNoClose(wdb, "AXTUser")) {
        wdb.close();
        IOUtil.releaseRawToFile(resid, CommonApplication.getAppDatabasePath(), databaseName);
        SQLiteDatabase rdb = SQLiteDatabase.openDatabase(targetDbName, null,
                SQLiteDatabase.OPEN_READWRITE);
        // Stamps the copied file's stored version as 5, whatever the resource file held, so that
        // is the old version later migrations start from.
        rdb.setVersion(5);
        rdb.close();
      } else {
        wdb.close();
      }
      helper = new AxtDataBaseHelper(databaseName);
      helperes.put(databaseName, helper);
    }
    return helper;
  }

  /**
   * Asks sqlite_master whether a table with the trimmed name exists and leaves the connection open
   * for the caller. Null arguments, no matching row, an empty name or any query error all yield
   * false.
   */
  protected static boolean tabIsExistNoClose(
          SQLiteDatabase wdb, String tablename) {
    Cursor cursor = null;
    boolean result = false;
    if (wdb == null || tablename == null) {
      return result;
    }
    try {
      String sql = "select name from sqlite_master where type ='table' and name =?";
      cursor = wdb.rawQuery(sql,
              new String[] { tablename.trim() });
      if (cursor.moveToNext()) {
        String name = cursor.getString(0);
        if (name != null && name.length() > 0) {
          return true;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return result;
  }

  public synchronized DatabaseHelper getInstances(String mDbName) {
    DatabaseHelper helper = helperes.get(mDbName);
    if (helper == null) {
      helper = new AxtDataBaseHelper(mDbName);
      helperes.put(mDbName, helper);
    }
    return helper;
  }

  private synchronized void setDbMigrate(SQLiteDatabase db) {
    setDbMigrate(db, db.getVersion());
  }

  /**
   * Runs only when oldVersion is below the target. Errors are printed and rethrown, so the upgrade
   * does not complete and is tried again on the next open.
   */
  private synchronized void setDbMigrate(final SQLiteDatabase db, int oldVersion) {
    try {
      if (oldVersion < dbMigrate.getVersion()) {
        dbMigrate.migrate(new DBMigrate.SQLiteMigrator() {
          @Override
          public void exeDbMigrate(String sql) {
            db.execSQL(sql);
          }

          @Override
          public void setVersion(int newVersion) {
            db.setVersion(newVersion);
          }
        }, oldVersion);
      }
    } catch (Exception e) {
      e.printStackTrace();
      throw new RuntimeException(e);
    }

  }

  /**
   * No schema is created here; getInstance supplies the tables by copying the bundled file before
   * the helper is constructed.
   */
  @Override public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
  }

  @Override public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource,
                                  int oldVersion, int newVersion) {
    setDbMigrate(database, oldVersion);
  }

  public static void resetDatabaseIfNecessary(UserV2 user) {
  }

  public static void cleanData() {
    SQLiteDatabase curDb = SQLiteDatabase.openOrCreateDatabase(targetDbName, null);
    Cursor cursor = curDb.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
    try {
      if (cursor.moveToFirst()) {
        while (!cursor.isAfterLast()) {
          String tableName = cursor.getString(0);
          if (!skipClearData(tableName)) {
            // Deletes all rows but keeps the table. A failure on one table ends the loop, so later
            // tables are left untouched.
            curDb.execSQL("DELETE FROM " + tableName);
          }
          cursor.moveToNext();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (cursor != null) {
        cursor.close();
      }
      curDb.close();
    }
  }

  /**
   * Keep-list for cleanData: exact, case-sensitive matches for AXTArea, AXTUser, AXTParent and
   * AXTTeacher, plus any name starting with AXTIM in any case, e.g. AXTIMMessage or axtim_log. A
   * null name never matches, so it would be cleared.
   */
  private static boolean skipClearData(String tableName) {
    return StringUtils.equals(tableName, "AXTArea")
            || StringUtils.startsWithIgnoreCase(tableName, "AXTIM")
            || StringUtils.equals(tableName, "AXTUser")
            || StringUtils.equals(tableName, "AXTParent")
            || StringUtils.equals(tableName, "AXTTeacher");
  }

  @Override
  public String toString() {
    return "db=" + databaseName + "; version=" + dbMigrate.getVersion();
  }
}
