/*
 * Describes a serializable resource with an id, a validity check, an origin url and a local path.
 * Unless overridden, the default getters return "", 0 or an empty map.
 */
package com.alvivel.axt.teacher.model

import java.io.Serializable

interface IResource : Serializable {

    fun getResourceId(): String?

    fun isValidResource(): Boolean
    fun getOriginUrl(): String?

    fun getLocalPath(): String?
        = ""

    /**
     * Has no default body, so every implementer must handle the path even when it keeps the
     * default getLocalPath.
     */
    fun setLocalPath(path: String)

    fun getPic120x120Url(): String?
        = ""

    fun getResourceDuration(): Long
        = 0

    fun getResourceFiles(): Map<String, String>?
        = emptyMap()

}
