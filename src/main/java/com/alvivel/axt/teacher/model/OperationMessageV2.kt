/*
 * Stores an operation message both as a JSON model and as a row of the OperationMessageV2 table.
 * It carries display texts and colors, a start and end time, a priority and popup counters.
 * isPopupable requires three things: the server popup limit is not yet reached, the message has
 * not popped up today, and the current time lies between startTime and endTime. compareTo orders
 * by ascending priority and then by later endTime first. sortOperationMessage instead orders by
 * numeric id.
 */
package com.alvivel.axt.teacher.model

import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel
import com.alvivel.axt.utils.AxtDateTimeUtils
import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import kotlin.jvm.JvmStatic

@DatabaseTable(tableName = "OperationMessageV2")
class OperationMessageV2 : BaseJsonModel(), Comparable<OperationMessageV2> {

    /**
     * Primary key of the table, so rows are keyed by the server id.
     */
    @DatabaseField(dataType = DataType.STRING, id = true)
    var id: String = ""

    @DatabaseField(dataType = DataType.STRING)
    var title: String = ""

    @DatabaseField(dataType = DataType.STRING)
    var titleColor: String = ""

    @DatabaseField(dataType = DataType.STRING)
    var coverUrl: String = ""

    @DatabaseField(dataType = DataType.STRING)
    var content: String = ""

    @DatabaseField(dataType = DataType.STRING)
    var contentColor: String = ""

    @DatabaseField(dataType = DataType.STRING)
    var buttonText: String = ""

    @DatabaseField(dataType = DataType.STRING)
    var buttonTextColor: String = ""

    @DatabaseField(dataType = DataType.STRING)
    var buttonBgColor: String = ""

    @DatabaseField(dataType = DataType.STRING)
    var bgColor: String = ""

    @DatabaseField(dataType = DataType.STRING)
    var type: String = ""

    @DatabaseField(dataType = DataType.STRING)
    var image: String = ""


    @DatabaseField(dataType = DataType.STRING)
    var sharedUrl: String = ""

    @DatabaseField(dataType = DataType.STRING)
    var destination: String = ""

    @DatabaseField(dataType = DataType.STRING)
    var startTime: String = ""

    @DatabaseField(dataType = DataType.STRING)
    var endTime: String = ""

    @DatabaseField(dataType = DataType.INTEGER)
    var priority: Int = 0

    @DatabaseField(dataType = DataType.INTEGER)
    var popupTimes: Int = 0 // 弹窗推荐的总弹窗次数

    @DatabaseField(dataType = DataType.INTEGER)
    var localPopupTimes: Int = 0 //本地记录的被弹窗的次数

    @DatabaseField(dataType = DataType.BOOLEAN)
    var inAppShare: Boolean = false

    @DatabaseField(dataType = DataType.STRING)
    var payload: String = ""

    /**保存上次弹窗显示的时间，用来记录一天只展示一次 */
    @DatabaseField(dataType = DataType.LONG)
    var lastPopupTimeInMillisecond: Long = 0L

    private val hasPopupToday: Boolean
        get() = AxtDateTimeUtils.isToday(lastPopupTimeInMillisecond)

    /**
     * The parsed time window is rebuilt on each read. With popupTimes 3 and localPopupTimes 2 the
     * count check passes, but 3 and 3 fails regardless of the date checks.
     */
    val isPopupable: Boolean
        get() {
            return popupTimes > localPopupTimes && !hasPopupToday && AxtDateTimeUtils.isNowBetween(AxtDateTimeUtils.getDateByISO8601Format(startTime), AxtDateTimeUtils.getDateByISO8601Format(endTime))
        }

    /**
     * The lower priority sorts first, because priorities 1 and 5 give 1 - 5 = -4. On equal
     * priority the end-time operands are swapped, so the message ending later comes first.
     */
    override fun compareTo(other: OperationMessageV2): Int {
        return if (priority == other.priority) {
            AxtDateTimeUtils.getDateByISO8601Format(other.endTime).compareTo(AxtDateTimeUtils.getDateByISO8601Format(endTime))
        } else {
            priority - other.priority
        }
    }

    companion object {

        /**
         * @param messageList 按照id降序排序
         */
        @JvmStatic
        fun sortOperationMessage(messageList: List<OperationMessageV2>): List<OperationMessageV2> {
            // Returns a new sorted list. Comparing as Int gives "10", "7", "2", where string order
            // would put "7" first. Any id that is not a decimal Int throws NumberFormatException.
            return messageList.sortedByDescending { it.id.toInt() }
        }
    }
}
