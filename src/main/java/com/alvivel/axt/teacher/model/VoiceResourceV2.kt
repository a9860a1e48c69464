/*
 * Describes a voice clip as an IResource. It holds a files map whose origin entry is the URL, a
 * duration that decides validity, and a local path kept in memory. The companion builds either a
 * placeholder or a copy of a VoiceRes.
 */
package com.alvivel.axt.teacher.model

import kotlin.random.Random

class VoiceResourceV2 : IResource {
    var id = ""
    var files: Map<String, String> = LinkedHashMap()
    var audioDuration: Long? = null
    var extName = ""

    var voiceUrl = ""
        get() = files["origin"].orEmpty()

    companion object {
        private const val serialVersionUID = 7406465828523460358L

        @JvmStatic
        fun createLocalInstance() = VoiceResourceV2().apply {
            id = "-1"
        }

        @JvmStatic
        fun convertToVoiceResourceV2(voiceRes: VoiceRes?): VoiceResourceV2? {
            if (voiceRes == null) {
                return null
            }
            return VoiceResourceV2().apply {
                // Integer division drops the remainder: 2500 gives 2, and anything below 1000
                // gives 0.
                audioDuration = (voiceRes.duration / 1000).toLong()
                // Converting the same VoiceRes twice yields two different random ids.
                id = Random.nextInt().toString()
                files = mutableMapOf("origin" to voiceRes.url.orEmpty())
            }
        }
    }

    override fun getResourceId() = id

    override fun getOriginUrl() = voiceUrl

    override fun isValidResource() = audioDuration != null

    override fun getResourceDuration() =
            audioDuration ?: 0

    var localResourcePath: String? = null

    override fun getLocalPath() = localResourcePath.orEmpty()

    override fun setLocalPath(path: String) {
        localResourcePath = path
    }

    override fun getResourceFiles() = files

    var meta: MutableMap<String, String> = LinkedHashMap()

    // Reading fills the duration and extension into meta and returns meta itself
    var wrappedMeta: Map<String, String> = LinkedHashMap()
        get() {
            return meta.apply {
                this.put("audioDuration", audioDuration.toString())
                this.put("extname", ".amr") }
        }
}
