/*
 * Models a custom task read from JSON: the task detail with its photos, videos and voices,
 * per-student results with answers and marks, and the totals of students overall, marked and
 * finished. Detail decides whether the task is scheduled or ended by parsing its ISO 8601 publish
 * and end times and comparing them with the current time. StudentResult checks progress by
 * comparing its raw status string with fixed literals.
 */
package com.alvivel.axt.teacher.model

import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel
import com.alvivel.axt.utils.AxtDateTimeUtils

class CustomTask : BaseJsonModel() {

    var taskDetail : Detail? = null
    var totalStudentsCount : Int = 0
    var markedStudentsCount : Int = 0
    var finishedStudentsCount : Int = 0
    /**
     * Starts as an empty list but is declared nullable, so readers must still handle null.
     */
    var studentDetails : MutableList<StudentResult>? = mutableListOf()

    class Detail : BaseJsonModel() {
        var uuid : String? = null
        var id : String? = null
        var name : String? = null
        var content : String? = null
        var clazzId : String? = null
        var status : String? = null
        var endTime : String? = null
        var publishTime : String? = null
        var publishTimeTips : String? = null
        var allowDelay : Boolean = false // 是否允许迟交
        var createTime : String? = null
        var photos: MutableList<PictureRes> = mutableListOf()
        var videos: MutableList<VideoRes> = mutableListOf()
        var voices: MutableList<VoiceRes> = mutableListOf()

        enum class Status {
            NORMAL,
            CANCELED,
            REMIND
        }

        // True while publishTime lies in the future, meaning the task is not yet published. Null
        // or malformed times are handled as getDateByISO8601Format handles them.
        fun isScheduleTask(): Boolean {
            return AxtDateTimeUtils.getDateByISO8601Format(publishTime).isAfterNow
        }

        // True once endTime is in the past. This check does not look at allowDelay.
        fun isEndedTask(): Boolean {
            return AxtDateTimeUtils.getDateByISO8601Format(endTime).isBeforeNow
        }

        fun addPhoto(photo: PictureRes) {
            photos.add(photo)
        }

        fun clearPhotos() {
            photos.clear()
        }

        fun addVoice(voice: VoiceRes) {
            voices.add(voice)
        }

        fun clearVoice() {
            voices.clear()
        }

        fun clearVideo() {
            videos.clear()
        }
    }

    class StudentResult : BaseJsonModel() {
        var student : StudentV2? = null
        var markDetail: MarkResult? = null
        var answerDetail: Answer? = null
        var status: String? = null

        /**
         * Exact, case-sensitive match, so a null status gives false. A MARKED student is not
         * counted as completed by this check.
         */
        fun isCompleted() : Boolean {
            return "COMPLETED" == status
        }

        fun isMarked() : Boolean {
            return "MARKED" == status
        }

        enum class Status {
            NOT_COMPLETED,
            COMPLETED,
            MARKED,
            EXPIRED
        }
    }

    class Answer : BaseJsonModel() {
        var answer : String? = null
        /**
         * Unlike the lists in Detail, these start as null and must be checked before use.
         */
        var photos: MutableList<PictureRes>? = null
        var voices: MutableList<VoiceRes>? = null
        var videos: MutableList<VideoRes>? = null
        var createTime : String? = null
        var isDelay : Boolean = false
    }

    class MarkResult : BaseJsonModel(), IMultiSizeImageResource {
        var score: Int = 0
        var comment: String? = null
        var createTime: String? = null
        var voices: MutableList<VoiceRes> = mutableListOf()
        var teacherIcons: MutableMap<String, String> = mutableMapOf()

        var teacherName: String? = null
        var passportId: String? = null

        /**
         * The URL is chosen from the teacherIcons map by getImage from IMultiSizeImageResource.
         */
        fun getTeacherAvatarUrl() = getImage(teacherIcons)

        fun addVoice(voice: VoiceRes) {
            voices.add(voice)
        }
    }
}
