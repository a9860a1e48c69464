package com.alvivel.axt.manager;

import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.ClazzStudent;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.model.util.ModelUtil;
import com.google.common.base.Function;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSortedSet;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Manager for class–student join rows; every lookup and delete here goes by the clazz_id and
 * passport_id columns.
 */
public class ClazzStudentManager extends BaseManager<ClazzStudent, String> {
    protected ClazzStudentManager(Class<ClazzStudent> clazz) throws SQLException {
        super(clazz);
    }

    public static ClazzStudentManager getInstance() {
        return (ClazzStudentManager) BaseManager.getInstance();
    }

    /**
     * Removes every student link of one class and returns the number of rows deleted, which is 0
     * when the class has none.
     */
    public int deleteAllByClazzId(String clazzId) {
        try {
            DeleteBuilder<ClazzStudent, String> deleteBuilder = runtimeDao.deleteBuilder();
            deleteBuilder.where().eq("clazz_id", clazzId);
            return runtimeDao.delete(deleteBuilder.prepare());
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Both columns must match, so the same student's rows in other classes are kept.
     */
    public int deleteByClazzIdByPassportId(String clazzId, String passportId) {
        try {
            DeleteBuilder<ClazzStudent, String> deleteBuilder = runtimeDao.deleteBuilder();
            deleteBuilder.where().eq("clazz_id", clazzId).and().eq("passport_id", passportId);
            return deleteBuilder.delete();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Deletes by the two link columns instead of by id, so a row can be removed from its values
     * alone.
     */
    @Override
    public int delete(ClazzStudent modelObject) {
        return deleteByClazzIdByPassportId(modelObject.getClazzId(), modelObject.getPassportId());
    }

    /**
     * Replaces the whole roster. The old rows go first so the new sort orders cannot clash with
     * stale ones. Orders follow the list, so three students get 1, 2 and 3. An empty list leaves
     * the class with no students.
     */
    public List<ClazzStudent> createForClazzStudents(String clazzId, List<Student> studentList) {
        deleteAllByClazzId(clazzId);
        List<ClazzStudent> clazzStudentList = Lists.newArrayList();
        int sortOrder = 1;
        for (Student student : studentList) {
            clazzStudentList.add(create(clazzId, student.getPassportId(), sortOrder));
            sortOrder++;
        }
        return clazzStudentList;
    }

    /**
     * Order comes from ClazzStudent's natural ordering, and the sorted set keeps only one of any
     * elements that compare equal.
     */
    public Set<ClazzStudent> getAllSortedByClazzId(String clazzId) {
        return ImmutableSortedSet.copyOf(getAllByClazzId(clazzId));
    }

    public List<ClazzStudent> getAllByClazzId(String clazzId) {
        return queryAllEqualField("clazz_id", clazzId);
    }

    public List<ClazzStudent> getAllByPassportId(String passportId) {
        return queryAllEqualField("passport_id", passportId);
    }

    public List<ClazzStudent> getAllSortedByPassportId(String passportId) {
        return getAllByPassportId(passportId);
    }

    /**
     * If a passport id appears twice in the class, the later row's sort order wins.
     */
    public Map<String, Integer> getPidToSortOrderByClazzId(String clazzId) {
        List<ClazzStudent> clazzStudents = getAllByClazzId(clazzId);
        Map<String, Integer> pidsSortOrder = Maps.newHashMap();
        for (ClazzStudent clazzStudent : clazzStudents) {
            pidsSortOrder.put(clazzStudent.getPassportId(), clazzStudent.getSortOrder());
        }
        return pidsSortOrder;
    }

    public boolean isStudentInClazz(String id, String classroomId) {
        return queryFirstForFieldValues(ImmutableMap.<String, Object>of("passport_id", id, "clazz_id", classroomId)) != null;
    }

    /**
     * Passport ids come out in the sorted set's order, not in query order.
     */
    public List<String> getPassportIdsByClazzId(String clazzId) {
        Set<ClazzStudent> clazzStudents = getAllSortedByClazzId(clazzId);
        List<String> pids = new ArrayList<String>();
        for (ClazzStudent clazzStudent : clazzStudents) {

            pids.add(clazzStudent.getPassportId());
        }
        return pids;
    }

    public List<ClazzStudent> getByPassportId(String passportId){
        return runtimeDao.queryForEq("passport_id", passportId);
    }

    public ClazzStudent create(String clazzId, String passportId) {
        return create(clazzId, passportId, getCandidateSortOrder(clazzId));
    }

    /**
     * Deleting first frees the student's old slot before the candidate is computed, so the student
     * may get back its old number or an earlier gap.
     */
    public void createOrUpdate(String classId, String passportId) {
        deleteByClazzIdByPassportId(classId, passportId);
        create(classId, passportId);
    }

    public ClazzStudent create(String clazzId, String passportId, int sortOrder) {
        ClazzStudent clazzStudent = new ClazzStudent(clazzId, passportId, sortOrder);
        create(new ClazzStudent(clazzId, passportId, sortOrder));
        return clazzStudent;
    }

    /**
     * Returns the smallest positive sort order not yet used in the class. For example, {1, 2, 4}
     * gives 3, {1, 2, 3} gives 4, and an empty class gives 1.
     */
    public int getCandidateSortOrder(String clazzId) {
        List<Integer> sortOrders = ModelUtil.listTransform(getAllByClazzId(clazzId), new Function<ClazzStudent, Integer>() {
            @Override
            public Integer apply(ClazzStudent clazzStudent) {
                return clazzStudent.getSortOrder();
            }
        });

        // Checking only 1..size is enough: if none of them is missing, the rows fill exactly 1..n,
        // and the answer is n + 1.
        for (int i = 1; i <= sortOrders.size(); i++) {
            if (!sortOrders.contains(i)) {
                return i;
            }
        }

        return sortOrders.size() + 1;
    }

    public List<Student> getStudentsByClazzId(String clazzId){
        List<String> pids = getPassportIdsByClazzId(clazzId);
        return StudentManager.getInstance().getByPids(pids);
    }

    /**
     * Classes missing from the local table are skipped, so the result can be shorter than the
     * relation list.
     */
    public List<Clazz> getClazzsByPassportId(String passportId) {
        List<ClazzStudent> clazzStudents = getAllSortedByPassportId(passportId);
        List<Clazz> clazzs = new ArrayList<>();
        for (ClazzStudent clazzStudent : clazzStudents) {
            Clazz clazz = ClazzManager.getInstance().queryForId(clazzStudent.getClazzId());
            if (clazz != null) {
                clazzs.add(clazz);
            }
        }
        return clazzs;
    }

    /**
     * 删除指定班级下的学生关系,重新插入关系列表
     *
     * @param clazzId
     * @param students
     */
    public void createByClazzWithStudents(String clazzId, List<Student> students) {

        deleteAllEqualField("clazz_id", clazzId);

        List<ClazzStudent> clazzStudentsList = new ArrayList<>();
        // The index is incremented inside the constructor call, so sort orders run 1..n. For
        // example, i = 0 yields order 1.
        for (int i = 0; i < students.size(); ) {
            clazzStudentsList.add(new ClazzStudent(clazzId, students.get(i).getId(), ++i));
        }
        createList(clazzStudentsList);
    }

    /**
     * 进行班级学生数据创建和学生数据的创建
     * @param clazzId
     * @param students
     */
    public void createClazzStudentsAndStudensByClazzIdAndStudens(String clazzId, List<Student> students) {
        // The relation rows are written before the student rows are created or updated.
        createForClazzStudentsNoDel(clazzId, students);
        StudentManager.getInstance().createOrUpdateList(students);
    }

    /**
     * 不进行旧数据删除,直接创建班级学生关系
     * @param clazzId
     * @param students
     * @return
     */
    public List<ClazzStudent> createForClazzStudentsNoDel(String clazzId, List<Student> students) {
        List<ClazzStudent> clazzStudents = Lists.newArrayList();
        int sortOrder = 1;
        for (Student student : students) {
            ClazzStudent clazzStudent = new ClazzStudent(clazzId, student.getPassportId(), sortOrder);
            clazzStudents.add(clazzStudent);
            create(clazzStudent);
            sortOrder += 1;
        }
        return clazzStudents;
    }
}
