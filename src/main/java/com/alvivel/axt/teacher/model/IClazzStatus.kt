/*
 * Marks serializable items that report a source type and id, and shares a formatter that turns an
 * ISO 8601 publish time into a month label.
 */
package com.alvivel.axt.teacher.model

import com.alvivel.axt.AxtApplication
import com.alvivel.axt.utils.AxtDateTimeUtils
import org.joda.time.DateTime
import java.io.Serializable

interface IClazzStatus : Serializable {


    val sourceType: String

    val sourceId: String

    fun getFormattedPublishAt(publishAt: String?): String {
        if (publishAt == null) {
            return ""
        }
        val timeDate = AxtDateTimeUtils.getDateByISO8601Format(publishAt)

        // Cutting to midnight on the first of the month gives every day of one month the same
        // label.
        val dateTime = DateTime(timeDate.year, timeDate.monthOfYear, 1, 0, 0, 0)
        return AxtDateTimeUtils.getAxtDisplayMonth(AxtApplication.getContext(), dateTime)
    }
}
