/*
 * Keeps teacher–clazz relation rows and reads them in either direction. Rows are queried by column
 * "teacher_id" or "clazz_id" and mapped to the linked Clazz or Teacher. The relation update takes
 * the set difference between stored and incoming clazz ids, then deletes and creates rows inside
 * one database transaction call.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.axt.AXT;
import com.alvivel.axt.ext.app.model.Teacher;
import com.alvivel.axt.ext.app.model.TeacherClazz;
import com.alvivel.axt.ext.app.model.derived.ClazzOfTeacher;
import com.alvivel.axt.model.Clazz;
import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.j256.ormlite.stmt.PreparedDelete;

import java.sql.SQLException;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public class TeacherClazzManager extends BaseManager<TeacherClazz, Integer> {

    protected TeacherClazzManager(Class<TeacherClazz> dataClass) throws SQLException {
        super(dataClass);
    }

    public static TeacherClazzManager getInstance() {
        return (TeacherClazzManager) BaseManager.getInstance();
    }

    public void refreshTeacherClazzRelations(final int teacherId, List<ClazzOfTeacher> clazz) {
        if (teacherId > 0 && clazz != null) {
            Set<String> remoteClazzIds = getEntityIds(clazz);
            //获取用户拥有的班级
            Set<String> localClazzIds = getEntityIds(getClazzList(teacherId));

            // Guava set views. For example, stored {a, b} and incoming {b, c} give delete {a} and
            // new {c}.
            Sets.SetView<String> deleteClazzIds = Sets.difference(localClazzIds, remoteClazzIds);
            Sets.SetView<String> newClazzIds = Sets.difference(remoteClazzIds, localClazzIds);

            updateTeacherClazzRelations(teacherId, deleteClazzIds, newClazzIds);
        }
        throw new RuntimeException("the method should not be used");
    }

    public List<Clazz> getClazzList(Integer teacherId) {
        return getRefList("teacher_id", teacherId, new Function<TeacherClazz, Clazz>() {
            @Override public Clazz apply(TeacherClazz teacherClazz) {
                return teacherClazz.clazz;
            }
        });
    }

    public List<Teacher> getTeacherList(String clazzId) {
        return getRefList("clazz_id", clazzId, new Function<TeacherClazz, Teacher>() {
            @Override public Teacher apply(TeacherClazz teacherClazz) {
                return teacherClazz.teacher;
            }
        });
    }

    /**
     * Lists.transform returns a lazy view, so the mapping function runs on each element access
     * rather than once. A null query result gives null, not an empty list.
     */
    private <T, E> List<T> getRefList(String columnName, E value, Function<TeacherClazz, T> function) {
        List<TeacherClazz> _list = queryForEq(columnName, value);
        return _list != null ? Lists.transform(_list, function) : null;
    }

    /**
     * Deletion and creation run inside a single AXT.databaseSilentTransaction call. The delete is
     * limited to this teacher's rows whose clazz id is in deleteClazzIds; a row is then created
     * for each new clazz id.
     */
    private void updateTeacherClazzRelations(final Integer teacherId, final Iterable<String> deleteClazzIds,
                                             final Iterable<String> newClazzIds) {
        final TeacherClazzManager manager = this;

        AXT.databaseSilentTransaction(new Callable<Object>() {
            @Override public Object call() throws Exception {
                PreparedDelete<TeacherClazz> deleteStmt = (PreparedDelete<TeacherClazz>) manager.deleteBuilder().where().eq("teacher_id", teacherId)
                                                                 .and().in("clazz_id", deleteClazzIds).prepare();
                
                manager.delete(deleteStmt);

                for (String clazzId : newClazzIds) {
                    TeacherClazz TeacherClazz = new TeacherClazz(teacherId, clazzId);
                    manager.create(TeacherClazz);
                }
                return null;
            }
        });
    }
}
