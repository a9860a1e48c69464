/*
 * Reads and writes parent records and resolves a parent's children through the parent-student link
 * table. getChildren is the main path: it reads the links in sort order from ParentStudentManager
 * and fetches the matching students from StudentManager by passport id. The other child helpers
 * build on it. Further methods tie the parent to the current session: linking a newly saved child,
 * replacing the stored parent, and copying parent data into the session user. The createOrUpdate
 * override keeps an already stored leanCloudUid when the incoming parent has none.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.AxtSessionV2;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.Parent;
import com.alvivel.axt.model.ParentStudent;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.model.User;
import com.alvivel.axt.model.util.ModelUtil;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.j256.ormlite.dao.Dao;

import java.util.List;
import java.util.Map;

public class ParentManager extends BaseManager<Parent, String> {

    protected ParentManager(Class<Parent> clazz) throws Exception {
        super(clazz);
    }

    public static ParentManager getInstance() {
        return (ParentManager) BaseManager.getInstance();
    }

    /**
     * Null when no parent row has this user id.
     */
    public String getIdByUserId(String userId) {
        Parent parent = getByUserId(userId);
        if (parent != null) {
            return parent.getId();
        } else {
            return null;
        }
    }

    public Parent getByUserId(String userId) {
        // The first parent whose user_id matches.
        return queryFirstForFieldValues(ImmutableMap.<String, Object>of("user_id", userId));
    }

    public List<Student> getChildren(String parentId) {
        List<ParentStudent> parentStudents = ParentStudentManager.getInstance().getByParentId(parentId);
        List<String> passportIds = ModelUtil.getPassportIds(parentStudents);
        Map<String, Student> passportMappedStudents = ModelUtil.list2MapByPassportId(StudentManager
                                                                                             .getInstance().getByPids(passportIds));
        List<Student> result = Lists.newArrayList();


        // Iterates over the links rather than the map, so the result follows the links' sort
        // order, and links whose student is not stored are skipped. Example: links A, B and C,
        // with only A and C stored, give [A, C].
        for (ParentStudent parentStudent : parentStudents) {
            String passportId = parentStudent.getPassportId();
            if (passportMappedStudents.containsKey(passportId)) {
                result.add(passportMappedStudents.get(passportId));
            }
        }

        return result;
    }

    public List<String> getChildrenPassportIds(String parentId) {
        return ModelUtil.getPassportIds(getChildren(parentId));
    }

    /**
     * Maps each child to its classes, as returned by ClazzManager.
     */
    public Map<Student, List<Clazz>> getChildrenClazzs(String parentId) {
        List<Student> students = getChildren(parentId);
        Map<Student, List<Clazz>> clazzStudentMap = Maps.newHashMap();
        ClazzManager clazzManager = ClazzManager.getInstance();

        for (Student student : students) {
            clazzStudentMap.put(student, clazzManager.queryClazzsByStudent(student));
        }
        return clazzStudentMap;
    }

    public void saveChildAndCreateParentStudent(Student student, String passportId) {
        AxtSessionV2 userSession = AxtApplication.getCurrentSession();
        // The student is saved in every case. The link uses the passportId argument and the
        // current session user's parent row; if that user has no parent row, no link is made.
        StudentManager.getInstance().createOrUpdate(student);
        String parentId = ParentManager.getInstance().getIdByUserId(userSession.getUser().getId());

        if (parentId != null) {
            ParentStudentManager.getInstance().create(parentId, passportId);
        }
    }

    public void updateParentAfterDropTable(Parent parent) {
        // Clearing the table first leaves the given parent as the only stored parent row.
        ParentManager.getInstance().clearTable(ParentManager.getInstance().getConnectionSource());
        ParentManager.getInstance().createOrUpdate(parent);
    }

    public void updateUserWithParent(Parent parent) {
        User sessionUser = UserManager.getCurrentUser();
        User newUser = User.updateSessionUserWithParent(sessionUser, parent);
        UserManager.getInstance().createOrUpdate(newUser);
    }

    public void updateParentAndUser(Parent parent) {
        // The parent table is replaced before the session user is rebuilt from the same parent.
        updateParentAfterDropTable(parent);
        updateUserWithParent(parent);
    }

    public boolean isDaqiaoMember() {
        ClazzStudentManager clazzStudentManager = ClazzStudentManager.getInstance();
        StudentManager studentManager = StudentManager.getInstance();
        // The current user's role id is used as the parent id.
        List<Student> studentList = studentManager.getChildrenByParentId(AxtApplication.getCurrentUserRoleId());
        for (Student student : studentList) {
            // 判断学生班级列表不为空
            if (CollectionUtils.isNotEmpty(student.getClazzIds())) {
                // Students without class ids are skipped without a query, and the method returns
                // true at the first class that passes isClazzBelongToDAWY.
                List<Clazz> clazzList = clazzStudentManager.getClazzsByPassportId(student.getPassportId());
                for (Clazz clazz : clazzList) {
                    if (clazz.isClazzBelongToDAWY()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public List<Student> getSelfCreateChildren(String parentId) {
        List<Student> selfCreateStudentList = Lists.newArrayList();
        List<Student> studentList = getChildren(parentId);
        if (CollectionUtils.isNotEmpty(studentList)) {
            for (Student student : studentList) {
                // Keeps only children that pass isWithCreate, in getChildren order.
                if (student.isWithCreate()) {
                    selfCreateStudentList.add(student);
                }
            }
        }
        return selfCreateStudentList;
    }

    public Map<String, Student> getSelfChildrenMap(String parentId) {
        Map<String, Student> studentMap = Maps.newHashMap();
        List<Student> studentList = getChildren(parentId);
        if (CollectionUtils.isNotEmpty(studentList)) {
            for (Student student : studentList) {
                // Keyed by passport id; a later child with the same passport id replaces an
                // earlier one.
                studentMap.put(student.getPassportId(), student);
            }
        }
        return studentMap;
    }


    @Override
    public Dao.CreateOrUpdateStatus createOrUpdate(Parent parent) {
        // append leancloudId
        if (parent.getLeanCloudUid() == null) {
            // Only looked up when the incoming parent lacks a leanCloudUid, so a refresh without
            // one does not clear the stored value.
            Parent existParent = queryForId(parent.getId());
            if (existParent != null && existParent.getLeanCloudUid() != null) {
                parent.setLeanCloudUid(existParent.getLeanCloudUid());
            }
        }
        return super.createOrUpdate(parent);
    }
}
