/*
 * Shows each school's name in a row of the category item layout and passes row taps to an optional
 * listener, after guarding the tapped view against repeated clicks.
 */
package com.alvivel.axt.view

import android.view.View
import android.widget.TextView
import com.alvivel.axt.R
import com.alvivel.axt.adapter.CommonBaseAdapter
import com.alvivel.axt.teacher.model.SchoolV2
import com.alvivel.axt.utils.AxtViewUtil

class SearchSchoolResultAdapter : CommonBaseAdapter<SchoolV2>(R.layout.list_item_category) {
    var onListItemClickListener: OnItemClickListener? = null
    override fun onDrawItemView(itemView: View, school: SchoolV2) {
        itemView.findViewById<TextView>(R.id.category_name).text = school.name
        itemView.setOnClickListener {
            AxtViewUtil.preventViewMultipleClick(it)
            onListItemClickListener?.onItemClick(school)
        }
    }

    /**
     * Assigns the given list as the adapter's data.
     */
    override fun setDataList(list: List<SchoolV2>) {
        this.list = list
    }

    interface OnItemClickListener {
        fun onItemClick(school: SchoolV2)
    }
}
