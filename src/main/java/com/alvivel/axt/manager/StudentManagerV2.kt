/*
 * Stores students and their class membership. StudentV2 rows are written here, and ClazzStudentV2
 * link rows are written through ClazzStudentManagerV2. Links carry the student's passportId, and
 * queryStudentByPassportIds matches those values against the "id" column. To read a class, the
 * passport ids are first collected from its link rows and then the matching students are loaded.
 */
package com.alvivel.axt.manager

import com.alvivel.axt.teacher.model.ClazzStudentV2
import com.alvivel.axt.teacher.model.StudentV2
import java.sql.SQLException

class StudentManagerV2 @Throws(SQLException::class) constructor(dataClass: Class<StudentV2>) : BaseManager<StudentV2, String>(dataClass) {

    /**
     * Fetched once, when this manager is constructed.
     */
    private val clazzStudentManager = ClazzStudentManagerV2.instance

    fun queryStudentByPassportIds(studentPassportIds: List<String>?): List<StudentV2> {
        return queryBuilder().where().`in`("id", studentPassportIds).query()
    }

    @Throws(SQLException::class)
    fun saveStudents(students: List<StudentV2>, clazzId: String) {
        // All old links of the class are removed first, so afterwards the class holds exactly the
        // given students. This delete runs outside the batch below.
        clazzStudentManager.deleteClazzStudentRelationship(clazzId)
        callBatchTasks {
            run {
                students.forEach {
                    createOrUpdate(it)
                    clazzStudentManager.create(ClazzStudentV2(clazzId, it.passportId))
                }
            }
        }
    }

    @Throws(SQLException::class)
    fun saveStudent(student: StudentV2, clazzId: String) {
        // Deleting this one pair before creating it leaves a single link row when a student is
        // saved again for the same class; links of other students stay.
        clazzStudentManager.deleteClazzStudent(clazzId, student.passportId)
        createOrUpdate(student)
        clazzStudentManager.create(ClazzStudentV2(clazzId, student.passportId))
    }

    fun queryStudentsOfClazz(clazzId: String): List<StudentV2> {
        val clazzStudents = clazzStudentManager.queryAllEqualField("clazzId", clazzId)
        val studentIds = clazzStudents?.map { it.passportId }

        // A link whose student row is missing yields no entry, so the result can be shorter than
        // the link count.
        return queryStudentByPassportIds(studentIds)
    }

    fun queryStudentIdsOfClazz(clazzId: String): List<String> {
        return queryStudentsOfClazz(clazzId).map { it.passportId }
    }

    companion object {
        @JvmStatic
        val instance: StudentManagerV2
            get() = BaseManager.getInstance()
    }
}
