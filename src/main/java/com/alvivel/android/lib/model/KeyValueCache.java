/*
 * ORMLite-mapped row in the KeyValueCache table that stores a string value under a string primary
 * key, with an optional end time in milliseconds. Static helpers save, load and remove rows
 * through the DAO from a DatabaseHelper, logging any SQLException instead of throwing it.
 */
package com.alvivel.android.lib.model;

import com.alvivel.android.lib.util.DatabaseHelper;
import com.alvivel.android.lib.util.LogUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;

@DatabaseTable(tableName = "KeyValueCache")
public class KeyValueCache {


    @DatabaseField(dataType = DataType.STRING, id = true)
    public String key;

    @DatabaseField(dataType = DataType.STRING)
    public String value;

    @DatabaseField(dataType = DataType.LONG)
    public long end_time = -1;
    
    /**
     * An end_time of zero or below, including the default -1, never expires. Otherwise the row
     * counts as expired once the clock passes it: end_time 1000 checked at 1500 gives true.
     */
    public boolean isExpired() {
        return end_time > 0 && (end_time - System.currentTimeMillis()) < 0;
    }

    public static void save(DatabaseHelper dbHelper, KeyValueCache object) {
        try {
            Dao<KeyValueCache, String> dao = dbHelper.getDao(KeyValueCache.class);
            // Inserts a row for a new key or overwrites the row already stored under the same key.
            dao.createOrUpdate(object);
        } catch (SQLException e) {
            LogUtil.e(e);
        }
    }

    public static KeyValueCache load(DatabaseHelper dbHelper, String key) {
        KeyValueCache cache = null;
        try {
            Dao<KeyValueCache, String> dao = dbHelper.getDao(KeyValueCache.class);

            // Yields null when no row has this key, and cache stays null on a SQL error; load does
            // not check isExpired.
            cache = dao.queryForId(key);
        } catch (SQLException e) {
            LogUtil.e(e);
        }
        return cache;
    }
    
    public static void remove(DatabaseHelper dbHelper, String key) {
        try {
            Dao<KeyValueCache, String> dao = dbHelper.getDao(KeyValueCache.class);
            
            dao.deleteById(key);
        } catch (SQLException e) {
            LogUtil.e(e);
        }
    }

}
