/*
 * Binds a list of system messages to rows inflated from list_item_system_message. Each new row
 * holder gets the adapter's end-time click listener, and filling in the fields is left to the
 * holder.
 */
package com.alvivel.axt.activity.teacher.message

import android.view.LayoutInflater
import android.view.ViewGroup
import com.alvivel.axt.R
import com.alvivel.axt.recyclerview.BaseRecyclerAdapter
import com.alvivel.axt.teacher.model.SystemMessageV2

class SystemMessageAdapter(dataList: List<SystemMessageV2>)
    : BaseRecyclerAdapter<SystemMessageV2, SystemMessageViewHolder>(dataList) {
    var onUpdateClazzEndTimeClickListener: SystemMessageViewHolder.OnUpdateClazzEndTimeClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SystemMessageViewHolder {
        return SystemMessageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_system_message, parent, false))
                .apply {
                    // The listener is copied only when a holder is created, so it must be assigned
                    // before the first rows are made. Assigning it later does not reach holders
                    // that already exist.
                    this.onUpdateClazzEndTimeClickListener = this@SystemMessageAdapter.onUpdateClazzEndTimeClickListener
                }
    }

    override fun bindData(vh: SystemMessageViewHolder?, data: SystemMessageV2?) {
        vh?.bindData(data)
    }
}
