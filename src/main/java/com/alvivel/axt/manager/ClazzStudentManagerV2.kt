/*
 * Maintains the rows that link a class to a student's passportId. It can delete every link of a
 * class, delete one class-student pair, or list the class ids of one student.
 */
package com.alvivel.axt.manager

import com.alvivel.axt.teacher.model.ClazzStudentV2
import java.sql.SQLException
import kotlin.jvm.JvmStatic

class ClazzStudentManagerV2 @Throws(SQLException::class) constructor(dataClass: Class<ClazzStudentV2>) :
    BaseManager<ClazzStudentV2, String>(dataClass) {

    fun deleteClazzStudentRelationship(clazzId: String) {
        deleteAllEqualField("clazzId", clazzId)
    }

    @Throws(SQLException::class)
    fun deleteClazzStudent(clazzId: String, passportId: String) {
        val deleteBuilder = deleteBuilder()
        // Both conditions must match, so only rows of this one pair are deleted.
        deleteBuilder.setWhere(
            deleteBuilder
                .where()
                .eq("clazzId", clazzId)
                .and()
                .eq("passportId", passportId)
        )
        deleteBuilder.delete()
    }

    fun queryClazzIdsOfStudent(passportId: String): List<String> {
        // Gives one class id per matching link row.
        return (queryForEq("passportId", passportId).map { it.clazzId })
    }

    companion object {
        @JvmStatic
        val instance: ClazzStudentManagerV2
            get() = getInstance() as ClazzStudentManagerV2
    }
}
