/*
 * Turns a server response carrying upload metadata into an upload job. It first stores the media's
 * access URL on the activity's current class record, then returns the Completable that sends the
 * local file at mediaPath to the returned upload URL. The type code decides how the URL is stored.
 * The video (1) and cover (3) cases share one VideoRes, so whichever of the two runs first creates
 * it and the other fills in its own field.
 */
package com.alvivel.axt.activity.teacher.record

import com.alvivel.android.s3uploader.S3Helper
import com.alvivel.android.utils.collection.CollectionUtil
import com.alvivel.axt.service.retrofitservice.model.BaseJsonResponse
import com.alvivel.axt.teacher.model.PictureRes
import com.alvivel.axt.teacher.model.VideoRes
import com.alvivel.axt.teacher.model.VoiceRes
import com.alvivel.axt.utils.MediaUtil

import io.reactivex.CompletableSource

internal class CreateUploadMediaCompletableFunction(private val type: Int, private val activity: CreateClazzRecordActivity, private val mediaPath: String) : Function1<BaseJsonResponse<*>, CompletableSource> {

    override fun invoke(response: BaseJsonResponse<*>): CompletableSource {
        // Both values come from the response meta: accessUrl is what the record keeps, and
        // uploadUrl is only the target of the file upload below.
        val accessUrl = BaseJsonResponse.retrieveValueFromMeta<String>(response, "accessUrl")
        val uploadUrl = BaseJsonResponse.retrieveValueFromMeta<String>(response, "uploadUrl")

        // A type outside 0 to 3 leaves the record unchanged, but the file is still uploaded.
        when (type) {
            // photo
            0 -> activity.currentClazzRecord?.addPhoto(PictureRes(accessUrl))
            // compressed video
            1 -> {
                // Only the first video resource is used. If a cover upload already created it, its
                // url and duration are overwritten here instead of a second entry being added.
                if (CollectionUtil.isEmpty(activity.currentClazzRecord?.videoResources)) {
                    // Duration is measured from the activity's compressedVideoPath, not from
                    // mediaPath. The cover stays null until a type 3 call fills it.
                    val videoRes = VideoRes(accessUrl, MediaUtil.getMediaFileDuration(activity, activity.compressedVideoPath), null)
                    activity.currentClazzRecord?.addVideo(videoRes)
                } else {
                    val videoRes = activity.currentClazzRecord?.videoResources?.get(0)
                    videoRes?.url = accessUrl
                    videoRes?.duration = MediaUtil.getMediaFileDuration(activity, activity.compressedVideoPath)
                }
            }
            // video cover
            3 -> {
                if (CollectionUtil.isEmpty(activity.currentClazzRecord?.videoResources)) {
                    // Placeholder with a null url and zero duration, which a later type 1 call
                    // completes.
                    val videoRes = VideoRes(null, 0, accessUrl)
                    activity.currentClazzRecord?.addVideo(videoRes)
                } else {
                    val videoRes = activity.currentClazzRecord?.videoResources?.get(0)
                    videoRes?.cover = accessUrl
                }
            }
            // voice
            2 -> activity.currentClazzRecord?.addVoice(VoiceRes(accessUrl, activity.voiceView.getDuration()))
        }

        val contentType = BaseJsonResponse.retrieveValueFromMeta<String>(response, "contentType")
        // The record was already changed above, before this upload runs or finishes.
        return S3Helper.uploadFileOnlyByContentType(uploadUrl, mediaPath, contentType)
    }
}
