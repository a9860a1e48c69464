/*
 * Keeps a supervised flag per student and lesson, addressed by the student_id and lesson_id
 * columns. updateSuperviseState replaces rather than edits: it deletes any rows for the pair and
 * inserts a new one. A pair with no row reads as not supervised.
 */
package com.alvivel.axt.manager

import com.alvivel.axt.model.SuperviseStudyState
import java.sql.SQLException

class SuperviseStudyStateManager @Throws(SQLException::class) constructor(dataClass: Class<SuperviseStudyState>) : BaseManager<SuperviseStudyState, String>(dataClass) {
    fun queryStateByStudentIdByLessonId(studentId: String, lessonId: String): Boolean {
        val state = querySuperviseStudyStateByStudentIdByLessonId(studentId, lessonId)?.isSupervised
        // A missing row gives false, the same result as a stored false.
        return state ?: false
    }

    fun updateSuperviseState(studentId: String, lessonId: String, isSupervised: Boolean) {
        // Deleting before creating keeps at most one row per pair through this path, so the
        // first-match lookup finds the latest value.
        deleteSuperviseStateByStudentIdByLessonId(studentId, lessonId)
        create(SuperviseStudyState(studentId, lessonId, isSupervised))
    }

    private fun querySuperviseStudyStateByStudentIdByLessonId(studentId: String, lessonId: String): SuperviseStudyState? {
        val map = mapOf("student_id" to studentId,
                "lesson_id" to lessonId)
        // Both map entries must match, and only the first matching row is used.
        return queryFirstForFieldValues(map)
    }

    fun deleteSuperviseStateByStudentIdByLessonId(studentId: String, lessonId: String) {
        deleteBuilder().let {
            it.setWhere(it.where().eq("student_id", studentId).and().eq("lesson_id", lessonId))
            it.delete()
        }
    }


    companion object {
        @JvmStatic
        val instance: SuperviseStudyStateManager
            get() = BaseManager.getInstance<SuperviseStudyStateManager>()
    }
}
