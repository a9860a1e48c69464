/*
 * A placeholder record used as a section heading among ClazzRecordV2 items. It carries only
 * display text and reports the fixed source id "-1" and type SECTION_TIME_HEADER instead of a real
 * record's id.
 */
package com.alvivel.axt.teacher.model

import kotlin.jvm.JvmStatic

class ClazzRecordHeader : ClazzRecordV2() {
    var headerDisplayText: String? = null

    override val sourceId: String get() {
        return "-1"
    }

    override val sourceType: String get() {
        return SECTION_TIME_HEADER
    }

    companion object {
        const val SECTION_TIME_HEADER = "SECTION_TIME_HEADER"

        @JvmStatic
        fun create(headerDisplayText: String?): ClazzRecordHeader {
            val clazzRecordHeader = ClazzRecordHeader()
            clazzRecordHeader.headerDisplayText = headerDisplayText
            return clazzRecordHeader
        }
    }
}
