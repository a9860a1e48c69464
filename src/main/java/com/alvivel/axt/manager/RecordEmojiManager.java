/*
 * Keeps per-record counts of emoji likes, each RecordEmoji row holding a record id and its count,
 * with lookups by one id or by many.
 */
package com.alvivel.axt.manager;

import com.alvivel.axt.model.RecordEmoji;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

public class RecordEmojiManager extends BaseManager<RecordEmoji,String>{

    protected RecordEmojiManager(Class<RecordEmoji> clazz) throws SQLException {
        super(clazz);
    }
    
    public static RecordEmojiManager getInstance() {
        RecordEmojiManager emojiManager = (RecordEmojiManager) BaseManager.getInstance();
        return emojiManager;
    }
    
    /**
     * 通过点评的id获得对应的赞的数量
     * @param recordId
     * @return
     */
    public static int getEmojiCountByRecordId(String recordId){
        // Reads the count from the first row matching the record id, or 0 when none matches.
        List<RecordEmoji> list = RecordEmojiManager.getInstance().queryForEq("recordId", recordId);
        int count = 0;
        if (list != null&&list.size()>0) {
            count = list.get(0).getEmojiCount();
        }
        return count;
    }
    /**
     * 更新赞的数量
     * @param currentNum 点评当前的赞的数量
     * @param recordId   拉取最新该条点评的的ID
     */
    public static void upateEmojiCount(int currentNum,String recordId){
        RecordEmoji enti = new RecordEmoji();
        enti.setRecordId(recordId);
        // Stores currentNum plus one, so passing 4 saves 5; the stored count is not read first.
        enti.setEmojiCount(currentNum+1);
        RecordEmojiManager.getInstance().createOrUpdate(enti);
    }
    
    public List<RecordEmoji> getByRecordIds(List<String> recordIds) {
        try {
            return runtimeDao.queryBuilder().where().in("recordId", recordIds).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Reached only after an SQLException, which yields an empty list instead of an error.
        return Collections.emptyList();
    }

}
