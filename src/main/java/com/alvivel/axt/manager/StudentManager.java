package com.alvivel.axt.manager;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.ClazzStudent;
import com.alvivel.axt.model.Persistable;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.model.util.ModelUtil;
import com.alvivel.axt.utils.AxtCollectionUtil;
import com.alvivel.axt.utils.AxtLinkedHashMap;
import com.google.common.collect.Lists;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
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
     * Ids with no stored student are dropped, so the result can be shorter than pids. Order
     * follows pids.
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
     * Routed through getByPids, so missing ids are skipped rather than failing.
     */
    @Override
    public List<Student> queryForIds(List<String> ids) {
        return getByPids(ids);
    }

    public Student getByPid(String pid) {
        return queryForId(pid);
    }

    public List<Student> queryAllByClazzID(String clazzID) {
        Set<ClazzStudent> clazzStudents = ClazzStudentManager.getInstance().getAllSortedByClazzId(clazzID);
        List<Student> studentList = Lists.newArrayList();
        for (ClazzStudent clazzStudent : clazzStudents) {
            studentList.add(this.queryForId(clazzStudent.getPassportId()));
        }
        return studentList;
    }

    /**
     * The current user's role id is used as the parent id.
     */
    public List<Student> getChildrenRelatedCurrentParent() {
        return getChildrenByParentId(AxtApplication.getCurrentUserRoleId());
    }

    public List<Student> getChildrenByParentId(String parentId) {
        List<String> passportIds = ParentStudentManager.getInstance().getPidsByParentId(parentId);
        return getByPids(passportIds);
    }

    /**
     * Syncs links to clazzList. Links to classes not in the list are deleted, existing ones are
     * kept as is, and missing ones are created. An empty list deletes every link. The result lists
     * kept links first, then new ones in clazzList order.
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
     * Keeps the order of students and adds each at most once. An empty students or ids list gives
     * an empty result. Ids are compared null-safely.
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

    /**
     * Returns the parent's children with the newest join date first.
     */
    public List<Student> getChildrenSortedByJoinDate(String parentId) {
        List<Student> children = getChildrenByParentId(parentId);
        sorChildrenByJoinDate(children);
        return children;
    }

    public void handleStudentQuitClazz(Student student, String classId) {
        List<String> classIds = student.getClazzIds();
        if (CollectionUtils.isNotEmpty(classIds)) {
            classIds.remove(classId);
        }
        ClazzStudentManager.getInstance().deleteByClazzIdByPassportId(classId, student.getPassportId());

        student.setClazzIds(classIds);

        createOrUpdate(student);
    }

    /**
     * Sorts in place. Join dates are compared as plain strings, descending, so the order is only
     * chronological when all dates share one fixed-width format. Blank dates go last; two blank
     * dates compare equal.
     */
    public void sorChildrenByJoinDate(List<Student> children) {
        // Null, empty and single-element lists are left untouched.
        if (CollectionUtils.isNotEmpty(children) && children.size() > 1) {
            Collections.sort(children, new Comparator<Student>() {
                @Override
                public int compare(Student lhs, Student rhs) {
                    if (StringUtils.isBlank(lhs.getJoinDate())) {
                        return StringUtils.isBlank(rhs.getJoinDate()) ? 0 : 1;
                    } else if (StringUtils.isBlank(rhs.getJoinDate())) {
                        return -1;
                    } else {
                        return rhs.getJoinDate().compareTo(lhs.getJoinDate());
                    }
                }

            });
        }
    }

    /**
     * Order is: mixed students first, then those with no positive value, then all-positive ones.
     * Each group keeps the order that sortByNameAbbr left. Students missing from dimensionStats
     * are left out. Zero counts as non-positive. For example, {0:2, 1:0} is mixed, {0:0} is
     * non-positive, {0:3} is all-positive, and an empty map is non-positive.
     */
    public List<Student> sortStudentsByEvaluationDimensionState(List<Student> students, AxtLinkedHashMap<String, Map<Integer, Integer>> dimensionStats) {
        AxtCollectionUtil.sortByNameAbbr(students);

        List<Student> sorted = Lists.newArrayList();
        List<Student> partPositivePartNegative = Lists.newArrayList();
        List<Student> AllNegative = Lists.newArrayList();
        List<Student> allPositive = Lists.newArrayList();

        for (Student student : students) {
            Map<Integer, Integer> index2value = dimensionStats.get(student.getPassportId());
            if (index2value != null) {
                int positiveValue = 0;
                boolean hasNegativeValue = false;
                for (Integer value : index2value.values()) {
                    if (value > 0) {
                        positiveValue += value;
                    } else {
                        hasNegativeValue = true;
                    }
                }
                if (positiveValue > 0) {
                    if (hasNegativeValue) {
                        partPositivePartNegative.add(student);
                    } else {
                        allPositive.add(student);
                    }
                } else {
                    AllNegative.add(student);
                }

            }
        }
        sorted.addAll(partPositivePartNegative);
        sorted.addAll(AllNegative);
        sorted.addAll(allPositive);
        return sorted;
    }

    /**
     * The children among those given that are in no class yet.
     */
    public List<Student> getNoClazzChildren(List<Student> children) {
        List<Student> noClazzChildren = new ArrayList<>();
        if (children != null) {
            for (Student student : children) {
                if (CollectionUtil.isEmpty(student.getClazzIds())) {
                    noClazzChildren.add(student);
                }
            }
        }
        return noClazzChildren;
    }
}
