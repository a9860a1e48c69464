/*
 * Drives an expandable RecyclerView whose groups are UnitResources and whose children are each
 * group's CourseResource list. refreshData copies the incoming list and gives every group and
 * child a random id that is unique within the adapter, and getGroupId/getChildId return those ids
 * as the stable ids. A child click converts the flat adapter position into group and child indices
 * through the expandable item manager, then hands that resource to the click listener. Group
 * binding asks the same manager whether the group is expanded to choose its arrow icon.
 */
package com.alvivel.axt.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alvivel.android.utils.collection.CollectionUtil
import com.alvivel.android.utils.widget.ViewUtil
import com.alvivel.axt.R
import com.alvivel.axt.activity.teacher.clazz.create.viewholder.BaseExpandableItemViewHolder
import com.alvivel.axt.model.CourseResource
import com.alvivel.axt.model.UnitResources
import com.alvivel.axt.utils.RandomUtil
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter

class UnitResourceAdapter(exaMgr: RecyclerViewExpandableItemManager) : AbstractExpandableItemAdapter<UnitResourceAdapter.UnitResourceGroupViewHolder, UnitResourceAdapter.UnitResourceViewHolder>() {

    private var onUnitResourceClickListener: OnUnitResourceClickListener? = null
    var dataList: MutableList<UnitResources> = mutableListOf()
    /**
     * Holds every id handed out since the last refreshData, so getUniqueId can reject duplicates.
     */
    private val itemIdList = arrayListOf<Int>()
    var mExpandableItemManager: RecyclerViewExpandableItemManager

    init {
        // ExpandableItemAdapter requires stable ID, and also
        // have to implement the getGroupId()/getChildId() methods appropriately.
        setHasStableIds(true)
        this.mExpandableItemManager = exaMgr
    }

    fun getOnUnitResourceClickListener(): OnUnitResourceClickListener? {
        return onUnitResourceClickListener
    }

    fun setOnUnitResourceClickListener(onUnitResourceClickListener: UnitResourceAdapter.OnUnitResourceClickListener?) {
        this.onUnitResourceClickListener = onUnitResourceClickListener
    }

    fun refreshData(data: MutableList<UnitResources>) {
        // Ids and data are cleared first and the view is told about the empty list before
        // refilling, so ids are regenerated for every item on each refresh and never carry over
        // from an earlier one.
        itemIdList.clear()
        dataList.clear()
        notifyDataSetChanged()

        // Copies element references into the adapter's own list, while the UnitResources objects
        // themselves are shared and get their uniqueId overwritten below.
        dataList.addAll(data)

        dataList.forEach {
            it.uniqueId = getUniqueId()
            val unitResources = it.unitResources
            if (CollectionUtil.isNotEmpty(unitResources)) {
                // Children draw from the same id pool as groups, so no child id equals any group
                // id.
                unitResources!!.forEach {
                    it.uniqueId = getUniqueId()
                }
            }
        }

        notifyDataSetChanged()
    }

    override fun getGroupCount() = dataList.size

    /**
     * A null child list counts as zero children.
     */
    override fun getChildCount(groupPosition: Int) = dataList[groupPosition].unitResources?.let { it.size } ?: 0

    override fun getGroupId(groupPosition: Int): Long = dataList[groupPosition].uniqueId

    // Random 24-bit id that is not yet used by any group or child
    private fun getUniqueId(): Long {
        var randInt: Int
        do {
            randInt = RandomUtil.randInt(-1 shl 23, (1 shl 23) - 1)
        } while (itemIdList.contains(randInt))
        itemIdList.add(randInt)
        return randInt.toLong()
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Falls back to 0 when the group has no child list.
        return dataList[groupPosition].unitResources?.get(childPosition)?.uniqueId ?: 0L
    }

    override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): UnitResourceGroupViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_course_group, parent, false)
        return UnitResourceGroupViewHolder(view)
    }

    override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): UnitResourceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_course_resource,
            parent, false)
        return UnitResourceViewHolder(view).apply {
            itemView.setOnClickListener {
                ViewUtil.preventViewMultipleClick(it, 1000)
                val adapter = this@UnitResourceAdapter
                // -1 is RecyclerView's NO_POSITION, meaning the holder is not currently bound to
                // an item, so the click is ignored.
                if (adapterPosition == -1) {
                    return@setOnClickListener
                }
                // adapterPosition counts groups and visible children in one flat sequence, and the
                // manager turns it into a packed value holding both indices. For example, with
                // group 0 expanded and holding two children, flat position 2 unpacks to group 0,
                // child 1.
                val childPosition = adapter.mExpandableItemManager.getExpandablePosition(adapterPosition)
                // get group position
                val groupPosition =
                    RecyclerViewExpandableItemManager.getPackedPositionGroup(childPosition)

                // get child position
                val childPosInGroup =
                    RecyclerViewExpandableItemManager.getPackedPositionChild(childPosition)
                val courseResources = adapter.dataList[groupPosition].unitResources
                // Guards against a group whose child list is null or empty before indexing it.
                if (CollectionUtil.isNotEmpty(courseResources)) {
                    val courseResource = courseResources!![childPosInGroup]
                    adapter.onUnitResourceClickListener?.onItemClick(courseResource)
                }
            }
        }
    }

    override fun onBindGroupViewHolder(holder: UnitResourceGroupViewHolder, groupPosition: Int, viewType: Int) {
        holder.run {
            bindData(dataList[groupPosition])
            // An expanded group shows the close arrow and a collapsed one shows the open arrow, so
            // the icon must be reset on every bind.
            setExpandAndSpaceVisibility(mExpandableItemManager.isGroupExpanded(groupPosition))
        }


    }

    override fun onBindChildViewHolder(holder: UnitResourceViewHolder, groupPosition: Int, childPosition: Int, viewType: Int) {
        val courseResources = dataList[groupPosition].unitResources
        // Leaves the holder showing its previous content when the group has no children to bind.
        if (CollectionUtil.isNotEmpty(courseResources)) {
            holder.bindData(courseResources!![childPosition])
        }
    }

    override fun onCheckCanExpandOrCollapseGroup(holder: UnitResourceGroupViewHolder, groupPosition: Int, x: Int, y: Int, expand: Boolean): Boolean {
        // groups can always be expanded or collapsed
        return true
    }

    interface OnUnitResourceClickListener {
        fun onItemClick(data: CourseResource)
    }

    class UnitResourceGroupViewHolder(itemView: View) : BaseExpandableItemViewHolder<UnitResources>(itemView) {
        private val courseName: TextView = itemView.findViewById(R.id.tv_course_group)
        private val ivIndicator: ImageView = itemView.findViewById(R.id.expand_icon)

        override fun bindData(data: UnitResources?) {
            courseName.text = data?.unitName
        }

        fun setExpandAndSpaceVisibility(expand: Boolean) {
            if (expand) {
                ivIndicator.setBackgroundResource(R.drawable.ic_arrows_close)
            } else {
                ivIndicator.setBackgroundResource(R.drawable.ic_arrows_open)
            }
        }

    }

    class UnitResourceViewHolder(itemView: View) : BaseExpandableItemViewHolder<CourseResource>(itemView) {
        private val courseName: TextView = itemView.findViewById(R.id.tv_course_name)
        private val ivCover: ImageView = itemView.findViewById(R.id.iv_cover)

        override fun bindData(data: CourseResource?) {
            courseName.text = data?.name
            // The cover drawable comes from CourseResource.getResourceByType, which is passed data
            // even when it is null.
            ivCover.setBackgroundResource(CourseResource.getResourceByType(data))
        }
    }
}
