/*
 * Stores and loads string key/value entries, optionally with an end time, through KeyValueCache,
 * using the DatabaseHelper that a subclass sets. Every call passes the current helper, so
 * setDatabaseHelper must run before any of them.
 */
package com.alvivel.axt.utils;

import com.alvivel.axt.model.KeyValueCache;

public class CommonSession {

    /**
     * Transient, so it is skipped if a session is serialized.
     */
    protected transient DatabaseHelper dh;

    public void setKeyValue(String key, String value, long end_time) {
        KeyValueCache keyvalue = new KeyValueCache();
        keyvalue.key = key;
        keyvalue.value = value;
        keyvalue.end_time = end_time;
        setKeyValue(keyvalue);
    }

    /**
     * end_time keeps KeyValueCache's default here.
     */
    public void setKeyValue(String key, String value) {
        KeyValueCache keyvalue = new KeyValueCache();
        keyvalue.key = key;
        keyvalue.value = value;
        setKeyValue(keyvalue);
    }

    public void setKeyValue(KeyValueCache keyvalue) {
        KeyValueCache.save(dh, keyvalue);
    }

    public KeyValueCache getKeyValue(String key) {
        return KeyValueCache.load(dh, key);
    }

    public void removeKeyValue(String key) {
        KeyValueCache.remove(dh, key);
    }

    public DatabaseHelper getDatabaseHelper() {
        return dh;
    }

    protected void setDatabaseHelper(DatabaseHelper databaseHelper) {
        this.dh = databaseHelper;
    }
}
