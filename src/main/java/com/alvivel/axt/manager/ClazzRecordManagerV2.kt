/*
 * Keeps at most one draft record per class by giving it the id DRAFT_RECORD_PREFIX plus the class
 * id. Saving, querying and deleting all build that same id, so a second save replaces the first
 * draft.
 */
package com.alvivel.axt.manager

import com.alvivel.axt.teacher.model.ClazzRecordV2
import java.sql.SQLException
import kotlin.jvm.JvmStatic

class ClazzRecordManagerV2 @Throws(SQLException::class) constructor(dataClass: Class<ClazzRecordV2>) : BaseManager<ClazzRecordV2, String>(dataClass) {

    @Deprecated(message = "Legacy method, do not use", replaceWith = ReplaceWith("queryDraftByClazzId(String)"))
    fun queryDraftClazzRecordByClazzId(clazzId: String): List<ClazzRecordV2> {
        // Matches rows by the clazzId and isDraft fields instead of the fixed id, so it can return
        // several records.
        return queryForFieldValues(mapOf("clazzId" to clazzId, "isDraft" to true))
    }

    fun createDraftRecordId(clazzId: String): String {
        return DRAFT_RECORD_PREFIX + clazzId
    }

    fun queryDraftByClazzId(clazzId: String): ClazzRecordV2? {
        return queryForId(DRAFT_RECORD_PREFIX + clazzId)
    }

    fun saveDraft(clazzRecordV2: ClazzRecordV2) {
        // Any id already on the record is overwritten before the save.
        clazzRecordV2.id = DRAFT_RECORD_PREFIX + clazzRecordV2.clazzId
        createOrUpdate(clazzRecordV2)
    }

    fun deleteDraftByClazzId(clazzId: String) {
        deleteById(DRAFT_RECORD_PREFIX + clazzId)
    }

    companion object {
        private const val DRAFT_RECORD_PREFIX = "-99999_"

        @JvmStatic
        val instance: ClazzRecordManagerV2
            get() = getInstance() as ClazzRecordManagerV2
    }
}
