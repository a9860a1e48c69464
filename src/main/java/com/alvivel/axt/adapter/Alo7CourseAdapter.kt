/*
 * Feeds a two-level expandable list of course groups, each holding courseware rows, to a
 * RecyclerView through the advrecyclerview expandable item manager. refreshData replaces the
 * groups and stamps every group and courseware with a random id that is unique within the current
 * load, and getGroupId and getChildId return those ids as the adapter's stable ids. The manager
 * passed in at construction is also asked to turn a tapped row's flat position back into a group
 * and child index, and to tell whether a group is expanded so its arrow icon can be chosen.
 * Courseware taps go to one optional listener.
 */
package com.alvivel.axt.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.alvivel.android.utils.collection.CollectionUtil
import com.alvivel.axt.R
import com.alvivel.axt.activity.teacher.clazz.create.viewholder.BaseExpandableItemViewHolder
import com.alvivel.axt.model.CourseGroup
import com.alvivel.axt.model.ResourceCourseware
import com.alvivel.axt.utils.RandomUtil
import com.bumptech.glide.Glide
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter

class Alo7CourseAdapter(private val mExpandableItemManager: RecyclerViewExpandableItemManager) : AbstractExpandableItemAdapter<Alo7CourseAdapter.CourseGroupViewHolder, Alo7CourseAdapter.CourseViewHolder>() {
    /**
     * Holds the adapter's groups; refreshData copies the given items into it, so the caller's list
     * object itself is not kept.
     */
    var dataList: MutableList<CourseGroup> = mutableListOf()
    private var onItemClickListener: OnCourseSourceClickListener? = null
    /**
     * Every id handed out since the last refreshData, checked by getUniqueId so no two groups or
     * coursewares in one load share an id.
     */
    private val itemIdList = arrayListOf<Int>()

    init{
        setHasStableIds(true)
    }

    fun refreshData(data: List<CourseGroup>) {
        dataList.clear()
        dataList.addAll(data)
        // Ids are cleared along with the data, so uniqueness holds only within one load, and the
        // same course can get a different id after each refresh.
        itemIdList.clear()
        dataList.forEach { courseGroup ->
            courseGroup.uniqueId = getUniqueId()
            // A group with no coursewares still gets its own id but has no child ids.
            if (CollectionUtil.isNotEmpty(courseGroup.coursewares)) {
                courseGroup.coursewares!!.forEach {
                    it.uniqueId = getUniqueId()
                }
            }
        }
        notifyDataSetChanged()
    }

    override fun getGroupCount(): Int {
        return dataList.size
    }

    override fun getChildCount(groupPosition: Int): Int {
        var itemCount = 0
        // A group whose courseware list is missing or empty reports 0 children.
        if (CollectionUtil.isNotEmpty(dataList[groupPosition].coursewares)) {
            itemCount = dataList[groupPosition].coursewares!!.size
        }
        return itemCount
    }

    override fun getGroupId(groupPosition: Int): Long {
        return dataList[groupPosition].uniqueId
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Falls back to 0 when the group has no courseware list.
        return dataList[groupPosition].coursewares?.get(childPosition)?.uniqueId?:0L
    }

    override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): CourseGroupViewHolder {
        val groupView = LayoutInflater.from(parent.context).inflate(R.layout.item_course_group, parent, false)
        return CourseGroupViewHolder(groupView!!)
    }

    override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): CourseViewHolder {
        val childView = LayoutInflater.from(parent.context).inflate(R.layout.item_course, parent, false)
        val holder = CourseViewHolder(childView!!)
        childView.setOnClickListener{
            // The position is read at tap time, not at creation, because the holder is reused for
            // other rows; NO_POSITION means the row is no longer bound to an item.
            val position = holder.absoluteAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                // The flat position counts group headers and the children of expanded groups
                // together; for example, with group 0 expanded and holding 2 coursewares, flat
                // position 2 unpacks to group 0, child 1, and position 3 is group 1's header.
                val expandablePosition = mExpandableItemManager.getExpandablePosition(position)
                val groupPosition: Int = RecyclerViewExpandableItemManager.getPackedPositionGroup(expandablePosition)
                val childPosition: Int = RecyclerViewExpandableItemManager.getPackedPositionChild(expandablePosition)
                val data: ResourceCourseware? = dataList[groupPosition].coursewares?.get(childPosition)
                onItemClickListener?.onItemClick(data)
            }
        }
        return holder
    }

    override fun onBindGroupViewHolder(holder: CourseGroupViewHolder, groupPosition: Int, viewType: Int) {
        holder.bindData(dataList[groupPosition])
        // The arrow icon is set from the manager's expansion state each time the group row is
        // bound.
        holder.setExpandAndSpaceVisibility(mExpandableItemManager.isGroupExpanded(groupPosition))
    }

    override fun onBindChildViewHolder(holder: CourseViewHolder, groupPosition: Int, childPosition: Int, viewType: Int) {
        holder.bindData(dataList[groupPosition].coursewares?.get(childPosition))
    }

    /**
     * Every group may be expanded or collapsed by a tap anywhere on its row, whatever the touch
     * coordinates.
     */
    override fun onCheckCanExpandOrCollapseGroup(holder: CourseGroupViewHolder, groupPosition: Int, x: Int, y: Int, expand: Boolean): Boolean {
        return true
    }

    fun setOnItemClickListener(onItemClickListener: OnCourseSourceClickListener?){
        this.onItemClickListener = onItemClickListener
    }

    /**
     * Draws random ints in a fixed range until one is not yet in itemIdList, records it and widens
     * it to Long; each check is a linear search, so retries and cost grow as more ids are taken.
     */
    private fun getUniqueId(): Long {
        // generate unique group id & child id
        var uniqueId: Int
        do {
            uniqueId = RandomUtil.randInt(-8388608, 8388607)
        } while (itemIdList.contains(uniqueId))
        itemIdList.add(uniqueId)
        return uniqueId.toLong()
    }

    class CourseGroupViewHolder(itemView: View): BaseExpandableItemViewHolder<CourseGroup>(itemView){
        private val courseName : TextView = itemView.findViewById(R.id.tv_course_group)
        private val ivIndicator: ImageView = itemView.findViewById(R.id.expand_icon)

        override fun bindData(data: CourseGroup?) {
            courseName.text = data?.name
            val resource = courseName.context.resources
            var drawable : Drawable? = null
            // Only a group whose sourceType is exactly "ABSC" gets the tab drawable; any other or
            // null group passes null, which also clears a drawable left behind by a recycled row.
            if ("ABSC" == data?.sourceType) {
                drawable = ResourcesCompat.getDrawable(resource, R.drawable.tab_absc, null)
            }
            // setCompoundDrawables uses the drawable's bounds as they are, so they are set to its
            // minimum size first.
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            //CompoundDrawable一般支持四个方向，drawableLeft、drawableTop、drawableRight、drawableBottom
            courseName.setCompoundDrawables(null, null, drawable, null)
        }

        /**
         * Expanded groups show the close arrow, collapsed groups the open arrow.
         */
        fun setExpandAndSpaceVisibility(expand: Boolean) {
            if (expand) {
                ivIndicator.setBackgroundResource(R.drawable.ic_arrows_close)
            } else {
                ivIndicator.setBackgroundResource(R.drawable.ic_arrows_open)
            }
        }
    }

    class CourseViewHolder(itemView: View): BaseExpandableItemViewHolder<ResourceCourseware>(itemView) {
        private val courseCover: ImageView = itemView.findViewById(R.id.iv_cover)
        private val courseName: TextView = itemView.findViewById(R.id.tv_course_name)
        private val coursePermission: TextView = itemView.findViewById(R.id.tv_no_permission)

        override fun bindData(data: ResourceCourseware?) {
            // The placeholder shows while the cover loads.
            Glide.with(courseCover)
                    .load(data?.coverUrl)
                    .placeholder(R.drawable.ic_course_cover)
                    .into(courseCover)
            courseName.text = data?.name
            val resource = itemView.context.resources
            val color: Int
            // Only usable == true counts as usable; false or null dims the cover to half alpha,
            // uses the lighter text color and shows the no-permission label. Both branches set all
            // three, so a recycled row never keeps the previous course's look.
            if (data?.usable == true) {
                color = R.color.black_alpha_75
                courseCover.alpha = 1.0f
                coursePermission.visibility = View.GONE
            } else {
                color = R.color.black_alpha_35
                courseCover.alpha = 0.5f
                coursePermission.visibility = View.VISIBLE
            }
            courseName.setTextColor(ResourcesCompat.getColor(resource, color, null))
        }
    }

    /**
     * Receives the tapped courseware, or null when the group's courseware list is null.
     */
    interface OnCourseSourceClickListener{
        fun onItemClick(data: ResourceCourseware?)
    }
}
