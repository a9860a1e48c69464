/*
 * Stores string values in a local table keyed by string, each with an optional expiry time. The
 * static helpers save, load and delete rows through the helper's DAO, and they log and swallow any
 * SQLException.
 */
package com.alvivel.axt.model;

import com.alvivel.android.utils.logger.LogUtil;
import com.alvivel.axt.utils.DatabaseHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;

@DatabaseTable(tableName = "KeyValueCache")
public class KeyValueCache {
    @DatabaseField(id = true, dataType = DataType.STRING)
    public String key;

    @DatabaseField(dataType = DataType.STRING)
    public String value;

    /**
     * Expiry in epoch milliseconds; the default -1, or any value of zero or less, means the entry
     * never expires.
     */
    @DatabaseField(dataType = DataType.LONG)
    public long end_time = -1;

    public static void save(DatabaseHelper databaseHelper, KeyValueCache entity) {
        try {
            Dao<KeyValueCache, String> dao = databaseHelper.getDao(KeyValueCache.class);
            // Inserts a new row or overwrites the existing row with the same key.
            dao.createOrUpdate(entity);
        } catch (SQLException e) {
            LogUtil.e(e);
        }
    }

    /**
     * Returns null both when no row has the key and when the query fails.
     */
    public static KeyValueCache load(DatabaseHelper databaseHelper, String key) {
        KeyValueCache result = null;
        try {
            Dao<KeyValueCache, String> dao = databaseHelper.getDao(KeyValueCache.class);
            result = dao.queryForId(key);
        } catch (SQLException e) {
            LogUtil.e(e);
        }
        return result;
    }

    public static void remove(DatabaseHelper databaseHelper, String key) {
        try {
            Dao<KeyValueCache, String> dao = databaseHelper.getDao(KeyValueCache.class);
            dao.deleteById(key);
        } catch (SQLException e) {
            LogUtil.e(e);
        }
    }

    /**
     * True only once the current time has passed a positive end_time; e.g. end_time 1000 at time
     * 1500 gives 1000 - 1500 < 0, so the entry is expired.
     */
    public boolean isExpired() {
        return end_time > 0 && (end_time - System.currentTimeMillis()) < 0;
    }
}
