/*
 * Saves schools together with their sub-schools in one list, and reads back sub-schools, which are
 * identified as rows with a non-null parentId.
 */
package com.alvivel.axt.manager

import com.alvivel.axt.teacher.model.SchoolV2
import java.sql.SQLException

class SchoolManagerV2 @Throws(SQLException::class) constructor(dataClass: Class<SchoolV2>) : BaseManager<SchoolV2,String>(dataClass) {

    /**
     * 级联创建或者更新
     *
     */
    override fun createOrUpdateListCascade(schools: List<SchoolV2>) {
        // Only one level is gathered, so sub-schools of sub-schools are not added here.
        val subSchools = mutableListOf<SchoolV2>()
        for (school in schools) {
            subSchools.addAll(school.subSchools)
        }

        // Sub-schools come before their parents in the saved list, e.g. parents A and B with
        // children a1 and b1 give [a1, b1, A, B].
        val list = subSchools.toMutableList()
        list.addAll(schools)
        createOrUpdateList(list)
    }

    fun queryAllSubSchools(): List<SchoolV2> =
            queryBuilder().where().isNotNull("parentId").query()

    companion object {
        @JvmStatic
        val instance: SchoolManagerV2
            get() = BaseManager.getInstance()
    }
}
