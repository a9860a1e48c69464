/*
 * Shows each course resource as a row with its name and a cover image that
 * CourseResource.getResourceByType picks from the item, relying on the base adapter for the list
 * and click handling.
 */
package com.alvivel.axt.adapter

import com.alvivel.axt.R
import com.alvivel.axt.model.CourseResource
import com.zhpan.bannerview.BaseViewHolder

class CourseResourceAdapter: BaseAlo7RecyclerAdapter<CourseResource>() {

    override fun bindData(holder: BaseViewHolder<CourseResource>?, data: CourseResource?, position: Int, pageSize: Int) {
        holder?.setText(R.id.tv_course_name, data?.name)
        holder?.setImageResource(R.id.iv_cover, CourseResource.getResourceByType(data))
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_course_resource
    }
}
