/*
 * A paged list of social activity messages, with the page totals and a list of Message entries.
 * Each Message holds who sent it, a text or voice comment, and the item it comments on (photo,
 * voice or description). Its derived properties compare its numeric and string codes with the
 * companion constants. CommentableVoice exposes a voice attachment through IResource: the remote
 * URL comes from the "origin" entry of its files map, and the local path is whatever setLocalPath
 * last stored.
 */
package com.alvivel.axt.model

import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel
import com.alvivel.axt.teacher.model.IResource
import com.alvivel.axt.utils.EmojiMapUtil

class SocialActivityMessageV2 : BaseJsonModel() {

    /**
     * The three paging counters stay at -1 until a value is assigned, so -1 means not provided.
     */
    var totalCount = -1

    var pageNo = -1

    var pageSize = -1

    var result: List<Message>? = null

    class Message {
        var id: Long = -1
        var type: Int = -1

        var isRead: Boolean = false

        var senderId: Long = -1
        var senderType: String? = null
        var commentTime: String? = null

        var commentType: Int = -1
        var commenterType: String? = null
        var commenterName: String? = null
        var commenterId: Long = -1
        var commentText: String? = null
        var commentVoice: CommentableVoice? = null

        var commentableId: Long = -1
        var commentableType: String? = null

        var commentablePhoto: Icon? = null
        var commentableVoice: CommentableVoice? = null
        var commentableDescription: String? = null

        var createTime: String? = null
        var updateTime: String? = null
        var passportId: String? = null

        var iconFiles: Icon? = null

        var clazzId: Long = -1

        /**
         * Hands commentText, which may be null, to EmojiMapUtil.replaceCheatSheetEmojis and
         * returns its non-null result.
         */
        fun getCommentTextReplaceEmoji(): String {
            return EmojiMapUtil.replaceCheatSheetEmojis(commentText)
        }

        /**
         * Both comment-type flags are false for the default commentType of -1; only 0 (text) or 1
         * (voice) sets one of them.
         */
        val isTextCommentType: Boolean
            get() = commentType == TYPE_COMMENT_TEXT

        val isVoiceCommentType: Boolean
            get() = TYPE_COMMENT_VOICE == commentType

        class CommentableVoice: IResource {
            var id: Long = -1

            /**
             * Maps variant names to URLs; only the "origin" key is read here, by getOriginFileUrl.
             */
            var files: Map<String, String> = LinkedHashMap()

            override fun getResourceFiles(): Map<String, String> {
                return files
            }

            var voiceFile: String? = null

            var extName: String? = null

            var audioDuration: Long = -1

            /**
             * Empty until setLocalPath is called; getLocalPath returns it unchanged.
             */
            var path = ""

            override fun setLocalPath(path: String) {
                this.path = path
            }

            override fun getLocalPath(): String {
                return path
            }

            override fun getOriginUrl(): String {
                return this.getOriginFileUrl()
            }

            override fun getResourceId(): String {
                return id.toString()
            }

            /**
             * Requires both an origin URL and a positive duration, so a voice with the default
             * audioDuration of -1 is invalid even when its URL is present.
             */
            override fun isValidResource(): Boolean {
                return this.getOriginFileUrl().isNotEmpty() && audioDuration > 0
            }

            override fun getResourceDuration(): Long {
                return audioDuration
            }

            /**
             * Returns an empty string rather than null when files has no "origin" entry.
             */
            fun getOriginFileUrl(): String {
                return files["origin"] ?: ""
            }

            /**
             * Defers to the IResource default implementation.
             */
            override fun getPic120x120Url(): String?
                = super.getPic120x120Url()

        }

        /**
         * Compares type with FAV_TYPE (1); type shares its value space with the HOMEWORK_* codes 2
         * to 4.
         */
        val isFavType: Boolean
            get() = FAV_TYPE == type

        /**
         * Null when iconFiles is null; otherwise the "120x120" variant from Icon.getPhoto.
         */
        val iconFilesLarge: String?
            get() = iconFiles?.getPhoto("120x120")

        val commentableOriginPhoto: String?
            get() = commentablePhoto?.getPhoto("origin")

        /**
         * True only when commentableType equals "ClazzroomRecord"; a null commentableType gives
         * false.
         */
        val isCommentableRecord: Boolean
            get() = COMMENTABLE_TYPE_RECORD == commentableType

        var voiceUrl: String? = null

        var commentVoiceDuration = 0L

        companion object {
            const val TYPE_COMMENT_TEXT = 0
            const val TYPE_COMMENT_VOICE = 1

            const val TYPE_COMMENTER_TEACHER = "Teacher"
            const val TYPE_COMMENTER_PARENT = "Parent"

            const val FAV_TYPE = 1

            const val HOMEWORK_URGED_TYPE = 2
            const val HOMEWORK_GRADED_TYPE = 3
            const val HOMEWORK_COMMENT_TYPE = 4

            const val COMMENTABLE_TYPE_HOMEWORK_RESULT = "HomeworkResult"
            const val COMMENTABLE_TYPE_HOMEWORK_PACKAGE_RESULT = "HomeworkPackageResult"
            const val COMMENTABLE_TYPE_HOMEWORK_RELATED = "HomeworkRelated"
            const val COMMENTABLE_TYPE_RECORD = "ClazzroomRecord"
        }
    }
}
