/*
 * Manages links between a parent and children's passport ids; each link has a sort_order that sets
 * the children's order. Links are read in ascending sort_order and deleted one at a time or for a
 * whole parent. They are created through create(parentId, passportId, sortOrder), which skips a
 * pair that already exists. A single new link takes the lowest free sort order, while list
 * creation numbers the children 1..n in list order. Database errors are rethrown unchecked.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.axt.model.Parent;
import com.alvivel.axt.model.ParentStudent;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.model.util.ModelUtil;
import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ParentStudentManager extends BaseManager<ParentStudent, String> {

    protected ParentStudentManager(Class<ParentStudent> clazz) throws SQLException {
        super(clazz);
    }

    public static ParentStudentManager getInstance() {
        return (ParentStudentManager) BaseManager.getInstance();
    }

    public void createOrUpdateChildInfo(Student student, String userId) {
        // The student is saved first; the link is made only when a parent row with this user_id
        // exists, using the first one found.
        StudentManager.getInstance().createOrUpdate(student);
        List<Parent> parents = ParentManager.getInstance().queryAllEqualField("user_id", userId);
        String parentId = null;
        if (parents != null && parents.size() > 0) {
            parentId = parents.get(0).getId();
        }
        if (parentId == null) {
            return;
        }
        create(parentId, student.getPassportId());
    }

    public List<ParentStudent> getByParentId(String parentId) {
        // A null parent id returns an empty list without any query.
        if (parentId == null) {
            return new ArrayList<ParentStudent>();
        }
        QueryBuilder<ParentStudent, String> queryBuilder = queryBuilder();
        try {
            queryBuilder.where().eq("parent_id", parentId);
            queryBuilder.orderBy("sort_order", true);
            return queryBuilder.query();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public List<String> getPidsByParentId(String parentId) {
        List<String> passportIds = new ArrayList<String>();
        for (ParentStudent student : getByParentId(parentId)) {
            passportIds.add(student.getPassportId());
        }
        return passportIds;
    }

    /**
     * Deletes only rows where both ids match and returns the number of rows deleted.
     */
    public int deleteByParentIdByPassportId(String parentId, String passportId) {
        try {
            DeleteBuilder<ParentStudent, String> deleteBuilder = runtimeDao.deleteBuilder();
            deleteBuilder.where().eq("parent_id", parentId).and().eq("passport_id", passportId);

            return deleteBuilder.delete();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public List<ParentStudent> createForParentStudentsNoDel(String parentId, List<Student> childrens) {
        List<ParentStudent> parentStudents = Lists.newArrayList();
        // Sort orders run from 1 in list order. Existing links are not removed and keep their own
        // sort orders.
        int sortOrder = 1;
        for (Student student : childrens) {
            parentStudents.add(create(parentId, student.getPassportId(), sortOrder));
            sortOrder++;
        }
        return parentStudents;
    }

    public void createParentStudentsAndStudents(String parentId, List<Student> childrens) {
        StudentManager.getInstance().createOrUpdateList(childrens);
        createForParentStudentsNoDel(parentId, childrens);
    }

    public ParentStudent create(String parentId, String passportId) {
        // Uses the lowest free sort order for this parent; see getCandidateSortOrder.
        int sortOrder = getCandidateSortOrder(parentId);
        return create(parentId, passportId, sortOrder);
    }

    public ParentStudent create(String parentId, String passportId, int sortOrder) {
        ParentStudent parentStudent = new ParentStudent(parentId, passportId, sortOrder);
        boolean create = true;
        // Scans every link in the table, not just this parent's; if the pair already exists,
        // nothing is inserted.
        for (ParentStudent ps : queryForAll()) {
            if (passportId.equals(ps.getPassportId()) && parentId.equals(ps.getParentId())) {
                create = false;
                break;
            }
        }

        if (create) {
            create(parentStudent);
        }
        // The returned object is built anew even when it was not saved, so for an existing pair
        // its sortOrder can differ from the stored row's.
        return parentStudent;
    }

    public int getCandidateSortOrder(String parentId) {
        List<Integer> existSortOrders = ModelUtil.listTransform(queryAllEqualField("parent_id", parentId), new Function<ParentStudent, Integer>() {
            @Override
            public Integer apply(ParentStudent input) {
                return input.getSortOrder();
            }
        });
        // Finds the smallest missing order in 1..size. Example: {1, 3} gives 2, {2, 3} gives 1,
        // and {1, 2} finds no gap and falls through to 3.
        for (int i = 1; i <= existSortOrders.size(); i++) {
            if (!existSortOrders.contains(i)) {
                return i;
            }
        }
        return existSortOrders.size() + 1;
    }

    public List<Student> getStudentsByParentId(String parentId) {
        // Passport ids come in sort_order, and then StudentManager loads the matching students.
        List<String> passportIds = getPidsByParentId(parentId);
        return StudentManager.getInstance().getByPids(passportIds);
    }

    public void rebuildParentStudentsRelation(String parentId, List<Student> children) {
        // Deleting first lets the new orders 1..n start clean. Otherwise create would skip
        // existing pairs, and those rows would keep their old orders.
        deleteAllEqualField("parent_id", parentId);
        createForParentStudentsNoDel(parentId, children);
    }
}
