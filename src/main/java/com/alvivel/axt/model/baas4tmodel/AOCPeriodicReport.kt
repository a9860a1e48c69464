/*
 * A periodic report record whose fields carry OrmLite column mappings, with reportId as the id
 * column. It is built from API data by AOCPeriodicReportEmbedded. It supplies a display name with
 * a fallback and a descending sort by numeric report id.
 */
package com.alvivel.axt.model.baas4tmodel

import com.alvivel.axt.AxtApplication
import com.alvivel.axt.R
import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField

import org.apache.commons.lang3.StringUtils

class AOCPeriodicReport {
    @DatabaseField(columnName = "id", dataType = DataType.STRING, id = true)
    var reportId: String? = null

    @DatabaseField(columnName = "student_id", dataType = DataType.STRING)
    var studentId: String? = null

    @DatabaseField(columnName = "student_name", dataType = DataType.STRING)
    var studentName: String? = null

    @DatabaseField(columnName = "english_name", dataType = DataType.STRING)
    var englishName: String? = null

    @DatabaseField(columnName = "avatar_url", dataType = DataType.STRING)
    var avatarUrl: String? = null

    @DatabaseField(columnName = "report_url", dataType = DataType.STRING)
    var reportUrl: String? = null

    @DatabaseField(columnName = "binding_date", dataType = DataType.STRING)
    var bindingDate: String? = null

    @DatabaseField(columnName = "class_begin_date", dataType = DataType.STRING)
    var classBeginDate: String? = null

    @DatabaseField(columnName = FIELD_IS_READ, dataType = DataType.BOOLEAN)
    var isRead = false

    /**
     * A null or blank studentName falls back to the no_name string resource, read through the
     * application context.
     */
    fun getStudentDisplayName(): String = studentName?.takeIf { StringUtils.isNotBlank(it) }
        ?: AxtApplication.getContext().getString(R.string.no_name)

    companion object {

        // Shared with the isRead annotation, so queries can use the same column name.
        const val FIELD_IS_READ = "is_read"

        // Null or empty input is returned as is. Otherwise ids are parsed as Int and sorted
        // descending, so "3", "10", "7" become 10, 7, 3, with null ids last. Any non-null id must
        // be numeric for toInt.
        fun sortByReportId(reports: List<AOCPeriodicReport>?) =
            reports?.takeIf { it.isNotEmpty() }
                ?.sortedByDescending { it.reportId?.toInt() } ?: reports
    }
}
