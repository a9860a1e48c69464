/*
 * Shows one custom task whose id comes from the "KEY_CUSTOM_TASK_ID" intent extra and loads it
 * once from TeacherHelper2. onCreate must call initView before fetchData, because the fetch
 * callback writes into the bound view fields and titleRightLayout. The loaded task is kept in
 * currentCustomTask, and its raw publish and end strings are kept in startDateTime and
 * endDateTime. onClick reads these, so every handled tap is ignored until the load succeeds.
 * Recalling deletes the task on the server and closes the screen with RESULT_OK.
 */
package com.alvivel.axt.customtask

import android.app.Activity
import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat

import com.alvivel.android.alo7dialog.Alo7Dialog
import com.alvivel.android.alo7share.Alo7Share
import com.alvivel.android.alo7share.model.WechatModel
import com.alvivel.android.utils.widget.ViewUtil
import com.alvivel.axt.AxtApplication
import com.alvivel.axt.R
import com.alvivel.axt.activity.PhotoPreviewActivity
import com.alvivel.axt.activity.base.BaseAppCompatActivity
import com.alvivel.axt.customtask.util.Clipboard
import com.alvivel.axt.customtask.view.VideoImageGridLayout
import com.alvivel.axt.customtask.view.VoiceView
import com.alvivel.axt.listener.SimpleShareEngineListenerWrap
import com.alvivel.axt.mediacontent.video.VideoPlayActivity
import com.alvivel.axt.model.PreviewPhoto
import com.alvivel.axt.service.retrofitservice.helper.EmptyResponseObserver
import com.alvivel.axt.service.retrofitservice.helper.HelperError
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver
import com.alvivel.axt.service.retrofitservice.model.BaseJsonResponse
import com.alvivel.axt.service.teacher.TeacherHelper2
import com.alvivel.axt.teacher.model.CustomTask
import com.alvivel.axt.teacher.model.PictureRes
import com.alvivel.axt.teacher.model.VideoRes
import com.alvivel.axt.utils.AxtDateTimeUtils
import com.alvivel.axt.utils.DisplayForAPI35Util
import com.alvivel.axt.utils.RxHelper
import com.alvivel.axt.utils.ToastUtil

import org.joda.time.DateTime

/**
 * 发布的自创课程作业详情页面
 */
class CustomTaskDetailActivity : BaseAppCompatActivity(), View.OnClickListener, VideoImageGridLayout.OnVideoClickListener, VideoImageGridLayout.OnPhotoClickListener {

    /**
     * View fields stay null until initView binds them, and every later use goes through ?. so a
     * view missing from the layout is skipped instead of crashing.
     */
    private var taskTitle: TextView? = null
    private var taskDuration: TextView? = null
    private var taskTextContent: TextView? = null
    private var publishTimeGroup:Group? = null
    private var publishTimeView: TextView? = null
    private var videoImageGridLayout: VideoImageGridLayout? = null
    private var taskVoice: VoiceView? = null

    /**
     * Shown when the loaded task does not allow late submission.
     */
    private var disableDelay: View? = null

    /**
     * Raw publish-time string from the server; the WeChat share only proceeds when both this and
     * endDateTime are non-empty.
     */
    private var startDateTime: String? = null
    private var endDateTime: String? = null

    /**
     * Null until fetchData succeeds; onClick wraps all its branches in ?.apply on this, so taps
     * before the load finishes do nothing.
     */
    private var currentCustomTask: CustomTask? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_task_detail)
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.nsv_custom_task_detail)
        initView()
        fetchData()
    }

    override fun onClick(v: View?) {
        currentCustomTask?.apply {
            // Applied before the branch, so it covers the share buttons and the recall button
            // alike.
            ViewUtil.preventViewMultipleClick(v, 1000)
            when (v?.id) {
                R.id.share_wechat_img -> {
                    // Because apply is inline, this return leaves onClick itself, so no share
                    // request is sent while either time is missing.
                    if (startDateTime.isNullOrEmpty() || endDateTime.isNullOrEmpty()) {
                        return
                    }
                    // The share URL is requested fresh on every tap rather than cached.
                    TeacherHelper2.getInstance().getCustomTaskShareContent(intent.getStringExtra("KEY_CUSTOM_TASK_ID"))
                            .compose(RxHelper.rxSchedulerHelper(this@CustomTaskDetailActivity, true))
                            .subscribe(object : ResponseObserver<BaseJsonResponse<*>>(this@CustomTaskDetailActivity) {
                                override fun onSuccess(result: BaseJsonResponse<*>) {
                                    // The cast throws if the meta value "url" is absent or not a
                                    // String.
                                    val url = result.getValueFromMeta("url") as String
                                    val shareInstance: Alo7Share = Alo7Share.create().setShareEngineListener(object : SimpleShareEngineListenerWrap(){})
                                    val builder: WechatModel.WechatWebPageBuilder = WechatModel.WechatWebPageBuilder()
                                            .setTitle(getString(R.string.cus_task_share_title, AxtApplication.getCurrentUser().displayName))
                                            .setText(getString(R.string.cus_task_share_content, AxtDateTimeUtils.standardDateFormat(startDateTime, endDateTime, false)))
                                            .setImageData(BitmapFactory.decodeResource(resources, R.drawable.ic_custom_task_share))
                                            .setUrl(url)
                                    shareInstance.shareWeChat(builder.build())
                                }
                            })
                }
                // Unlike the WeChat branch, copying the link does not check that the start and end
                // times are present.
                R.id.share_link_img -> {
                    TeacherHelper2.getInstance().getCustomTaskShareContent(intent.getStringExtra("KEY_CUSTOM_TASK_ID"))
                            .compose(RxHelper.rxSchedulerHelper(this@CustomTaskDetailActivity, true))
                            .subscribe(object : ResponseObserver<BaseJsonResponse<*>>(this@CustomTaskDetailActivity) {
                                override fun onSuccess(result: BaseJsonResponse<*>) {
                                    // Same cast rule as the WeChat branch: the meta value
                                    // "shortLink" must be a String.
                                    val shortLinkContent = result.getValueFromMeta("shortLink") as String
                                    Clipboard.copyData(this@CustomTaskDetailActivity, shortLinkContent)
                                    ToastUtil.showToast(getString(R.string.message_copied))
                                }
                            })

                }
                // Recall asks for confirmation first, and only the right button starts the delete.
                // The dialog is passed along so it can be closed after the request ends.
                R.id.lib_title_right_layout -> {
                    Alo7Dialog.create(this@CustomTaskDetailActivity)
                            .withContent(getString(R.string.custom_task_recall_dialog_title), ContextCompat.getColor(this@CustomTaskDetailActivity, R.color.black)
                                    , resources.getDimensionPixelSize(R.dimen.alo7_title_medium))
                            .withLeft(getString(R.string.cancel))
                            .withRight(getString(R.string.custom_task_recall_dialog_ok)) { dialog, _ -> deleteCustomTask(dialog) }
                            .show()
                }
                else -> {
                }
            }
        }

    }

    /**
     * The confirmation dialog stays open while the delete runs and is dismissed on both success
     * and failure. Only success sets RESULT_OK and finishes; on failure the user stays on the
     * page.
     */
    private fun deleteCustomTask(dialog: DialogInterface) {
        TeacherHelper2.getInstance().deleteCustomTaskById(intent.getStringExtra("KEY_CUSTOM_TASK_ID"))
                .compose(RxHelper.rxCompletableSchedulerHelper(this@CustomTaskDetailActivity, true, false))
                .subscribe(object : EmptyResponseObserver(this@CustomTaskDetailActivity) {
                    override fun onSuccess() {
                        dialog.dismiss()
                        Toast.makeText(this@CustomTaskDetailActivity, getString(R.string.custom_task_recall_done), Toast.LENGTH_SHORT)
                                .show()

                        setResult(Activity.RESULT_OK)
                        finish()
                    }

                    override fun onFail(helperError: HelperError<*>) {
                        dialog.dismiss()
                        ToastUtil.showToast(getString(R.string.custom_task_recall_fail))
                    }
                })

    }

    /**
     * Taps on a video without a URL are ignored.
     */
    override fun onVideoClick(view: VideoImageGridLayout, video: VideoRes?) {
        if (video == null || video.url.isNullOrEmpty()) return
        VideoPlayActivity.start(this.activityJumper, video.url, true)
    }

    /**
     * The preview receives every photo of the task and opens at the tapped one. indexOf compares
     * with equals, so a photo not found yields -1; for example, -1 is raised to 0 by coerceAtLeast
     * and the preview opens at the first photo. A null photo list falls back to 0 through the
     * elvis operator.
     */
    override fun onPhotoClick(view: VideoImageGridLayout, selectedPhoto: PictureRes?) {
        val photoList: ArrayList<PreviewPhoto> = PhotoPreviewActivity.urlOrPathListToPreviewPhoto(PictureRes.convertPhotoListToUrlList(currentCustomTask?.taskDetail?.photos))
        if (photoList.isEmpty()) return
        val photoListIndex = currentCustomTask?.taskDetail?.photos?.indexOf(selectedPhoto) ?: 0
        PhotoPreviewActivity.start(this.activityJumper, photoList, 0.coerceAtLeast(photoListIndex), true)
    }

    /**
     * Must run after setContentView, since it looks up views in the inflated layout.
     */
    fun initView() {
        ViewUtil.setVisible(titleMiddleLayout)
        setAlo7Title(R.string.homework_detail)
        findViewById<View>(R.id.share_wechat_img)?.setOnClickListener(this)
        findViewById<View>(R.id.share_link_img)?.setOnClickListener(this)
        setRightTitle(resources.getString(R.string.custom_task_recall))
        titleRightLayout.setOnClickListener(this)

        taskTitle = findViewById(R.id.task_title)
        taskDuration = findViewById(R.id.task_duration)
        taskTextContent = findViewById(R.id.task_text_content)
        publishTimeGroup = findViewById(R.id.publish_time_group)
        publishTimeView = findViewById(R.id.publish_time)
        videoImageGridLayout = findViewById(R.id.task_image_grid)
        videoImageGridLayout?.setPhotoClickListener(this)
        videoImageGridLayout?.setVideoClickListener(this)
        taskVoice = findViewById(R.id.voice_content)
        // The voice view receives the activity lifecycle.
        taskVoice?.setLifecycleRegistry(lifecycle)
        disableDelay = findViewById(R.id.task_not_allow_delay)
    }

    /**
     * The scheduler helper is given this activity, and ResponseObserver receives it too; all UI
     * updates happen in onSuccess.
     */
    private fun fetchData() {
        TeacherHelper2.getInstance().getCustomTaskById(intent.getStringExtra("KEY_CUSTOM_TASK_ID"))
            .compose(RxHelper.rxSchedulerHelper(this@CustomTaskDetailActivity, true, false))
            .subscribe(object : ResponseObserver<CustomTask>(this@CustomTaskDetailActivity) {
                override fun onSuccess(result: CustomTask) {
                    currentCustomTask = result
                    val now = DateTime.now()
                    val publishTimeString = currentCustomTask?.taskDetail?.publishTime
                    // A missing publish time counts as now, which hides the recall button.
                    val publishTime = if (publishTimeString.isNullOrEmpty()) now else AxtDateTimeUtils.getDateByISO8601Format(publishTimeString)
                    // Recall is offered only for tasks whose publish time is still in the future.
                    // For example, publish at now plus one hour gives larger millis and VISIBLE; a
                    // publish time at or before now gives GONE.
                    titleRightLayout.visibility = if (publishTime.millis <= now.millis) View.GONE else View.VISIBLE
                    startDateTime = result.taskDetail?.publishTime
                    endDateTime = result.taskDetail?.endTime

                    publishTimeView?.text = AxtDateTimeUtils.standardDateFormat(publishTimeString, true)
                    // The scheduled publish time is shown exactly when recall is possible, by
                    // copying the button's visibility.
                    publishTimeGroup?.visibility = titleRightLayout.visibility
                    taskTitle?.text = currentCustomTask?.taskDetail?.name
                    taskDuration?.text = getString(R.string.lesson_duration,
                            AxtDateTimeUtils.standardDateFormat(publishTimeString, true),
                            AxtDateTimeUtils.standardDateFormat(currentCustomTask?.taskDetail?.endTime, true)
                        )
                    // Only an explicit true hides the notice; a null allowDelay is treated as not
                    // allowed.
                    disableDelay?.visibility = if (currentCustomTask?.taskDetail?.allowDelay != true) View.VISIBLE else View.GONE
                    val textContent = currentCustomTask?.taskDetail?.content
                    taskTextContent?.apply {
                        // Null or empty content hides the text view entirely.
                        if ((textContent?.length ?: 0) > 0) {
                            text = textContent
                            visibility = View.VISIBLE
                        } else {
                            visibility = View.GONE
                        }
                    }
                    videoImageGridLayout?.updateUI(
                        currentCustomTask?.taskDetail?.videos,
                        currentCustomTask?.taskDetail?.photos
                    )
                    // Only the first voice attachment is played; any others are ignored, and a
                    // missing URL hides the voice view.
                    val voicePath = currentCustomTask?.taskDetail?.voices?.firstOrNull()?.url
                    taskVoice?.apply {
                        if (!voicePath.isNullOrEmpty()) {
                            setVoicePath(voicePath)
                            visibility = View.VISIBLE
                        } else {
                            visibility = View.GONE
                        }
                    }
                }
            })
    }
}
