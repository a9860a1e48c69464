/*
 * Fills one system message row. The message type code picks the title, the icon and which action
 * buttons show; the row also gets a formatted date and description, and its two actions are wired
 * up. The update-end-time button only passes the tap and the class id on to a listener set by the
 * adapter. The agree button sends the approval request itself through TeacherHelper2 and then
 * greys out. getDescriptionText reads the application context, so it can build the text without a
 * row.
 */
package com.alvivel.axt.activity.teacher.message

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alvivel.axt.AxtApplication
import com.alvivel.axt.R
import com.alvivel.axt.recyclerview.BaseViewHolder
import com.alvivel.axt.service.teacher.TeacherHelper2
import com.alvivel.axt.teacher.model.SystemMessageV2
import com.alvivel.axt.utils.AxtDateTimeUtils
import com.alvivel.axt.utils.RxHelper
import de.hdodenhof.circleimageview.CircleImageView

class SystemMessageViewHolder(itemView: View) : BaseViewHolder<SystemMessageV2>(itemView) {
    var createdTime: TextView? = null
    var title: TextView? = null
    var description: TextView? = null
    var agreeJoinClazz: TextView? = null
    var updateClazzEndTime: TextView? = null

    var messageIcon: CircleImageView? = null
    var onUpdateClazzEndTimeClickListener: OnUpdateClazzEndTimeClickListener? = null

    companion object {

        /**
         * Each known type formats its own string resource. The apply and approved types insert the
         * sender name and the class name, while the invite type inserts only the class name. The
         * class-ending notice uses the message's own content, which may be null. A null message or
         * an unknown type gives an empty string.
         */
        @JvmStatic fun getDescriptionText(message: SystemMessageV2?): String? {
            val context = AxtApplication.context
            return when (message?.messageType) {
                SystemMessageV2.MESSAGE_TYPE_CLAZZ_APPLY -> {
                    context.getString(R.string.message_clazz_techer_apply_descr)
                            .format(getSenderName(message), message?.clazzName)
                }
                SystemMessageV2.MESSAGE_TYPE_CLAZZ_INVITE -> {
                     context.getString(R.string.message_join_clazz_success_description)
                             .format(message?.clazzName)
                }
                SystemMessageV2.MESSAGE_TYPE_TEACHER_JOIN_CLAZZ_APPLY_BEEN_APPROVED -> {
                    context.getString(R.string.message_teacher_been_approved_to_join_clazz)
                            .format(getSenderName(message), message?.clazzName)
                }
                SystemMessageV2.MESSAGE_TYPE_CLAZZ_WILL_FINISHED -> message?.content
                else -> ""
            }
        }

        /**
         * A null or blank sender name becomes an empty string, so the format never gets null or
         * whitespace.
         */
        private fun getSenderName(data: SystemMessageV2?): String {
            return data?.senderName?.let { it.takeIf { it.isNotBlank() } } ?: ""
        }
    }

    override fun bindData(data: SystemMessageV2?) {
        // Views are looked up again on every bind rather than once, so these fields stay null
        // until the first bind.
        createdTime = itemView.findViewById(R.id.message_created_time)
        title = itemView.findViewById(R.id.message_title)
        description = itemView.findViewById(R.id.message_description)
        agreeJoinClazz = itemView.findViewById(R.id.agree_join_clazz)
        updateClazzEndTime = itemView.findViewById(R.id.update_clazz_end_time)
        messageIcon = itemView.findViewById(R.id.message_icon)

        setMessageData(data)
    }

    private fun setMessageData(data: SystemMessageV2?) {
        // Title, icon and action buttons depend on the message type code
        when(data?.messageType) {
            // Only the apply type shows the agree button, and only the ending notice shows the
            // update button. setMessageItemView sets both visibilities on every call, so a
            // recycled row never keeps the buttons of its previous message.
            SystemMessageV2.MESSAGE_TYPE_CLAZZ_WILL_FINISHED -> {
                setMessageItemView(itemView.context.getString(R.string.clazz_finish_notice), R.drawable.icon_endclassremind_blue, false, true)
            }
            SystemMessageV2.MESSAGE_TYPE_CLAZZ_APPLY -> {
                setMessageItemView(itemView.context.getString(R.string.message_apply_clazz), R.drawable.icon_square_add_blue, true, false)
                setAgreeTextStatus(data.agreed, data.id)
            }
            SystemMessageV2.MESSAGE_TYPE_CLAZZ_INVITE -> {
                setMessageItemView(itemView.context.getString(R.string.message_join_clazz_succ), R.drawable.icon_systemmessages_orange, false, false)
            }
            SystemMessageV2.MESSAGE_TYPE_TEACHER_JOIN_CLAZZ_APPLY_BEEN_APPROVED -> {
                setMessageItemView(itemView.context.getString(R.string.message_join_clazz_succ), R.drawable.icon_square_add_blue, false, false)
            }
            else -> {
                setMessageItemView(itemView.context.getString(R.string.system_message), R.drawable.icon_systemmessages_orange, false, false)
            }
        }

        // Only the day of the ISO timestamp is shown, in yyyy-MM-dd form.
        createdTime?.text = AxtDateTimeUtils.formatISO2DateTime(data?.createdAt, "yyyy-MM-dd")

        description?.text = getDescriptionText(data)

        // A new listener is set on each bind so that it captures this row's class id. Taps do
        // nothing when no listener was passed in.
        updateClazzEndTime?.setOnClickListener {
            onUpdateClazzEndTimeClickListener?.onClick(it, data?.clazzId)
        }
    }

    /**
     * Hidden buttons use GONE rather than INVISIBLE, so they take no space in the row.
     */
    private fun setMessageItemView(titleText: String, iconResId: Int, agreeJoinClazzApplyVisible: Boolean, updateClazzEndTimeVisible: Boolean) {
        title?.text = titleText
        messageIcon?.setImageResource(iconResId)

        agreeJoinClazz?.visibility = if (agreeJoinClazzApplyVisible) View.VISIBLE else View.GONE
        updateClazzEndTime?.visibility = if (updateClazzEndTimeVisible) View.VISIBLE else View.GONE
    }

    /**
     * An agreed message gets a grey, non-clickable button. Otherwise the button is in the teacher
     * theme colour, is clickable, and sends the approval for this message id.
     */
    private fun setAgreeTextStatus(agreed: Boolean, messageId: String?) {
        when (agreed) {
            true -> {
                agreeJoinClazz?.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_gray_light))
                agreeJoinClazz?.isClickable = false
            }
            else -> {
                agreeJoinClazz?.setTextColor(ContextCompat.getColor(itemView.context, R.color.theme_color_teacher))
                agreeJoinClazz?.isClickable = true
                agreeJoinClazz?.setOnClickListener {
                    // The button is greyed and disabled before the request is sent, so repeated
                    // taps cannot resend it. subscribe() has empty handlers, so the result of the
                    // request does not change the screen.
                    setAgreeTextStatus(true, messageId)
                    TeacherHelper2.getInstance().agreeTeacherJoinClazzApply(messageId)
                            .compose(RxHelper.rxCompletableSchedulerHelper())
                            .subscribe({}, { })
                }
            }
        }
    }

    /**
     * SystemMessageListActivity implements this. clazzId is null when the bound message or its
     * class id is null.
     */
    interface OnUpdateClazzEndTimeClickListener {
        fun onClick(view: View, clazzId: String?)
    }

}
