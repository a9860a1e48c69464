/*
 * Adapts a photo whose URLs arrive as a key-to-URL map to IResource. The origin and 120x120
 * getters both return the "origin" entry, and a local path can be attached through setLocalPath.
 */
package com.alvivel.axt.teacher.model

class PhotoResourceV2 : IResource {
    var id = ""
    var files: MutableMap<String, String> = LinkedHashMap()

    /**
     * Reads always come from the "origin" key of files, or empty when it is missing, so assigning
     * this property leaves its value unchanged.
     */
    var originFileUrl = ""
        get() = files["origin"] ?: ""

    var localResourcePath = ""

    override fun getOriginUrl(): String? {
        return originFileUrl
    }

    // 接口传过来的图,只有原始图一张，所以对外返回的都是原图
    override fun getPic120x120Url(): String? {
        return originFileUrl
    }

    override fun getResourceId(): String? {
        return id
    }

    override fun setLocalPath(path: String) {
        localResourcePath = path
    }

    override fun getLocalPath(): String? {
        return localResourcePath
    }

    /**
     * Every instance reports itself valid without checking files or paths.
     */
    override fun isValidResource(): Boolean {
        return true
    }
}
