/*
 * JSON answer on whether a courseware category is permitted, with the category id read from the
 * JSON key "id"; a missing flag stays null.
 */
package com.alvivel.axt.model

import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel
import com.google.gson.annotations.SerializedName

class CoursewarePermission : BaseJsonModel() {
    var hasPermission: Boolean? = null
    @SerializedName("id")
    var categoryId: String? = null
}
