/*
 * ORMLite row of the ConsoleCache table, keyed by a string id, holding a tag, a value, a timestamp
 * and an optional end time that decides expiry.
 */
package com.alvivel.android.lib.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "ConsoleCache")
public class ConsoleCache {
    @DatabaseField(id = true, dataType = DataType.STRING)
    public String id;

    @DatabaseField(dataType = DataType.STRING)
    public String tag;

    @DatabaseField(dataType = DataType.LONG)
    public long timestamp;

    @DatabaseField(dataType = DataType.LONG)
    public long end_time = -1;

    @DatabaseField(dataType = DataType.STRING)
    public String value;

    public boolean isExpired() {
        // Zero or negative end_time, including the default -1, never expires; otherwise it is
        // expired once now passes it, e.g. end_time 1000 at now 1001.
        if (end_time <= 0) {
            return false;
        } else {
            long now = System.currentTimeMillis();
            return end_time - now < 0;
        }
    }
}
