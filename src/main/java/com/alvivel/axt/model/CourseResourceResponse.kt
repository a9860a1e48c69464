/*
 * JSON response holding a course's resources and its unit resources; either list stays null when
 * the response leaves it out.
 */
package com.alvivel.axt.model

import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel

class CourseResourceResponse : BaseJsonModel() {
    var courseResources: List<CourseResource>? = null

    var unitResources: List<UnitResources>? = null
}
