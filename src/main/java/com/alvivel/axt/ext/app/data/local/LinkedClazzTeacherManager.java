/*
 * Stores LinkedClazzTeacher rows and keeps one row per clazz id and teacher id pair for writes
 * made through createOrUpdate, by deleting matching rows before each write.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.axt.event.kibana.model.CrashKibanaLogEvent;
import com.alvivel.axt.model.LinkedClazzTeacher;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;

public class LinkedClazzTeacherManager extends BaseManager<LinkedClazzTeacher, String> {
    protected LinkedClazzTeacherManager(Class<LinkedClazzTeacher> clazz) throws SQLException {
        super(clazz);
    }

    public static LinkedClazzTeacherManager getInstance() {
        return BaseManager.getInstance();
    }

    @Override
    public synchronized Dao.CreateOrUpdateStatus createOrUpdate(LinkedClazzTeacher linkedClazzTeacher) {
        deleteByClazzIdAndTeacherId(linkedClazzTeacher.getClazzId(), linkedClazzTeacher.getTeacherId());
        return super.createOrUpdate(linkedClazzTeacher);
    }

    /**
     * Builds a delete where clazz_id and teacher_id both match, on the ORMLite DAO. An
     * SQLException is handed to CrashKibanaLogEvent and not rethrown, so createOrUpdate still
     * writes.
     */
    private void deleteByClazzIdAndTeacherId(String clazzId, String teacherId) {
        try {
            DeleteBuilder<LinkedClazzTeacher, String> deleteBuilder = runtimeDao.deleteBuilder();
            Where<LinkedClazzTeacher, String> where = deleteBuilder.where();
            where.eq("clazz_id", clazzId);
            where.and();
            where.eq("teacher_id", teacherId);
            runtimeDao.delete(deleteBuilder.prepare());
        } catch (SQLException e) {
            CrashKibanaLogEvent.create().setStackTrace(e).setName("delete_linked_clazz_teacher");
        }
    }
}
