package com.alvivel.axt.teacher.model

import java.io.Serializable

/**
 * Only the id, validity flag, origin URL and path setter must be implemented. The other members
 * default to empty or zero.
 */
interface IResource : Serializable {

    val resourceId: String

    val isValidResource: Boolean
    val originUrl: String

    val localPath: String
        get() = ""

    fun setLocalPath(path: String)

    val pic120x120Url: String
        get() = ""

    val resourceDuration: Long
        get() = 0

    val resourceFiles: Map<String, String>
        get() = emptyMap()

}
