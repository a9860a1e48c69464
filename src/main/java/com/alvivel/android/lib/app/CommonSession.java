/*
 * Gives a session object key-value storage through KeyValueCache, sending each call through its
 * own database helper rather than the application's.
 */
package com.alvivel.android.lib.app;

import com.alvivel.android.lib.model.KeyValueCache;
import com.alvivel.android.lib.util.DatabaseHelper;

public class CommonSession {

    /**
     * transient keeps dh out of Java serialization, so a deserialized session has it null until
     * setDatabaseHelper runs again.
     */
    protected transient DatabaseHelper dh;

    public void setKeyValue(String key, String value, long end_time) {

        KeyValueCache cache = new KeyValueCache();
        cache.key = key;
        cache.value = value;
        cache.end_time = end_time;

        setKeyValue(cache);
    }

    public void setKeyValue(String key, String value) {
        KeyValueCache cache = new KeyValueCache();
        cache.key = key;
        cache.value = value;
        setKeyValue(cache);
    }

    /**
     * Both convenience overloads end here; the two-argument one leaves end_time unset.
     */
    public void setKeyValue(KeyValueCache cache) {
        KeyValueCache.save(dh, cache);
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
        dh = databaseHelper;
    }

}
