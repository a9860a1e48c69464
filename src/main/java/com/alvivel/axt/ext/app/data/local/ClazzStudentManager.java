/*
 * Stores and reads the links between classes and students as ClazzStudent rows keyed by clazz_id
 * and passport_id, each with a sort_order, using ORMLite builders on the base manager's DAO.
 * Readers resolve one side of the link to ids, link rows, Clazz records or Student records.
 * Writers either delete every row for a class or a student first and then rebuild it, or append
 * rows without deleting. Bulk writers number rows 1, 2, 3… in input order, while single inserts
 * take the lowest free slot from getCandidateSortOrder. Some writers also save the linked Student
 * or Clazz records through StudentManager or ClazzManager, and SQLException from the builders is
 * rethrown as RuntimeException.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.android.lib.logger.LoggerFactory;
import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.ClazzStudent;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.model.util.ModelUtil;
import com.alvivel.axt.utils.AxtCollectionUtil;
import com.google.common.base.Function;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.ImmutableSortedSet;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;

public class ClazzStudentManager extends BaseManager<ClazzStudent, String> {

    public static final Logger LOGGER = LoggerFactory.getLogger(ClazzStudentManager.class);

    /**
     * Taken from the singletons once, at construction, and used by saveClazzWithStudent.
     */
    private ClazzManager clazzManager;
    private StudentManager studentManager;

    /**
     * Resolves the ClazzManager and StudentManager singletons inside the constructor, so both must
     * be obtainable when this manager is built.
     */
    protected ClazzStudentManager(Class<ClazzStudent> dataClass)
            throws SQLException {
        super(dataClass);
        clazzManager = ClazzManager.getInstance();
        studentManager = StudentManager.getInstance();
    }

    public static ClazzStudentManager getInstance() {
        // The cast throws ClassCastException if the shared base instance is not a
        // ClazzStudentManager.
        return (ClazzStudentManager) BaseManager.getInstance();
    }

    /**
     * Keeps input order and duplicates, so three rows for classes A, B, A give [A, B, A].
     */
    public static List<String> extractClazzIds(List<ClazzStudent> clazzStudents) {
        List<String> clazzIds = Lists.newArrayList();
        for (ClazzStudent clazzStudent : clazzStudents) {
            clazzIds.add(clazzStudent.getClazzId());
        }
        return clazzIds;
    }

    /**
     * Rows come back in ascending sort_order, and ImmutableSet then drops repeated class ids while
     * keeping first-seen order: rows A(1), B(2), A(3) give an immutable [A, B].
     */
    public List<String> getClazzIds(String passportId) {
        QueryBuilder<ClazzStudent, String> queryBuilder = queryBuilder();
        try {
            queryBuilder.where().eq("passport_id", passportId);
            queryBuilder.orderBy("sort_order", true);
            List<ClazzStudent> result = queryBuilder.query();
            List<String> clazzIds = Lists.newArrayList();
            for (ClazzStudent clazzStudent : result) {
                clazzIds.add(clazzStudent.getClazzId());
            }
            return ImmutableSet.copyOf(clazzIds).asList();
        } catch (SQLException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    public int deleteAllByClazzId(String clazzId) {
        try {
            DeleteBuilder<ClazzStudent, String> deleteBuilder = runtimeDao.deleteBuilder();
            deleteBuilder.where().eq("clazz_id", clazzId);
            // Returns the number of rows removed, which is 0 when the class had no links.
            int deleted = runtimeDao.delete(deleteBuilder.prepare());
            return deleted;
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public List<ClazzStudent> getByClazzId(String clazzId) {
        // Goes straight to the DAO and applies no ordering.
        return runtimeDao.queryForEq("clazz_id", clazzId);
    }

    public int deleteByClazzIdByPassportId(String clazzId, String passportId) {
        try {
            DeleteBuilder<ClazzStudent, String> deleteBuilder = runtimeDao.deleteBuilder();
            deleteBuilder.where()
                    .eq("clazz_id", clazzId)
                    .and().
                    eq("passport_id", passportId);
            // Both keys must match, so the student's links to other classes stay untouched.
            return deleteBuilder.delete();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int delete(ClazzStudent clazzStudent) {
        // Deletes by the (clazz_id, passport_id) pair instead of by the row id, which removes
        // every row holding that pair.
        return deleteByClazzIdByPassportId(clazzStudent.getClazzId(), clazzStudent.getPassportId());
    }

    public List<ClazzStudent> createForClazzStudents(String clazzId, List<Student> students) {
        // Clearing the class first means the new rows are the only links left, and the numbering
        // restarts cleanly: students [s1, s2, s3] get orders 1, 2, 3.
        deleteAllByClazzId(clazzId);
        List<ClazzStudent> clazzStudents = Lists.newArrayList();
        int sortOrder = 1;
        for (Student student : students) {
            clazzStudents.add(create(clazzId, student.getPassportId(), sortOrder));
            sortOrder += 1;
        }
        return clazzStudents;
    }

    /**
     * 不进行旧数据删除,直接创建班级学生关系
     * @param clazzId
     * @param students
     * @return
     */
    public List<ClazzStudent> createForClazzStudentsNoDel(String clazzId, List<Student> students) {
        List<ClazzStudent> clazzStudents = Lists.newArrayList();
        // Numbering starts at 1 whatever rows the class already holds.
        int sortOrder = 1;
        for (Student student : students) {
            ClazzStudent clazzStudent = new ClazzStudent(clazzId, student.getPassportId(), sortOrder);
            clazzStudents.add(clazzStudent);
            create(clazzStudent);
            sortOrder += 1;
        }
        return clazzStudents;
    }

    /**
     * 进行班级学生数据创建和学生数据的创建
     * @param clazzId
     * @param students
     */
    public void createClazzStudentsAndStudensByClazzIdAndStudens(String clazzId, List<Student> students) {
        // The link rows are written before the students themselves are inserted or updated.
        createForClazzStudentsNoDel(clazzId, students);
        StudentManager.getInstance().createOrUpdateList(students);
    }

    public void saveClazzWithStudent(Clazz clazz, Student student) {
        clazzManager.createOrUpdate(clazz);
        studentManager.createOrUpdate(student);
        // The link is appended with the class's lowest free sort order after both records are
        // saved.
        create(clazz.getId(), student.getPassportId());
    }

    public Set<ClazzStudent> getAllSortedByClazzId(String clazzId) {
        // Orders the rows by ClazzStudent's natural ordering, which the type must provide; rows
        // that compare as equal collapse to one.
        return ImmutableSortedSet.copyOf(getAllByClazzId(clazzId));
    }

    public List<ClazzStudent> getAllByClazzId(String clazzId) {
        return queryAllEqualField("clazz_id", clazzId);
    }

    public List<ClazzStudent> getAllByPassportId(String passportId) {
        return queryAllEqualField("passport_id", passportId);
    }

    public List<ClazzStudent> getAllSortedByPassportId(String passportId) {
        // Adds no ordering of its own and returns getAllByPassportId's list as is.
        return getAllByPassportId(passportId);
    }

    public List<Clazz> getClazzsByPassportId(String passportId) {
        List<ClazzStudent> clazzStudents = getAllSortedByPassportId(passportId);
        List<Clazz> clazzs = new ArrayList<>();
        for (ClazzStudent clazzStudent : clazzStudents) {
            Clazz clazz = ClazzManager.getInstance().queryForId(clazzStudent.getClazzId());
            // Links whose class is not stored locally are skipped, so the result can be shorter
            // than the link list.
            if (clazz != null) {
                clazzs.add(clazz);
            }
        }
        return clazzs;
    }

    public Map<String, Integer> getPidToSortOrderByClazzId(String clazzId) {
        List<ClazzStudent> clazzStudents = getAllByClazzId(clazzId);
        Map<String, Integer> pidToSortOrder = Maps.newHashMap();
        for (ClazzStudent clazzStudent : clazzStudents) {
            // If a passport id appears twice in the class, the later row's sort order overwrites
            // the earlier one.
            pidToSortOrder.put(clazzStudent.getPassportId(), clazzStudent.getSortOrder());
        }
        return pidToSortOrder;
    }

    public boolean isStudentInClazz(String passportId, String clazzId) {
        // True when at least one row matches both keys.
        return queryFirstForFieldValues(ImmutableMap.of("passport_id", passportId, "clazz_id", clazzId)) != null;
    }

    /**
     * 根据班级id获取学生id
     * @param clazzId
     * @return
     */
    public List<String> getPassportIdsByClazzId(String clazzId) {
        // The ids follow the natural ordering of ClazzStudent that getAllSortedByClazzId applies.
        Set<ClazzStudent> clazzStudents = getAllSortedByClazzId(clazzId);
        List<String> passportIds = new ArrayList<>();
        for (ClazzStudent clazzStudent : clazzStudents) {
            passportIds.add(clazzStudent.getPassportId());
        }
        return passportIds;
    }

    /**
     * 删除指定班级下的学生关系,重新插入关系列表
     *
     * @param clazzId
     * @param students
     */
    public void createByClazzWithStudents(String clazzId, List<Student> students) {

        // The base deleteAllEqualField clears the class before the batch insert.
        deleteAllEqualField("clazz_id", clazzId);

        List<ClazzStudent> clazzStudentsList = new ArrayList<>();
        for (int i = 0; i < students.size(); ) {
            // The ++i inside the call both advances the loop and gives 1-based orders: i = 0
            // yields order 1. The second key is taken from student.getId().
            clazzStudentsList.add(new ClazzStudent(clazzId, students.get(i).getId(), ++i));
        }
        createList(clazzStudentsList);
    }

    /**
     *  不进行旧数据删除,直接创建学生的班级关系
     * @param pid
     * @param clazzs
     */
    public List<ClazzStudent> createForClazzsStudentNoDel(String pid, List<Clazz> clazzs) {
        List<ClazzStudent> clazzStudents = Lists.newArrayList();
        // Rows are numbered 1..n in the order of the given classes.
        int sortOrder = 1;
        for (Clazz clazz : clazzs) {
            ClazzStudent clazzStudent = new ClazzStudent(clazz.getId(), pid, sortOrder);
            clazzStudents.add(clazzStudent);
            create(clazzStudent);
            sortOrder += 1;
        }
        return clazzStudents;
    }

    /**
     * 进行学生班级关系数据创建和班级数据创建
     * @param pid
     * @param clazzs
     */
    public void createClazzsStudentAndClazzsbyPidAndClazzs(String pid, List<Clazz> clazzs) {
        // Link rows are written before the Clazz records are inserted or updated.
        createForClazzsStudentNoDel(pid, clazzs);
        ClazzManager.getInstance().createOrUpdateList(clazzs);
    }


    public void createClazzStudentByStudent(Student student){
        // A null or empty class list leaves the student's existing links untouched, because
        // nothing is deleted in that case.
        if(CollectionUtils.isNotEmpty(student.getClazzs())) {
            deleteAllEqualField("passport_id", student.getPassportId());
            createClazzsStudentAndClazzsbyPidAndClazzs(student.getPassportId(), student.getClazzs());
        }
    }

    public List<ClazzStudent> getByPassportId(String passportId) {
        return runtimeDao.queryForEq("passport_id", passportId);
    }


    /**
     * 创建时添加
     * @param clazzId
     * @param passportId
     * @return
     */
    public ClazzStudent create(String clazzId, String passportId) {
        // Uses the lowest sort order not yet taken within this class.
        return create(clazzId, passportId, getCandidateSortOrder(clazzId));
    }

    /**
     * 更新时添加
     * @param clazzId
     * @param passportId
     */
    public void createOrUpdate(String clazzId, String passportId) {
        // Deleting first frees the student's old slot before the next order is computed. With
        // orders {1, 2, 3} and this student at 2, the delete leaves {1, 3}, so the student gets 2
        // again.
        deleteByClazzIdByPassportId(clazzId,passportId);
        create(clazzId, passportId);
    }


    public ClazzStudent create(String clazzId, String passportId, int sortOrder) {
        ClazzStudent clazzStudent = new ClazzStudent(clazzId, passportId, sortOrder);
        create(new ClazzStudent(clazzId, passportId, sortOrder));
        return clazzStudent;
    }

    /**
     * Returns the smallest positive integer missing from the class's sort orders, or size + 1 when
     * 1..n are all used. {1, 2, 4} gives 3, and {1, 2, 3} gives 4. Each contains call is a linear
     * scan.
     */
    public int getCandidateSortOrder(String clazzId) {
        List<Integer> currentSortOrders = ModelUtil.listTransform(getAllByClazzId(clazzId), new Function<ClazzStudent, Integer>() {
            @Override
            public Integer apply(ClazzStudent student) {
                return student.getSortOrder();
            }
        });

        for (int i = 1; i <= currentSortOrders.size(); i++) {
            if (!currentSortOrders.contains(i)) {
                return i;
            }
        }
        return currentSortOrders.size() + 1;
    }

    /**
     * 获取班级下的所有学生
     * @param clazzId
     * @return
     */
    public List<Student> getStudentsByClazzId(String clazzId) {
        List<String> studentPids = getPassportIdsByClazzId(clazzId);
        // The order of the returned students is decided by StudentManager.getByPids.
        return StudentManager.getInstance().getByPids(studentPids);
    }

    /**
     * 获取班级下的所有学生,按学生的displayNameAbbr排序
     * @param clazzId
     * @return
     */
    public List<Student> getStudentsSortedByDisplayNameAbbr(String clazzId) {
        List<Student> students = getStudentsByClazzId(clazzId);
        // Sorts the returned list in place.
        AxtCollectionUtil.sortByNameAbbr(students);
        return students;
    }

    /**
     * rebuild the clazz <->student relation
     *
     * @param changedField if the changed field in this student is "clazzs"
     * @param student      new student data
     */
    public void rebuildClazzStudentRelation(String changedField, Student student) {
        // Old links are cleared only when changedField contains the substring "clazzs"; a null
        // field skips the delete. The insert below still runs whenever the student has classes, so
        // without the flag the new rows are added beside the existing ones.
        if (changedField != null && changedField.contains("clazzs")) {
            getInstance().deleteAllEqualField("passport_id", student.getPassportId());
        }
        if (student.getClazzs() != null && student.getClazzs().size() > 0) {
            getInstance().createClazzsStudentAndClazzsbyPidAndClazzs(student.getPassportId(), student.getClazzs());
        }
    }

    // reset Student And Clazzs Relationship
    public void resetStudentAndClazzsRelationship(String passportId, List<String> clazzIds) {
        // Replaces all of the student's links with rows numbered by the order of clazzIds; no
        // Clazz records are saved here.
        deleteAllEqualField("passport_id", passportId);
        int sortOrder = 1;
        for (String clazzId : clazzIds) {
            create(clazzId, passportId, sortOrder);
            sortOrder += 1;
        }
    }

}
