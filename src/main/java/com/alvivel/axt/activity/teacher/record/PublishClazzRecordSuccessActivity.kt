/*
 * Confirms that a class record was published, showing the class name and a button that shares the
 * record to a WeChat mini program. The name and record id arrive as intent extras under the keys
 * that PublishRecordObserver adds. They are read in handleBundleData and used by onCreate and the
 * click listener.
 */
package com.alvivel.axt.activity.teacher.record

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.alvivel.axt.R
import com.alvivel.axt.activity.MainFrameActivity
import com.alvivel.axt.utils.AxtShareUtil
import com.alvivel.axt.utils.DisplayForAPI35Util
import com.alvivel.logcollector.LogCollector

class PublishClazzRecordSuccessActivity : MainFrameActivity() {
    private var clazzName: String? = null
    private var clazzRecordId: String? = null
    private lateinit var clazzNameTextView: TextView
    private lateinit var shareToWechatBtn: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_publish_clazz_record_success)
        DisplayForAPI35Util.setActivityTopMarginForCamera(this)
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.nsv_publish_clazz_record_success)
        clazzNameTextView = findViewById<TextView>(R.id.clazz_name)
        shareToWechatBtn = findViewById<Button>(R.id.share_to_wechat)
        // Logs the show event each time onCreate runs, including when the activity is recreated.
        LogCollector.event2("classmoment_share_wx_show", null)
        // Relies on handleBundleData having stored clazzName before this point; otherwise the text
        // view is set to null.
        clazzNameTextView.text = clazzName
        shareToWechatBtn.setOnClickListener(View.OnClickListener { view: View? ->
            preventViewMultipleClick(view)
            LogCollector.event2("classmoment_share_wx_click", null)
            // Passes clazzRecordId unchecked, so a missing extra reaches the share call as null.
            AxtShareUtil.shareClazzRecordToWechatMinProgram(clazzRecordId)
        })
    }

    override fun handleBundleData() {
        super.handleBundleData()
        // Missing extras leave these fields null.
        clazzName = intent.getStringExtra("KEY_CLAZZ_NAME")
        clazzRecordId = intent.getStringExtra("KEY_CLAZZ_RECORD_ID")
    }
}
