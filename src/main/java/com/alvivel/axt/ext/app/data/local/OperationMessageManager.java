/*
 * Stores operation messages and picks the one to pop up. filterDisplayableMessages keeps the
 * popupable ones, sortOperationMessage orders them, and getTopDisplayOperationMessage returns the
 * first one or null. The local popup count, last popup time and joined flag live only on the
 * stored row. The createOrUpdate override therefore copies them from that row onto incoming data,
 * while processAfterPopup updates them and saves through the base method to skip that copy.
 */
package com.alvivel.axt.ext.app.data.local;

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
        return (OperationMessageManager) BaseManager.getInstance();
    }

    /**
     * Returns null when no stored message is popupable.
     */
    public OperationMessage getTopDisplayOperationMessage() {
        List<OperationMessage> operationMessages = filterDisplayableMessages();

        if (CollectionUtils.isNotEmpty(operationMessages)) {
            sortOperationMessage(operationMessages);
            return operationMessages.get(0);
        }

        return null;
    }

    public void sortOperationMessage(List<OperationMessage> operationMessages) {
        Collections.sort(operationMessages, new Comparator<OperationMessage>() {
            @Override
            public int compare(OperationMessage lhs, OperationMessage rhs) {
//                1,  priority 高的在前
//                2, priority  一样， 截止时间早得优先
                if (lhs.getPriority() == rhs.getPriority()) {
                    // On equal priority, end times are compared ascending, so the message that
                    // ends earlier sorts first.
                    return AxtDateTimeUtils.getDateWithTime(lhs.getEndTime()).compareTo(AxtDateTimeUtils.getDateWithTime(rhs.getEndTime()));
                }
                // rhs minus lhs gives descending priority. With lhs 3 and rhs 5 this returns 2, so
                // the priority-5 message sorts first.
                return rhs.getPriority() - lhs.getPriority();
            }
        });
    }

    public List<OperationMessage> filterDisplayableMessages() {
        List<OperationMessage> allMessages = queryForAll();

        return Lists.newArrayList(Collections2.filter(allMessages, new Predicate<OperationMessage>() {
            @Override
            public boolean apply(OperationMessage input) {
                return input.isPopupable();
            }
        }));
    }

    public void processAfterPopup(OperationMessage operationMessage) {
        // The count is taken from the stored row rather than the argument, so the increment builds
        // on what was last saved. The row must exist, since queryForId's result is dereferenced.
        operationMessage.setLocalPupupCount(queryForId(operationMessage.getId()).getLocalPupupCount() + 1);
        operationMessage.setLastPopupTime(System.currentTimeMillis());
        // Calls the base method directly, because the override would copy the old stored count and
        // time back over the new ones.
        super.createOrUpdate(operationMessage);
    }

    @Override
    public Dao.CreateOrUpdateStatus createOrUpdate(OperationMessage operationMessage) {
        // Carries the locally kept popup data over from the stored row, since incoming data does
        // not hold it.
        OperationMessage old = queryForId(operationMessage.getId());
        if (old != null) {
            operationMessage.setLocalPupupCount(old.getLocalPupupCount());
            operationMessage.setLastPopupTime(old.getLastPopupTime());

            // Joined is copied only when the stored row is already joined, so once joined a
            // message stays joined whatever the incoming data says.
            if (old.hasJoined()) {
                operationMessage.setHasJoined(old.hasJoined());
            }
        }
        return super.createOrUpdate(operationMessage);
    }
}
