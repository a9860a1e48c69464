package com.alvivel.axt.activity.teacher.message.manager;

import com.alvivel.axt.activity.teacher.message.model.VisaExpiredClazz;
import com.alvivel.axt.manager.BaseManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

/**
 * Stored "student visas about to expire" messages, one per class, with a read flag the teacher
 * clears by opening the class from the message list. The server copy never makes a read message
 * unread again.
 */
public class VisaExpiredClazzManager extends BaseManager<VisaExpiredClazz, String> {

    public VisaExpiredClazzManager(Class<VisaExpiredClazz> dataClass) throws SQLException {
        super(dataClass);
    }

    public static VisaExpiredClazzManager getInstance() {
        return BaseManager.getInstance();
    }

    /**
     * Newest first by createDate; rows without a date go last.
     */
    public List<VisaExpiredClazz> getVisaExpiredClazzList() {
        List<VisaExpiredClazz> list = new ArrayList<>(queryForAll());
        Collections.sort(list, (a, b) -> Long.compare(createMillis(b), createMillis(a)));
        return list;
    }

    public VisaExpiredClazz getLatestVisaExpiredClazz() {
        List<VisaExpiredClazz> list = getVisaExpiredClazzList();
        return list.isEmpty() ? null : list.get(0);
    }

    public int getUnReadMessageCount() {
        int count = 0;
        for (VisaExpiredClazz visaExpiredClazz : queryForAll()) {
            if (!visaExpiredClazz.hasRead()) {
                count++;
            }
        }
        return count;
    }

    public boolean hasUnReadVisaExpiredMessage() {
        return getUnReadMessageCount() > 0;
    }

    public void markRead(String clazzId) {
        for (VisaExpiredClazz visaExpiredClazz : queryForAll()) {
            if (StringUtils.equals(clazzId, visaExpiredClazz.getClazzId()) && !visaExpiredClazz.hasRead()) {
                visaExpiredClazz.setHasRead(true);
                super.update(visaExpiredClazz);
            }
        }
    }

    /**
     * Keeps the stored read flag when the server sends the class again.
     */
    @Override
    public int update(VisaExpiredClazz data) {
        if (data == null) {
            return 0;
        }
        for (VisaExpiredClazz stored : queryForAll()) {
            if (StringUtils.equals(stored.getClazzId(), data.getClazzId()) && stored.hasRead()) {
                data.setHasRead(true);
                break;
            }
        }
        return super.update(data);
    }

    private static long createMillis(VisaExpiredClazz visaExpiredClazz) {
        String createDate = visaExpiredClazz.getCreateDate();
        if (StringUtils.isBlank(createDate)) {
            return Long.MIN_VALUE;
        }
        try {
            return DateTime.parse(createDate).getMillis();
        } catch (IllegalArgumentException e) {
            return Long.MIN_VALUE;
        }
    }
}
