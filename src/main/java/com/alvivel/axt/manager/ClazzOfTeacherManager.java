/*
 * Assembles a teacher's classes with their school, course and message count, and persists teacher
 * and class data by delegating to other managers. Class ids come from the class-teacher links,
 * classes are loaded by those ids and sorted back into the link order, then enriched from the
 * school, course and message managers. A single save goes through the class manager, and updating
 * teachers writes users, then teachers, then the class-teacher links.
 */
package com.alvivel.axt.manager;

import com.alvivel.android.lib.logger.LoggerFactory;
import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.ClazzOfTeacher;
import com.alvivel.axt.model.Course;
import com.alvivel.axt.model.Persistable;
import com.alvivel.axt.model.School;
import com.alvivel.axt.model.Teacher;
import com.alvivel.axt.model.User;
import com.alvivel.axt.model.util.ModelUtil;
import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.google.common.collect.Ordering;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;

public class ClazzOfTeacherManager  extends BaseManager<ClazzOfTeacher, String> {

    public static final Logger LOGGER = LoggerFactory.getLogger(ClazzOfTeacherManager.class);

    protected ClazzOfTeacherManager(Class<ClazzOfTeacher> cls) throws SQLException {
        super(cls);
    }

    public static ClazzOfTeacherManager getInstance() {
        return (ClazzOfTeacherManager) BaseManager.getInstance();
    }

    public List<Clazz> getWithExtraByTeacherId(String teacherId) {
        List<Clazz> clazzList = getByTeacherId(teacherId);
        // Schools are fetched in one query for all school ids and mapped by id; a class whose
        // school is absent gets null.
        Map<String, School> schoolMap = SchoolManager.list2Map(SchoolManager.getInstance().queryForIds(Clazz.getSchoolIds(clazzList)));
        SocialActivityMessageManager messageManager = SocialActivityMessageManager.getInstance();
        CourseManager courseManager = CourseManager.getInstance();
        for (Clazz clazz : clazzList) {
            clazz.setSchool(schoolMap.get(clazz.getSchoolId()));
            clazz.setCourse(courseManager.getCourseWithCategory(clazz.getCourseId()));
            clazz.setMessageCount(messageManager.queryMessagesByClazz(clazz.getId(), false).size());
        }
        return clazzList;
    }

    public boolean isEqualsTeacherClazzs(String teacherId, List<Clazz> clazzs) {
        List<Clazz> clazzList = getWithExtraByTeacherId(teacherId);
        // The stored classes are reloaded and enriched before they are compared with the given
        // list.
        return ClazzManager.getInstance().objectsEqual(clazzList, clazzs);
    }

    public List<Clazz> getByTeacherId(String teacherId) {
        List<String> clazzTeachers = ClazzTeacherManager.getInstance().getClazzIds(teacherId);
        List<Clazz> clazzes = ClazzManager.getInstance().queryForFieldInValues("id", clazzTeachers);
        // Guava's explicit ordering sorts the loaded classes into the order of the linked ids,
        // e.g. ids [b, a] put class b first. It rejects duplicate ids and cannot compare a class
        // whose id is absent from that list. The result is an immutable copy.
        return Ordering.explicit(clazzTeachers).onResultOf(new Function<Clazz, String>() {
            @Override
            public String apply(Clazz clazz) {
                return clazz.getId();
            }
        }).immutableSortedCopy(clazzes);
    }

    @Override
    public List<ClazzOfTeacher> diffList(List<ClazzOfTeacher> pojoList, List<ClazzOfTeacher> dbList) {
        // With nothing stored, the incoming list is returned as it is.
        if (CollectionUtils.isEmpty(dbList)) {
            return pojoList;
        }

        // Otherwise the stored items are returned, not the incoming ones, each given its position
        // as sort order, e.g. the third stored item gets 2. These are the same objects, so
        // dbList's elements are changed too.
        List<ClazzOfTeacher> copyList = new ArrayList<>();
        for (int i = 0; i < dbList.size(); i++) {
            ClazzOfTeacher clazzOfTeacher = dbList.get(i);
            clazzOfTeacher.setSortOrder(i);
            copyList.add(clazzOfTeacher);
        }
        return copyList;
    }

    public List<Teacher> updateTeachers(List<Clazz> clazzs){
        List<Teacher> teachers = ClazzOfTeacher.getTeachers(clazzs);
        // Users are gathered into a set, so a user shared by several teachers is written once when
        // User equality matches them.
        Set<User> users = ModelUtil.setTransform(teachers, new Function<Teacher, User>() {
            @Override
            public User apply(Teacher teacher) {
                return teacher.getUser();
            }
        });

        // Users are saved before teachers, and the class-teacher links last; an empty list skips
        // its write, but the link update always runs.
        if (CollectionUtils.isNotEmpty(users)) {
            UserManager.getInstance().createOrUpdateDiffList(users);
        }

        if (CollectionUtils.isNotEmpty(teachers)) {
            TeacherManager.getInstance().createOrUpdateDiffList(teachers);
        }

        ClazzTeacherManager.getInstance().createOrUpdateFromClazzs(clazzs);

        return teachers;
    }

    @Override
    protected List<List<? extends Persistable>> getRelatedEntities(List<ClazzOfTeacher> models) {
        List<List<? extends Persistable>> relatedEntities = Lists.newArrayList();
        List<School> schools = Lists.newArrayList();
        List<Course> courses = Lists.newArrayList();
        // Builds two parallel lists, schools then courses, with one entry per model, null entries
        // included.
        for (ClazzOfTeacher model : models) {
            schools.add(model.getSchool());
            courses.add(model.getCourse());
        }
        relatedEntities.add(schools);
        relatedEntities.add(courses);
        return relatedEntities;
    }

    @Override
    public Dao.CreateOrUpdateStatus createOrUpdate(ClazzOfTeacher model) {
        // A single save goes through the class manager rather than this manager's own table.
        return ClazzManager.getInstance().createOrUpdate(model);
    }
}
