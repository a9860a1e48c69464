/*
 * Stores and reads class–teacher links as ClazzTeacher rows holding clazz_id, teacher_id and
 * sort_order. The DAO id type is Void, so update and delete address a row by its pair of keys.
 * Readers map a teacher to ordered class ids or classes, and a class to its teacher ids. Writers
 * rebuild links from Clazz objects after wiping the whole table, one class's rows or one teacher's
 * rows; some also save teachers, their users, linked records or classes through the other
 * managers. Single inserts take the lowest free sort order among the teacher's rows.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.android.lib.logger.LoggerFactory;
import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.ClazzTeacher;
import com.alvivel.axt.model.LinkedClazzTeacher;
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
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;

public class ClazzTeacherManager extends BaseManager<ClazzTeacher, Void> {

    public static final Logger LOGGER = LoggerFactory.getLogger(ClazzManager.class);

    protected ClazzTeacherManager(Class<ClazzTeacher> dataClass) throws SQLException {
        super(dataClass);
    }

    public static ClazzTeacherManager getInstance() {
        return (ClazzTeacherManager) BaseManager.getInstance();
    }

    /**
     * Ordered by sort_order, then de-duplicated in first-seen order into an immutable list.
     */
    public List<String> getClazzIds(String teacherId) {
        QueryBuilder<ClazzTeacher, Void> queryBuilder = queryBuilder();
        try {
            queryBuilder.where().eq("teacher_id", teacherId);
            queryBuilder.orderBy("sort_order", true);
            List<ClazzTeacher> result = queryBuilder.query();
            List<String> clazzIds = Lists.newArrayList();
            for (ClazzTeacher clazzTeacher : result) {
                clazzIds.add(clazzTeacher.getClazzId());
            }
            return ImmutableSet.copyOf(clazzIds).asList();
        } catch (SQLException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }


    /**
     * The table keyed by (clazzId, teacherId) keeps one row per pair, and a repeated pair replaces
     * the earlier one. The sort order is a single counter running across all classes: a class with
     * two teachers followed by a class with one gives 1, 2, 3, and a duplicate still uses up a
     * number.
     */
    public List<ClazzTeacher> createOrUpdateFromClazzs(List<Clazz> clazzs) {

        List<String> clazzIds = Lists.newArrayList();
        // (clazzId, teacherId, ClazzTeacher)
        Table<String, String, ClazzTeacher> clazzTeacherMap = HashBasedTable.create();

        int sortOrder = 1;
        for (Clazz clazz : clazzs) {
            String clazzId = clazz.getId();
            clazzIds.add(clazzId);
            for (Teacher teacher : clazz.getTeachers()) {
                clazzTeacherMap.put(clazzId, teacher.getId(),
                        new ClazzTeacher(clazzId, teacher.getId(), sortOrder));
                sortOrder += 1;
            }
        }

        List<ClazzTeacher> clazzTeachers = Lists.newArrayList(clazzTeacherMap.values());
        try {
            // 把clazzteachers表中所有记录都删除
            TableUtils.clearTable(getConnectionSource(), ClazzTeacher.class);
            this.createList(Lists.newArrayList(clazzTeacherMap.values()));
            return clazzTeachers;
        } catch (SQLException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    @Override
    public int update(ClazzTeacher clazzTeacher) {
        // The row is matched on both keys and those keys are written back unchanged, so in effect
        // only sort_order changes, on every row with that pair.
        UpdateBuilder<ClazzTeacher, Void> updateBuilder = updateBuilder();
        try {
            updateBuilder.updateColumnValue("teacher_id", clazzTeacher.getTeacherId());
            updateBuilder.updateColumnValue("clazz_id", clazzTeacher.getClazzId());
            updateBuilder.updateColumnValue("sort_order", clazzTeacher.getSortOrder());
            updateBuilder.where().eq("teacher_id", clazzTeacher.getTeacherId()).and().eq("clazz_id", clazzTeacher.getClazzId());
            return updateBuilder.update();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int delete(ClazzTeacher clazzTeacher) {
        // Rows have no usable id, so deletion goes through the key pair.
        return deleteByClazzIdAndTeacherId(clazzTeacher.getClazzId(), clazzTeacher.getTeacherId());
    }

    public int deleteByClazzIdAndTeacherId(String clazzId, String teacherId) {
        try {
            DeleteBuilder<ClazzTeacher, Void> deleteBuilder = deleteBuilder();
            deleteBuilder.where().eq("clazz_id", clazzId).and().eq("teacher_id", teacherId);
            return deleteBuilder.delete();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * 班级创建老师列表
     *
     * @param clazz
     */
    public void createByClazzWithTeachers(Clazz clazz) {
       // The class's rows are removed first, then its teachers are inserted numbered 1..n; the ++i
       // inside the call turns i = 0 into order 1.
       deleteAllEqualField("clazz_id", clazz.getId());

        List<Teacher> clazzTeachers = clazz.getTeachers();
        List<ClazzTeacher> clazzTeachersList = new ArrayList<>();
        for (int i = 0; i < clazz.getTeachers().size(); ) {
            clazzTeachersList.add(new ClazzTeacher(clazz.getId(), clazzTeachers.get(i).getId(),
                    ++i));
        }
        createList(clazzTeachersList);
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

    /**
     * 进行班级老师关系数据创建和老师数据创建
     * @param clazz
     */
    public void createClazzTeachersAndTeachersByClazz(Clazz clazz){
        // Link rows come first. Then each teacher carrying a user gets that user's id copied into
        // userId, and the user is saved before the teachers, so each stored teacher refers to a
        // saved user.
        createByClazzWithTeachersNoDel(clazz);
        if(clazz.getTeachers() == null){
            return;
        }
        for(Teacher teacher : clazz.getTeachers()){
            if(teacher.user != null){
                teacher.setUserId(teacher.user.getId());
                UserManager.getInstance().createOrUpdate(teacher.user);
            }
        }
        TeacherManager.getInstance().createOrUpdateList(clazz.getTeachers());
    }

    /**
     * 根据班级ID获取老师ID
     * @param clazzId
     * @return
     */
    public List<String> getTeacherIdsByClazzId(String clazzId){
        List<ClazzTeacher> clazzTeachers = queryForEq("clazz_id", clazzId);
        // The HashSet removes repeated teacher ids but does not keep any row order.
        Set<String> teacherIdSet = new HashSet<>();
        for(ClazzTeacher clazzTeacher : clazzTeachers){
            teacherIdSet.add(clazzTeacher.getTeacherId());
        }
        return new ArrayList<>(teacherIdSet);
    }

    /**
     *根据教师id获取班级信息
     * @param teacherId
     * @return
     */

    public List<Clazz> getClazzsByTeacherId(String teacherId){
        List<String> clazzIds = getClazzIds(teacherId);
        // The class order in the result depends on ClazzManager.queryForIds.
        return ClazzManager.getInstance().queryForIds(clazzIds);
    }

    /**
     * 创建时添加
     * @param clazzId
     * @param teacherId
     * @return
     */
    public ClazzTeacher create(String clazzId, String teacherId) {
        // The free slot is computed among this teacher's rows, not the class's: a teacher holding
        // orders {1, 3} gets 2.
        return create(clazzId, teacherId, getCandidateSortOrder(teacherId));
    }

    public ClazzTeacher create(String clazzId, String teacherId, int sortOrder) {
        ClazzTeacher clazzTeacher = new ClazzTeacher(clazzId, teacherId, sortOrder);
        create(new ClazzTeacher(clazzId, teacherId, sortOrder));
        return clazzTeacher;
    }

    /**
     * Returns the smallest positive integer absent from the teacher's orders, or size + 1 when
     * 1..n are taken.
     */
    public int getCandidateSortOrder(String teacherId) {
        List<Integer> currentSortOrders = ModelUtil.listTransform(queryAllEqualField("teacher_id", teacherId), new Function<ClazzTeacher, Integer>() {
            @Override
            public Integer apply(ClazzTeacher teacher) {
                return teacher.getSortOrder();
            }
        });

        for (int i = 1; i <= currentSortOrders.size(); i++) {
            if (!currentSortOrders.contains(i)) {
                return i;
            }
        }
        return currentSortOrders.size() + 1;
    }

    public void createClazzTeacherListAndSaveClazzs(String teacherId, List<Clazz> clazzs) {

        List<ClazzTeacher> clazzTeachers = new ArrayList<>();
        // Replaces all of this teacher's links.
        ClazzTeacherManager.getInstance().deleteAllEqualField("teacher_id", teacherId);
        int clazzTeacherSortOrder = 1;
        int clazzSortOrder = 1;
        for(Clazz clazz : clazzs){
            // Both counters advance together, so each class's own sortOrder equals its link's
            // order, following list position from 1.
            clazzTeachers.add(new ClazzTeacher(clazz.getId(), teacherId, clazzTeacherSortOrder++));
            clazz.setSortOrder(clazzSortOrder++);
            LinkedClazzTeacher linkedClazzTeacher = clazz.getLinkedClazzTeacher();
            if(linkedClazzTeacher!=null) {
                // Linked records are saved per class as they are met, before any link row or class
                // is written.
                LinkedClazzTeacherManager.getInstance().createOrUpdate(linkedClazzTeacher);
            }
        }

        createList(clazzTeachers);
        // Links are inserted before the classes, which are saved carrying their new sortOrder
        // values.
        ClazzManager.getInstance().createOrUpdateList(clazzs);

    }
}
