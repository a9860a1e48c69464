/*
 * Shows the photos passed in through the intent as a swipeable full-screen pager that opens at a
 * chosen index, with an "n/total" counter and an optional save button. onCreate runs parseIntent,
 * initView and initData in that order: the intent extras fill imagePaths and the flags, the views
 * are bound, and then the pager is built and the counter and save button are set for the entry
 * page. A page-change callback keeps currentPosition, the counter and the save button in step as
 * the user swipes. Saving downloads the current page's URI into the app's download folder and, if
 * the file decodes as a bitmap, copies it to a public image directory. On leaving, the caller gets
 * the last viewed index back only when it differs from the entry index.
 */
package com.alvivel.axt.activity

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.alvivel.android.utils.collection.CollectionUtil
import com.alvivel.axt.R
import com.alvivel.axt.activity.assist.ActivityJumper
import com.alvivel.axt.activity.base.BaseAppCompatActivity
import com.alvivel.axt.adapter.PhotoPreviewAdapter
import com.alvivel.axt.model.PreviewPhoto
import com.alvivel.axt.utils.DisplayForAPI35Util
import com.alvivel.axt.utils.FileUtil
import com.alvivel.axt.utils.StorageUtil
import com.alvivel.axt.utils.ToastUtil
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.zhpan.bannerview.BannerViewPager

import java.io.Serializable
import java.util.Locale

/**
 * 说明：大图页
 *
 */
class PhotoPreviewActivity : BaseAppCompatActivity() {

    /**
     * Pager holding the PreviewPhoto list; the save click and the page callback read its data, not
     * imagePaths.
     */
    private lateinit var mViewPager: BannerViewPager<PreviewPhoto>
    private var galleryIndicator: TextView? = null
    private lateinit var indicatorLayout: View
    private var gallerySave: TextView? = null

    /**
     * enterPosition is the index the caller asked to open at; currentPosition is the page now
     * shown, starting at 0 until the page callback sets it.
     */
    private var enterPosition = 0
    private var currentPosition = 0
    /**
     * Caller's permission to save; even when true, the button only shows for pages whose URI
     * starts with http.
     */
    private var isSupportSave = false
    /**
     * Id of the most recently started download, or -1 when none has started; onDestroy pauses only
     * that task.
     */
    private var downloadId = -1

    /**
     * Filled from the intent; stays empty when the extra is missing, and then initData sets no
     * counter or save state.
     */
    private val imagePaths = ArrayList<PreviewPhoto>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_preview)
        DisplayForAPI35Util.setActivityTopMarginForCamera(this)
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.ll_photo_preview)
        parseIntent()
        initView()
        initData()
    }

    override fun onDestroy() {
        if (downloadId != -1) {
            FileDownloader.getImpl().pause(downloadId)
        }
        super.onDestroy()
    }

    private fun parseIntent() {
        // Missing extras fall back to index 0 and no saving.
        enterPosition = intent.getIntExtra(IMG_POSITION_SELECTED, 0)
        isSupportSave = intent.getBooleanExtra(IMG_SUPPORT_SAVE, false)
        val extraStringArrayList =
                intent.getParcelableArrayListExtra<PreviewPhoto>(IMAGES_LIST)
        if (extraStringArrayList != null) {
            imagePaths.addAll(extraStringArrayList)
        }
    }

    private fun initView() {
        titleLayout.visibility = View.GONE
        mViewPager = findViewById<View>(R.id.view_pager) as BannerViewPager<PreviewPhoto>
        galleryIndicator = findViewById(R.id.gallery_indicator)
        indicatorLayout = findViewById<View>(R.id.rl_indicator)
        gallerySave = findViewById(R.id.gallery_save)
        gallerySave?.setOnClickListener {
            // With no pager data there is nothing to save.
            if (CollectionUtil.isEmpty(mViewPager.data)) {
                return@setOnClickListener
            }
            // Downloads the page now shown, using its URI's string form as the URL.
            handDownload(mViewPager.data?.get(currentPosition)?.photoUri.toString())
        }

        // The counter and save bar stays whenever saving is allowed, even for one photo, and
        // whenever there are two or more photos; only one photo with saving off hides it.
        if (imagePaths.size < 2 && !isSupportSave) {
            indicatorLayout.visibility = View.GONE
        }
    }

    private fun isLegalDownloadUrl(path: String): Boolean =
            TextUtils.isEmpty(path).not() && path.lowercase(Locale.getDefault()).startsWith("http")

    private fun handDownload(path: String) {
        downloadFile(path)
    }

    /**
     * The true flag passed with the path makes the downloader treat it as a directory under the
     * app's external "task" download folder and choose the file name itself.
     */
    private fun downloadFile(resourceUrl: String) {
        downloadId = FileDownloader
                .getImpl()
                .create(resourceUrl)
                .setPath(StorageUtil.getExternalFilesDownloadDir(this, "task").absolutePath, true)
                .setListener(object : FileDownloadListener() {
                    override fun pending(
                            task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                        // Shows a toast while the task waits to start.
                        ToastUtil.showToast(getString(R.string.downloading))
                    }

                    override fun progress(
                            task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {

                    }

                    override fun completed(task: BaseDownloadTask?) {
                        // Only a file that decodes as an image is copied to the public directory
                        // and reported as saved; anything else ends with no message.
                        val bitmap = BitmapFactory.decodeFile(task?.targetFilePath)
                        if (bitmap != null) {
                            FileUtil.saveImageToPublicDir(this@PhotoPreviewActivity, bitmap)
                            ToastUtil.showSuccessToast(getString(R.string.saved_picture_success))
                        }
                    }

                    // Pause, error and warn give no feedback to the user.
                    override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {

                    }

                    override fun error(task: BaseDownloadTask, e: Throwable) {
                    }

                    override fun warn(task: BaseDownloadTask) {
                    }
                })
                .start()
    }

    private fun initData() {
        // The pager is built even for an empty list; the counter and save button are set only when
        // there is at least one photo.
        setViewPager(imagePaths)
        if (CollectionUtil.isEmpty(imagePaths)) {
            return
        }

        // The counter is 1-based: entering at index 2 of 5 photos shows 3 and 5 in the
        // dash_place_holder format.
        galleryIndicator?.text = getString(
                R.string.dash_place_holder,
                (enterPosition + 1).toString(), imagePaths.size.toString()
        )

        val path = imagePaths[enterPosition].photoUri.toString()
        // Same visibility rule as onPageSelected, applied to the entry page.
        gallerySave?.visibility = if (isSupportSave && isLegalDownloadUrl(path)) View.VISIBLE else View.INVISIBLE
    }

    private fun setViewPager(list: ArrayList<PreviewPhoto>) {
        val adapter = PhotoPreviewAdapter()
        // Tapping a photo leaves via onBackPressed, so the position result is set just as with the
        // back key.
        adapter.setOnClickListener { onBackPressed() }
        mViewPager.setAutoPlay(false)
                ?.setCanLoop(false)
                ?.setIndicatorVisibility(View.GONE)
                ?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        // Records the page for the save click and the back result, then recomputes
                        // the save button and counter for it.
                        currentPosition = position
                        val data = mViewPager.data
                        val path = data?.get(position)?.photoUri.toString()
                        gallerySave?.visibility = if (isSupportSave && isLegalDownloadUrl(path)) View.VISIBLE else View.INVISIBLE
                        galleryIndicator?.text = getString(R.string.dash_place_holder, (currentPosition + 1).toString(), list.size.toString())
                    }
                })
                ?.setAdapter(adapter)
                ?.create(list)
        // Moves to the entry page without animation once the list is in place.
        mViewPager.setCurrentItem(enterPosition, false)
    }

    override fun onBackPressed() {
        // Sets RESULT_OK with IMG_CURRENT_POSITION only when the user ended on a different page;
        // opening at 2 and leaving at 2 sets no result.
        if (enterPosition != currentPosition) {
            val intent = Intent()
            intent.putExtra(IMG_CURRENT_POSITION, currentPosition)
            setResult(Activity.RESULT_OK, intent)
        }
        super.onBackPressed()
    }

    companion object {
        /**
         * Intent keys shared by the start helpers, parseIntent and the result extra set in
         * onBackPressed.
         */
        const val IMG_POSITION_SELECTED = "selected_position"
        const val IMAGES_LIST = "images_list"
        const val IMG_CURRENT_POSITION = "current_position"
        const val IMG_SUPPORT_SAVE = "support_save"

        @JvmStatic
        fun start(activity: BaseAppCompatActivity, photos: ArrayList<PreviewPhoto>, enterPosition: Int) {
            // Uses the activity's own jumper.
            start(activity.activityJumper, photos, enterPosition)
        }

        /**
         * 打开大图
         *
         * @param activityJumper activity jumper
         */
        @JvmStatic
        fun start(activityJumper: ActivityJumper, photos: ArrayList<PreviewPhoto>, enterPosition: Int) {
            // Opens with saving turned off.
            start(activityJumper, photos, enterPosition, false)

        }

        /**
         * 打开大图
         *
         * @param activityJumper activity jumper
         * @param picPaths       pic paths
         * @param position       position
         */
        @JvmStatic
        fun start(activityJumper: ActivityJumper, picPaths: ArrayList<PreviewPhoto>, position: Int, isSupportSave: Boolean) {
            // The list goes under IMAGES_LIST as Serializable; the position and save flag go under
            // their own keys.
            activityJumper.to(PhotoPreviewActivity::class.java)
                    .add(IMG_POSITION_SELECTED, position)
                    .add(IMAGES_LIST, picPaths as Serializable)
                    .add(IMG_SUPPORT_SAVE, isSupportSave)
                    .jump()
        }

        @JvmStatic
        fun urlOrPathListToPreviewPhoto(pathList: List<String>) = ArrayList<PreviewPhoto>().apply {
            pathList.forEach {
                this.add(PreviewPhoto().setUri(Uri.parse(it)))
            }
        }

        @JvmStatic
        fun photoListToPreviewPhoto(photoList: List<Photo>) = ArrayList<PreviewPhoto>().apply {
            photoList.forEach {
                this.add(PreviewPhoto().setUri(it.uri))
            }
        }
    }

}
