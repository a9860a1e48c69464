/*
 * Holds a parent's JSON-mapped fields and resolves the icon URL by passing the iconFiles map to
 * the inherited getImage; gender codes are plain string constants.
 */
package com.alvivel.axt.teacher.model

import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel

class ParentV2 : BaseJsonModel(), IMultiSizeImageResource {

    var id = ""

    var tpuserId = ""

    var parentName = ""

    var mobilePhone = ""

    var iconFiles: Map<String, String> = LinkedHashMap()

    /**
     * 获得家长图标url
     * @return url
     */
    fun getParentImage(): String? {
        return getImage(iconFiles)
    }

    companion object {
        @JvmField
        val GENDER_MALE = "1"
        @JvmField
        val GENDER_FEMALE = "2"
    }
}
