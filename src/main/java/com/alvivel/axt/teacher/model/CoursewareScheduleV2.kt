/*
 * Holds one courseware schedule entry as a JSON model, with two list helpers. One finds a unit's
 * zero-based list index from its one-based position, and the other orders entries by position.
 */
package com.alvivel.axt.teacher.model

import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel

class CoursewareScheduleV2 : BaseJsonModel() {
    var id = ""
    var name = ""
    var detailName = ""
    var position: Int? = null
    var updateTime: String? = null
    var createTime: String? = null
    var content = ""
    var courseId = ""
    var courseWareId = ""
    var courseWareUnitId = ""
    var unitIds = ""

    companion object {
        fun getListPositionOfSelectedUnit(
            selectedUnit: String?,
            coursewareSchedules: MutableList<CoursewareScheduleV2>
        ): Int? {
            // Only the first entry whose detailName equals selectedUnit counts. The result is null
            // when nothing matches or the match has no position. For example, position 3 gives 2.
            return coursewareSchedules.find { it.detailName == selectedUnit }?.position?.minus(1)
        }

        fun sortCoursewareSchedulesByPosition(coursewareSchedules: MutableList<CoursewareScheduleV2>):
            List<CoursewareScheduleV2> {
            // sortedBy returns a new list and leaves the input order as it was. Entries with a
            // null position sort first.
            return coursewareSchedules.sortedBy { it.position }
        }
    }
}
