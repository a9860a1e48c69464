/*
 * Holds one student's score on a class work, along with isSent and isSelect flags.
 */
package com.alvivel.axt.teacher.model

import com.alvivel.axt.model.Student
import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel
import com.alvivel.axt.utils.AxtDecimalUtil

class WorkScoreV2 : BaseJsonModel() {
    var score: Float? = null
    var isSent = false
    var id: String? = null
    var passportId: String? = null
    var clazzWorkId: String? = null
    var clazzId: String? = null
    var isSelect = false
    var student: Student? = null

    val displayScore: String
        get() = score?.let { AxtDecimalUtil.getDisplayNumber(it.toDouble()) } ?: "0"

    companion object {
        fun updateWorkScores(currentWorkScores: Collection<WorkScoreV2>?,
                             updateWorkScores: Collection<WorkScoreV2>?): List<WorkScoreV2> {
            // Merges by passportId, with update entries replacing current ones at the same
            // position. For example, current [A(p1), B(p2)] and update [C(p2)] give [A, C]. Null
            // collections act as empty, all null passportIds share one key, and within one list
            // the last duplicate wins.
            return ((currentWorkScores ?: listOf()).map { Pair(it.passportId, it) }.toMap() + (updateWorkScores ?: listOf()).map { Pair(it.passportId, it) }.toMap()).values.toList()
        }
    }
}
