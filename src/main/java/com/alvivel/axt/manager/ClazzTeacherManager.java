package com.alvivel.axt.manager;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.ClazzTeacher;
import com.alvivel.axt.model.Teacher;
import com.alvivel.axt.model.util.ModelUtil;
import com.google.common.base.Function;
import com.google.common.collect.HashBasedTable;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;
import com.google.common.collect.Table;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Join rows between Clazz and Teacher. The id type is Void, so rows are addressed by the
 * teacher_id and clazz_id columns.
 */
public class ClazzTeacherManager extends BaseManager<ClazzTeacher, Void> {
    protected ClazzTeacherManager(Class<ClazzTeacher> clazz) throws SQLException {
        super(clazz);
    }

    public static ClazzTeacherManager getInstance() {
        return (ClazzTeacherManager) BaseManager.getInstance();
    }

    /**
     * Returns the teacher's class ids in ascending sort_order.
     */
    public List<String> getClazzIds(String teacherId) {
        QueryBuilder<ClazzTeacher, Void> qb = queryBuilder();
        try {
            Where<ClazzTeacher, Void> where = qb.where();
            where.eq("teacher_id", teacherId);

            qb.orderBy("sort_order", true);
            List<ClazzTeacher> clazzTeachers = qb.query();

            List<String> clazzIds = Lists.newArrayList();
            for (ClazzTeacher clazzTeacher : clazzTeachers) {
                clazzIds.add(clazzTeacher.getClazzId());
            }
            // ImmutableSet keeps the first occurrence of each class id in the same order, so
            // duplicates are dropped. The returned list is immutable.
            return ImmutableSet.copyOf(clazzIds).asList();
        } catch (SQLException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * Rebuilds the whole table from the given classes. sortOrder runs across all classes: class A
     * with two teachers gets 1 and 2, then class B's only teacher gets 3. A repeated (class,
     * teacher) pair keeps the later entry, while the counter still advances.
     */
    public List<ClazzTeacher> createOrUpdateFromClazzs(List<Clazz> clazzes) {
        List<String> clazzIds = Lists.newArrayList();
        Table<String, String, ClazzTeacher> clazzIdTeacherIdTable = HashBasedTable.create();
        int sortOrder = 1;
        for (Clazz clazz : clazzes) {
            String clazzId = clazz.getId();
            clazzIds.add(clazzId);
            for (Teacher teacher : clazz.getTeachers()) {
                String teacherId = teacher.getId();
                clazzIdTeacherIdTable.put(clazzId, teacherId, new ClazzTeacher(clazzId, teacherId, sortOrder));
                sortOrder++;
            }
        }
        List<ClazzTeacher> allClassTeacher = Lists.newArrayList(clazzIdTeacherIdTable.values());
        try {
            // clearTable removes every ClazzTeacher row, including rows for classes not in the
            // given list.
            TableUtils.clearTable(getConnectionSource(), ClazzTeacher.class);
            createList(Lists.newArrayList(clazzIdTeacherIdTable.values()));
        } catch (SQLException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return allClassTeacher;
    }

    /**
     * ClazzTeacher is the join table for Clazz, Teacher; rows are identified by teacher_id and clazz_id.
     *
     * @param entity ClazzTeacher object
     * @return number of rows updated
     */
    @Override
    public int update(ClazzTeacher entity) {
        // The where clause matches the same teacher_id and clazz_id that are written, so in effect
        // only sort_order changes.
        UpdateBuilder<ClazzTeacher, Void> ub = updateBuilder();
        try {
            ub.updateColumnValue("teacher_id", entity.getTeacherId());
            ub.updateColumnValue("clazz_id", entity.getClazzId());
            ub.updateColumnValue("sort_order", entity.getSortOrder());
            ub.where().eq("teacher_id", entity.getTeacherId()).and().eq("clazz_id", entity.getClazzId());
            return ub.update();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int delete(ClazzTeacher modelObject) {
        return deleteByClazzIdAndTeacherId(modelObject.getClazzId(), modelObject.getTeacherId());
    }

    public int deleteByClazzIdAndTeacherId(String clazzId, String teacherId) {
        try {
            DeleteBuilder<ClazzTeacher, Void> ds = deleteBuilder();
            ds.where().eq("clazz_id", clazzId).and().eq("teacher_id", teacherId);
            return ds.delete();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Sort order is counted per teacher, not per class, so the new link takes the first free slot
     * in this teacher's list.
     */
    public ClazzTeacher create(String clazzId, String teacherId) {
        return create(clazzId, teacherId, getCandidateSortOrder(teacherId));
    }

    public ClazzTeacher create(String clazzId, String teacherId, int sortOrder) {
        ClazzTeacher clazzTeacher = new ClazzTeacher(clazzId, teacherId, sortOrder);
        create(new ClazzTeacher(clazzId, teacherId, sortOrder));
        return clazzTeacher;
    }

    /**
     * Same gap search as for class students: orders {1, 3} give 2, and no rows give 1.
     */
    public int getCandidateSortOrder(String teacherId) {
        List<Integer> sortOrders = ModelUtil.listTransform(this.queryAllEqualField("teacher_id", teacherId), new Function<ClazzTeacher, Integer>() {
            @Override
            public Integer apply(ClazzTeacher clazzTeacher) {
                return clazzTeacher.getSortOrder();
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
     * 根据班级ID获取老师ID
     * @param clazzId
     * @return
     */
    public List<String> getTeacherIdsByClazzId(String clazzId){
        List<ClazzTeacher> clazzTeachers = queryForEq("clazz_id", clazzId);
        // The HashSet removes duplicate teacher ids, so the order of the returned list is not
        // defined.
        Set<String> teacherIdSet = new HashSet<>();
        for(ClazzTeacher clazzTeacher : clazzTeachers){
            teacherIdSet.add(clazzTeacher.getTeacherId());
        }
        return new ArrayList<>(teacherIdSet);
    }

    /**
     * 进行班级老师关系数据创建和老师数据创建
     * @param clazz
     */
    public void createClazzTeachersAndTeachersByClazz(Clazz clazz){
        // Relations are written before the teachers. With a null teacher list, nothing is saved
        // after this call.
        createByClazzWithTeachersNoDel(clazz);
        if(clazz.getTeachers() == null){
            return;
        }
        for(Teacher teacher : clazz.getTeachers()){
            if(teacher.user != null){
                // Copying the embedded user's id keeps the stored teacher pointing at the user
                // saved on the next line.
                teacher.setUserId(teacher.user.getId());
                UserManager.getInstance().createOrUpdate(teacher.user);
            }
        }
        TeacherManager.getInstance().createOrUpdateList(clazz.getTeachers());
    }

    /**
     * 不进行旧数据删除,直接创建班级教师关系
     * @param clazz
     */
    public void createByClazzWithTeachersNoDel(Clazz clazz) {

        List<Teacher> clazzTeachers = clazz.getTeachers();

        // A null or empty teacher list writes nothing.
        if (CollectionUtils.isEmpty(clazzTeachers)) {
            return;
        }

        List<ClazzTeacher> clazzTeacherList = new ArrayList<>();

        for (int i = 0; i < clazzTeachers.size(); ) {
            clazzTeacherList.add(new ClazzTeacher(clazz.getId(), clazzTeachers.get(i).getId(), ++i));
        }

        createList(clazzTeacherList);
    }
}
