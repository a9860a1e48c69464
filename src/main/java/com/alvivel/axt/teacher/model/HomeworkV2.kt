/*
 * Holds one homework assignment read as a JSON model: student counts, ISO 8601 time strings, units
 * and exercise ids, plus values derived from them. Each derived property recomputes on every read,
 * so nothing is cached. sourceType and sourceId meet IClazzStatus with the fixed tag "Homework"
 * and the id. The student counts feed isAllStudentsFinished and noStartStudentCount, and units
 * feeds unitName.
 */
package com.alvivel.axt.teacher.model

import android.text.TextUtils
import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel
import com.alvivel.axt.utils.AxtDateTimeUtils
import com.google.gson.annotations.SerializedName

class HomeworkV2 : BaseJsonModel(), IClazzStatus {

    var id = ""
    var endTime: String? = null
    var startTime: String? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var minScore = 0
    var packageGroupsNum = 0
    var type = ""

    var teacherId = ""

    var units: List<UnitV2>? = null

    var needRemind = false
    var studentCount = 0
    var startedStudentsCount: Int = 0
    var finishedStudentsCount: Int = 0
    var state = 0

    var totalTime = 0
    var externalId: String = ""
    var externalType = ""
    var homeworkResultsRank = ""
    var courseId = ""
    var courseName = ""
    var name = ""

    var exerciseIds: List<String> = emptyList()
    var expired = false

    /**
     * The JSON key stays allExercisesHidden while the Kotlin property carries the is prefix.
     */
    @SerializedName("allExercisesHidden")
    var isAllExercisesHidden = false

    var homeworkType: String = ""

    var displayName: String? = null

    var clazzId: String = ""

    var publishTimeTips: String? = null
    var publishTime: String? = null

    /**
     * True while the parsed publishTime is still later than the current time, which marks a
     * homework scheduled for the future.
     */
    val isScheduleHomework: Boolean
        get() = AxtDateTimeUtils.getDateByISO8601Format(publishTime).isAfterNow

    override val sourceType: String
        get() = "Homework"

    override val sourceId: String
        get() = id

    val isOneYearAgo: Boolean
        get() {
            val homeworkTime = AxtDateTimeUtils.getDateByISO8601Format(publishTime)
            var result = false
            // Only the one-year check is inside the try; if it throws, the trace is printed and
            // the property reads false.
            try {
                result = AxtDateTimeUtils.isXYearsAgoBeforeNow(homeworkTime, 1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return result
        }

    /**
     * The getter ignores the backing field and uses the counts: 30 of 30 finished gives true, but
     * 0 students with 0 finished gives false.
     */
    var isAllStudentsFinished = false
        get() = studentCount > 0 && studentCount == finishedStudentsCount

    val unitName: String
        get() {
            val units = this.units ?: return ""
            // The LinkedHashSet drops units that are equal by UnitV2 equality and keeps first-seen
            // order. Names A, empty and B become "A,B", because the substring cuts the trailing
            // comma.
            val unitSet = LinkedHashSet<UnitV2>(units)
            val stringBuilder = StringBuilder()
            for (unit in unitSet) {
                if (TextUtils.isEmpty(unit.displayName)) {
                    continue
                }
                stringBuilder.append(unit.displayName)
                stringBuilder.append(",")
            }
            if (stringBuilder.isEmpty()) {
                return ""
            }
            return stringBuilder.toString().substring(0, stringBuilder.length - 1)
        }

    /**
     * Worked from the counts on each read: 30 students, 10 finished and 5 started give 15. No
     * clamp is applied, so inconsistent counts give a negative result.
     */
    var noStartStudentCount = 0
        get() = studentCount - finishedStudentsCount - startedStudentsCount

    companion object {
        /**
         * Pins the serialization version id for this Serializable model.
         */
        private const val serialVersionUID = -8346853498348939562L
    }
}
