/*
 * Wraps three kinds of class items (class work, classroom records and homework) as feed entries
 * keyed by source id and type, and groups them for display. Entries are built from records by the
 * wrap factory and patched or removed by matching on the source pair. They are then grouped into
 * month buckets whose keys come from sortTime. Draft records and scheduled homework go to a
 * far-future top bucket that sorts ahead of every month.
 */
package com.alvivel.axt.teacher.model

import com.alvivel.axt.utils.AxtDateTimeUtils
import com.alvivel.axt.utils.AxtUtil
import org.joda.time.DateTime
import java.io.Serializable

/**
 * Entries are found for update and removal by the sourceId and sourceType pair, not by id. The
 * source must be the class that matches sourceType, since the helpers cast it without checking.
 */
open class ClazzStatusV2 : Serializable {

    var id: String = ""
    var clazzId: String = ""

    var sourceId: String = ""
    var sourceType: String = ""

    /**
     * Timestamps are kept as ISO 8601 strings and parsed only when needed; sortTime decides both
     * the month bucket and the order inside it.
     */
    var createdAt: String? = null
    var updatedAt: String? = null
    var sortTime: String? = null

    var source: IClazzStatus? = null

    companion object {

        /**
         * A far-future key, so the descending sort of groups puts the top bucket before every real
         * month.
         */
        private val topSectionKey = DateTime(2999, 1, 1, 0, 0, 0)

        /**
         * Gives a fresh random id and sets all three timestamps to the same current time, so a new
         * non-draft record lands in the current month's bucket.
         */
        fun wrapClazzRecordToClazzStatus(clazzRecord: ClazzRecordV2): ClazzStatusV2 {
            return ClazzStatusV2().apply {
                id = AxtUtil.getRandomUUID()
                sourceId = clazzRecord.id
                sourceType = "ClazzroomRecord"
                clazzId = clazzRecord.clazzId
                val now = AxtDateTimeUtils.getNow().toString()
                sortTime = now
                updatedAt = now
                createdAt = now
                source = clazzRecord
            }
        }

        /**
         * Returns a new list without every entry whose source pair matches the item; the input
         * list is left as it is.
         */
        fun removeClazzStatusItem(clazzStatuses: List<ClazzStatusV2>, item: IClazzStatus): List<ClazzStatusV2> {
            return clazzStatuses.filterNot { it.sourceId == item.sourceId && it.sourceType == item.sourceType }
        }

        /**
         * Copies the editable fields of the item onto the matching entries' own source objects in
         * place and returns the same list. Types other than the three handled leave entries
         * unchanged.
         */
        fun updateClazzStatusItem(clazzStatuses: List<ClazzStatusV2>, item: IClazzStatus): List<ClazzStatusV2> {
            clazzStatuses.forEach { it ->
                if (it.sourceId != item.sourceId || it.sourceType != item.sourceType) {
                    return@forEach
                }
                when (item.sourceType) {
                    "ClazzWork" -> {
                        val work = it.source as ClazzWorkV2
                        work.avgScore = (item as ClazzWorkV2).avgScore
                    }
                    "ClazzroomRecord" -> {
                        val record = it.source as ClazzRecordV2
                        item as ClazzRecordV2
                        record.commentCount = item.commentCount
                        record.content = item.content
                        record.description = item.description
                        record.favCount = item.favCount
                        record.isFavorite = item.isFavorite
                        record.clazzAttendances = item.clazzAttendances
                        record.photoResources = item.photoResources
                        record.voiceResources = item.voiceResources
                        record.title = item.title
                    }
                    "Homework" -> {
                        val record = it.source as HomeworkV2
                        record.needRemind = (item as HomeworkV2).needRemind
                    }
                }
            }
            return clazzStatuses
        }

        /**
         * Entries with no source are skipped. ClazzWork always goes by month, records and homework
         * go to the top bucket when drafted or scheduled, and unknown types collect under a null
         * key.
         */
        fun groupClazzStatusesByDate(clazzStatuses: List<ClazzStatusV2>): Map<DateTime?, List<ClazzStatusV2>> {
            val result = linkedMapOf<DateTime?, MutableList<ClazzStatusV2>>()
            for (status in clazzStatuses) {
                val source = status.source ?: continue
                val dateKey = when (status.sourceType) {
                    "ClazzWork" -> {
                        status.sortTimeYearMonth
                    }
                    "ClazzroomRecord" -> {
                        val record = source as ClazzRecordV2
                        if (record.isDraft) {
                            topSectionKey
                        }
                        else {
                            status.sortTimeYearMonth
                        }
                    }
                    "Homework" -> {
                        val homework = source as HomeworkV2
                        if (homework.isScheduleHomework) {
                            topSectionKey
                        }
                        else {
                            status.sortTimeYearMonth
                        }
                    }
                    else -> {
                        //FIXME: 以后如果增加其他type，请修改此处
                        null
                    }
                }
                arrangeClazzStatusToGroup(result, status, dateKey)
            }
            return sortClazzStatusGroups(result)
        }

        /**
         * Compares the raw strings, greatest first with null last, which matches time order only
         * while all sortTimes share one ISO format.
         */
        private fun sortClazzStatusesBySortTime(clazzStatuses: List<ClazzStatusV2>): List<ClazzStatusV2> {
            return clazzStatuses.sortedByDescending { it.sortTime }
        }

        /**
         * Appends to the key's list, creating the list the first time a key is seen.
         */
        private fun arrangeClazzStatusToGroup(result: MutableMap<DateTime?, MutableList<ClazzStatusV2>>,
                                              clazzStatus: ClazzStatusV2,
                                              key: DateTime?) {
            if (result.containsKey(key)) {
                result[key]?.add(clazzStatus) ?: let {
                    result[key] = mutableListOf(clazzStatus)
                }
            }
            else {
                result[key] = mutableListOf(clazzStatus)
            }
        }

        /**
         * toSortedMap builds a new sorted map, so the insertion order of the linked map no longer
         * matters; each group's list is then replaced by a sorted copy.
         */
        private fun sortClazzStatusGroups(result: MutableMap<DateTime?, MutableList<ClazzStatusV2>>): Map<DateTime?, List<ClazzStatusV2>> {
            // newest month first; a null key sorts last
            val resultSorted = result.toSortedMap(compareByDescending<DateTime?> { it })
            for (item in resultSorted) {
                if (item.key == topSectionKey) {
                    item.setValue(sortTopClazzStatuses(item.value).toMutableList())
                }
                else {
                    item.setValue(sortClazzStatusesBySortTime(item.value).toMutableList())
                }
            }
            return resultSorted
        }

        /**
         * Keeps only ClazzroomRecord and Homework entries, the only types groupClazzStatusesByDate
         * places in the top bucket. Drafted records come first, newest first, followed by
         * scheduled homework, newest first.
         */
        private fun sortTopClazzStatuses(clazzStatuses: List<ClazzStatusV2>): List<ClazzStatusV2> {
            val sourceTypeDict = mutableMapOf<String, MutableList<ClazzStatusV2>>()
            for (status in clazzStatuses) {
                if (sourceTypeDict.containsKey(status.sourceType)) {
                    sourceTypeDict[status.sourceType]?.add(status)
                }
                else {
                    sourceTypeDict[status.sourceType] = mutableListOf(status)
                }
            }
            val schedulHomeworks = sourceTypeDict["Homework"] ?: listOf()
            val topRecords = sourceTypeDict["ClazzroomRecord"] ?: listOf()
            val sortedHomeworks = sortClazzStatusesBySortTime(schedulHomeworks)
            val sortedRecords = sortClazzStatusesBySortTime(topRecords)

            val merged = sortedRecords.toMutableList()
            merged.addAll(sortedHomeworks)
            return merged
        }

    }

    /**
     * Truncates sortTime to midnight on the first of its month, so a sort time on the 17th at
     * 15:30 maps to the 1st at 00:00 of the same month and year, giving one equal key per month.
     */
    val sortTimeYearMonth: DateTime
        get() {
            val tempSortTime = AxtDateTimeUtils.getDateByISO8601Format(this.sortTime)
            return DateTime(tempSortTime.year, tempSortTime.monthOfYear, 1, 0, 0, 0)
        }

    /**
     * Like isDraftedClazzRecord below, checks the type and a non-null source before casting, so a
     * missing source gives false.
     */
    val isScheduledHomework: Boolean
        get() = this.sourceType == "Homework" && this.source != null && (this.source as HomeworkV2).isScheduleHomework

    val isDraftedClazzRecord: Boolean
        get() = this.sourceType == "ClazzroomRecord" && this.source != null && (this.source as ClazzRecordV2).isDraft

    /**
     * Asks the date utility whether createdAt is one year before now; an exception from that
     * comparison is printed and treated as false.
     */
    val isOneYearAgo: Boolean
        get() {
        val createTimeDate = AxtDateTimeUtils.getDateByISO8601Format(this.createdAt)
        return try {
            AxtDateTimeUtils.isXYearsAgoBeforeNow(createTimeDate, 1)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
