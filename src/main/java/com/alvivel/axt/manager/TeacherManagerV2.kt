/*
 * Saves teachers and links them to a class through join rows kept by ClazzTeacherManagerV2, and
 * reads back the teachers of a class. saveTeachers replaces every link of the class, while
 * saveTeacher replaces the link of one teacher; both write the teacher row before its link.
 * queryTeachersOfClazz goes from class id to join rows, then to teacher ids, then to teacher rows.
 */
package com.alvivel.axt.manager

import com.alvivel.axt.teacher.model.ClazzTeacherV2
import com.alvivel.axt.teacher.model.TeacherV2
import java.sql.SQLException

class TeacherManagerV2 @Throws(SQLException::class) constructor(dataClass: Class<TeacherV2>) : BaseManager<TeacherV2, String>(dataClass) {
    companion object {
        /**
         * Returns the shared object from BaseManager.getInstance() cast to this type, so the cast
         * throws if that object is of another type.
         */
        @JvmStatic
        val instance: TeacherManagerV2
            get() = BaseManager.getInstance() as TeacherManagerV2
    }
    private val clazzTeacherManager = ClazzTeacherManagerV2.instance

    private fun queryTeacherByIds(teacherIds: List<String>): MutableList<TeacherV2> {
        return queryBuilder().where().`in`("id", teacherIds).query()
    }

    @Throws(SQLException::class)
    fun saveTeachers(teachers: MutableList<TeacherV2>, clazzId: String) {
        // Every existing link of the class goes first, so a teacher left out of the new list loses
        // its link; this delete runs before and outside the batch below.
        clazzTeacherManager.deleteClazzAllTeacherRelationship(clazzId)
        // Inside one batch task, each teacher row is created or overwritten, then given a fresh
        // link to the class.
        callBatchTasks {
            teachers.forEach {
                createOrUpdate(it)
                clazzTeacherManager.create(ClazzTeacherV2(clazzId, it.teacherId))
            }
        }
    }

    @Throws(SQLException::class)
    fun saveTeacher(teacher: TeacherV2, clazzId: String) {
        // The existing link for this class and teacher is deleted before the new one is created,
        // so the pair ends with just the link made here.
        clazzTeacherManager.deleteClazzTeacher(clazzId, teacher.teacherId)
        createOrUpdate(teacher)
        clazzTeacherManager.create(ClazzTeacherV2(clazzId, teacher.teacherId))
    }

    /**
     * A class with no links gives an empty id list, and that list still goes to the IN query.
     */
    fun queryTeachersOfClazz(clazzId: String) =
            clazzTeacherManager.queryAllEqualField("clazzId", clazzId)
                    .map { it.teacherId }
                    .let {
                        queryTeacherByIds(it)
                    }
}
