/*
 * Stores teacher-to-class links as ClazzTeacherV2 rows, one per clazzId and teacherId pair, and
 * answers lookups in both directions. createOrUpdate only inserts a pair that is not yet stored,
 * so saving the same link again changes nothing. Deletion works either for a whole class or for a
 * single pair. Every query filters on the column names "teacherId" and "clazzId", and these must
 * match the stored model's columns.
 */
package com.alvivel.axt.manager

import com.alvivel.android.utils.collection.CollectionUtil
import com.alvivel.axt.teacher.model.ClazzTeacherV2
import com.j256.ormlite.dao.Dao
import java.sql.SQLException

/**
 * 用于管理老师班级关系
 */
class ClazzTeacherManagerV2 @Throws(SQLException::class) constructor(dataClass: Class<ClazzTeacherV2>) : BaseManager<ClazzTeacherV2, String>(dataClass) {
    override fun createOrUpdate(data: ClazzTeacherV2?): Dao.CreateOrUpdateStatus {
        // The status starts as neither created nor updated with 0 rows, and a null argument gets
        // it back unchanged.
        var createOrUpdateStatus = Dao.CreateOrUpdateStatus(false, false, 0)
        if (data == null) {
            return createOrUpdateStatus
        }

        // 没有该老师班级关系时新建
        if (CollectionUtil.isEmpty(queryBuilder().where().eq("teacherId", data.teacherId).and().eq("clazzId", data.clazzId).query())) {
            // Only the two ids are taken from data to build a new row; the passed object itself is
            // not saved.
            create(ClazzTeacherV2(data.clazzId, data.teacherId))
            // A new link reports created with 1 row, while an existing link reports updated with 1
            // row even though nothing is written.
            createOrUpdateStatus = Dao.CreateOrUpdateStatus(true, false, 1)
        } else {
            // 已有老师班级关系
            createOrUpdateStatus = Dao.CreateOrUpdateStatus(false, true, 1)
        }

        return createOrUpdateStatus
    }

    /**
     * 根据班级删除所有班级老师关联
     *
     * @param clazzId 班级id
     */
    fun deleteClazzAllTeacherRelationship(clazzId: String) {
        // Removes every row whose clazzId equals the argument, which is every teacher of that
        // class; links of other classes stay.
        deleteAllEqualField("clazzId", clazzId)
    }

    @Throws(SQLException::class)
    fun deleteClazzTeacher(clazzId: String, teacherId: String): Unit {
        // The where clause needs both ids, so only the one link between this class and this
        // teacher is deleted.
        deleteBuilder().let {
            it.setWhere(it.where()
                    .eq("clazzId", clazzId).and()
                    .eq("teacherId", teacherId))
            it.delete()
        }
    }

    /**
     * 根据老师查询其所在的班级
     *
     * @param teacherId 老师id
     * @return 班级id集合
     */
    fun queryClazzIdsOfTeacher(teacherId: String): List<String> = queryForEq("teacherId", teacherId).map { it.clazzId }

    //老师是否在当前班级
    fun isTeacherInClazz(clazzId: String, teacherId: String): Boolean = queryForEq("clazzId", clazzId)
            ?.any { it.teacherId == teacherId }
            ?: false

    companion object {
        @JvmStatic
        val instance: ClazzTeacherManagerV2
            get() = BaseManager.getInstance()
    }
}
