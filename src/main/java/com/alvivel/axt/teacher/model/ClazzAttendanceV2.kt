/*
 * Holds one student's attendance entry in a classroom record. The entry is either filled from JSON
 * through the no-arg constructor or built from a StudentV2. The name to show and the avatar url
 * are picked from the stored fields, and duplicateObj makes a field-by-field copy.
 */
package com.alvivel.axt.teacher.model

import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel
import com.alvivel.axt.utils.AxtUtil
import org.apache.commons.lang3.StringUtils

class ClazzAttendanceV2 : BaseJsonModel {

    var id: String? = null

    var clazzroomRecordId: String = ""

    var passportId: String = ""

    var attended: Boolean = false

    var englishName: String = ""

    var chineseName: String = ""

    var avatar: Map<String, String> = mutableMapOf()

    var createdAt: String? = ""

    var updatedAt: String? = ""

    constructor()

    constructor(student: StudentV2) {
        // Each entry built from a student gets a new random id and starts as attended.
        // setPresentStateByPassportId can later change the attended flag.
        id = AxtUtil.getRandomUUID()
        avatar = student.avatar
        chineseName = student.chineseName
        englishName = student.englishName
        passportId = student.passportId
        attended = true
    }

    /**
     * The Chinese name wins over the English one, and blank or whitespace-only names are skipped.
     * With both names blank the result is the empty string.
     */
    val displayName: String
        get() = when {
            StringUtils.isNotBlank(chineseName) -> chineseName
            StringUtils.isNotBlank(englishName) -> englishName
            else -> ""
        }

    /**
     * Returns the value of the first key in keys that avatar contains. For example, keys ("60x60",
     * "120x120") with only "120x120" present give that url. With no match it falls back to
     * "120x120", which is null if that key is absent too.
     */
    fun getMiniPhoto(vararg keys: String): String? {
        keys.forEach {
            if (avatar.containsKey(it)) {
                return avatar[it]
            }
        }

        return avatar["120x120"]
    }

    /**
     * The new object gets the same avatar map instance by reference, so changes made through one
     * object's map show in the other.
     */
    fun duplicateObj(): ClazzAttendanceV2 {
        return ClazzAttendanceV2().apply {
            id=this@ClazzAttendanceV2.id
            passportId = this@ClazzAttendanceV2.passportId
            attended = this@ClazzAttendanceV2.attended
            englishName = this@ClazzAttendanceV2.englishName
            chineseName = this@ClazzAttendanceV2.chineseName
            avatar = this@ClazzAttendanceV2.avatar
            clazzroomRecordId = this@ClazzAttendanceV2.clazzroomRecordId
            createdAt = this@ClazzAttendanceV2.createdAt
            updatedAt = this@ClazzAttendanceV2.updatedAt
        }
    }

    companion object {
        private const val serialVersionUID = 8046899793512362573L
    }

}
