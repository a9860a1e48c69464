/*
 * An OrmLite table row that records whether a student was supervised for a lesson, keyed by the
 * lesson and student ids.
 */
package com.alvivel.axt.model

import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "SuperviseStudyState")
class SuperviseStudyState() : BaseModel<String?>() {

    @DatabaseField(columnName = "is_supervised", dataType = DataType.BOOLEAN_OBJ)
    var isSupervised: Boolean? = false

    @DatabaseField(columnName = "student_id", dataType = DataType.STRING)
    var studentId: String? = null

    @DatabaseField(columnName = "lesson_id", dataType = DataType.STRING)
    var lessonId: String? = null

    /**
     * Joins lessonId and studentId with an underscore, e.g. "L1" and "S9" give "L1_S9"; Kotlin
     * string plus turns a null field into "null".
     */
    override fun getId(): String
        = lessonId + "_" + studentId

    constructor(studentId: String, lessonId: String, supervised: Boolean) : this() {
        this.studentId = studentId
        this.lessonId = lessonId
        isSupervised = supervised
    }
}
