/*
 * Loads and saves teachers, linking them to classes through ClazzTeacher rows and to users through
 * user ids. queryTeachersOfClazz underlies the class-based methods, which then attach User objects
 * either with one batched queryForIds call or with one queryForId per teacher. createOrUpdate is
 * overridden to keep a locally stored LeanCloud uid, and updateRelated hands a teacher's user,
 * classes and schools to the inherited related updates.
 */
package com.alvivel.axt.manager;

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

    protected TeacherManager(Class<Teacher> clazz) throws SQLException {
        super(clazz);
    }

    public static TeacherManager getInstance() {
        return (TeacherManager) BaseManager.getInstance();
    }

    /**
     * Returns the first row with that user_id, as queryFirstEq chooses it.
     */
    public Teacher getByUserId(String userId) {
        return queryFirstEq(USER_ID, userId);
    }

    @Override
    protected void updateRelated(Teacher teacher) {
        updateRelated(teacher.getUser());
        updateRelated(teacher.getClazzs());
        updateRelated(teacher.getSchools());
    }

    /**
     * Runs one queryForId per ClazzTeacher row of the class, keeping row order. A teacher id with
     * no stored row is skipped.
     */
    public List<Teacher> queryTeachersOfClazz(String clazzId) {
        List<Teacher> teachers = new ArrayList<Teacher>();
        for (ClazzTeacher ct : ClazzTeacherManager.getInstance().queryForEq("clazz_id", clazzId)) {
            Teacher teacher = queryForId(ct.getTeacherId());
            if (teacher != null) {
                teachers.add(teacher);
            }
        }
        return teachers;
    }

    /**
     * Collects every teacher's user id and fetches all the users in one queryForIds call. Users
     * are then looked up in the map by the teacher's user id, and a teacher without a match keeps
     * its current teacher user. The teachers are changed in place.
     */
    public List<Teacher> getTeachersWithUserOfClazz(String clazzId) {
        final List<Teacher> teachers = queryTeachersOfClazz(clazzId);
        List<String> userIds = ModelUtil.listTransform(teachers, new Function<Teacher, String>() {
            @Override
            public String apply(Teacher teacher) {
                return teacher.getUserId();
            }
        });
        final Map<String, User> usermap = ModelUtil.list2Map(UserManager.getInstance().queryForIds(userIds));
        return ModelUtil.listTransform(teachers, new Function<Teacher, Teacher>() {
            @Override
            public Teacher apply(Teacher teacher) {
                if (usermap.containsKey(teacher.getUserId())) {
                    teacher.setTeacherUser(usermap.get(teacher.getUserId()));
                }
                return teacher;
            }
        });
    }

    /**
     * Runs the full per-row teacher lookup just to test for at least one stored teacher.
     */
    public boolean clazzHasTeacher(String clazzId) {
        return !queryTeachersOfClazz(clazzId).isEmpty();
    }

    /**
     * Calls getByUserId twice and returns null when no teacher has that user id.
     */
    public String getIdByUserId(String userId){
        return getByUserId(userId)!=null?getByUserId(userId).getId():null;
        }
    
    /**
     * Returns an empty string, not null, when no teacher has that id, unlike getIdByUserId.
     */
    public String getUserIdById(String teacherId){
        Teacher teacher = queryFirstEq("id", teacherId);
        return teacher != null ? teacher.getUserId() : "";
    }
    
    /**
     * Replaces the class's teacher list, then fills each teacher's user field with one queryForId
     * per teacher; the list stored on the class is returned.
     */
    public List<Teacher> setUserToTeachersByClazz(Clazz clazz){
        clazz.setTeachers(getInstance().queryTeachersOfClazz(clazz.getId()));
        if(clazz.getTeachers() != null && clazz.getTeachers().size() > 0){
            for (Teacher teacher : clazz.getTeachers()) {
                teacher.user = UserManager.getInstance().queryForId(teacher.getUserId());
            }
        }
        return clazz.getTeachers();
    }

    /**
     * Only a null incoming uid triggers the extra read; a non-null uid, even a different one, is
     * saved as given.
     */
    @Override
    public Dao.CreateOrUpdateStatus createOrUpdate(Teacher data) {
        // Keep the locally stored LeanCloud uid when the incoming teacher has none
        if (data.getLeanCloudUid() == null){
            Teacher teacher = queryForId(data.getId());
            if (teacher != null && teacher.getLeanCloudUid() != null){
                data.setLeanCloudUid(teacher.getLeanCloudUid());
            }
        }
        return super.createOrUpdate(data);
    }
}
