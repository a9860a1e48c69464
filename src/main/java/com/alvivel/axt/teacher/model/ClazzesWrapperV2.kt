/*
 * Holds classes split into finished and unfinished lists, read and written through explicit
 * getters and setters; either list may be null.
 */
package com.alvivel.axt.teacher.model

import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel

class ClazzesWrapperV2 : BaseJsonModel() {
    /**
     * The setters store the given list reference directly, so callers share the same list object.
     */
    private var finishedClazzs: List<ClazzV2>? = null
    private var unfinishedClazzs: List<ClazzV2>? = null
    fun getFinishedClazzs(): List<ClazzV2>? {
        return finishedClazzs
    }

    fun setFinishedClazzs(finishedClazzs: List<ClazzV2>?) {
        this.finishedClazzs = finishedClazzs
    }

    fun getUnfinishedClazzs(): List<ClazzV2>? {
        return unfinishedClazzs
    }

    fun setUnfinishedClazzs(unfinishedClazzs: List<ClazzV2>?) {
        this.unfinishedClazzs = unfinishedClazzs
    }
}
