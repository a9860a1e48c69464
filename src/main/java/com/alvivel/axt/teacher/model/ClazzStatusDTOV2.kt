/*
 * Holds one page of class status entries from the server, along with the work, classroom record
 * and homework objects those entries point to. fillClazzStatusesWithSource links each status in
 * the page result to its object by sourceType and sourceId. It needs these lists to be filled
 * first, and it does nothing when clazzStatusPageResult is null.
 */
package com.alvivel.axt.teacher.model

import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel

class ClazzStatusDTOV2 : BaseJsonModel() {
    var meta: Map<String, String> = mutableMapOf()
    var msg: String = ""
    var success: Boolean = false
    var clazzWorkList: MutableList<ClazzWorkV2> = mutableListOf<ClazzWorkV2>()
    var clazzroomRecordList: MutableList<ClazzRecordV2> = mutableListOf<ClazzRecordV2>()
    var homeworkList: MutableList<HomeworkV2> = mutableListOf<HomeworkV2>()
    var clazzStatusPageResult: ClazzStatusPageResult? = null
    /**
     * 根据服务端返回的ClazzStatus中资源的type和id，关联对应的IClazzStatus资源
     */
    fun fillClazzStatusesWithSource() {
        clazzStatusPageResult?.let {
            it.result.forEach {
                setClazzStatusMatchingSource(it)
            }
        }
    }

    /**
     * An unknown sourceType leaves source as it was. A known type with no object of that id sets
     * source to null. The method returns the same status object it was given.
     */
    private fun setClazzStatusMatchingSource(clazzStatus: ClazzStatusV2): ClazzStatusV2 {
        when (clazzStatus.sourceType) {
            "ClazzWork" -> clazzStatus.source = clazzWorkList.firstOrNull { it.id == clazzStatus.sourceId }
            "ClazzroomRecord" -> clazzStatus.source = clazzroomRecordList.firstOrNull { it.getId() == clazzStatus.sourceId }
            "Homework" -> clazzStatus.source = homeworkList.firstOrNull { it.id == clazzStatus.sourceId }
        }
        return clazzStatus
    }
}
