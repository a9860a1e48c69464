/*
 * Reads the attendance entries of one class record by matching the record_id column against the
 * given id, returning every match as a list.
 */
package com.alvivel.axt.manager;

import com.alvivel.axt.model.AttendenceRecord;

import java.sql.SQLException;
import java.util.List;

public class AttendenceRecordManager extends BaseManager<AttendenceRecord, String> {

    protected AttendenceRecordManager(Class<AttendenceRecord> cls) throws SQLException {
        super(cls);
    }

    public static AttendenceRecordManager getInstance() {
        return (AttendenceRecordManager) BaseManager.getInstance();
    }

    public List<AttendenceRecord> getAttendenceListByRecordId(String recordId) {
        return queryAllEqualField("record_id", recordId);
    }
}
