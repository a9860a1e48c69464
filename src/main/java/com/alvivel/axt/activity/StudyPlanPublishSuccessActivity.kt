/*
 * Shows the screen reached after a study plan is published, filling in the class and plan names
 * from intent extras. The companion start method writes the mode, ids and names as extras through
 * the caller's activityJumper, and onCreate and createStudyPlanWechatMinProgramShareModel read
 * them back with the same keys. In mode 1 the button shares a WeChat mini program card built from
 * the class id, course id and class type. In any other mode the button is restyled to close the
 * screen. A key renamed in one place must be renamed in the others too.
 */
package com.alvivel.axt.activity

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.alvivel.android.alo7share.Alo7Share
import com.alvivel.android.alo7share.model.WechatModel
import com.alvivel.axt.AxtApplication
import com.alvivel.axt.R
import com.alvivel.axt.activity.base.BaseAppCompatActivity
import com.alvivel.axt.listener.SimpleShareEngineListenerWrap
import com.alvivel.axt.utils.DisplayForAPI35Util
import com.alvivel.logcollector.LogCollector

/**
 * 学习计划发布成功界面，分享微信和返回两种
 */
class StudyPlanPublishSuccessActivity : BaseAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_study_plan_publish_success)
        DisplayForAPI35Util.setActivityTopMarginForCamera(this)
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.cl_study_plan_publish_success)

        val clazzName = intent.getStringExtra(KEY_CLAZZ_NAME)
        val planName = intent.getStringExtra(KEY_PLAN_NAME)
        // A missing extra defaults to 0, so a launch without a mode falls into the return-only
        // branch.
        val publishType = intent.getIntExtra(KEY_PUBLISH_MODE, 0)

        findViewById<TextView>(R.id.tv_clazz_name).text = clazzName
        findViewById<TextView>(R.id.tv_plan_name).text = planName

        val shareButton: Button = findViewById(R.id.btn_share)

        // 模式 1 可分享到微信小程序，其余只返回班级
        if (publishType == 1) {
            shareButton.setOnClickListener {
                LogCollector.event2("StudyPlan_share_wx_click", "textbook", null)
                Alo7Share.create().setShareEngineListener(SimpleShareEngineListenerWrap())
                    .shareWeChat(createStudyPlanWechatMinProgramShareModel())
            }
            // Logged once per onCreate, and only in share mode. The click event above is logged on
            // every tap.
            LogCollector.event2("StudyPlan_share_wx_show", "textbook", null)
        } else {
            // In return mode the extra text is hidden, and the button gets a new label, a common
            // background and no compound drawables, so none of the share styling is left.
            findViewById<TextView>(R.id.success_text_meta).visibility = View.GONE
            shareButton.text = getString(R.string.return_clazz)
            shareButton.setBackgroundResource(R.drawable.bg_btn_common_enable)
            shareButton.setCompoundDrawables(null, null, null, null)
            // finish closes only this activity, so the user lands on whatever screen is below it
            // in the back stack.
            shareButton.setOnClickListener { finish() }
        }

    }


    //创建分享数据
    fun createStudyPlanWechatMinProgramShareModel(): WechatModel {
        // These extras are read only when the share is tapped. If one is null, Android's
        // format-string getString puts the text "null" into the path.
        val clazzType = intent.getStringExtra(KEY_CLAZZ_TYPE)
        val clazzId = intent.getStringExtra(KEY_CLAZZ_ID)
        val courseId = intent.getStringExtra(KEY_COURSE_ID)
        // Passed as the third format argument of the path resource, between the course id and the
        // class type.
        val contentId = "STUDY_PLAN"
        // The current user's display name is formatted into the share title.
        val display = AxtApplication.getCurrentUser().displayName
        return WechatModel.WechatMiniProgramBuilder()
            .setTitle(AxtApplication.getInstance()
                .getString(R.string.clazz_study_plan_share_content, display))
            .setUrl(AxtApplication.getInstance().getString(R.string.alo7_official_web))
            .setImageData(BitmapFactory.decodeResource(AxtApplication.getInstance().resources,
                R.drawable.pic_share_study_plan_publish))
            .setWxUserName(
                AxtApplication.getInstance()
                    .getString(R.string.parent_mini_program_id))
            .setWxPath(
                AxtApplication.getInstance()
                    .getString(R.string.parent_mini_program_study_plan_path, clazzId, courseId,
                        contentId, clazzType))
            .setWxMiniProgramType(0)
            .build()
    }


    companion object {
        private const val KEY_CLAZZ_ID = "CLAZZ_ID"
        private const val KEY_CLAZZ_NAME = "CLAZZ_NAME"
        private const val KEY_PLAN_NAME = "PLAN_NAME"


        private const val KEY_COURSE_ID = "COURSE_ID"
        private const val KEY_CLAZZ_TYPE = "CLAZZ_TYPE"

        private const val KEY_PUBLISH_MODE = "PUBLISH_MODE"

        /**
         * The caller must be a MainFrameActivity, because its activityJumper carries the extras.
         * Each argument is stored under the key that the reading code uses.
         */
        @JvmStatic
        fun start(
            activity: MainFrameActivity,
            mode: Int,
            clazzId: String,
            clazzType: String,
            clazzName: String,
            courseId: String,
            planName: String
        ) {
            activity.activityJumper
                .add(KEY_PUBLISH_MODE, mode)
                .add(KEY_PLAN_NAME, planName)
                .add(KEY_CLAZZ_NAME, clazzName)
                .add(KEY_CLAZZ_ID, clazzId)
                .add(KEY_COURSE_ID, courseId)
                .add(KEY_CLAZZ_TYPE, clazzType)
                .to(StudyPlanPublishSuccessActivity::class.java)
                .jump()
        }
    }
}
