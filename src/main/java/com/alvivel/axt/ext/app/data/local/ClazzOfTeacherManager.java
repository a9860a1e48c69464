/*
 * Serves a teacher's class list from local tables: class ids come from ClazzTeacher rows, classes
 * are read through ClazzManager and reordered to match those ids, and getWithExtraByTeacherId adds
 * school, course and a message count. Remote lists are merged by diffList, which stamps each
 * item's position as its sortOrder, and single saves go to ClazzManager.createOrUpdate so its
 * rules for local fields apply. updateTeachers stores the users, teachers and class-teacher links
 * carried by a class list.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.android.lib.logger.LoggerFactory;
import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.model.Persistable;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.ClazzOfTeacher;
import com.alvivel.axt.model.Course;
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

public class ClazzOfTeacherManager extends BaseManager<ClazzOfTeacher, String> {

    public static final Logger LOGGER = LoggerFactory.getLogger(ClazzOfTeacherManager.class);


    protected ClazzOfTeacherManager(Class<ClazzOfTeacher> clazzOfTeacherClass) throws SQLException {
        super(clazzOfTeacherClass);
    }


    public static ClazzOfTeacherManager getInstance() {
        return (ClazzOfTeacherManager) BaseManager.getInstance();
    }

    /**
     * Schools come from one batched query keyed by id; course with category and the size of
     * queryMessagesByClazz(id, false) are fetched per class. The list from getByTeacherId is
     * immutable, so only its elements are changed.
     */
    public List<Clazz> getWithExtraByTeacherId(String teacherId) {
        List<Clazz> clazzList = getByTeacherId(teacherId);
        Map<String, School> schoolMap = SchoolManager.list2Map(SchoolManager.getInstance().queryForIds(Clazz.getSchoolIds(clazzList)));
        SocialActivityMessageManager socialActivityMessageManager = SocialActivityMessageManager.getInstance();
        CourseManager courseManager = CourseManager.getInstance();
        for (Clazz clazz : clazzList) {
            clazz.setSchool(schoolMap.get(clazz.getSchoolId()));
            clazz.setCourse(courseManager.getCourseWithCategory(clazz.getCourseId()));
            clazz.setMessageCount(socialActivityMessageManager.queryMessagesByClazz(clazz.getId(), false).size());
        }
        return clazzList;
    }


    /**
     * Compares the enriched local list, in link order, with the given list using
     * ClazzManager.objectsEqual.
     */
    public boolean isEqualsTeacherClazzs(String teacherId, List<Clazz> clazzList) {
        List<Clazz> localClazzList = getWithExtraByTeacherId(teacherId);
        ClazzManager clazzManager = ClazzManager.getInstance();
        return clazzManager.objectsEqual(localClazzList, clazzList);
    }

    /**
     * Ordering.explicit throws if clazzIds holds a duplicate or a returned class has an id outside
     * clazzIds, and the result is immutable. E.g. ids [c2, c1] with query result [c1, c2] give
     * [c2, c1].
     */
    public List<Clazz> getByTeacherId(String teacherId) {
        List<String> clazzIds = ClazzTeacherManager.getInstance().getClazzIds(teacherId);
        ClazzManager clazzManager = ClazzManager.getInstance();
        List<Clazz> clazzList = clazzManager.queryForFieldInValues("id", clazzIds);
        // 按 clazzIds 的顺序对 clazzList 重新进行排序
        return Ordering.explicit(clazzIds).onResultOf(new Function<Clazz, String>() {
            @Override
            public String apply(Clazz input) {
                return input.getId();
            }
        }).immutableSortedCopy(clazzList);
    }

    /**
     * Returns the local list as is only when the remote list is empty; otherwise the local list is
     * ignored and remote items come back in order with sortOrder set to their index, so the third
     * remote class gets 2.
     */
    @Override
    public List<ClazzOfTeacher> diffList(List<ClazzOfTeacher> localDataList, List<ClazzOfTeacher> remoteDataList) {
        if (CollectionUtils.isEmpty(remoteDataList)) {
            return localDataList;
        }

        List<ClazzOfTeacher> clazzOfTeacherList = new ArrayList<>();
        for (int i = 0; i < remoteDataList.size(); i++) {
            ClazzOfTeacher clazzOfTeacher = remoteDataList.get(i);
            // 保存 sortOrder
            clazzOfTeacher.setSortOrder(i);
            clazzOfTeacherList.add(clazzOfTeacher);
        }

        return clazzOfTeacherList;
    }

    /**
     * Writes users first, deduplicated through a Set, then teachers, then ClazzTeacher links
     * rebuilt from the classes; an empty user or teacher collection is skipped. Returns the
     * teacher list gathered from the classes.
     */
    public List<Teacher> updateTeachers(List<Clazz> clazzList) {
        List<Teacher> teacherList = ClazzOfTeacher.getTeachers(clazzList);
        Set<User> userList = ModelUtil.setTransform(teacherList, new Function<Teacher, User>() {
            @Override
            public User apply(Teacher input) {
                return input.getUser();
            }
        });

        if (CollectionUtils.isNotEmpty(userList)) {
            UserManager.getInstance().createOrUpdateDiffList(userList);
        }
        if (CollectionUtils.isNotEmpty(teacherList)) {
            TeacherManager.getInstance().createOrUpdateDiffList(teacherList);
        }
        ClazzTeacherManager.getInstance().createOrUpdateFromClazzs(clazzList);

        return teacherList;
    }

    /**
     * Returns schools then courses, one entry per model exactly as the getters return it, without
     * dropping nulls.
     */
    @Override
    protected List<List<? extends Persistable>> getRelatedEntities(List<ClazzOfTeacher> models) {
        List<List<? extends Persistable>> relatedEntities = Lists.newArrayList();
        List<School> schoolList = Lists.newArrayList();
        List<Course> courseList = Lists.newArrayList();

        for (ClazzOfTeacher model : models) {
            schoolList.add(model.getSchool());
            courseList.add(model.getCourse());
        }
        relatedEntities.add(schoolList);
        relatedEntities.add(courseList);
        return relatedEntities;
    }

    /**
     * Routing through ClazzManager means a stored sortOrder and showTradeMark survive the write.
     */
    @Override
    public Dao.CreateOrUpdateStatus createOrUpdate(ClazzOfTeacher clazzOfTeacher) {
        return ClazzManager.getInstance().createOrUpdate(clazzOfTeacher);
    }
}
