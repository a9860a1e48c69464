/*
 * Holds one unit's name and its list of course resources.
 */
package com.alvivel.axt.model

/**
 * comments:每个单元的资源
 */
class UnitResources {
    var uniqueId:Long = 0
    //单元名称
    var unitName: String? = null
    //单元资源列表
    var unitResources: List<CourseResource>? = null
}
