/*
 * Model of one comment with text or voice content, commenter details and the user it replies to.
 * Derived getters work out voice status, teacher authorship, the private channel and the avatar
 * URL from the raw fields. Companion helpers sort comment lists by commentTime and drop comments
 * that have neither text nor voice.
 */
package com.alvivel.axt.teacher.model

import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel

class CommentV2 : BaseJsonModel() {
    var id: String? = null
    var passportId: String? = null
    var commentText: String? = null
    var commenterId: String? = null
    var commenterType: String? = null
    var commenterName = ""
    var isDeleted = false
    var replyUserType: String? = null
    var replyUserId: String? = null
    var replyUserName: String? = null
    var commentableType: String? = null
    var commentableId: String? = null
    var channel: String? = null
    var updateTime = ""
    var commentTime = ""
    var commentVoiceResourceId: String? = null // 语音评论 voiceResource 不为空或者此字段和url不为空为语音评论
    var voiceUrl: String? = null // 语音评论
    var commentVoiceDuration: Long? = 0L
    var iconFiles: Map<String, String> =
        mapOf()
    /**
     * The getter always derives the value from iconFiles, taking the 120x120 entry, then origin,
     * then an empty string.
     */
    var commenterAvatarUrl: String = ""
        get() = iconFiles["120x120"] ?: iconFiles["origin"] ?: ""

    var voiceResource: VoiceResourceV2? = null
    var sourceType: String? = null
    var sourceId: String? = null
    var clazzId: String? = null
    /**
     * && binds tighter than ||, so a voiceResource alone is enough. Without it, both
     * commentVoiceResourceId and voiceUrl must be non-null.
     */
    var isVoiceComment = false
        get() = voiceResource != null || commentVoiceResourceId != null && voiceUrl != null

    /**
     * 是否是老师评论
     */
    var isCommentFromTeacher: Boolean = false
        get() = CommenterType.Teacher.name == commenterType

    /**
     * 是否为私信
     */
    val isPrivateChannel: Boolean
        get() = CommentV2.ChannelType.PRIVATE.typeName == channel

    /**
     * 评论者与被回复者的类型是否相同
     */
    fun isSameCommenterAndReplyUserType(): Boolean {
        return commenterType == replyUserType
    }

    enum class CommenterType {
        Teacher, Parent
    }

    /**
     * typeName is the lowercase value that isPrivateChannel compares against channel.
     */
    enum class ChannelType(val typeName: String) {
        PRIVATE("private"), PUBLIC("public"),
    }

    enum class CommentResourceType {
        HomeworkPackageResult,
        ClazzroomRecord
    }

    companion object {
        private const val serialVersionUID = -1875811294700414713L

        @JvmStatic
        fun sortCommentsByCreatedTime(comments: List<CommentV2>?): List<CommentV2> {
            // The sort compares the commentTime strings, so a format that sorts lexically, such as
            // ISO 8601, gives chronological order. sortedBy is stable, so equal times keep their
            // input order, and a null list yields an empty list.
            return (comments ?: emptyList()).sortedBy { it.commentTime }
        }

        fun removeEmptyComments(comments: List<CommentV2>?): List<CommentV2> {
            return (comments ?: emptyList()).filter {
                // A comment is kept if it has non-empty text or is a voice comment. A null list gives
                // an empty result.
                !it.commentText.isNullOrEmpty() || it.isVoiceComment
            }
        }
    }
}
