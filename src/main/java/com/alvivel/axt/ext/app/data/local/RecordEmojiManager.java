/*
 * Keeps a per-record emoji count in local storage. It reads the count for one record id, writes an
 * incremented count, and fetches the rows for several record ids with a single IN query. The
 * static helpers reach the manager through getInstance(), which casts the shared BaseManager
 * instance to this type.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.axt.model.RecordEmoji;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

public class RecordEmojiManager extends BaseManager<RecordEmoji, String> {
    protected RecordEmojiManager(Class<RecordEmoji> dataClass) throws SQLException {
        super(dataClass);
    }

    public static RecordEmojiManager getInstance() {
        return (RecordEmojiManager) BaseManager.getInstance();
    }

    /**
     * Only the first matching row is read. A null or empty result gives 0.
     */
    public static int getEmojiCountByRecordId(String recordId) {
        List<RecordEmoji> recordEmojiList = getInstance().queryForEq("recordId", recordId);
        if (recordEmojiList != null && recordEmojiList.size() > 0) {
            RecordEmoji recordEmoji = recordEmojiList.get(0);
            return recordEmoji.getEmojiCount();
        }
        return 0;
    }

    public static void upateEmojiCount(int count, String recordId) {
        RecordEmoji recordEmoji = new RecordEmoji();
        recordEmoji.setRecordId(recordId);
        // Stores count + 1, not count: a caller passing 4 writes 5.
        recordEmoji.setEmojiCount(count + 1);

        // ORMLite's createOrUpdate inserts or updates depending on the object's id field. The new
        // object carries only recordId and the count.
        getInstance().createOrUpdate(recordEmoji);
    }

    public List<RecordEmoji> getByRecordIds(List<String> recordIds) {
        try {
            return runtimeDao.queryBuilder().where().in("recordId", recordIds).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return Collections.emptyList();
    }
}
