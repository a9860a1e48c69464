/*
 * Lets a teacher compose a record for one class and then publish it or save it as a local draft. A
 * record holds a description, a course title and content, a date, attendance, up to nine pictures,
 * one video and one voice clip. Picked media is copied into app storage and compressed: pictures
 * with Luban, and videos over 640x360 with ffmpeg. The results land in compressPicList,
 * compressedVideoPath and videoCoverPath, which the publish step reads. Publishing merges one
 * upload per media file, and publishRecord copies the edited texts into the shared
 * currentClazzRecord before sending it. onCreate must run initView, initData and
 * createOrRestoreRecord before setListener.
 */
package com.alvivel.axt.activity.teacher.record

import android.Manifest
import android.content.DialogInterface
import android.content.SharedPreferences
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alvivel.android.alo7dialog.Alo7Dialog
import com.alvivel.android.utils.activity.ActivityUtil
import com.alvivel.android.utils.collection.CollectionUtil
import com.alvivel.android.utils.widget.DialogUtil
import com.alvivel.axt.AxtApplication
import com.alvivel.axt.R
import com.alvivel.axt.activity.PhotoPreviewActivity
import com.alvivel.axt.activity.base.BaseAppCompatActivity
import com.alvivel.axt.activity.tools.TextEditorWithoutCommitActivity
import com.alvivel.axt.customtask.adapter.SelectedMediaAdapter
import com.alvivel.axt.customtask.dialog.VoiceRecordDialog
import com.alvivel.axt.customtask.view.CustomItemView
import com.alvivel.axt.customtask.view.VoiceView
import com.alvivel.axt.manager.ClazzRecordManagerV2
import com.alvivel.axt.mediacontent.video.VideoPlayActivity
import com.alvivel.axt.model.SelectedMediaList
import com.alvivel.axt.recyclerview.LinearSpaceItemDecoration
import com.alvivel.axt.service.teacher.TeacherHelper2
import com.alvivel.axt.teacher.model.ClazzRecordV2
import com.alvivel.axt.teacher.model.ClazzV2
import com.alvivel.axt.teacher.model.CoursewareScheduleV2
import com.alvivel.axt.teacher.model.PictureRes
import com.alvivel.axt.teacher.model.VideoRes
import com.alvivel.axt.teacher.model.VoiceRes
import com.alvivel.axt.utils.AxtDateTimeUtils
import com.alvivel.axt.utils.AxtDialogUtil
import com.alvivel.axt.utils.BitmapUtil
import com.alvivel.axt.utils.DisplayForAPI35Util
import com.alvivel.axt.activity.tools.EmojiInputFilter
import com.alvivel.axt.utils.MediaUtil
import com.alvivel.axt.utils.RxHelper
import com.alvivel.axt.utils.SettingUtil
import com.alvivel.axt.utils.StorageUtil
import com.alvivel.axt.utils.ToastUtil
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.tbruyelle.rxpermissions2.RxPermissions

import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.Serializable
import java.util.Locale

import kotlin.math.min
import kotlin.math.roundToInt

import org.apache.commons.lang3.StringUtils
import org.joda.time.DateTime

import permissions.dispatcher.PermissionUtils

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * Receives delete and tap callbacks from the media strip through
 * SelectedMediaAdapter.MediaImageClickListener.
 */
class CreateClazzRecordActivity : BaseAppCompatActivity(), SelectedMediaAdapter.MediaImageClickListener {

    var currentClazz: ClazzV2? = null
    /**
     * The record every action edits. createOrRestoreRecord sets it to a restored draft or a new
     * one, clearContent replaces it, and an attendance result replaces it.
     */
    var currentClazzRecord: ClazzRecordV2? = null

    private lateinit var itemViewClazz: CustomItemView
    private lateinit var etRecordContent: EditText
    private lateinit var tvRecordLength: TextView
    private lateinit var tvVideo: TextView
    private lateinit var tvPicture: TextView
    private lateinit var tvAudio: TextView
    private lateinit var itemViewCourseTitle: CustomItemView
    private lateinit var etCourseContent: EditText
    private lateinit var tvCourseContentLength: TextView
    private lateinit var itemViewCourseTime: CustomItemView
    private lateinit var itemViewSign: CustomItemView
    private lateinit var recyclerView: RecyclerView

    lateinit var voiceView: VoiceView

    private lateinit var mAdapter: SelectedMediaAdapter

    /**
     * Paths or URI strings that the publish step uploads as pictures, one upload each. It is
     * cleared at the start of every picture pick, because that pick recompresses every picture the
     * adapter holds.
     */
    private val compressPicList = ArrayList<String>()
    /**
     * Maps a picture's source path to the file Luban wrote for it, so onImageDelete can take the
     * matching entry out of compressPicList.
     */
    private val compressedPathBySource = HashMap<String, String>()
    /**
     * Cached course schedules. When this is empty, choosing a title fetches them first.
     */
    private var coursewareSchedules: List<CoursewareScheduleV2> = ArrayList()

    /**
     * Date shown in the date chooser. selectTime keeps it truncated to midnight.
     */
    private var date: DateTime = DateTime()
    /**
     * Video file to upload. It is the ffmpeg output, or the original copy when no compression ran
     * or compression failed. It is null when there is no video.
     */
    var compressedVideoPath: String? = null

    private var voicePath: String? = null
    private var videoCoverPath: String? = null

    /**
     * Lazy, so the preferences are opened only on first use, after the activity has a context.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        getSharedPreferences("app_settings", MODE_PRIVATE)
    }

    /**
     * Persisted across launches, not kept in memory. Every read and write goes through the
     * preferences file.
     */
    private var hasShownDialog: Boolean
        get() {
            return sharedPreferences.getBoolean("has_shown_dialog", false)
        }
        set(value) {
            sharedPreferences.edit().putBoolean("has_shown_dialog", value).apply()
        }

    /**
     * Shows the raw length of the description, spaces included. initData sets the first value from
     * trimmed text.
     */
    private val mTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            tvRecordLength.text = getString(R.string.custom_homework_content_length, s.length)
        }

        override fun afterTextChanged(s: Editable) {}
    }

    /**
     * Same counter as mTextWatcher, but for the course content field.
     */
    private val mCourseTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            tvCourseContentLength.text = getString(R.string.custom_homework_content_length, s.length)
        }

        override fun afterTextChanged(s: Editable) {}
    }

    /**
     * The picker contract itself caps one pick at MAX_NUM_IMAGE_SELECT items. The branch below
     * then enforces the overall limit against the pictures already held.
     */
    private val pickMedia: ActivityResultLauncher<PickVisualMediaRequest> = registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(MAX_NUM_IMAGE_SELECT)) { uris ->
        if (uris.isNotEmpty()) {
            // The count starts from the pictures already in the adapter.
            // With 7 held and 4 picked, 2 are added and each of the other 2 shows the limit toast.
            var num = mAdapter.pictureSize
            // Emptied because the loop further down recompresses the whole adapter picture list,
            // old entries included, and refills this list.
            compressPicList.clear()

            val selectedPhotos = convertUrisToPhotos(uris)
            val imageList = ArrayList<Photo>()
            val videoList = ArrayList<Photo>()

            // 分离视频和图片
            for (photo in selectedPhotos) {
                val type = photo.type
                when {
                    // Any type containing "video" goes to compressVideo and is not counted toward
                    // the picture limit.
                    type.contains("video") -> {
                        videoList.add(photo)
                    }

                    num < MAX_NUM_IMAGE_SELECT -> {
                        imageList.add(photo)
                        num++
                    }

                    else -> {
                        Toast.makeText(this, getString(R.string.max_picture_num, MAX_NUM_IMAGE_SELECT), Toast.LENGTH_SHORT).show()
                    }
                }
            }

            // 处理视频：交给 compressVideo() 内部异步处理 (包含压缩或读取已有的本地地址)
            if (videoList.isNotEmpty()) {
                compressVideo(videoList)
            }

            // 处理图片：加入列表并逐个压缩
            if (imageList.isNotEmpty()) {
                mAdapter.addList(imageList)
                enablePictureButton()
                showOrHideRecyclerView()
                // Up while the pictures compress, so publishing takes them all.
                showLoadingDialog()

                // Walks every picture the adapter now holds, not just the new ones. The last index
                // is flagged so that its success callback closes the loading dialog.
                val currentList = mAdapter.pictureList
                currentList.forEachIndexed { index, photo ->
                    val path = photo.path
                    val isLast = index == currentList.size - 1
                    if (path != null) {
                        compressImage(path, isLast)
                    } else {
                        // Falls back to the URI text when a Photo has no file path. The text is
                        // then handled as a path by the path overload of compressImage.
                        compressImage(photo.uri.toString(), isLast)
                    }
                }
            }
        }
    }

    /**
     * Single-item video picker. Its result goes through the same copy-and-compress path as videos
     * from the multi picker.
     */
    private val pickVideo = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) {
            val videoPhotos = convertUrisToPhotos(listOf(uri))
            if (videoPhotos.isNotEmpty()) {
                compressVideo(videoPhotos)
            }
        }
    }

    /**
     * Turns picked URIs into Photo entries. Each entry points at a private cache copy of the
     * content, or at the URI text when copying fails. The type is "video" only for a MIME type
     * starting with "video/"; anything else, including an unknown type, counts as "image". A URI
     * that throws is logged and left out, so the result can be shorter than the input.
     */
    private fun convertUrisToPhotos(uris: List<Uri>): ArrayList<Photo> {
        val photoList = ArrayList<Photo>()
        for (uri in uris) {
            try {
                val mimeType = contentResolver.getType(uri) ?: ""
                val type = if (mimeType.startsWith("video/")) "video" else "image"

                val internalPath = copyImageUriToCache(uri)?.absolutePath ?: uri.toString()

                var duration = 0L
                if (type == "video") {
                    val retriever = android.media.MediaMetadataRetriever()
                    try {
                        // Duration in milliseconds is read through a file descriptor. When it is
                        // missing or not a number, it stays 0, which passes the duration limit in
                        // compressVideo.
                        contentResolver.openFileDescriptor(uri, "r")?.use { pfd ->
                            retriever.setDataSource(pfd.fileDescriptor)
                            duration = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        // Released in finally so the retriever is freed even when the metadata
                        // read throws.
                        retriever.release()
                    }
                }

                // Width, height and orientation are left at 0. Size is measured on the cached
                // copy.
                val photo = Photo(
                    uri.lastPathSegment ?: "",
                    uri,
                    internalPath,
                    System.currentTimeMillis(),
                    0,
                    0,
                    0,
                    File(internalPath).length(),
                    duration,
                    type
                )
                photoList.add(photo)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return photoList
    }

    /**
     * Copies the URI's content into a new file under cacheDir, named with the current time. The
     * extension comes from the MIME type for videos (mp4 when it cannot be mapped) and is "jpg"
     * for everything else. It returns null when the stream cannot be opened or the copy throws.
     */
    private fun copyImageUriToCache(uri: Uri): File? {
        return try {
            val inputStream: InputStream? = contentResolver.openInputStream(uri)
            if (inputStream == null) return null

            val mimeType = contentResolver.getType(uri)
            val extension = if (mimeType?.startsWith("video/") == true) MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) ?: "mp4" else "jpg"
            val tempFile = File(cacheDir, "temp_compress_${System.currentTimeMillis()}.$extension")
            FileOutputStream(tempFile).use { output ->
                inputStream.use { input ->
                    input.copyTo(output)
                }
            }
            tempFile
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Deletes a file only when it sits directly in cacheDir and its name starts with
     * "picker_tmp_". Any other path, including originals elsewhere, is left untouched.
     */
    private fun cleanupTempFile(path: String) {
        val file = File(path)
        // 确保只删除自己拷贝生成的临时压缩文件，保护原图不被误删
        if (file.exists() && file.parent == cacheDir.absolutePath && file.name.startsWith("picker_tmp_")) {
            file.delete()
        }
    }

    private fun setListener() {
        tvVideo.setOnClickListener {
            selectVideo()
        }
        tvPicture.setOnClickListener {
            selectPicture()
        }
        tvAudio.setOnClickListener {
            startRecord()
        }

        itemViewCourseTitle.setOnClickListener {
            setTitle()
        }
        itemViewCourseTime.setOnClickListener {
            selectTime()
        }
        findViewById<View>(R.id.btn_publish).setOnClickListener {
            publishButtonClicked()
        }
        // Opens attendance with the whole current record. The edited record comes back in
        // onActivityResult under REQUEST_ATTENDENCE.
        itemViewSign.setOnClickListener {
            activityJumper
                .to(TeacherClazzRecordAttendanceActivity::class.java)
                .add("KEY_CLAZZ_RECORD", currentClazzRecord)
                    .requestCode(REQUEST_ATTENDENCE)
                .jump()
        }

        setTitleLeftClickHandler {
            onBackPressed()
        }
        setRightTitleClickListener {
            showClearDialog()
        }
    }

    private fun showClearDialog() {
        Alo7Dialog.create(this)
            .withLeft(getString(R.string.cancel))
            .withContent(getString(R.string.confirm_clear_content))
            .withRight(getString(R.string.clear_content)) { dialog, _ ->
                clearContent()
                dialog?.dismiss()
            }
            .show()
    }

    /**
     * Starts a fresh record that keeps only the class id. It drops every media path and resets the
     * buttons, then calls setRecordData on the empty record so the fields return to their
     * placeholders.
     */
    private fun clearContent() {
        val clazzId = currentClazzRecord?.clazzId

        currentClazzRecord = ClazzRecordV2().apply {
            this.clazzId = clazzId ?: ""
        }

        // The adapter's lists are cleared directly, so notifyDataSetChanged is needed to redraw
        // the strip.
        mAdapter.pictureList.clear()
        mAdapter.videoList.clear()
        mAdapter.notifyDataSetChanged()

        showOrHideRecyclerView()

        compressPicList.clear()
        voicePath = null
        videoCoverPath = null
        compressedVideoPath = null

        voiceView.visibility = View.GONE
        tvAudio.isEnabled = true

        tvPicture.isEnabled = true
        tvVideo.isEnabled = true

        findViewById<View>(R.id.ll_course_content).visibility = View.GONE

        setRecordData(currentClazzRecord!!)
    }

    /**
     * The chosen day is truncated to midnight. The record stores it as the DateTime ISO string,
     * and the row shows it formatted by AxtDateTimeUtils.
     */
    private fun selectTime() {
        AxtDialogUtil.showDateChooserDialog(this, date) { dateTime ->
            date = dateTime.withTime(0, 0, 0, 0)
            val startAt = date.toString()
            val dateStr = AxtDateTimeUtils.getDateStr(date)
            itemViewCourseTime.setRightText(dateStr)
            // Requires currentClazzRecord to be set, which createOrRestoreRecord does during
            // onCreate.
            currentClazzRecord!!.startedAt = startAt
        }
    }

    /**
     * With cached schedules it goes straight to the chooser. Otherwise it fetches them, and
     * setGetCoursewareScheduleSucc picks the next screen.
     */
    private fun setTitle() {
        if (CollectionUtil.isNotEmpty(coursewareSchedules)) {
            jumpToChooseTitle()
        } else {
            syncCourseSchedule()
        }
    }

    /**
     * Restores the class's draft, if one exists, and deletes it from storage at once. From then on
     * the draft lives only in memory until back navigation saves it again. A new record gets a
     * draft id from the manager, and any record without a class id takes the current class's id.
     */
    private fun createOrRestoreRecord() {
        currentClazz = intent.getSerializableExtra("KEY_CLAZZ") as ClazzV2 ?: return

        currentClazzRecord = ClazzRecordManagerV2.instance.queryDraftByClazzId(currentClazz!!.id)
        if (currentClazzRecord == null) {
            currentClazzRecord = ClazzRecordV2()
        } else {
            ClazzRecordManagerV2.instance.deleteDraftByClazzId(currentClazzRecord!!.clazzId)
            setRecordData(currentClazzRecord!!)
        }
        if (TextUtils.isEmpty(currentClazzRecord!!.id)) {
            currentClazzRecord!!.id = ClazzRecordManagerV2.instance.createDraftRecordId(currentClazz!!.id)
        }
        if (TextUtils.isEmpty(currentClazzRecord!!.clazzId)) {
            currentClazzRecord!!.clazzId = currentClazz!!.id
        }
    }

    /**
     * Fills the form from a record. It adds the record's pictures and video to the adapter and its
     * voice clip to voiceView, and disables each media button that is full. It only adds to the
     * adapter and never clears it first, so it expects an empty strip.
     */
    private fun setRecordData(clazzRecord: ClazzRecordV2) {
        etRecordContent.setText(clazzRecord.description)
        etCourseContent.setText(clazzRecord.content)

        if (TextUtils.isEmpty(clazzRecord.title)) {
            itemViewCourseTitle.setRightText(getString(R.string.input_title))
        } else {
            itemViewCourseTitle.setRightText(clazzRecord.title)
        }

        if (!TextUtils.isEmpty(clazzRecord.startedAt)) {
            val startedAt = AxtDateTimeUtils.formatDate(
                clazzRecord.startedAt,
                "yyyy-MM-dd"
            )
            itemViewCourseTime.setRightText(startedAt)
        } else {
            itemViewCourseTime.setRightText(getString(R.string.choose_time))
        }

        if (CollectionUtil.isNotEmpty(clazzRecord.clazzAttendances)) {
            itemViewSign.setRightText(
                getString(
                    R.string.clazz_record_attend_info,
                    clazzRecord.getAttendanceCount(),
                    clazzRecord.getNoAttendanceCount()
                )
            )
        } else {
            itemViewSign.setRightText(getString(R.string.enter_sign))
        }
        if (StringUtils.isNotEmpty(clazzRecord.content)) {
            findViewById<View>(R.id.ll_course_content).visibility = View.VISIBLE
        }

        if (CollectionUtil.isNotEmpty(clazzRecord.photoResources)) {
            for (pictureRes in clazzRecord.photoResources) {
                val photo = Photo(
                    "",
                    pictureRes.url.toUri(),
                    pictureRes.path,
                    0,
                    0,
                    0,
                    0,
                    0L,
                    0L,
                    pictureRes.type
                )
                mAdapter.pictureList.add(photo)
                mAdapter.notifyDataSetChanged()
                // Restored pictures go into the upload list under their stored path, with no new
                // compression.
                compressPicList.add(pictureRes.path!!)
            }

            if (mAdapter.pictureList.size >= MAX_NUM_IMAGE_SELECT) {
                tvPicture.isEnabled = false
            }
            showOrHideRecyclerView()
        }

        if (CollectionUtil.isNotEmpty(clazzRecord.videoResources)) {
            for (videoRes in clazzRecord.videoResources) {
                val video = Photo(
                    "",
                    videoRes.url.toUri(),
                    videoRes.cover,
                    0,
                    0,
                    0,
                    0,
                    0L,
                    videoRes.duration.toLong(),
                    videoRes.type
                )
                mAdapter.videoList.add(video)

                // On restore, the path stored as the video's cover is used both as the video to
                // upload and as the source for a new cover image. saveClazzRecordDraft stores the
                // video's path in that field.
                compressedVideoPath = videoRes.cover
                videoCoverPath = createVideoCover(videoRes.cover)
            }
            tvVideo.isEnabled = false
            showOrHideRecyclerView()
        }

        // Only one voice clip is shown. If there are several, the last one in the loop wins for
        // both voicePath and the view.
        if (CollectionUtil.isNotEmpty(clazzRecord.voiceResources)) {
            for (voiceRes in clazzRecord.voiceResources) {
                voicePath = voiceRes.url
                voiceView.setVoicePath(voiceRes.url)
                voiceView.visibility = View.VISIBLE
            }
            tvAudio.isEnabled = false
        }
    }

    /**
     * Fetches schedules for the class's course. The loading dialog is closed in
     * setGetCoursewareScheduleSucc.
     */
    private fun syncCourseSchedule() {
        TeacherHelper2.getInstance().getCoursewareSchedules(currentClazz!!.courseId)
            .compose(RxHelper.rxSchedulerHelper(this, true))
            .subscribe(SyncCourseScheduleObserver(this))
    }

    /**
     * With no schedules, the title is typed in the text editor under KTITLE. Otherwise the teacher
     * picks one in ChooseRecordTitleActivity under REQUEST_UNIT_TITLE.
     */
    fun setGetCoursewareScheduleSucc(coursewareSchedules: List<CoursewareScheduleV2>) {
        hideLoadingDialog()
        this.coursewareSchedules = coursewareSchedules
        if (CollectionUtil.isEmpty(coursewareSchedules)) {
            val string = getString(R.string.clazz_title)
            goToEditText(null, string, KTITLE, currentClazzRecord?.title)
        } else
            jumpToChooseTitle()
    }

    /**
     * Opens the text editor for a result. A null view, or a view whose id is R.id.title, gets a
     * 30-character limit; any other view gets INPUT_MAX_LENGTH (500). The only call here passes
     * null, so titles are capped at 30.
     */
    private fun goToEditText(
        textView: View?,
        title: String,
        requestCode: Int,
        textEditContent: String?
    ) {
        val bundle = Bundle()
        bundle.putString("KEY_EDITOR_PAGE_TITLE", title)
        if (textView != null && textView.id != R.id.title) {
            bundle.putInt("KEY_EDITOR_MAXLENGTH", INPUT_MAX_LENGTH)
        } else {
            bundle.putInt("KEY_EDITOR_MAXLENGTH", 30)
        }
        bundle.putString("KEY_CONTENT", textEditContent)
        ActivityUtil.jump(
            this,
            TextEditorWithoutCommitActivity::class.java,
            requestCode,
            bundle
        )
    }

    /**
     * Passes the cached schedules and the current title. The chosen unit name and content return
     * under REQUEST_UNIT_TITLE.
     */
    private fun jumpToChooseTitle() {
        activityJumper
            .add(KEY_COURSE_SCHEDULES, coursewareSchedules as Serializable)
            .add(KEY_UNIT_NAME, currentClazzRecord?.title)
            .requestCode(REQUEST_UNIT_TITLE)
            .to(ChooseRecordTitleActivity::class.java)
            .jump()
    }

    /**
     * Without the record-audio permission, an explanation dialog comes first. Recording starts
     * only if the request is granted, and the dialog closes on grant, denial or error.
     */
    private fun startRecord() {
        if (!PermissionUtils.hasSelfPermissions(this, Manifest.permission.RECORD_AUDIO)) {
            Alo7Dialog.create(this)
                .withTitle(getString(R.string.requests_permission))
                .withContent(getString(R.string.tip_for_record))
                .withNeutral(getString(R.string.permission_confirm)) { dialog, _ ->
                    RxPermissions(this@CreateClazzRecordActivity).request(Manifest.permission.RECORD_AUDIO)
                        .subscribe({ granted ->
                            if (granted) {
                                recordVoice()
                            }
                            dialog.dismiss()
                        }) {
                            dialog.dismiss()
                        }
                }.show()
        } else {
            recordVoice()
        }
    }

    /**
     * On success, the clip path is kept for upload and draft saving, and the audio button is
     * disabled so there is only one clip. A failed recording changes nothing.
     */
    internal fun recordVoice() {
        VoiceRecordDialog.create(this)
            .setVoiceRecordListener(object : VoiceRecordDialog.OnVoiceRecordListener {
                override fun onVoiceRecordSuccess(path: String) {
                    voiceView.visibility = View.VISIBLE
                    voiceView.setVoicePath(path)
                    tvAudio.isEnabled = false
                    this@CreateClazzRecordActivity.voicePath = path
                }

                override fun onVoiceRecordFailed(errorCode: Int) {
                }
            })
            .show()
    }

    private fun selectPicture() {
        pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    /**
     * Marks the stored flag as shown before displaying. Both buttons end the activity; the second
     * one first opens the app's system settings.
     */
    private fun showAlertDialogWithContent(content: String) {
        hasShownDialog = true
        DialogUtil.showAlert(this,
            getString(R.string.important_tips),
            content,
            getString(R.string.got_it),
            getString(R.string.go_to_settings),
            { dialogInterface: DialogInterface, i: Int ->
                dialogInterface.dismiss()
                finish()
            }
        ) { dialogInterface: DialogInterface, i: Int ->
            dialogInterface.dismiss()
            SettingUtil.jumpToAppDetailSetting(
                this,
                R.string.permission_denied
            )
            finish()
        }
    }

    /**
     * Compresses one picture file with Luban. ignoreBy(0) sets no size threshold. The filter
     * answers false for empty paths and for names ending in .gif (case ignored). On success, the
     * output is recorded both in compressedPathBySource and in compressPicList.
     */
    private fun compressImage(path: String, isLastImage: Boolean) {
        Luban.with(AxtApplication.getContext())
            .load(path)
            .ignoreBy(0)
            .filter { path ->
                if (TextUtils.isEmpty(path)) {
                    return@filter false
                } else {
                    val `is`: Boolean = path.lowercase(Locale.getDefault()).endsWith(".gif") //过滤.gif图片
                    return@filter !`is`
                }
            }
            .setCompressListener(object : OnCompressListener {
                override fun onSuccess(file: File) {
                    compressedPathBySource[path] = file.path
                    imageCompressSuccess(file, isLastImage)
                    // Runs after the result is recorded, whether compression succeeded or failed.
                    // cleanupTempFile only removes files with its own prefix.
                    cleanupTempFile(path)
                }

                override fun onError(e: Throwable) {
                    // Any single failure closes the loading dialog, even while other pictures are
                    // still compressing.
                    hideLoadingDialog()
                    cleanupTempFile(path)
                }

                override fun onStart() {
                }

            }).launch()
    }

    /**
     * URI variant. A GIF, judged by MIME type, is added as it is, without compression. Other
     * images go through Luban, and the output file's URI text is added.
     */
    private fun compressImage(uri: Uri, isLastImage: Boolean) {
        val context = AxtApplication.getContext()
        val type = context.contentResolver.getType(uri)
        if (type != null && type.lowercase(Locale.ROOT).endsWith("gif")) {
            //过滤.gif图片
            imageCompressSuccess(uri, isLastImage)
        } else {
            Luban.with(context)
                .load(uri)
                .ignoreBy(0)
                .setCompressListener(object : OnCompressListener {
                    override fun onSuccess(file: File) {
                        imageCompressSuccess(file.toUri(), isLastImage)
                    }

                    override fun onError(e: Throwable) {
                        hideLoadingDialog()
                    }

                    override fun onStart() {
                    }

                }).launch()
        }
    }

    /**
     * Adds a compressed file to the upload list. Only the call flagged as last closes the loading
     * dialog.
     */
    private fun imageCompressSuccess(file: File?, isLastImage: Boolean) {
        file?.let {
            compressPicList.add(it.path)
        }
        if (isLastImage) {
            hideLoadingDialog()
        }
    }

    private fun imageCompressSuccess(uri: Uri?, isLastImage: Boolean) {
        uri?.let {
            compressPicList.add(it.toString())
        }
        if (isLastImage) {
            hideLoadingDialog()
        }
    }

    private fun selectVideo() {
        pickVideo.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly))
    }

    private fun initData() {
        itemViewClazz.setRightText(currentClazz?.name)
        itemViewSign.setRightText(getString(R.string.enter_sign))
        itemViewCourseTime.setRightText(getString(R.string.choose_time))
        itemViewCourseTitle.setRightText(getString(R.string.input_title))

        val contentLength: Int = etRecordContent.text.toString().trim().length
        tvRecordLength.text = getString(R.string.custom_homework_content_length, contentLength)
        val courseContentLength: Int =
            etCourseContent.text.toString().trim().length
        tvCourseContentLength.text = getString(R.string.custom_homework_content_length, courseContentLength)
        etRecordContent.addTextChangedListener(mTextWatcher)
        etCourseContent.addTextChangedListener(mCourseTextWatcher)

        etRecordContent.filters = arrayOf(EmojiInputFilter(), InputFilter.LengthFilter(INPUT_MAX_LENGTH))
        etCourseContent.filters = arrayOf(EmojiInputFilter(), InputFilter.LengthFilter(INPUT_MAX_LENGTH))
    }

    private fun initView() {
        itemViewClazz = findViewById(R.id.chiv_select_clazz)
        etRecordContent = findViewById(R.id.et_content)
        tvRecordLength = findViewById(R.id.tv_record_length)
        tvVideo = findViewById(R.id.tv_video)
        tvPicture = findViewById(R.id.tv_picture)
        tvAudio = findViewById(R.id.btn_audio)
        itemViewCourseTitle = findViewById(R.id.chiv_course_title)
        etCourseContent = findViewById(R.id.et_course_content)
        tvCourseContentLength = findViewById(R.id.tv_content_length)
        itemViewCourseTime = findViewById(R.id.chiv_course_time)
        itemViewSign = findViewById(R.id.chiv_sign)
        recyclerView = findViewById(R.id.rv_photos)

        voiceView = findViewById(R.id.voice_view)
        voiceView.setVoiceCloseState(true)
        voiceView.setLifecycleRegistry(lifecycle)
        voiceView.setOnVoiceCloseListener {
            voicePath = null
            tvAudio.isEnabled = true
        }

        setupRecyclerView()
        setRightTitle(getString(R.string.clear_content))
    }

    private fun setupRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mAdapter = SelectedMediaAdapter(SelectedMediaList())
        mAdapter.setMediaImageClickListener(this)
        recyclerView.adapter = mAdapter
        recyclerView.addItemDecoration(
            LinearSpaceItemDecoration(
                resources.getDimensionPixelOffset(R.dimen.dp_12),
                true,
                0,
                0
            )
        )
    }

    /**
     * Handles one picked video, only photos[0]. It rejects clips over 5 minutes (300,000 ms) or
     * 300 MiB (314,572,800 bytes). A clip within 640x360 (width up to 640 and height up to 360) is
     * used as it is. A larger one is scaled by ffmpeg on a background scheduler behind a
     * cancellable loading dialog. Both paths are reset first, so a replaced video leaves nothing
     * stale behind.
     */
    private fun compressVideo(photos: java.util.ArrayList<com.huantansheng.easyphotos.models.album.entity.Photo>) {
        val video = photos[0]
        if (video.duration > MAX_VIDEO_DURATION || video.size > MAX_VIDEO_SIZE) {
            ToastUtil.showErrorToast(getString(R.string.custom_task_video_limit))
            return
        }

        compressedVideoPath = null
        videoCoverPath = null

        val mediaMetadataRetriever = MediaMetadataRetriever()
        mediaMetadataRetriever.setDataSource(this, video.uri)
        var width = mediaMetadataRetriever.extractMetadata(
            MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
        )?.toInt() ?: 0
        var height = mediaMetadataRetriever.extractMetadata(
            MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
        )?.toInt() ?: 0
        val rotation = mediaMetadataRetriever.extractMetadata(
            MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION
        )?.toInt() ?: 0
        mediaMetadataRetriever.release()
        // For a rotation of 90 or 270, the stored frame is sideways, so width and height are
        // swapped to get the displayed shape.
        if (rotation == 90 || rotation == 270) {
            val tmp = width
            width = height
            height = tmp
        }

        if (height <= MIN_VIDEO_HEIGHT && width <= MIN_VIDEO_WIDTH) {
            val validPath = ensureValidVideoPath(video.path, video.uri)
            compressedVideoPath = validPath
            videoCoverPath = createVideoCover(validPath)
            mAdapter.addList(photos)
            enableVideoButton()
            showOrHideRecyclerView()
            return
        }

        // Divides both sides by the smaller of the two ratios to their target sizes. Example:
        // 1920x1080 landscape gives min(1080/360, 1920/640) = 3, so 640x360. A 1080x1920 portrait
        // clip gives min(1920/640, 1080/360) = 3, so 360x640. A square 1000x1000 clip counts as
        // vertical and gives 640x640.
        val isVertical = height >= width
        val ratio = min(
            height.toFloat() * 1.0f / if (isVertical) MIN_VIDEO_WIDTH else MIN_VIDEO_HEIGHT,
            width.toFloat() * 1.0f / if (isVertical) MIN_VIDEO_HEIGHT else MIN_VIDEO_WIDTH
        )
        val targetWidth = (width / ratio).roundToInt()
        val targetHeight = (height / ratio).roundToInt()

        val ouputVideoPath: String = StorageUtil.getExternalFilesVideoDir(this, "clazzrecord")
            .let { File(it, System.currentTimeMillis().toString() + ".mp4") }
            .absolutePath

        // The callable runs off the main thread and sets videoCoverPath from there. It returns
        // null when ffmpeg produced an empty file. RxJava 2 does not allow null from fromCallable,
        // so that case reaches onError, which falls back to the original video.
        Observable.fromCallable {
            val validPath = ensureValidVideoPath(video.path, video.uri)
            val videoPath = syncCompressVideo(validPath, ouputVideoPath, targetWidth, targetHeight)
            val bitmap = MediaUtil.createCoverForVideo(videoPath)
            videoCoverPath = bitmap?.let {
                BitmapUtil.bitmapToFiles(createImageFilePath(), it, Bitmap.CompressFormat.JPEG, 80).absolutePath
            }
            if (videoPath != null && File(videoPath).length() <= 0) null else videoPath
        }.doOnDispose {
            compressedVideoPath = null
            videoCoverPath = null
        }.compose(RxHelper.rxSchedulerHelper(this, false))
            .subscribe(object : Observer<String?> {
                override fun onSubscribe(d: Disposable) {
                    showLoadingDialog(getString(R.string.cancel_compressing), getString(R.string.file_compressing), d)
                }

                override fun onNext(t: String) {
                    mAdapter.addList(photos)
                    enableVideoButton()
                    showOrHideRecyclerView()
                    compressedVideoPath = t
                    dismissLoadingDialog()
                }

                // On failure, the uncompressed original is kept as the video, with a cover made
                // from it, so the picked clip is still added.
                override fun onError(e: Throwable) {
                    mAdapter.addList(photos)
                    enableVideoButton()
                    showOrHideRecyclerView()
                    val validPath = ensureValidVideoPath(video.path, video.uri)
                    compressedVideoPath = validPath
                    createVideoCover(validPath)
                    val coverPath = createVideoCover(validPath)
                    videoCoverPath = coverPath
                    e.printStackTrace()
                    dismissLoadingDialog()
                }

                override fun onComplete() {
                }

            })
    }

    /**
     * Returns a path that names a real file. A non-content path that exists is returned as it is.
     * Otherwise the URI's bytes are copied to a new mp4 in the external "customtask" video dir.
     * When the dir is unavailable, or the copy is empty or throws, it returns the original path,
     * or the URI text when there is no path.
     */
    private fun ensureValidVideoPath(path: String?, uri: android.net.Uri): String {
        try {
            if (path != null && !path.startsWith("content://") && File(path).exists()) {
                return path
            }
            val cacheDir = com.alvivel.android.library.util.StorageUtil.getExternalFilesVideoDir(this, "customtask") ?: return path ?: uri.toString()
            val tempFile = File(cacheDir, "temp_video_${System.currentTimeMillis()}.mp4")
            contentResolver.openInputStream(uri)?.use { input ->
                java.io.FileOutputStream(tempFile).use { output ->
                    input.copyTo(output)
                }
            }
            if (tempFile.exists() && tempFile.length() > 0) {
                return tempFile.absolutePath
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return path ?: uri.toString()
    }

    /**
     * Writes a JPEG cover at quality 80 to a new image file. It returns null when no frame can be
     * taken from the video.
     */
    private fun createVideoCover(videoPath: String?): String? {
        val cover = MediaUtil.createCoverForVideo(videoPath) ?: return null
        val stringPath = createImageFilePath()
        return BitmapUtil.bitmapToFiles(stringPath, cover, Bitmap.CompressFormat.JPEG, 80).absolutePath
    }

    private var loadingDialog: Alo7Dialog? = null
    /**
     * One dialog is built lazily and reused. Each call replaces the text and the cancel action.
     * Cancel disposes the given work and asks RxFFmpeg to exit its running command.
     */
    internal fun showLoadingDialog(btnText: String, loadingText: String, disposable: Disposable) {
        if (loadingDialog == null) {
            loadingDialog = Alo7Dialog.create(this)
                .withContentView(R.layout.dialog_custom_task_loading)
                .neutralTextColor(ContextCompat.getColor(this, R.color.black_alpha_75))
        }
        loadingDialog!!.findViewById<TextView>(R.id.loading_text).text = loadingText
        loadingDialog!!.withNeutral(btnText) { dialog, _ ->
            disposable.dispose()
            dialog.dismiss()
            RxFFmpegInvoke.getInstance().exit()
        }.show()
    }

    internal fun dismissLoadingDialog() {
        loadingDialog?.let {
            // Skipped once the activity is finishing or destroyed, because the compression result
            // can arrive after the screen is gone.
            if (it.isShowing && !isDestroyed && !isFinishing) {
                it.dismiss()
            }
        }
    }

    /**
     * Runs ffmpeg with libx264 and the ultrafast preset. Each target side is rounded up to an even
     * number, e.g. 641 becomes 642. Only the larger side is fixed, and -2 lets ffmpeg choose an
     * even size for the other side that keeps the aspect ratio. The output path is returned
     * whether or not ffmpeg wrote it; compressVideo checks the file length.
     */
    private fun syncCompressVideo(
            inputVideoPath: String,
            ouputVideoPath: String,
            desiredWidth: Int,
            desiredHeight: Int
    ): String {
        var tmpHeight = desiredHeight
        if (tmpHeight % 2 != 0) {
            tmpHeight += 1
        }
        var tmpWidth = desiredWidth
        if (tmpWidth % 2 != 0) {
            tmpWidth += 1
        }

        // ffmpeg -i input.mp4 -vcodec libx264 -vf scale=width:height output.mp4
        val cmd = RxFFmpegCommandList()
        cmd.append("-i")
        cmd.append(inputVideoPath)
        cmd.append("-vcodec")
        cmd.append("libx264")
        cmd.append("-vf")
        //横向时控制宽，竖向时控制高
        if (tmpWidth >= tmpHeight) //横屏视频
            cmd.append("scale=$tmpWidth:-2")
        else //竖屏视频
            cmd.append("scale=-2:$tmpHeight")
        cmd.append("-preset")
        cmd.append("ultrafast")
        cmd.append(ouputVideoPath)
        RxFFmpegInvoke.getInstance().runCommand(cmd.build(false), null)
        return ouputVideoPath
    }

    private fun showOrHideRecyclerView() {
        recyclerView.visibility = if (mAdapter.itemCount > 0) View.VISIBLE else View.GONE
    }

    private fun enableVideoButton() {
        tvVideo.isEnabled = mAdapter.videoSize < MAX_NUM_VIDEO_SELECT
    }

    /**
     * New JPEG path in the external "image/clazz_record" dir, named by the current time in
     * milliseconds.
     */
    private fun createImageFilePath(): String {
        return File(
            StorageUtil.getExternalFilesSubDir(this, "image", "clazz_record"),
            System.currentTimeMillis().toString() + ".jpg"
        ).absolutePath
    }

    private fun enablePictureButton() {
        tvPicture.isEnabled = mAdapter.pictureSize < MAX_NUM_IMAGE_SELECT
    }

    /**
     * Empties the record's media lists before uploads start, so each attempt begins with none. A
     * publish needs a non-blank description, a voice clip, a picture or a video; a title or course
     * content alone is refused.
     */
    private fun publishButtonClicked() {
        clearResource()

        if (TextUtils.isEmpty(etRecordContent.text.toString().trim()) && TextUtils.isEmpty(
                voicePath
            ) && CollectionUtil.isEmpty(compressPicList) && TextUtils.isEmpty(compressedVideoPath)
        ) {
            ToastUtil.showToast(getString(R.string.create_clazz_status_validation))
            return
        }

        // Uploads run merged, not in sequence. With only text, the list is empty and the merge
        // completes at once. Cancelling empties the record's media again and closes the dialog.
        Completable.merge(createUploadCompletableList())
            .doOnDispose {
                clearResource()
                dismissLoadingDialog()
            }
            .compose(RxHelper.rxCompletableSchedulerHelper(this, false))
            .subscribe(PublishButtonClickedObserver(this))
    }

    /**
     * 清空记录中的图片、语音和视频资源
     */
    fun clearResource() {
        currentClazzRecord?.clearPhotos()
        currentClazzRecord?.clearVoice()
        currentClazzRecord?.clearVideo()
    }

    /**
     * Copies the trimmed texts from the fields into the record just before sending it, so edits
     * made after uploads began are included.
     */
    internal fun publishRecord() {
        currentClazzRecord?.content = etCourseContent.text.toString().trim()
        currentClazzRecord?.description = etRecordContent.text.toString().trim()

        TeacherHelper2.getInstance().publishRecord(currentClazzRecord)
            .compose(RxHelper.rxSchedulerHelper(this, true))
            .subscribe(PublishRecordObserver(this))
    }

    /**
     * Builds one entry for all pictures, plus one each for the voice clip, the video cover and the
     * video, each only when its path is set.
     */
    private fun createUploadCompletableList(): Iterable<Completable> {
        val completableList: MutableList<Completable> = ArrayList()
        if (compressPicList.size > 0) {
            completableList.add(createUploadPictureCompletable())
        }
        if (!TextUtils.isEmpty(voicePath)) {
            completableList.add(createUploadMediaCompletable(voicePath!!, MEDIA_TYPE_AUDIO))
        }
        if (!TextUtils.isEmpty(videoCoverPath)) {
            completableList.add(createUploadMediaCompletable(videoCoverPath!!, MEDIA_TYPE_VIDEO_COVER))
        }
        if (!TextUtils.isEmpty(compressedVideoPath)) {
            completableList.add(createUploadMediaCompletable(compressedVideoPath!!, MEDIA_TYPE_VIDEO))
        }
        return completableList
    }

    /**
     * Each picture in compressPicList becomes its own upload under MEDIA_TYPE_PICTURE.
     */
    private fun createUploadPictureCompletable(): Completable {
        return Observable.fromIterable(compressPicList).flatMapCompletable { item ->
            return@flatMapCompletable createUploadMediaCompletable(item, MEDIA_TYPE_PICTURE)
        }
    }

    private fun createUploadMediaCompletable(mediaPath: String, type: Int): Completable {
        // The extension is taken from the path text, e.g. "/a/b/123.jpg" gives "jpg". It is sent
        // when asking for an upload URL.
        val fileExtension = MimeTypeMap.getFileExtensionFromUrl(mediaPath)
        return TeacherHelper2.getInstance().getUploadUrl(fileExtension, TYPE_UPLOAD_CLAZZ_RECORD)
            .flatMapCompletable(CreateUploadMediaCompletableFunction(type, this, mediaPath))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // The attendance screen returns a full record, which replaces the current one after
            // its attendance ids and timestamps are cleared.
            if (requestCode == REQUEST_ATTENDENCE) {
                val clazzRecordV2 = data!!.getSerializableExtra("KEY_CLAZZ_RECORD") as ClazzRecordV2
                currentClazzRecord = filterClazzRecordParam(clazzRecordV2)
                itemViewSign.setRightText(
                    getString(
                        R.string.clazz_record_attend_info,
                        currentClazzRecord?.getAttendanceCount(),
                        currentClazzRecord?.getNoAttendanceCount()
                    )
                )
            } else if (requestCode == REQUEST_UNIT_TITLE) {
                if (data != null) {
                    val courseUnitName = data.getStringExtra("KEY_COURSE_UNIT_NAME")
                    val content = data.getStringExtra("KEY_CONTENT")
                    // A blank unit name keeps the old title, but the content is always replaced,
                    // and an empty content hides the course content panel.
                    if (!TextUtils.isEmpty(courseUnitName)) {
                        currentClazzRecord?.title = courseUnitName
                        itemViewCourseTitle.setRightText(courseUnitName)
                    }
                    val isEmpty = TextUtils.isEmpty(content)
                    currentClazzRecord?.content = content.orEmpty()
                    etCourseContent.setText(content)
                    findViewById<View>(R.id.ll_course_content).visibility = if (isEmpty) View.GONE else View.VISIBLE
                }
            } else {
                val content = data?.getStringExtra("KEY_CONTENT")
                // Any other OK result is applied only when it is the title editor's KTITLE result
                // carrying text.
                if (content != null && requestCode == KTITLE) {
                    currentClazzRecord!!.title = content
                    itemViewCourseTitle.setRightText(content)
                }
            }
        }
    }

    /**
     * 去掉考勤记录的 id 和创建、更新时间
     */
    private fun filterClazzRecordParam(clazzRecordV2: ClazzRecordV2): ClazzRecordV2 {
        // Changes the passed record in place and returns that same object.
        for (clazzAttendanceV2 in clazzRecordV2.clazzAttendances) {
            clazzAttendanceV2.createdAt = null
            clazzAttendanceV2.id = null
            clazzAttendanceV2.updatedAt = null
        }
        return clazzRecordV2
    }

    override fun onImageDelete(position: Int) {
        // The item is read before removal so its type and path are still known.
        val delMedia = mAdapter.selectedMediaList[position]
        mAdapter.removeItem(position)
        val type = delMedia.type

        if (type.contains("video")) {
            compressedVideoPath = null
            // Dropping both paths keeps the deleted video out of the next publish.
            videoCoverPath = null
        } else {
            // The compressed file is found through the picture's source path. A restored picture
            // is listed under its own path.
            compressPicList.remove(compressedPathBySource.remove(delMedia.path) ?: delMedia.path)
        }

        enablePictureButton()
        enableVideoButton()
        showOrHideRecyclerView()
    }

    override fun onItemClickListener(position: Int) {
        val media = mAdapter.selectedMediaList[position]
        val type = media.type
        if (type.contains("video")) {
            VideoPlayActivity.start(this, media.path)
        } else {
            // Pictures are indexed by subtracting videoSize from the adapter position, which
            // treats the strip as videos first, then pictures. With one video, position 3 opens
            // picture 2.
            val mPictures = PhotoPreviewActivity.photoListToPreviewPhoto(mAdapter.pictureList)
            PhotoPreviewActivity.start(
                this,
                mPictures,
                position - mAdapter.videoSize
            )
        }
    }

    /**
     * With unsaved input, asks whether to leave or to save a draft first. Either choice finishes
     * the activity.
     */
    override fun onBackPressed() {
        val recordContent = etRecordContent.text.toString().trim()
        val courseContent = etCourseContent.text.toString().trim()
        if (needSaveRecord(recordContent, courseContent)) {
            Alo7Dialog.create(this)
                .withLeft(
                    getString(R.string.continue_exist)
                ) { dialog, _ ->
                    dialog?.dismiss()
                    finish()
                }
                .withRight(
                    getString(R.string.save)
                ) { dialog, _ ->
                    dialog.dismiss()
                    saveClazzRecordDraft(recordContent, courseContent)
                    finish()
                }
                .withContent(getString(R.string.save_record_draft)).show()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Any non-empty text, title, date, voice clip, attendance, picture or video counts as content
     * worth saving.
     */
    private fun needSaveRecord(recordContent: String, courseContent: String): Boolean {
        return StringUtils.isNotEmpty(recordContent) || StringUtils.isNotEmpty(
            courseContent
        ) ||
                StringUtils.isNotEmpty(
                    currentClazzRecord?.title
                ) || StringUtils.isNotEmpty(
            currentClazzRecord?.startedAt
        ) || StringUtils.isNotEmpty(voicePath) ||
                CollectionUtil.isNotEmpty(
                    currentClazzRecord?.clazzAttendances
                ) || CollectionUtil.isNotEmpty(mAdapter.pictureList) ||
                CollectionUtil.isNotEmpty(mAdapter.videoList)
    }

    /**
     * Stores the form as a draft through ClazzRecordManagerV2. The adapter lists are read first,
     * because clearResource only empties the record's resource lists. Pictures keep their URI text
     * and path. Videos store their path in the field that setRecordData later reads back as the
     * video path.
     */
    private fun saveClazzRecordDraft(recordContent: String, courseContent: String) {
        currentClazzRecord!!.isDraft = true
        currentClazzRecord!!.description = recordContent
        currentClazzRecord!!.content = courseContent
        val videoList = mAdapter.videoList
        val pictureList = mAdapter.pictureList

        clearResource()

        for (photo in pictureList) {
            currentClazzRecord?.photoResources?.add(PictureRes(photo.uri.toString(), photo.path, photo.type))
        }
        for (photo in videoList) {
            currentClazzRecord?.videoResources?.add(VideoRes(photo.uri.toString(), photo.duration.toInt(), photo.path, photo.type))
        }
        if (StringUtils.isNotEmpty(voicePath)) {
            currentClazzRecord?.voiceResources?.add(VoiceRes(voicePath, voiceView.duration))
        }
        ClazzRecordManagerV2.instance.saveDraft(currentClazzRecord!!)
    }

    companion object {
        private const val REQUEST_ATTENDENCE = 51
        private const val REQUEST_UNIT_TITLE = 52

        /**
         * 9 pictures and 1 video at most. Videos within 640x360 skip compression.
         */
        private const val MAX_NUM_IMAGE_SELECT = 9
        private const val MAX_NUM_VIDEO_SELECT = 1
        private const val MIN_VIDEO_WIDTH = 640
        private const val MIN_VIDEO_HEIGHT = 360
        /**
         * 300 MiB, in bytes.
         */
        private const val MAX_VIDEO_SIZE = 300 * 1024 * 1024
        /**
         * 5 minutes, in milliseconds.
         */
        private const val MAX_VIDEO_DURATION = 5 * 60 * 1000

        const val KEY_COURSE_SCHEDULES = "KEY_COURSE_SCHEDULES"
        const val KEY_UNIT_NAME = "KEY_UNIT_NAME"
        private const val INPUT_MAX_LENGTH = 500
        /**
         * Request code for the title editor. It must differ from 51 and 52 so that
         * onActivityResult routes it to the last branch.
         */
        const val KTITLE = 17

        /**
         * Media kinds passed to each upload, one per list in createUploadCompletableList.
         */
        const val MEDIA_TYPE_PICTURE = 0
        const val MEDIA_TYPE_VIDEO = 1
        const val MEDIA_TYPE_AUDIO = 2
        const val MEDIA_TYPE_VIDEO_COVER = 3

        const val UPLOAD_URL_META_KEY = "uploadUrl"
        const val ACCESS_URL_META_KEY = "accessUrl"
        const val CONTENT_TYPE_META_KEY = "contentType"

        private const val TYPE_UPLOAD_CLAZZ_RECORD = "CLAZZROOM_RECORD"
    }

    /**
     * The call order matters. initView binds the views and creates mAdapter before anything uses
     * them. initData sets the placeholder texts. createOrRestoreRecord then overwrites them with a
     * restored draft. setListener comes last, once currentClazzRecord exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_clazz_record)
        DisplayForAPI35Util.setActivityTopMarginForCamera(this)
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.rl_create_clazz_record)
        setNullBackground()
        setAlo7Title(R.string.publish_record)
        currentClazz = intent.getSerializableExtra("KEY_CLAZZ") as ClazzV2 ?: return

        initView()
        initData()
        createOrRestoreRecord()
        setListener()
    }
}
