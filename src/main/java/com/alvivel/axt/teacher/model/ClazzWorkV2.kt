/*
 * Model of a class work record with its per-student scores, plus display values derived from it.
 * createdAt yields a month label that is computed once and cached. workType picks a localized type
 * name. The average score prefers the server's avgScore and otherwise averages the non-null scores
 * locally. The formatted average text and the below-60 fail flag both read that same average, so
 * they always agree.
 */
package com.alvivel.axt.teacher.model

import com.alvivel.axt.AxtApplication
import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel
import com.alvivel.axt.teacher.R
import com.alvivel.axt.utils.AxtDateTimeUtils
import com.alvivel.axt.utils.AxtDecimalUtil
import org.joda.time.DateTime

class ClazzWorkV2 : BaseJsonModel(), IClazzStatus {
    var id: String = ""
    var clazzId: String? = null
    var teacherId: String? = null
    var createdAt: String? = null
    var takeTime: String? = null
    var workName: String? = null
    var scores: List<WorkScoreV2>? = null
    var publishedMonthOfYear: String? = null
        get() {
            // The label is computed only on the first read and stored in the backing field. The
            // date is moved to the first day of its month before formatting, so every work created
            // in the same month gets the same label.
            if (field == null) {
                val time = AxtDateTimeUtils.getDateByISO8601Format(createdAt)
                field = AxtDateTimeUtils.getAxtDisplayMonth(
                        AxtApplication.getContext(),
                        DateTime(time.year, time.monthOfYear, 1, 0, 0, 0))
            }
            return field
        }
    /**
     * 由服务器提供的平均分数
     */
    var avgScore: Double? = null
        get() {
            return field
        }

    var content: String? = null

    /**
     * workType 为 0 时显示的类型名
     */
    var workTypeName: String? = null
    /**
     * 作业类型
     */
    var workType: Int = -1

    var smsSent = false

    /**
     * Counts every score entry, including entries whose score is null.
     */
    val attendCount: Int
        get() = scores?.size ?: 0

    override val sourceId: String get() = id

    override val sourceType: String get() = "ClazzWork"

    val workTypeString: String
        get() {
            val res = AxtApplication.getContext()

            val strings = Array(4) { "" }
            strings[0] = ""
            strings[1] = res.getString(R.string.test_in_lesson)
            strings[2] = res.getString(R.string.unit_test)
            strings[3] = res.getString(R.string.mid_final_test)

            // Index 0 stays blank because type 0 uses the free-text workTypeName, and a blank name
            // gives an empty string. Types 1 to 3 index the resource strings, so workType 2 gives
            // unit_test. Any other value, including the default -1, yields an empty string.
            return when (workType) {
                0 -> {
                    val name = workTypeName?.takeIf { it.isNotBlank() }
                    name ?: ""
                }
                in 1..3 -> strings[workType]
                else -> ""
            }
        }

    val displayAverageScoreText: String
        get() {
            return AxtDecimalUtil.getDisplayNumber(displayAverageScoreNumber)
        }

    /**
     * With no avgScore and no usable scores the average is 0.0, so such a work counts as failing.
     */
    val isAverageFail: Boolean
        get() = displayAverageScoreNumber < 60

    private val averageScoreByWorkScore: Double
        get() {
            // Null scores are skipped, and an empty result gives 0.0 instead of averaging nothing.
            // For example, scores 80, null and 70 give 75.0.
            return scores
                    ?.mapNotNull { it.score }
                    ?.takeIf { it.isNotEmpty() }
                    ?.average()
                    ?: 0.0
        }

    /**
     * 获取显示用的班级作业平均分
     */
    private val displayAverageScoreNumber: Double
        get() {
            //优先使用服务器返回的平均分
            avgScore?.apply {
                // This return leaves the getter, so the local average is computed only when
                // avgScore is null.
                return this
            }
            //本地再算一次
            return averageScoreByWorkScore
        }
    
    companion object {
        private const val serialVersionUID = -3520386993166938221L
    }
}
