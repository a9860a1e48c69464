/*
 * Stores links between classes and teachers and answers which classes a teacher is linked to.
 * Saving a link first removes any rows with the same clazz and teacher ids, so saves through this
 * manager keep one row per pair. getClazzIds reads the links back and reduces them to distinct
 * clazz ids.
 */
package com.alvivel.axt.manager;

import com.alvivel.android.kibana.model.CrashKibanaLogEvent;
import com.alvivel.axt.model.LinkedClazzTeacher;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

public class LinkedClazzTeacherManager extends BaseManager<LinkedClazzTeacher, String>
{

    protected LinkedClazzTeacherManager(Class<LinkedClazzTeacher> modelClass) throws SQLException
    {
        super(modelClass);
    }

    public static LinkedClazzTeacherManager getInstance()
    {
        return (LinkedClazzTeacherManager) BaseManager.getInstance();
    }


    /**
     * Synchronized so the delete and save of one pair are not interleaved with another save on
     * this manager. data must be non-null. A failed delete is not rethrown, so the save still
     * runs.
     */
    @Override
    public synchronized Dao.CreateOrUpdateStatus createOrUpdate(LinkedClazzTeacher data)
    {
        deleteByClazzIdAndTeacherId(data.getClazzId(), data.getTeacherId());
        return super.createOrUpdate(data);
    }

    private void deleteByClazzIdAndTeacherId(String clazzId, String teacherId)
    {
        DeleteBuilder<LinkedClazzTeacher, String> deleteBuilder;
        try
        {
            deleteBuilder = runtimeDao.deleteBuilder();
            Where<LinkedClazzTeacher, String> where = deleteBuilder.where();
            where.eq("clazz_id", clazzId);
            where.and();
            where.eq("teacher_id", teacherId);
            runtimeDao.delete(deleteBuilder.prepare());
        }
        catch (SQLException e)
        {
            // Builds a crash log event named for this operation from the exception instead of
            // rethrowing.
            CrashKibanaLogEvent.create().setStackTrace(e).setName("delete_linked_clazz_teacher");
        }
    }

    /**
     * Duplicates are dropped while the first-seen order is kept, so links to c1, c2, c1 give [c1,
     * c2]. ImmutableSet.copyOf rejects nulls, so a link with a null clazz id throws. SQL failures
     * are printed and rethrown unchecked.
     */
    public List<String> getClazzIds(String teacherId){
        QueryBuilder<LinkedClazzTeacher, String> queryBuilder = queryBuilder();
        try
        {
            queryBuilder.where().eq("teacher_id", teacherId);
            List<LinkedClazzTeacher> clazz = queryBuilder.query();
            List<String> clazzIds = Lists.newArrayList();
            for (LinkedClazzTeacher teacher : clazz)
            {
                clazzIds.add(teacher.getClazzId());
            }
            return ImmutableSet.copyOf(clazzIds).asList();
        }
        catch (SQLException e)
        {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}
