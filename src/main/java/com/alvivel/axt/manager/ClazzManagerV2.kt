/*
 * Stores class rows and keeps their teacher links in step through ClazzTeacherManagerV2. Saving
 * writes the class and then one link per teacher. Quitting deletes the links before the class row.
 * Reads can attach students and teachers from the student and teacher managers, leave out one
 * class id, or filter a given list by display name. instance casts the shared getInstance()
 * result.
 */
package com.alvivel.axt.manager

import com.alvivel.android.utils.collection.CollectionUtil
import com.alvivel.axt.teacher.model.ClazzTeacherV2
import com.alvivel.axt.teacher.model.ClazzV2
import com.j256.ormlite.dao.Dao
import java.sql.SQLException
import kotlin.jvm.JvmStatic
import org.apache.commons.lang3.StringUtils

class ClazzManagerV2 @Throws(SQLException::class) constructor(dataClass: Class<ClazzV2>) :
    BaseManager<ClazzV2, String>(dataClass) {
    private val clazzTeacherManager = ClazzTeacherManagerV2.instance

    override fun createOrUpdate(data: ClazzV2): Dao.CreateOrUpdateStatus {
        val oldClazz = queryForId(data.id)
        // An incoming null isForbidOperation keeps the stored value. For example, stored true with
        // incoming null saves true, while incoming false replaces it.
        if (data.isForbidOperation == null && oldClazz != null && oldClazz.isForbidOperation != null) {
            data.isForbidOperation = oldClazz.isForbidOperation
        }
        return super.createOrUpdate(data)
    }

    fun queryClazzWithMembersByClazzId(clazzId: String): ClazzV2? {
        val clazz = queryForId(clazzId)
        if (clazz != null) {
            val studentList = StudentManagerV2.instance.queryStudentsOfClazz(clazzId)
            val teacherList = TeacherManagerV2.instance.queryTeachersOfClazz(clazzId)

            // Null member lists become empty mutable lists, so a class that is found never has
            // null students or teachers.
            clazz.students = studentList.orEmpty().toMutableList()
            clazz.teachers = teacherList.orEmpty().toMutableList()
        }
        // Returns null when no row has that id; no members are queried in that case.
        return clazz
    }

    @Throws(SQLException::class)
    fun queryClazzsExceptCurrentClazz(currentClazzId: String): List<ClazzV2> {
        return queryBuilder().where().ne("id", currentClazzId).query()
    }

    fun queryClazzsExceptCurrentClazz(currentClazzId: String, clazzType: String): List<ClazzV2> {
        // Leaves out the given id and also every class whose clazzType equals clazzType.
        return queryBuilder().where().ne("id", currentClazzId).and()
            .ne("clazzType", clazzType)
            .query()
    }

    fun quitClazz(clazzId: String) {
        // The teacher links are removed first, then the class row itself.
        clazzTeacherManager.deleteClazzAllTeacherRelationship(clazzId)
        deleteById(clazzId)
    }

    private fun queryClazzsForTeacher(teacherId: String): List<ClazzV2> {
        // Class ids come from the link table and are then loaded as class rows.
        return queryForIds(clazzTeacherManager.queryClazzIdsOfTeacher(teacherId))
    }

    /**
     * 保存班级信息，并在班级和老师关系表中保存班级中的老师
     *
     * @param clazz 班级
     */
    fun saveClazz(clazz: ClazzV2) {
        //保存班级信息
        createOrUpdate(clazz)
        // Links are only created or updated here. Links for teachers no longer in the list are not
        // removed.
        if (CollectionUtil.isNotEmpty(clazz.teachers)) {
            for (i in clazz.teachers) {
                clazzTeacherManager.createOrUpdate(ClazzTeacherV2(clazz.id, i.teacherId))
            }
        }
    }

    fun queryByKeywordFromDisplayNameAndSortedByEndClazzTime(
        keyword: String?,
        clazzList: List<ClazzV2>
    ): List<ClazzV2> {
        val resultList: MutableList<ClazzV2> = ArrayList()
        for (clazz in clazzList) {
            // containsIgnoreCase is false when either argument is null, so a null keyword yields
            // an empty result. The keyword "math" matches "Math A".
            if (StringUtils.containsIgnoreCase(clazz.displayName, keyword)) {
                resultList.add(clazz)
            }
        }
        return ClazzV2.getSortedByEndClazzTime(resultList)
    }

    companion object {
        @JvmStatic
        val instance: ClazzManagerV2
            get() = getInstance() as ClazzManagerV2
    }
}
