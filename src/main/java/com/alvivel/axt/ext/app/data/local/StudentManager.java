/*
 * Keeps Student rows, looked up by passport id, and joins them to the clazz–student and
 * parent–student relation rows held by ClazzStudentManager and ParentStudentManager. Lookups by
 * lists of ids go through getByPids, which drops any id that has no stored row. Writes go through
 * the createOrUpdate override, which refills add-on visa ids, clazz ids and join date from the
 * stored row when the incoming object has them null. The join and quit handlers and other callers
 * can therefore save objects that carry only some fields. The sorting helpers reorder the passed
 * list in place.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.ext.app.common.SortOrder;
import com.alvivel.axt.model.Persistable;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.ClazzStudent;
import com.alvivel.axt.model.ParentStudent;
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
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class StudentManager extends BaseManager<Student, String> {

    protected StudentManager(Class<Student> dataClass) throws SQLException {
        super(dataClass);
    }

    public static StudentManager getInstance() {
        return (StudentManager) BaseManager.getInstance();
    }

    /**
     * Returns the stored students in the same order as pids. An id with no row is skipped, and a
     * repeated id gives the student more than once.
     */
    public List<Student> getByPids(List<String> pids) {
        List<Student> studentList = new ArrayList<Student>();
        for (String pid : pids) {
            if (this.queryForId(pid) != null) {
                studentList.add(this.queryForId(pid));
            }
        }
        return studentList;
    }

    /**
     * Routes the base batch lookup through getByPids, so missing ids are dropped rather than
     * failing the call.
     */
    @Override
    public List<Student> queryForIds(List<String> ids) {
        return this.getByPids(ids);
    }

    public Student getByPid(String pid) {
        return this.queryForId(pid);
    }

    /**
     * Sorts in place by the natural order of getId(). DESC negates each comparison, so for ids "a"
     * and "b" the order becomes b, a.
     */
    public void sortById(List<Student> students, final SortOrder sortOrder) {
        Collections.sort(students, new Comparator<Student>() {
            public int compare(Student student1, Student student2) {
                int result = student1.getId().compareTo(student2.getId());
                return SortOrder.DESC.equals(sortOrder) ? -result : result;
            }
        });
    }

    /**
     * Result order follows the iteration order of the returned relation set. Relations whose
     * student row is absent are skipped.
     */
    public List<Student> queryAllByClazzID(String clazzId) {
        Set<ClazzStudent> clazzStudentSet = ClazzStudentManager.getInstance().getAllSortedByClazzId(clazzId);
        List<Student> students = Lists.newArrayList();
        for (ClazzStudent clazzStudent : clazzStudentSet) {
            Student student = this.queryForId(clazzStudent.getPassportId());
            if (student != null) {
                students.add(student);
            }
        }
        return students;
    }

    public List<Student> getChildrenRelatedCurrentParent() {
        return getChildrenByParentId(AxtApplication.getCurrentUserRoleId());
    }

    public List<Student> getChildrenByParentId(String parentId) {
        List<String> pids = ParentStudentManager.getInstance().getPidsByParentId(parentId);
        return this.getByPids(pids);
    }

    public List<Student> getChildrenSortedByJoinDate(String parentId) {
        List<Student> children = getChildrenByParentId(parentId);
        sorChildrenByJoinDate(children);
        return children;
    }

    /**
     * Sorts in place, newest join date first, by comparing the date strings in reverse. For
     * example "2021-05-01" comes before "2020-01-01". Blank dates go after all non-blank ones.
     * Lists of size 0 or 1 are left untouched.
     */
    public void sorChildrenByJoinDate(List<Student> children) {
        if (CollectionUtils.isNotEmpty(children) && children.size() > 1) {
            Collections.sort(children, new Comparator<Student>() {
                @Override
                public int compare(Student lhs, Student rhs) {
                    if (StringUtils.isBlank(lhs.getJoinDate())) {
                        return StringUtils.isBlank(rhs.getJoinDate()) ? 0 : 1;
                    } else if (StringUtils.isBlank(rhs.getJoinDate())) {
                        return -1;
                    } else {
                        // rhs is compared to lhs, not the other way round, which is what gives the
                        // descending order.
                        return rhs.getJoinDate().compareTo(lhs.getJoinDate());
                    }
                }

            });
        }
    }

    /**
     * Makes the student's stored clazz relations match clazzes. Rows for clazzes not in the list
     * are deleted, matching rows are kept, and a row is created for each listed clazz that has
     * none. The result holds the kept rows in stored order, then the new rows in clazzes order.
     */
    public List<ClazzStudent> resetClazzRelation(Student student, List<Clazz> clazzes) {
        ClazzStudentManager clazzStudentManager = ClazzStudentManager.getInstance();
        List<ClazzStudent> clazzStudents = clazzStudentManager.getByPassportId(student.getPassportId());

        Set<String> clazzIds = ModelUtil.getEntityIds(clazzes);

        // Records which wanted clazzes already have a row, so the second loop creates rows only
        // for the rest.
        List<String> alreadyClazzIds = Lists.newArrayList();

        List<ClazzStudent> result = Lists.newArrayList();

        for (ClazzStudent clazzStudent : clazzStudents) {
            String clazzId = clazzStudent.getClazzId();
            if (clazzIds.contains(clazzId)) {
                alreadyClazzIds.add(clazzId);
                result.add(clazzStudent);
            } else {
                // 删除多余的
                clazzStudentManager.delete(clazzStudent);
            }
        }

        for (Clazz clazz : clazzes) {
            if (!alreadyClazzIds.contains(clazz.getId())) {
                result.add(clazzStudentManager.create(clazz.getId(), student.getPassportId()));
            }
        }
        return result;
    }

    /**
     * When the stored row has a non-blank initial password, it replaces whatever the incoming
     * student carries. Otherwise the incoming value stays as it is.
     */
    public Student getStudentWithInitPassword(Student student) {
        Student studentOld = queryForId(student.getPassportId());

        if (studentOld != null && StringUtils.isNotBlank(studentOld.getInitPassword())) {
            student.setInitPassword(studentOld.getInitPassword());
        }
        return student;
    }

    public Student getFirstChild() {
        // The filter is only sort_order = 1 and does not depend on any parent id; the first
        // matching row decides the child.
        List<ParentStudent> parentStudent = ParentStudentManager.getInstance().queryForEq("sort_order", 1);
        if (CollectionUtils.isNotEmpty(parentStudent)) {
            return queryForId(parentStudent.get(0).getPassportId());
        }
        return null;

    }

    /**
     * Keeps students in allStudents order whose getId() is in studentIds. The break adds each
     * student at most once even if its id repeats. If either list is empty, the result is an empty
     * list.
     */
    public List<Student> filterByIds(List<Student> allStudents, List<String> studentIds) {
        List<Student> students = Lists.newArrayList();

        if (CollectionUtils.isNotEmpty(allStudents) && CollectionUtils.isNotEmpty(studentIds)) {
            for (Student student : allStudents) {
                for (String id : studentIds) {
                    if (StringUtils.equals(id, student.getId())) {
                        students.add(student);
                        break;
                    }
                }
            }
        }

        return students;
    }

    /**
     * Returns the students whose clazz id list counts as empty by CollectionUtils.isEmpty, in
     * input order.
     */
    public List<Student> getNoClazzChildren(List<Student> clazzChildren) {
        List<Student> jingclazzchildren = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(clazzChildren)) {
            for (Student student : clazzChildren) {
                if (CollectionUtils.isEmpty(student.getClazzIds())) {
                    jingclazzchildren.add(student);
                }
            }
        }
        return jingclazzchildren;
    }

    public void handleStudentQuitClazz(Student student, String classId) {
        List<String> classIds = student.getClazzIds();
        if (CollectionUtils.isNotEmpty(classIds)) {
            // List.remove(Object) drops only the first occurrence of classId.
            classIds.remove(classId);
        }
        ClazzStudentManager.getInstance().deleteByClazzIdByPassportId(classId, student.getPassportId());

        // If the student had no clazz list, null is set here, and createOrUpdate then restores the
        // stored clazz ids.
        student.setClazzIds(classIds);

        createOrUpdate(student);
    }

    public void handleStudentQuitClazz(String studentId, String classId) {
        Student student = queryForId(studentId);
        if (student != null) {
            handleStudentQuitClazz(student, classId);
        }
    }

    public void handleStudentJoinClazz(String classId, String studentId) {
        // The relation row is written before the student is read, so it is created even when no
        // student row exists.
        ClazzStudentManager.getInstance().create(String.valueOf(classId), studentId);
        Student student = getByPid(studentId);

        if (student != null) {
            if (CollectionUtils.isNotEmpty(student.getClazzIds())) {
                // A HashSet removes duplicates, so joining twice adds the id once. The order of
                // the ids in the rebuilt list is not kept.
                Set<String> clazzIds = new HashSet<>(student.getClazzIds());
                clazzIds.add(classId);
                student.setClazzIds(Lists.<String>newArrayList(clazzIds));
            } else {
                student.setClazzIds(Lists.<String>newArrayList(classId));
            }
            createOrUpdate(student);
        }
    }

    public Dao.CreateOrUpdateStatus createOrUpdate(Student entity) {
        // 新数据缺少的字段沿用本地已存的值
        Student studentOld = queryForId(entity.getPassportId());

        // Only null counts as missing; an empty list from the new data overwrites the stored
        // value.
        if (entity.getAddOnVisaIds() == null && studentOld != null && studentOld.getAddOnVisaIds() != null) {
            entity.setAddOnVisaIds(studentOld.getAddOnVisaIds());
        }

        if (entity.getClazzIds() == null && studentOld != null && studentOld.getClazzIds() != null) {
            entity.setClazzIds(studentOld.getClazzIds());
        }

        if (entity.getJoinDate() == null && studentOld != null && studentOld.getJoinDate() != null) {
            entity.setJoinDate(studentOld.getJoinDate());
        }
        return super.createOrUpdate(entity);
    }

    /**
     * Returns a list with one entry, which gathers the add-on visas of all given students into a
     * single raw list.
     */
    @Override
    protected List<List<? extends Persistable>> getRelatedEntities(List<Student> students) {
        List<List<? extends Persistable>> resultList = Lists.newArrayList();

        List AddOnVisaList = Lists.newArrayList();

        for (Student student : students) {
            if (CollectionUtils.isNotEmpty(student.getAddOnVisas())) {
                AddOnVisaList.addAll(student.getAddOnVisas());
            }
        }

        resultList.add(AddOnVisaList);

        return resultList;
    }

    /**
     * Sorts students in place by name abbreviation, then returns a new list of three groups. First
     * come students with some positive and some non-positive values, then those with no positive
     * value, then those whose values are all positive. Each group keeps the name order. Students
     * with no entry in dimensionStats are left out.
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
                    // Zero counts as non-positive. For example {1:3, 2:0} sums to 3 and has a
                    // non-positive value, so it lands in the mixed group. {1:0} or an empty map
                    // sums to 0 and lands in the second group.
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
}
