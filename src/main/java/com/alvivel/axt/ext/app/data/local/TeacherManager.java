/*
 * Keeps Teacher rows by id and resolves them through the "user_id" column, clazz_teacher relation
 * rows and stored User rows. Clazz lookups first collect teachers from ClazzTeacherManager, then
 * attach User objects, either with one batch query or one query per teacher. createOrUpdate keeps
 * a stored LeanCloud uid when the incoming teacher lacks one, and updateRelated extends the
 * related-entity update to the teacher's user, clazzes and schools.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.ClazzTeacher;
import com.alvivel.axt.model.Teacher;
import com.alvivel.axt.model.User;
import com.alvivel.axt.model.util.ModelUtil;
import com.google.common.base.Function;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TeacherManager extends BaseManager<Teacher, String> {

    private static final String USER_ID = "user_id";

    protected TeacherManager(Class<Teacher> dataClass) throws SQLException {
        super(dataClass);
    }

    public static TeacherManager getInstance() {
        return (TeacherManager) BaseManager.getInstance();
    }

    public Teacher getByUserId(String userId) {
        return queryFirstEq(USER_ID, userId);
    }

    @Override
    protected void updateRelated(Teacher entity) {
        updateRelated(entity.getUser());
        updateRelated(entity.getClazzs());
        updateRelated(entity.getSchools());
    }

    /**
     * Does one id lookup per clazz_teacher row, in row order. A teacher id with no stored row is
     * skipped.
     */
    public List<Teacher> queryTeachersOfClazz(String clazzId) {
        List<Teacher> teachers = new ArrayList<Teacher>();
        List<ClazzTeacher> clazzTeachers = ClazzTeacherManager.getInstance().queryForEq("clazz_id", clazzId);
        for (ClazzTeacher clazzTeacher : clazzTeachers) {
            Teacher teacher = queryForId(clazzTeacher.getTeacherId());
            if (teacher != null) {
                teachers.add(teacher);
            }
        }
        return teachers;
    }

    /**
     * Loads every linked user with one batch query, then sets each teacher's user by looking up
     * its user id in the map. A teacher whose user is not found keeps its current user value. The
     * teacher objects are changed and returned.
     */
    public List<Teacher> getTeachersWithUserOfClazz(String classId) {
        List<Teacher> teachers = queryTeachersOfClazz(classId);
        List<String> userIds = ModelUtil.listTransform(teachers, new Function<Teacher, String>() {
            @Override
            public String apply(Teacher input) {
                return input.getUserId();
            }
        });
        final Map<String, User> usermap = ModelUtil.list2Map(UserManager.getInstance().queryForIds(userIds));

        return ModelUtil.listTransform(teachers, new Function<Teacher, Teacher>() {
            @Override
            public Teacher apply(Teacher input) {
                if (usermap.containsKey(input.getUserId())) {
                    input.setTeacherUser(usermap.get(input.getUserId()));
                }
                return input;
            }
        });
    }

    /**
     * Relies on queryTeachersOfClazz, so relation rows whose teacher row is missing do not count.
     */
    public boolean clazzHasTeacher(String classId) {
        List<Teacher> teachers = queryTeachersOfClazz(classId);
        return !teachers.isEmpty();
    }

    public String getIdByUserId(String userId) {
        if (getByUserId(userId) != null) {
            return getByUserId(userId).getId();
        }
        return null;
    }

    /**
     * Returns an empty string, not null, when no teacher has the id.
     */
    public String getUserIdById(String id) {
        Teacher teacher = queryFirstEq("id", id);
        return teacher != null ? teacher.getUserId() : "";
    }

    /**
     * Replaces clazz's teacher list with the stored teachers, then loads each teacher's user with
     * one query per teacher. Returns the same list that is set on clazz.
     */
    public List<Teacher> setUserToTeachersByClazz(Clazz clazz) {
        clazz.setTeachers(TeacherManager.getInstance().queryTeachersOfClazz(clazz.getId()));
        if (clazz.getTeachers() != null && clazz.getTeachers().size() > 0) {
            for (Teacher teacher : clazz.getTeachers()) {
                teacher.user = UserManager.getInstance().queryForId(teacher.getUserId());
            }
        }

        return clazz.getTeachers();
    }

    public Dao.CreateOrUpdateStatus createOrUpdate(Teacher entity) {
        // leanCloudUid为空时沿用本地数据的值
        if (entity.getLeanCloudUid() == null) {
            Teacher teacherOld = queryForId(entity.getId());
            if (teacherOld != null) {
                if (teacherOld.getLeanCloudUid() != null) {
                    entity.setLeanCloudUid(teacherOld.getLeanCloudUid());
                }
            }
        }
        return super.createOrUpdate(entity);
    }

}
