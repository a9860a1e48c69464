/*
 * Hands out ORMLite SQLite helpers, one per database name, kept in a shared static map.
 * getInstance(dbName) returns the cached helper or creates one. getInstance(dbName, resourceId)
 * first prepares the file under the app database path, releasing a raw seed resource when the
 * table KeyValueCache is absent, then closes any cached helper and caches a new one. close drops a
 * helper from the map, so the next getInstance builds a new helper for that name. The static
 * methods and the block in close lock the class, so the map is never changed by two threads at
 * once.
 */
package com.alvivel.android.lib.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.alvivel.android.lib.app.CommonApplication;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.io.File;
import java.util.HashMap;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    // any time you make changes to your database objects, you may have to
    // increase the database version
    private final static int DATABASE_VERSION = 1;
    private static Context context = CommonApplication.getContext();
    /**
     * Keyed by database name; getInstance adds entries and close removes the entry of the helper
     * being closed.
     */
    protected static HashMap<String, DatabaseHelper> helpers = new HashMap<String, DatabaseHelper>();
    private final String databaseName;

    /**
     * Callers pass DATABASE_VERSION as the version; the cursor factory is null.
     */
    protected DatabaseHelper(String dbname, int version) {
        super(context, dbname, null, version);
        databaseName = dbname;
    }

    /**
     * @param dbName current database name.
     * @return the database manager object.
     */
    public static synchronized DatabaseHelper getInstance(String dbName) {

        DatabaseHelper helper = helpers.get(dbName);
        if (helper == null) {
            helper = new DatabaseHelper(dbName, DATABASE_VERSION);
            helpers.put(dbName, helper);
        }
        return helper;
    }

    public static synchronized DatabaseHelper getInstance(String dbName, int resourceId) {
        DatabaseHelper helper = helpers.get(dbName);
        IOUtil.makedirs(CommonApplication.getAppDatabasePath());
        String fullDBPath = CommonApplication.getAppDatabasePath() + File.separator + dbName;

        SQLiteDatabase db_Read = null;
        db_Read = SQLiteDatabase.openOrCreateDatabase(fullDBPath, null);
        Log.e("创建时数据库version ", db_Read.getVersion() + "," + DATABASE_VERSION + "-onCreate[" + dbName + "]");
        // tabIsExist closes db_Read in its finally block, so both branches below reopen the file
        // before using it.
        if (!tabIsExist(db_Read, dbName, "KeyValueCache")) {
            // When the table is missing, IOUtil.releaseRawToFile gets the resource, the database
            // directory and dbName; the file at fullDBPath is then reopened read-write and stamped
            // with DATABASE_VERSION.
            IOUtil.releaseRawToFile(resourceId, CommonApplication.getAppDatabasePath(), dbName);
            //更新Version，表示已经被创建
            db_Read = SQLiteDatabase.openDatabase(fullDBPath, null,
                    SQLiteDatabase.OPEN_READWRITE);
            db_Read.setVersion(DATABASE_VERSION);
            Log.e("释放种子数据库version ", db_Read.getVersion() + "," + DATABASE_VERSION + "-onCreate[" + dbName + "]");
        } else {
            db_Read = SQLiteDatabase.openDatabase(fullDBPath, null,
                    SQLiteDatabase.OPEN_READWRITE);
            int originalVersion = db_Read.getVersion();
            if (originalVersion < DATABASE_VERSION) {
                db_Read.needUpgrade(DATABASE_VERSION);
            }
        }
        db_Read.close();
        // The old helper's close also removes it from the map; the lock it takes is the class lock
        // already held here, which is reentrant.
        if (helper != null) {
            helper.close();
        }
        helper = new DatabaseHelper(dbName, DATABASE_VERSION);
        helpers.put(dbName, helper);
        return helper;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource,
            int oldVersion, int newVersion) {
        int originalVersion = database.getVersion();
        for (int i = originalVersion; i <= DATABASE_VERSION; i++) {
            //需要更新的时候，使用upgrade方法，Version从小到大
        }
    }

    @Override
    public synchronized void close() {

        super.close();
        // Taken on the class, the same lock the static getInstance methods hold, so removal cannot
        // interleave with a lookup.
        synchronized (DatabaseHelper.class) {
            helpers.remove(databaseName);
        }

    }

    @Override
    public String toString() {

        return "db=" + databaseName + "; version=" + DATABASE_VERSION;

    }

    /**
     * Returns true only when sqlite_master lists a table whose name equals tableName after trim; a
     * null db or name returns false, and a query error is printed and also gives false. After the
     * null check, db is closed on every path.
     */
    public static boolean tabIsExist(SQLiteDatabase db, String DBName, String tableName) {
        boolean result = false;
        if (db == null || tableName == null) {
            return false;
        }
        Cursor cursor = null;
        try {
            String sql = "select count(*) as c from sqlite_master where type ='table' and name =?";
            cursor = db.rawQuery(sql, new String[] { tableName.trim() });
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    result = true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return result;
    }

    /**
     * The class is loaded by its full name; a missing class or a failed CREATE TABLE comes back as
     * a RuntimeException.
     */
    public void createTableByClassName(String className){
        try {
            TableUtils.createTable(getConnectionSource(), Class.forName(className));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Like createTableByClassName, but an existing table is left as it is.
     */
    public void createTableIfNotExistsByClassName(String className){
        try {
            TableUtils.createTableIfNotExists(getConnectionSource(), Class.forName(className));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
