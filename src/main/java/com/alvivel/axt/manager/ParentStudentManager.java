/*
 * Manages the link rows between parents and students, each row holding a parent ID, a student
 * passport ID and a sort order. Links are created one at a time with the lowest free sort order,
 * or in bulk with positions taken from list order. Reading a parent's links returns them sorted by
 * that order. Student and Parent records are fetched or saved through the StudentManager and
 * ParentManager singletons, and database errors from the query builders are rethrown unchecked.
 */
package com.alvivel.axt.manager;

import com.alvivel.axt.model.Parent;
import com.alvivel.axt.model.ParentStudent;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.model.util.ModelUtil;
import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

public class ParentStudentManager extends BaseManager<ParentStudent, String> {
    protected ParentStudentManager(Class<ParentStudent> modelClass) throws SQLException {
        super(modelClass);
    }

    public static ParentStudentManager getInstance() {
        return (ParentStudentManager) BaseManager.getInstance();
    }

    /**
     * Saves the student first, then links it to the first parent whose user_id column equals the
     * given ID. If no parent matches, the student stays saved but no link is made.
     */
    public void createOrUpdateChildInfo(Student childInfo, String papssportId) {
        StudentManager.getInstance().createOrUpdate(childInfo);
        List<Parent> parents = ParentManager.getInstance().queryAllEqualField("user_id", papssportId);
        String parentId = null;
        if (parents != null && parents.size() > 0) {
            parentId = parents.get(0).getId();
        }
        if (parentId == null) {
            return;
        }
        create(parentId, childInfo.getPassportId());
    }

    /**
     * A null parent ID returns a new empty list without querying. Results are ascending by
     * sort_order, and getPidsByParentId and getStudentsByParentId keep that order.
     */
    public List<ParentStudent> getByParentId(String parentId) {
        if (parentId == null) {
            return Lists.newArrayList();
        }

        QueryBuilder<ParentStudent, String> builder = queryBuilder();
        try {
            Where<ParentStudent, String> where = builder.where();
            where.eq("parent_id", parentId);
            builder.orderBy("sort_order", true);
            return builder.query();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public List<String> getPidsByParentId(String parentId) {
        List<String> result = Lists.newArrayList();
        List<ParentStudent> parentStudentList = this.getByParentId(parentId);
        for (ParentStudent parentStudent : parentStudentList) {
            result.add(parentStudent.getPassportId());
        }
        return result;
    }

    /**
     * Removes only rows matching both IDs and returns how many were deleted, which is zero when
     * none match.
     */
    public int deleteByParentIdByPassportId(String parentId, String passportId) {
        try {
            DeleteBuilder<ParentStudent, String> deleteBuilder = this.runtimeDao.deleteBuilder();
            Where<ParentStudent, String> where = deleteBuilder.where();
            where.eq("parent_id", parentId).and().eq("passport_id", passportId);
            return deleteBuilder.delete();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Sort orders run 1, 2, 3… by position in the list, whatever links the parent already has.
     * Pairs that already exist are not saved again (see create).
     */
    public List<ParentStudent> createForParentStudentsNoDel(String parentId, List<Student> childrenList) {
        List<ParentStudent> result = Lists.newArrayList();
        int i = 1;
        for (Student children : childrenList) {
            ParentStudent parentStudent = create(parentId, children.getPassportId(), i);
            result.add(parentStudent);
            i++;
        }
        return result;
    }

    public ParentStudent create(String parentId, String passportId) {
        return create(parentId, passportId, getCandidateSortOrder(parentId));
    }

    /**
     * Scans every stored link. If one has the same passport and parent ID, the new unsaved
     * instance is returned and the stored row keeps its own sort order. Both IDs must be non-null
     * or the equals calls throw.
     */
    public ParentStudent create(String parentId, String passportId, int sortOrder) {
        ParentStudent parentStudent = new ParentStudent(parentId, passportId, sortOrder);
        List<ParentStudent> parentStudentList = queryForAll();
        for (ParentStudent parentStudent1 : parentStudentList) {
            if (passportId.equals(parentStudent1.getPassportId()) && parentId.equals(parentStudent1.getParentId())) {
                return parentStudent;
            }
        }

        create(parentStudent);
        return parentStudent;
    }

    /**
     * Returns the lowest positive order the parent does not yet use. For orders 1, 2, 4 the loop
     * finds 3. For 1, 2, 3 nothing in 1..3 is missing, so 4 is returned. With no links it returns
     * 1.
     */
    public int getCandidateSortOrder(String parentId) {
        List<ParentStudent> students = queryAllEqualField("parent_id", parentId);
        List<Integer> sortOrders = ModelUtil.listTransform(students, new Function<ParentStudent, Integer>() {
            @Override
            public Integer apply(ParentStudent input) {
                return input.getSortOrder();
            }
        });
        for (int i = 1; i <= sortOrders.size(); i++) {
            if (!sortOrders.contains(i)) {
                return i;
            }
        }
        return sortOrders.size() + 1;
    }

    /**
     * Passport IDs with no stored student are dropped, so the list can be shorter than the
     * parent's links.
     */
    public List<Student> getStudentsByParentId(String parentId) {
        List<String> pids = getPidsByParentId(parentId);
        return StudentManager.getInstance().getByPids(pids);
    }

    /**
     * Deleting first makes the new list fully replace the old links, and its order becomes the
     * sort order.
     */
    public void rebuildParentStudentsRelation(String parentId, List<Student> studentList) {
        deleteAllEqualField("parent_id", parentId);
        createForParentStudentsNoDel(parentId, studentList);
    }
}
