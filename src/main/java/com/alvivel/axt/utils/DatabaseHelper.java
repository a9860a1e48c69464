/*
 * Caches one OrmLite open helper per database file name in a static map, building helpers on
 * demand and dropping them from the map when they close. The two-argument getInstance first
 * prepares the file on disk. If the KeyValueCache table is missing, it copies a seed database from
 * a raw resource and stamps it version 1. It then closes any cached helper for that name and
 * builds a new one.
 */
package com.alvivel.axt.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.alvivel.android.utils.io.IOUtil;
import com.alvivel.axt.CommonApplication;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.io.File;
import java.util.HashMap;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    /**
     * Keyed by database name and touched only under the class lock, either through the static
     * synchronized methods or through the block in close.
     */
    protected static HashMap<String, DatabaseHelper> helpers = new HashMap();
    private static Context context = CommonApplication.getContext();
    private static final int DATABASE_VERSION = 1;
    private final String databaseName;

    protected DatabaseHelper(String databaseName, int dbVersion) {
        super(context, databaseName, (SQLiteDatabase.CursorFactory)null, dbVersion);
        this.databaseName = databaseName;
    }

    /**
     * Returns the cached helper for dbName, or builds and caches one at version 1 on the first
     * call for that name.
     */
    public static synchronized DatabaseHelper getInstance(String dbName) {
        DatabaseHelper helper = helpers.get(dbName);
        if(helper == null) {
            helper = new DatabaseHelper(dbName, DATABASE_VERSION);
            helpers.put(dbName, helper);
        }

        return helper;
    }

    public static synchronized DatabaseHelper getInstance(String dbName, int dbId) {
        DatabaseHelper helper = helpers.get(dbName);
        IOUtil.makedirs(CommonApplication.getAppDatabasePath());
        String path = CommonApplication.getAppDatabasePath() + File.separator + dbName;
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(path, (SQLiteDatabase.CursorFactory)null);
        Log.e("创建时数据库version ", db.getVersion() + ",1-onCreate[" + dbName + "]");
        // tabIsExist closes the handle it is given, so both branches below reopen the file.
        if(!tabIsExist(db, dbName, "KeyValueCache")) {
            // 表不存在时从资源中释放种子数据库
            IOUtil.releaseRawToFile(dbId, CommonApplication.getAppDatabasePath(), dbName);
            db = SQLiteDatabase.openDatabase(path, (SQLiteDatabase.CursorFactory)null, SQLiteDatabase.OPEN_READWRITE);
            // Stamping version 1 lets SQLiteOpenHelper treat the seeded file as already created
            // rather than running onCreate on it.
            db.setVersion(DATABASE_VERSION);
            Log.e("释放种子数据库version ", db.getVersion() + ",2-onCreate[" + dbName + "]");
        } else {
            db = SQLiteDatabase.openDatabase(path, (SQLiteDatabase.CursorFactory)null, SQLiteDatabase.OPEN_READWRITE);
            if(db.getVersion() < DATABASE_VERSION) {
                db.needUpgrade(DATABASE_VERSION);
            }
        }

        db.close();
        // close removes this name from helpers, and the put below adds the new helper back, so
        // every call returns a freshly built instance.
        if(helper != null) {
            helper.close();
        }
        helper = new DatabaseHelper(dbName, DATABASE_VERSION);
        helpers.put(dbName, helper);
        return helper;
    }

    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
    }

    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        int version = db.getVersion();

        for(int currentVersion = version; currentVersion <= DATABASE_VERSION; ++currentVersion) {
        }

    }

    /**
     * Once this helper is removed from helpers, the next getInstance for this name builds a new
     * one.
     */
    public synchronized void close() {
        super.close();
        synchronized (DatabaseHelper.class) {
            helpers.remove(this.databaseName);
        }
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("db=").append(this.databaseName);
        sb.append("; version=").append(DATABASE_VERSION);
        return sb.toString();
    }

    /**
     * Counts sqlite_master tables named by the trimmed tableName. Returns false for a null db or
     * name, or when the query fails. When both are non-null, db is closed before returning, so
     * callers must reopen it.
     */
    public static boolean tabIsExist(SQLiteDatabase db, String dbName, String tableName) {
        boolean result = false;
        if(db != null && tableName != null) {
            Cursor cursor = null;
            try {
                String sql = "select count(*) as c from sqlite_master where type ='table' and name =?";
                cursor = db.rawQuery(sql, new String[]{tableName.trim()});
                if(cursor.moveToNext() && cursor.getInt(0) > 0) {
                    result = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if(cursor != null) {
                    cursor.close();
                }
                db.close();
            }

            return result;
        } else {
            return false;
        }
    }

    /**
     * Loads the entity class by its fully qualified name. An unknown class or a failed CREATE,
     * including one for a table that already exists, is rethrown as a RuntimeException.
     */
    public void createTableByClassName(String className) {
        try {
            TableUtils.createTable(this.getConnectionSource(), Class.forName(className));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void createTableIfNotExistsByClassName(String className) {
        try {
            TableUtils.createTableIfNotExists(this.getConnectionSource(), Class.forName(className));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
