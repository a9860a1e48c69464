/*
 * Holds one course unit read from JSON, with no database mapping. Equality and hashCode both rest
 * only on unitGroupId. Two units with different id or name but the same group therefore compare
 * equal and collapse into one set entry or map key.
 */
package com.alvivel.axt.teacher.model

import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel
import java.util.Objects

class UnitV2 : BaseJsonModel() {
    var id: String? = null
    var unitGroupId: String = ""
    var courseUnitId: String? = null
    var unitType: String = ""
    var name: String = ""
    var isExtendUnit: Boolean = false
    var extendUnitType: String = ""
    var extendUnitUrl: String = ""
    var hidden: Boolean = false
    var allExercisesHidden: Boolean = false
    var displayName: String? = null
    var finishRate: Int = 0
    var score: Int = 0
    var expectingTime: Int? = null
    var position: Int = 0
    var finishCount: Int = 0
    var averageScore: Double? = null
    var packages: List<PackageV2>? = null
    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        else if (obj == null || this::class != obj::class)  return false
        val unitV2 = obj as UnitV2
        return unitGroupId == unitV2.unitGroupId
    }
    companion object {
        private const val serialVersionUID = -5638314521639472361L
    }
    override fun hashCode(): Int {
        return Objects.hash(unitGroupId)
    }
}
