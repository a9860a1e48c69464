/*
 * SQLite open helper for ORMLite that keeps one instance per database file name and hands schema
 * upgrades to an IDBMigrator. On first request it opens or creates the file and checks for a
 * primary table. When that table is missing, it optionally copies a raw resource over the file and
 * stamps it with version 1. The helper is then built with the migrator's version, so
 * SQLiteOpenHelper calls onUpgrade from the stamped version up to it. close removes the instance
 * from the cache, so the next getInstance repeats this setup.
 */
package com.alvivel.android.frameworkbase.manager;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class DatabaseManager  extends OrmLiteSqliteOpenHelper {
    /**
     * Guarded by the DatabaseManager class lock, which both getInstance overloads and close take.
     */
    protected static HashMap<String, DatabaseManager> managers = new HashMap();
    protected final IDBMigrator dbMigrator;
    protected final String databaseName;

    protected DatabaseManager(Context context, String databaseName, int databaseVersion, IDBMigrator dbMigrator) {
        super(context, databaseName, null, databaseVersion);
        this.databaseName = databaseName;
        this.dbMigrator = dbMigrator;
    }

    /**
     * Creates nothing; a file stamped with version 1 in getInstance is treated as existing, so
     * with a migrator version above 1 schema work goes through onUpgrade instead.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {

    }

    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        this.dbMigrator.onDbUpgrade(db, connectionSource, oldVersion, newVersion);
    }

    public synchronized void close() {
        // Takes the class lock as well as the instance lock, so removal cannot interleave with
        // getInstance reading or filling the map.
        synchronized (DatabaseManager.class) {
            managers.remove(this.databaseName);
            super.close();
        }
    }

    public static synchronized DatabaseManager getInstance(Context context, String databaseName, String primaryTable, IDBMigrator dbMigrator) {
        // -1 disables the raw resource copy.
        return getInstance(context, databaseName, primaryTable, -1, dbMigrator);
    }

    public static synchronized DatabaseManager getInstance(Context context, String databaseName, String primaryTable, int primaryTableRawId, IDBMigrator dbMigrator) {
        // Read on every call but used only when a new instance is built.
        int databaseVersion = dbMigrator.getVersion();
        DatabaseManager instance = managers.get(databaseName);
        if (instance == null) {
            makeDirs(getAppDatabasePath(context));
            String dbPath = getAppDatabasePath(context) + File.separator + databaseName;
            SQLiteDatabase sqLiteDatabase = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
            // tabIsExist closes sqLiteDatabase, so the file is no longer held open when it is
            // overwritten below.
            boolean isExists = tabIsExist(sqLiteDatabase, primaryTable);
            if (!isExists) {
                if (primaryTableRawId > 0) {
                    // Replaces the freshly created file with the bundled database.
                    releaseRawToFile(context, primaryTableRawId, getAppDatabasePath(context), databaseName);
                }
                SQLiteDatabase tempDb = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
                // Stamped even when nothing was copied, e.g. with migrator version 3 the helper
                // then calls onUpgrade(1, 3) on first open.
                tempDb.setVersion(1);
                try {
                    tempDb.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            managers.put(databaseName, instance = new DatabaseManager(context, databaseName, databaseVersion, dbMigrator));
        }

        return instance;
    }

    /**
     * Returns false for null arguments or when the query fails; once past the null check it always
     * closes the database it was given.
     */
    protected static boolean tabIsExist(SQLiteDatabase sqLiteDatabase, String tabName) {
        boolean result = false;
        if (sqLiteDatabase == null || tabName == null) {
            return false;
        }
        Cursor cursor = null;
        try {
            String sql = "select count(*) as c from sqlite_master where type ='table' and name =?";
            cursor = sqLiteDatabase.rawQuery(sql, new String[]{tabName.trim()});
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
            sqLiteDatabase.close();
        }

        return result;
    }

    protected static boolean makeDirs(String filePath) {
        File folder = new File(filePath);
        // True when the folder was just created or already exists as a directory.
        return folder.mkdirs() || folder.exists() && folder.isDirectory();
    }

    /**
     * Returns the written file, or null when opening or copying the resource fails.
     */
    protected static File releaseRawToFile(Context context, int rawId, String targetFolder, String targetFileName) {
        File file = new File(targetFolder, targetFileName);
        InputStream inputStream = null;
        try {
            makeDirs(targetFolder);
            inputStream = context.getResources().openRawResource(rawId);
            boolean written = writeToFile(file, inputStream);
            if (written) {
                return file;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    protected static boolean writeToFile(File file, InputStream inputStream) {
        boolean ok = true;
        byte[] temp = new byte[1024];
        FileOutputStream fos = null;

        try {
            int size = 0;
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }

            fos = new FileOutputStream(file);

            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            while ((size = inputStream.read(temp, 0, 1024)) != -1) {
                fos.write(temp, 0, size);
                fos.flush();
            }
        } catch (Exception e) {
            // Any failure, including creating the parent folder or the file, makes the result
            // false.
            ok = false;
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        return ok;
    }

    protected static String getAppDatabasePath(Context context) {
        // Asks for a placeholder name only to learn the databases directory; the file itself is
        // not created.
        File file = context.getDatabasePath("fake.db");
        return file.getParentFile().getAbsolutePath();
    }
}
