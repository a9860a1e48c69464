package com.alvivel.axt.model;

import android.text.TextUtils;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Conversation row keyed by the string id; the sort, draft and unread fields drive how the list
 * orders and marks it.
 */
@DatabaseTable(tableName = "AXTIMConversation")
public class AXTIMConversation extends BaseModel<String> {

    public static final String FIELD_ICON_URL = "icon_url";
    public static final String FIELD_RECEIVE_TIME = "receive_time";
    public static final String FIELD_SORTED_TIMESTAMP = "sorted_timestamp";
    public static final String FIELD_MENTIONED = "mentioned";
    public static final String FIELD_MUTED = "muted";
    public static final String FIELD_DRAFT = "draft";
    public static final String FIELD_LAST_MESSAGE_ID = "last_message_id";
    public static final String FIELD_LAST_MESSAGE_TIME = "last_message_time";
    public static final String FIELD_UNREAD_COUNT = "unread_count";

    @DatabaseField(columnName = FIELD_RECEIVE_TIME, dataType = DataType.LONG)
    private long receiveTime;

    @Override
    public String getId() {
        return id;
    }

    /* 排序关键字 */
    @DatabaseField(columnName = FIELD_SORTED_TIMESTAMP, dataType = DataType.LONG)
    private long sortedTimestamp;

    @DatabaseField(columnName = FIELD_ICON_URL, dataType = DataType.STRING)
    private String iconUrl;

    @DatabaseField(id = true, dataType = DataType.STRING)
    private String id;

    @DatabaseField(columnName = FIELD_LAST_MESSAGE_ID, dataType = DataType.STRING)
    private String lastMessageId;

    /* unread count */
    @DatabaseField(columnName = FIELD_UNREAD_COUNT, dataType = DataType.INTEGER)
    private int unreadCount;

    /* 是否是被@对象 */
    @DatabaseField(columnName = FIELD_MENTIONED, dataType = DataType.BOOLEAN)
    private boolean mentioned;

    /* 草稿 */
    @DatabaseField(columnName = FIELD_DRAFT, dataType = DataType.STRING)
    private String draft;

    @DatabaseField(columnName = FIELD_MUTED, dataType = DataType.BOOLEAN)
    private boolean muted;

    @DatabaseField(columnName = FIELD_LAST_MESSAGE_TIME, dataType = DataType.LONG)
    private long lastMessageTime;

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public boolean isMentioned() {
        return mentioned;
    }

    public void setMentioned(boolean mentioned) {
        this.mentioned = mentioned;
    }

    public String getDraft() {
        return draft;
    }

    /**
     * Acts only when the draft really changes. A non-empty draft pushes the sort key to now.
     * Clearing it asks for lastMessageTime, but the setter below never lowers the key, so the
     * conversation keeps its raised position.
     */
    public void setDraft(String draft) {
        if (draftChange(draft)) {
            this.draft = draft;
            if (TextUtils.isEmpty(draft)) {
                setSortedTimestamp(this.lastMessageTime);
            } else {
                setSortedTimestamp(System.currentTimeMillis());
            }
        }
    }

    //只简单的setDraft，不影响排序动性
    public void justSetDraft(String draft) {
        this.draft = draft;
    }

    public long getSortedTimestamp() {
        return sortedTimestamp;
    }

    /**
     * The sort key only moves forward: with 1000 stored, setting 900 is ignored and 1200 is kept.
     * A new object starts at 0, so any positive value is taken.
     */
    public void setSortedTimestamp(long sortedTimestamp) {
        if (sortedTimestamp > this.sortedTimestamp) {
            this.sortedTimestamp = sortedTimestamp;
        }
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    /**
     * Null-safe change test: null to null gives false, while "a" to null and null to "a" give
     * true.
     */
    public boolean draftChange(String draft) {
        return (draft != null && !draft.equals(this.draft))
                || (draft == null && this.draft != null);
    }
}
