/*
 * Records whether a resource, identified by a type name and an id, is marked as a favourite.
 * getFavResource builds an instance with isFan set to true.
 */
package com.alvivel.axt.teacher.model

import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel

class FavResourceV2 : BaseJsonModel() {

    var id: String? = null
    var fanType: String? = null
    var fanId: String? = null
    var resourceType: String? = null
    var resourceId: String? = null
    var isFan: Boolean = false


    companion object {
        /**
         * Pins the Java serialization version, so older serialized instances still load while the
         * fields stay compatible.
         */
        private const val serialVersionUID = -2341369630376537125L
        fun getFavResource(resourceType: FavResourceType, resourceId: String): FavResourceV2 {
            return FavResourceV2().apply {
                this.isFan = true
                // Stores the constant's declared name, e.g. HomeworkResult, so renaming a constant
                // changes the stored string.
                this.resourceType = resourceType.name
                this.resourceId = resourceId
            }
        }
    }

    enum class FavResourceType {
        HomeworkResult,
        ClazzroomRecord
    }
}
