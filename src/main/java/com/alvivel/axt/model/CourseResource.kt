/*
 * Holds one course resource file and sorts it by its format text into image, video, audio, PDF or
 * slide kinds. The companion uses those checks to pick a list icon and to open a matching preview
 * screen. Each function checks the kinds in its own order and falls back to an unknown-type icon
 * or a not-supported toast.
 */
package com.alvivel.axt.model

import com.alvivel.android.utils.Utils
import com.alvivel.axt.R
import com.alvivel.axt.activity.CustomBackButtonWebView
import com.alvivel.axt.activity.PhotoPreviewActivity
import com.alvivel.axt.activity.assist.ActivityJumper
import com.alvivel.axt.activity.assist.FragmentJumper
import com.alvivel.axt.mediacontent.audio.activity.SimpleAudioActivity
import com.alvivel.axt.mediacontent.video.VideoPlayActivity
import com.alvivel.axt.utils.ToastUtil
import com.alvivel.axt.web.activity.UniversalWebViewActivity

class CourseResource {
    var id: String? = null
    var name: String? = null
    var url: String? = null
    var format: String? = null
    var size: String? = null
    var uniqueId: Long = 0 // 唯一id

    /**
     * format must equal one of the lowercase extension constants exactly; "PNG", ".png" or null
     * match nothing here, and the same holds for the other kind checks.
     */
    fun isImage(): Boolean {
        return RES_TYPE_BMP.equals(format) || RES_TYPE_PNG.equals(format) ||
                RES_TYPE_JPG.equals(format) || RES_TYPE_JPEG.equals(format)
    }

    fun isVideo(): Boolean {
        return RES_TYPE_MP4.equals(format) || RES_TYPE_WMV.equals(format)
    }

    fun isAudio(): Boolean {
        return RES_TYPE_M4A.equals(format) || RES_TYPE_MP3.equals(format) || RES_TYPE_WAV.equals(
            format
        )
    }

    fun isPDF(): Boolean {
        return RES_TYPE_PDF.equals(format)
    }

    fun isPPT(): Boolean {
        return RES_TYPE_PPTX.equals(format) || RES_TYPE_PPT.equals(format)
    }

    companion object {
        private const val RES_TYPE_PDF = "pdf"
        private const val RES_TYPE_PPT = "ppt"
        private const val RES_TYPE_PPTX = "pptx"
        private const val RES_TYPE_MP4 = "mp4"
        private const val RES_TYPE_WMV = "wmv"
        private const val RES_TYPE_BMP = "bmp"
        private const val RES_TYPE_JPG = "jpg"
        private const val RES_TYPE_JPEG = "jpeg"
        private const val RES_TYPE_PNG = "png"
        private const val RES_TYPE_M4A = "m4a"
        private const val RES_TYPE_MP3 = "mp3"
        private const val RES_TYPE_WAV = "wav"

        /**
         * A null resource, or one whose format matches no kind, gets the unknown-type icon;
         * otherwise video is checked first, then image, slides, PDF and audio.
         */
        fun getResourceByType(resource: CourseResource?): Int {
            var type = R.drawable.ic_res_unkonw_type
            if (resource == null) {
                return type
            }
            if (resource.isVideo()) {
                type = R.drawable.ic_res_mv
            } else if (resource.isImage()) {
                type = R.drawable.ic_res_img
            } else if (resource.isPPT()) {
                type = R.drawable.ic_res_ppt
            } else if (resource.isPDF()) {
                type = R.drawable.ic_res_pdf
            } else if (resource.isAudio()) {
                type = R.drawable.ic_res_music
            }
            return type
        }

        /**
         * A null resource does nothing. The audio, PDF and slide branches pass the name and url as
         * extras through the jumper, while the image and video branches cast the jumper to
         * ActivityJumper, so they need it to be one.
         */
        fun toPreviewPage(fragmentJumper: FragmentJumper, data: CourseResource?) {
            if (data == null) {
                return
            }
            if (data.isAudio()) {
                fragmentJumper.add("audio_name", data.name)
                    .add("audio_path", data.url)
                    .to(SimpleAudioActivity::class.java)
                    .jump()
            } else if (data.isPDF()) {
                fragmentJumper.to(UniversalWebViewActivity::class.java)
                    .add("pageTitle", data.name)
                    .add("sourceUrl", data.url)
                    .jump()
            } else if (data.isPPT()) {
                // Slides open in the custom back-button web view with orientation 1 and the host
                // title bar hidden, while PDFs use the universal web view.
                fragmentJumper.to(CustomBackButtonWebView::class.java)
                    .add("pageTitle", data.name)
                    .add("sourceUrl", data.url)
                    .add("orientation", 1)
                    .add("webview_host_show_title_bar", false).jump()
            } else if (data.isImage()) {
                // The preview takes a list, so the single url is wrapped in one; a null url
                // becomes an empty string, and the preview opens at index 0.
                val list = ArrayList<String>()
                list.add(data.url ?: "")
                PhotoPreviewActivity.start(
                    fragmentJumper as ActivityJumper,
                    PhotoPreviewActivity.urlOrPathListToPreviewPhoto(list),
                    0
                )
            } else if (data.isVideo()) {
                // As with images, a null url is passed on as an empty string.
                VideoPlayActivity.start(
                    fragmentJumper as ActivityJumper,
                    data.url ?: "",
                    false,
                    false
                )
            } else {
                // Every format outside the five kinds, a null format included, ends at this toast.
                ToastUtil.showToast(Utils.getApp().resources.getString(R.string.not_support_preview))
            }
        }

    }

}
