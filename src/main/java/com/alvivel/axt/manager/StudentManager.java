/*
 * Reads and writes student records keyed by passport ID, and keeps a student's class links in step
 * through ClazzStudentManager. Lookups from ID lists go one ID at a time, skipping IDs with no
 * stored student while keeping the input order. Saving keeps previously stored add-on visa IDs
 * when the incoming record has none. The related-entity override gathers every student's add-on
 * visas into one list.
 */
package com.alvivel.axt.manager;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.ClazzStudent;
import com.alvivel.axt.model.Persistable;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.model.util.ModelUtil;
import com.google.common.collect.Lists;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class StudentManager extends BaseManager<Student, String> {

    protected StudentManager(Class<Student> c) throws SQLException {
        super(c);
    }

    public static StudentManager getInstance() {
        return (StudentManager) BaseManager.getInstance();
    }

    /**
     * Each found ID is queried twice, once to test and once to add. The result order follows the
     * input list.
     */
    public List<Student> getByPids(List<String> pids) {
        List<Student> students = new ArrayList<Student>();
        for (String pid : pids) {
            if (this.queryForId(pid) != null) {
                students.add(this.queryForId(pid));
            }
        }
        return students;
    }

    /**
     * Routes the base bulk lookup through the same per-ID path, so missing IDs are skipped rather
     * than failing.
     */
    @Override
    public List<Student> queryForIds(List<String> ids) {
        return getByPids(ids);
    }

    public Student getByPid(String pid) {
        return queryForId(pid);
    }

    /**
     * Order follows the set returned by ClazzStudentManager. Link rows whose student is not stored
     * are skipped.
     */
    public List<Student> queryAllByClazzID(String clazzID) {
        Set<ClazzStudent> clazzStudents = ClazzStudentManager.getInstance().getAllSortedByClazzId(clazzID);
        List<Student> studentList = Lists.newArrayList();
        for (ClazzStudent clazzStudent : clazzStudents) {
            Student student = this.queryForId(clazzStudent.getPassportId());
            if (student != null) {
                studentList.add(student);
            }
        }
        return studentList;
    }

    /**
     * Uses the current user's role ID as the parent ID.
     */
    public List<Student> getChildrenRelatedCurrentParent() {
        return getChildrenByParentId(AxtApplication.getCurrentUserRoleId());
    }

    public List<Student> getChildrenByParentId(String parentId) {
        List<String> passportIds = ParentStudentManager.getInstance().getPidsByParentId(parentId);
        return getByPids(passportIds);
    }

    /**
     * Syncs the student's class links with clazzList: links to classes still listed are kept, the
     * others are deleted, and listed classes without a link get a new one. Example: old links A, B
     * and new list B, C delete A, keep B and create C, returning B then C.
     */
    public List<ClazzStudent> resetClazzRelation(Student student, List<Clazz> clazzList) {
        ClazzStudentManager clazzStudentManager = ClazzStudentManager.getInstance();
        List<ClazzStudent> originClazzRelation = clazzStudentManager.getByPassportId(student.getPassportId());
        Set<String> newClazzIds = ModelUtil.getEntityIds(clazzList);
        List<String> retainedClazzIds = Lists.newArrayList();
        List<ClazzStudent> retainedClazzStudents = Lists.newArrayList();

        for (ClazzStudent clazzStudent : originClazzRelation) {
            String clazzId = clazzStudent.getClazzId();
            if (newClazzIds.contains(clazzId)) {
                retainedClazzIds.add(clazzId);
                retainedClazzStudents.add(clazzStudent);
            } else {
                clazzStudentManager.delete(clazzStudent);
            }
        }

        for (Clazz clazz : clazzList) {
            if (!retainedClazzIds.contains(clazz.getId())) {
                retainedClazzStudents.add(clazzStudentManager.create(clazz.getId(), student.getPassportId()));
            }
        }

        return retainedClazzStudents;
    }

    /**
     * Keeps the order of students and adds each one at most once because of the break. Returns an
     * empty list when either input is empty.
     */
    public List<Student> filterByIds(List<Student> students, List<String> ids) {
        List<Student> result = Lists.newArrayList();
        if (CollectionUtil.isNotEmpty(students) && CollectionUtil.isNotEmpty(ids)) {
            for (Student student : students) {
                for (String id : ids) {
                    if (StringUtils.equals(id, student.getId())) {
                        result.add(student);
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * A null record goes straight to the base method. Otherwise, if the incoming record has no
     * add-on visa IDs but the stored one does, they are copied over before saving, so an update
     * without that field does not clear it.
     */
    @Override
    public Dao.CreateOrUpdateStatus createOrUpdate(Student data) {
        if (data == null) {
            return super.createOrUpdate(data);
        }

        Student oldStudent = queryForId(data.getPassportId());
        if (data.getAddOnVisaIds() == null && oldStudent != null && oldStudent.getAddOnVisaIds() != null) {
            data.setAddOnVisaIds(oldStudent.getAddOnVisaIds());
        }

        return super.createOrUpdate(data);
    }

    /**
     * Returns a list with exactly one inner list, holding the add-on visas of all students, which
     * is empty when no student has any.
     */
    @Override
    protected List<List<? extends Persistable>> getRelatedEntities(List<Student> dataList) {

        List<List<? extends Persistable>> result = Lists.newArrayList();

        List<Persistable> relatedEntities = Lists.newArrayList();

        for (Student student : dataList) {

            if (CollectionUtil.isNotEmpty(student.getAddOnVisas())) {
                relatedEntities.addAll(student.getAddOnVisas());
            }
        }

        result.add(relatedEntities);

        return result;
    }
}
