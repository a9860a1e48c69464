/*
 * Loads a conversation's message history from the IM SDK page by page, filters it, and merges in
 * locally kept failed messages before handing it to a caller's callback. queryAllMessages,
 * getFirstPageMessages and queryNextPageMessages each go through internalQueryMessages and then
 * insertFailedMessagesAndReturn. That second step drops invisible messages, applies transient
 * delete/recall operations, and appends failed messages sorted by timestamp. Paging state lives in
 * firstMessage and noMoreData, so getFirstPageMessages is expected to run before
 * queryNextPageMessages. The static helpers reach the SDK client's private storage and its
 * SQLiteOpenHelper by reflection to read, update or delete rows of the "messages" table directly.
 */
package com.alvivel.axt.im;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.ext.app.data.local.AVImClientManager;
import com.alvivel.axt.im.model.AXTIMConversation;
import com.alvivel.axt.im.model.AXTIMTransientMessage;
import com.alvivel.axt.im.model.AxtSystemMessage;
import com.alvivel.axt.im.util.IMMessageUtils;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avos.avoscloud.im.v2.callback.AVIMSingleMessageQueryCallback;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MessageCPU {
    /**
     * Must match the hidden cache method's parameter list exactly, in order and with primitive
     * long and int, because the lookup compares it with Arrays.equals.
     */
    private static final Class<?>[] PARAMETER_TYPES = {String.class, long.class, int.class, AVIMMessagesQueryCallback.class};
    private static final String QUERY_MESSAGES_FROM_CACHE = "queryMessagesFromCache";
    private static final String DB_HELPER = "dbHelper";
    private static final String STORAGE = "storage";
    /**
     * First element of the most recent page after its head is trimmed; its id and timestamp anchor
     * the next page query.
     */
    private AVIMMessage firstMessage;
    /**
     * Shared by all instances and set at most once; while no matching method is found it stays
     * null, so each query scans the declared methods again.
     */
    private static Method queryMessagesFromCacheMethod;
    private static final int DEFAULT_PAGE_SIZE = 20;
    /**
     * Set once a page comes back null or shorter than DEFAULT_PAGE_SIZE, and never cleared here,
     * so later next-page calls return empty at once.
     */
    private boolean noMoreData;
    /**
     * Operation messages gathered across every page this instance loads, so an operation seen on
     * one page can still mark its target on a later page.
     */
    private List<AXTIMTransientMessage> mTransientMessages = new ArrayList<>();
    /**
     * Failed messages not yet merged into a page; addFailedMessage drains or shrinks this list as
     * they are shown.
     */
    private List<AVIMMessage> mFailedMessages;
    private AXTIMConversation mConversation;
    /**
     * Static and public: every instance compares against the same value, and setFirstLoadingTime
     * moves it for all of them.
     */
    public static long FIRST_LOAD_TIME = System.currentTimeMillis();
    /**
     * Size of the raw page before filtering, so filtered-out messages still count toward deciding
     * whether this was a full page.
     */
    private int validMessagesSize = 0;

    public static void setFirstLoadingTime() {
        FIRST_LOAD_TIME = System.currentTimeMillis();
    }

    public MessageCPU(AXTIMConversation conversation) {
        mConversation = conversation;
        mFailedMessages = AXTIMFailedMessageManager.getInstance().getAllMessages(mConversation.getId());
        for (AVIMMessage msg : mFailedMessages) {
            // A failed message stamped before FIRST_LOAD_TIME but still marked Sending is
            // relabelled Failed. With FIRST_LOAD_TIME at 1000, a Sending message at 900 becomes
            // Failed, while one at 1100 keeps its status.
            if (FIRST_LOAD_TIME > msg.getTimestamp() && msg.getMessageStatus() == AVIMMessage.AVIMMessageStatus.AVIMMessageStatusSending) {
                msg.setMessageStatus(AVIMMessage.AVIMMessageStatus.AVIMMessageStatusFailed);
            }
        }
    }

    // Prefers the SDK's hidden cache query via reflection, falling back to the public query API.
    private void internalQueryMessages(String messageId, long timestamp, int limit, AVIMMessagesQueryCallback callback) {
        try {
            // The reflective lookup only runs while no method is cached; once a match is found,
            // later calls skip the scan.
            if (queryMessagesFromCacheMethod == null) {
                Method[] methods = AVIMConversation.class.getDeclaredMethods();
                for (Method method : methods) {
                    if (QUERY_MESSAGES_FROM_CACHE.equals(method.getName())) {
                        if (Arrays.equals(method.getParameterTypes(), PARAMETER_TYPES)) {
                            method.setAccessible(true);
                            queryMessagesFromCacheMethod = method;
                            break;
                        }
                    }
                }
            }
            if (queryMessagesFromCacheMethod != null) {
                // On success the public query API is never called; any reflection error is printed
                // and control falls through to the public API below.
                queryMessagesFromCacheMethod.invoke(mConversation.getConversation(), messageId, timestamp, limit, callback);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null id with Long.MAX_VALUE means the latest messages, so the no-argument query is
        // used and the limit is not passed.
        if (messageId == null && timestamp == Long.MAX_VALUE) {
            mConversation.queryMessages(callback);
        } else {
            mConversation.queryMessages(messageId, timestamp, limit, callback);
        }
    }

    public void queryAllMessages(final AVIMMessagesQueryCallback cb) {
        internalQueryMessages(null, Long.MAX_VALUE, Integer.MAX_VALUE, new AVIMMessagesQueryCallback() {
            @Override
            public void done(List<AVIMMessage> list, AVIMException e) {
                // Only the head element is checked; a non-typed message anywhere else in the list
                // is left for the later filters.
                if (CollectionUtils.isNotEmpty(list) && !(list.get(0) instanceof AVIMTypedMessage)) {
                    list.remove(0);
                }
                insertFailedMessagesAndReturn(list, e, cb);
            }
        });
    }

    public void getFirstPageMessages(final AVIMMessagesQueryCallback cb) {
        final long time = new Date().getTime();
        internalQueryMessages(null, Long.MAX_VALUE, DEFAULT_PAGE_SIZE, new AVIMMessagesQueryCallback() {
            @Override
            public void done(List<AVIMMessage> list, AVIMException e) {
                // Logs how many milliseconds the query took, measured from just before it was
                // issued.
                Log.e("time", "" + (System.currentTimeMillis() - time));
                // The size check comes before the head is trimmed. With 20 returned and the head
                // removed, 19 remain but noMoreData stays false.
                if (list == null || list.size() < DEFAULT_PAGE_SIZE) {
                    noMoreData = true;
                }
                if (CollectionUtils.isNotEmpty(list)) {
                    if (!(list.get(0) instanceof AVIMTypedMessage)) {
                        list.remove(0);
                    }
                    if (list.size() > 0) {
                        firstMessage = list.get(0);
                    }
                }
                insertFailedMessagesAndReturn(list, e, cb);
            }
        });

    }

    private void addFailedMessage(@NonNull List<AVIMMessage> list) {
        if (CollectionUtils.isEmpty(mFailedMessages)) {
            return;
        }
        // A raw page shorter than DEFAULT_PAGE_SIZE is treated as reaching the start of history,
        // so every pending failed message is shown and the pending list is emptied.
        if (validMessagesSize < DEFAULT_PAGE_SIZE) {
            list.addAll(mFailedMessages);
            mFailedMessages.clear();
        } else {
            if (CollectionUtils.isNotEmpty(list)) {
                // On a full page, only failed messages newer than the first element are shown.
                // With a head at 500 and failed messages at 600 and 400, 600 is added and 400
                // waits for an older page. On an empty list nothing is added.
                AVIMMessage lastServerMessage = list.get(0);
                List<AVIMMessage> undisplayedMessages = new ArrayList<>();
                for (AVIMMessage message : mFailedMessages) {
                    if (message.getTimestamp() > lastServerMessage.getTimestamp()) {
                        list.add(message);
                    } else {
                        undisplayedMessages.add(message);
                    }
                }
                mFailedMessages = undisplayedMessages;
            }
        }

        // Sorts ascending by timestamp so merged failed messages sit among the server messages;
        // equal timestamps keep their relative order.
        Collections.sort(list, new Comparator<AVIMMessage>() {
            @Override
            public int compare(AVIMMessage lhs, AVIMMessage rhs) {
                return Long.compare(lhs.getTimestamp(), rhs.getTimestamp());
            }
        });
    }

    private void insertFailedMessagesAndReturn(List<AVIMMessage> list, AVIMException e, AVIMMessagesQueryCallback callback) {
        // Any exception skips all filtering and merging, and the caller gets a null list with the
        // error.
        if (filterException(e)) {
            if (list != null) {
                // Recorded before filtering; a null list leaves the previous page's value in
                // place.
                validMessagesSize = list.size();
            }
            filterInvisibleMessages(list);
            filterDeletedMessages(list);
            if (CollectionUtils.isNotEmpty(list)) {
                addFailedMessage(list);
                callback.done(list, e);
            } else {
                // A null or emptied result is swapped for a fresh list, so pending failed messages
                // can still be delivered alone.
                list = new ArrayList<>();
                addFailedMessage(list);
                callback.done(list, e);
            }
        } else {
            callback.done(null, e);
        }
    }

    private void filterInvisibleMessages(@Nullable List<AVIMMessage> list) {
        if (CollectionUtils.isNotEmpty(list)) {
            // Matches are collected first and removed afterwards, so the list is never changed
            // while it is being iterated.
            List<AVIMMessage> invisibleMessages = new ArrayList<>();
            for (AVIMMessage message : list) {
                if (IMMessageUtils.isInvisibleMessage(message)) {
                    invisibleMessages.add(message);
                }
            }
            list.removeAll(invisibleMessages);
        }
    }

    private void filterExpiredMessages(@Nullable List<AVIMMessage> list) {
        if (CollectionUtils.isNotEmpty(list)) {
            List<AVIMMessage> expiredMessages = new ArrayList<>();
            for (AVIMMessage message : list) {
                // Drops every message stamped before the conversation's receive time. With a
                // receive time of 700, messages at 650 go and one at 700 stays.
                if (mConversation.getReceiveTime() > message.getTimestamp()) {
                    expiredMessages.add(message);
                }
            }
            list.removeAll(expiredMessages);
        }
    }

    // Collects transient (operation) messages, then applies their delete/recall operations to the target messages.
    private void filterDeletedMessages(@Nullable List<AVIMMessage> list) {
        if (CollectionUtils.isNotEmpty(list)) {
            // First pass: transient operation messages are moved out of the list and into
            // mTransientMessages.
            List<AVIMMessage> removedMessages = new ArrayList<>();
            for (AVIMMessage message : list) {
                if (message instanceof AXTIMTransientMessage) {
                    mTransientMessages.add((AXTIMTransientMessage) message);
                    removedMessages.add(message);
                }
            }
            list.removeAll(removedMessages);
            removedMessages.clear();

            // Tracks the current element's position so list.set can replace it in place; it
            // advances for every element kept in this pass.
            int index = 0;
            for (AVIMMessage message : list) {
                // A deleted message sent by the current client is left untouched when the app runs
                // as the parent client.
                if (IMMessageUtils.isDeletedMessage(message) && AxtApplication.isParentClient() && AVImClientManager.isCurrentClient(message.getFrom())) {
                    index++;
                } else {
                    // A message that already maps to a system message is replaced by that system
                    // message.
                    AxtSystemMessage systemMessage = IMMessageUtils.getCorrespondingMessage(message);
                    if (systemMessage != null) {
                        list.set(index, systemMessage);
                    } else {
                        // Otherwise, each collected operation aimed at this message marks it as
                        // deleted by the operation's sender or as recalled. It is then replaced by
                        // its system message, or queued for removal if none exists.
                        for (AXTIMTransientMessage transientMessage : mTransientMessages) {
                            if (message.getMessageId().equals(transientMessage.operationMessageId())) {
                                if (IMMessageUtils.isDeletedMessage(transientMessage)) {
                                    IMMessageUtils.setMessageDeleted(message, transientMessage.getFrom());
                                } else if (IMMessageUtils.isRecalledMessage(transientMessage)) {
                                    IMMessageUtils.setMessageRecalled(message);
                                }
                                AxtSystemMessage systemMessage2 = IMMessageUtils.getCorrespondingMessage(message);
                                if (systemMessage2 != null) {
                                    list.set(index, systemMessage2);
                                } else {
                                    removedMessages.add(message);
                                }
                            }
                        }
                    }
                    index++;
                }
            }
            list.removeAll(removedMessages);
        }
    }


    public void queryNextPageMessages(final AVIMMessagesQueryCallback cb) {
        // Once the end is reached, the caller gets an empty list and a null error without any
        // query.
        if (noMoreData) {
            cb.done(new ArrayList<AVIMMessage>(), null);
            return;
        }
        // Without an anchor, a null id and timestamp 0 are sent, so the query is not treated as
        // the latest-messages case.
        String msgId = null;
        long timestamp = 0;
        if (firstMessage != null) {
            msgId = firstMessage.getMessageId();
            timestamp = firstMessage.getTimestamp();
        }
        internalQueryMessages(msgId, timestamp, DEFAULT_PAGE_SIZE, new AVIMMessagesQueryCallback() {
            @Override
            public void done(List<AVIMMessage> list, AVIMException e) {
                if (list == null || list.size() < DEFAULT_PAGE_SIZE) {
                    noMoreData = true;
                }
                if (CollectionUtils.isNotEmpty(list)) {
                    if (!(list.get(0) instanceof AVIMTypedMessage)) {
                        list.remove(0);
                    }
                    if (list.size() > 0) {
                        firstMessage = list.get(0);
                    }
                }
                insertFailedMessagesAndReturn(list, e, cb);
            }
        });

    }


    /**
     * Returns true only when there is no error; subclasses can override this to change which
     * errors are tolerated.
     */
    protected boolean filterException(Exception e) {
        if (null != e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public void deleteMessages() {
        try {
            // The in-memory and stored failed messages are cleared before the reflective steps, so
            // they stay cleared even if reaching the SDK database fails.
            mFailedMessages = new ArrayList<>();
            AXTIMFailedMessageManager.getInstance().deleteConversationMessages(mConversation.getId());
            Field storageField = AVIMClient.class.getDeclaredField(STORAGE);
            storageField.setAccessible(true);
            Object storage = storageField.get(AVImClientManager.getInstance().getClient());
            Field dbHelperField = storage.getClass().getDeclaredField(DB_HELPER);
            dbHelperField.setAccessible(true);
            SQLiteOpenHelper dbHelper = (SQLiteOpenHelper) dbHelperField.get(storage);
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            // Deletes every cached row of this conversation straight from the SDK's own SQLite
            // table.
            database.delete("messages", getWhereClause("conversation_id"), new String[]{mConversation.getId()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void getDisplayedLastMessage(final AXTIMConversation conversation, final AVIMSingleMessageQueryCallback cb) {
        // A fresh instance gives the first page its own paging state, separate from any open
        // conversation view.
        MessageCPU mc = new MessageCPU(conversation);
        mc.getFirstPageMessages(new AVIMMessagesQueryCallback() {
            @Override
            public void done(List<AVIMMessage> list, AVIMException e) {
                if (list != null && list.size() > 0) {
                    // The list is sorted ascending, so the last element is the newest one
                    // displayed, including a merged failed message.
                    cb.done(list.get(list.size() - 1), e);
                } else {
                    cb.done(null, e);
                }
            }
        });
    }

    public static boolean updateMessageAttrs(AVIMMessage msg) {
        if (msg == null) {
            return false;
        }
        try {
            Field storageField = AVIMClient.class.getDeclaredField(STORAGE);
            storageField.setAccessible(true);
            Object storage = storageField.get(AVImClientManager.getInstance().getClient());
            Field dbHelperField = storage.getClass().getDeclaredField(DB_HELPER);
            dbHelperField.setAccessible(true);
            SQLiteOpenHelper dbHelper = (SQLiteOpenHelper) dbHelperField.get(storage);
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            // Overwrites only the stored payload with the message's current content as bytes; the
            // row is matched by message_id.
            contentValues.put("payload", msg.getContent().getBytes());
            // SQLiteDatabase.update returns the number of affected rows, so any completed update
            // yields true, including one that matched no row.
            if (database.update("messages", contentValues, getWhereClause("message_id"), new String[]{msg.getMessageId()}) > -1) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Builds one placeholder condition per key, joined with " and ". For example, "message_id"
     * gives "message_id = ? " and two keys a and b give "a = ?  and b = ? ".
     */
    private static String getWhereClause(String... keys) {
        ArrayList<String> conditions = new ArrayList<String>();
        for (String key : keys) {
            conditions.add(key + " = ? ");
        }
        String whereClause = TextUtils.join(" and ", conditions);
        return whereClause;
    }

    public static AVIMMessage getMessage(String messageId) {
        // A null or empty id returns null without touching the database.
        if (StringUtils.isEmpty(messageId)) {
            return null;
        }
        AVIMMessage resultMessage = null;
        try {
            Field storageField = AVIMClient.class.getDeclaredField(STORAGE);
            storageField.setAccessible(true);
            Object storage = storageField.get(AVImClientManager.getInstance().getClient());
            Field dbHelperField = storage.getClass().getDeclaredField(DB_HELPER);
            dbHelperField.setAccessible(true);
            SQLiteOpenHelper dbHelper = (SQLiteOpenHelper) dbHelperField.get(storage);
            SQLiteDatabase database = dbHelper.getReadableDatabase();
            // The limit "1" returns at most one row, even if several rows share the same
            // message_id.
            Cursor cursor = database.query("messages", null, getWhereClause("message_id"), new String[]{messageId}, null, null, null, "1");
            boolean result = cursor.moveToFirst();
            if (result) {
                // The storage object's private createMessageFromCursor turns the cursor's current
                // row into a message.
                Method createMessageFromCursorMethod = storage.getClass().getDeclaredMethod("createMessageFromCursor", Cursor.class);
                createMessageFromCursorMethod.setAccessible(true);
                resultMessage = (AVIMMessage) createMessageFromCursorMethod.invoke(storage, cursor);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when no row matched or any reflective or database step threw.
        return resultMessage;
    }
}
