/*
 * Picks the operation message to pop up on the home screen and records each popup. Stored messages
 * are filtered by isPopupable, sorted by priority and end time, and the first one is shown. The
 * popup count and last popup time are kept locally, so createOrUpdate copies them from the stored
 * row, while processAfterPopup skips that copy to write new values.
 */
package com.alvivel.axt.manager;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.model.OperationMessage;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class OperationMessageManager extends BaseManager<OperationMessage, String> {

    protected OperationMessageManager(Class<OperationMessage> clazz) throws SQLException {
        super(clazz);
    }

    public static OperationMessageManager getInstance() {
        OperationMessageManager operationMessageManager = (OperationMessageManager) BaseManager.getInstance();
        return operationMessageManager;
    }

    /**
     * 获取首页展示的运营消息
     *
     * @return
     */
    public OperationMessage getTopDisplayOperationMessage() {
        // Returns null when no stored message can pop up.
        List<OperationMessage> messages = filterDisplayableMessages();
        if (CollectionUtils.isNotEmpty(messages)) {
            sortOperationMessage(messages);
            return messages.get(0);
        }
        return null;
    }

    /**
     * 按照priority从大到小排序，优先级一样的，则再比较下结束的时间（小的在前）
     * 
     * @param in
     *            消息列表
     */
    public void sortOperationMessage(List<OperationMessage> in) {
        Collections.sort(in, new Comparator<OperationMessage>() {
            @Override
            public int compare(OperationMessage lhs, OperationMessage rhs) {
                // Equal priorities fall back to end time, earliest first; otherwise higher
                // priority comes first, e.g. priorities 5 and 3 give 3 - 5 = -2, placing the 5
                // first.
                if (lhs.getPriority() == rhs.getPriority()) {
                    return AxtDateTimeUtils.getDateWithTime(lhs.getEndTime()).compareTo(
                        AxtDateTimeUtils.getDateWithTime(rhs.getEndTime()));
                }
                return rhs.getPriority() - lhs.getPriority();
            }
        });
    }

    /**
     * 从数据库的所有消息列表中过滤出可以在首页弹出的消息
     * 
     * @return 可弹出的消息列表
     */
    public List<OperationMessage> filterDisplayableMessages() {
        return Lists.newArrayList(Collections2.filter(queryForAll(), new Predicate<OperationMessage>() {

            @Override
            public boolean apply(OperationMessage input) {
                return input.isPopupable();
            }
        }));
    }

    public void processAfterPopup(OperationMessage message) {
        // The count is read from the stored row and raised by one; super.createOrUpdate is called
        // so the override below does not replace the new count and time with the stored ones.
        message.setLocalPupupCount(queryForId(message.getId()).getLocalPupupCount() + 1);
        message.setLastPopupTime(System.currentTimeMillis());
        super.createOrUpdate(message);
    }
    
    @Override
    public Dao.CreateOrUpdateStatus createOrUpdate(OperationMessage message) {
        // 更新时确保客户端已经累积的popupCount是不会被替换掉的
        OperationMessage operationMessage = queryForId(message.getId());
        // When the message is already stored, its locally counted popups and last popup time are
        // carried over; a new message keeps its own values.
        if (null != operationMessage) {
            message.setLocalPupupCount(operationMessage.getLocalPupupCount());
            message.setLastPopupTime(operationMessage.getLastPopupTime());
        }
        return super.createOrUpdate(message);
    }

}
