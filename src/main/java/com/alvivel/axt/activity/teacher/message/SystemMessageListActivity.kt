/*
 * Shows the teacher's system messages in a vertical list and reacts to the update-end-time button
 * on a row. onCreate sets up the layout and margins, finds the list and the empty view, then loads
 * the messages once through TeacherHelper2 on the schedulers that RxHelper sets. The activity is
 * itself the row listener, so a tap on a row's button comes back to onClick, which may open a
 * class editing screen.
 */
package com.alvivel.axt.activity.teacher.message

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvivel.axt.R
import com.alvivel.axt.activity.MainFrameActivity
import com.alvivel.axt.activity.teacher.clazz.update.UpdatePrivateClazzActivity
import com.alvivel.axt.activity.teacher.clazz.update.UpdatePublicClazzActivity
import com.alvivel.axt.manager.ClazzManagerV2
import com.alvivel.axt.recyclerview.Alo7RecyclerView
import com.alvivel.axt.service.teacher.TeacherHelper2
import com.alvivel.axt.utils.AxtDateTimeUtils
import com.alvivel.axt.utils.DisplayForAPI35Util
import com.alvivel.axt.utils.RxHelper

class SystemMessageListActivity : MainFrameActivity(),
        SystemMessageViewHolder.OnUpdateClazzEndTimeClickListener {

    private var messageAdapter: SystemMessageAdapter? = null
    lateinit var messageListRecyclerView: Alo7RecyclerView

    lateinit var noDataView: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_system_message_list)

        DisplayForAPI35Util.setActivityTopMarginForCamera(this)

        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.fl_system_message_list)

        messageListRecyclerView = findViewById(R.id.system_message_list)
        messageListRecyclerView.layoutManager = LinearLayoutManager(this)

        noDataView = findViewById(R.id.no_data)

        getSystemMessages()
    }

    /**
     * The first result builds the adapter, gives it this activity as its listener and attaches it.
     * Later results clear the existing adapter and refill it instead. Errors are only printed,
     * which leaves the list as it was.
     */
    private fun getSystemMessages() {
        TeacherHelper2.getInstance().systemMessages.compose(RxHelper.rxSchedulerHelper(this, true))
                .subscribe({ systemMessageList ->
                    if (messageAdapter != null) {
                        messageAdapter!!.clearData()
                        messageAdapter!!.addAll(systemMessageList)
                    } else {
                        messageAdapter = SystemMessageAdapter(systemMessageList)
                        messageAdapter!!.onUpdateClazzEndTimeClickListener = this@SystemMessageListActivity
                        messageListRecyclerView.adapter = messageAdapter
                        messageAdapter!!.notifyDataSetChanged()
                    }
                }, { throwable -> throwable.printStackTrace() })
    }

    override fun onClick(view: View, clazzId: String?) {

        var clazz = ClazzManagerV2.instance.queryForId(clazzId)

        // The editor opens only when the class is found locally and its ISO 8601 end time is still
        // in the future; otherwise the tap does nothing. Public school classes and other classes
        // go to different editing screens, and both receive the class under KEY_CLAZZ.
        if (clazz != null && AxtDateTimeUtils.isAfterNow(AxtDateTimeUtils.getDateByISO8601Format(clazz.endTime))) {
            activityJumper
                    .to(when (clazz.isPublishSchoolClazz) {
                        true -> UpdatePublicClazzActivity::class.java
                        false -> UpdatePrivateClazzActivity::class.java
                    })
                    .add("KEY_CLAZZ", clazz).jump()
        }
    }
}
