/*
 * Base list adapter that keeps its own item list, inflates each row from the layout a subclass
 * picks per view type, and hands binding to the subclass. Subclasses may supply their own holder
 * through createViewHolder and may override getListSize, which drives both the item count and the
 * pageSize passed to bindData. Row clicks report the item at the holder's current position.
 */
package com.alvivel.axt.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zhpan.bannerview.BaseViewHolder

abstract class BaseAlo7RecyclerAdapter<T>: RecyclerView.Adapter<BaseViewHolder<T>>() {
    private val mList: MutableList<T> = mutableListOf()
    var itemClickListener: OnItemClickListener<T>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        val itemView = LayoutInflater.from(parent.context).inflate(getLayoutId(viewType), parent, false)
        val viewHolder: BaseViewHolder<T> = createViewHolder(parent, itemView, viewType)
        // The position is looked up when tapped so a reused holder reports its current item; taps
        // on a row that is no longer bound are dropped.
        itemView.setOnClickListener {
            val position: Int = viewHolder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                itemClickListener?.onItemClick(it, viewHolder, mList[position])
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        bindData(holder, mList[position], position, getListSize())
    }

    override fun getItemCount(): Int {
        return getListSize()
    }

    open fun createViewHolder(parent: ViewGroup, itemView: View?, viewType: Int): BaseViewHolder<T> {
        return BaseViewHolder(itemView!!)
    }

    fun addAll(list: List<T>) {
        mList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Returns the live list itself; changing it directly skips any notify call.
     */
    open fun getData(): MutableList<T> {
        return mList
    }

    fun refreshData(list: List<T>) {
        mList.clear()
        notifyDataSetChanged()
        addAll(list)
    }

    open fun getListSize(): Int {
        return mList.size
    }

    abstract fun bindData(holder: BaseViewHolder<T>?, data: T?, position: Int, pageSize: Int)

    abstract fun getLayoutId(viewType: Int): Int

    interface OnItemClickListener<T> {
        fun onItemClick(view: View?, viewHolder: RecyclerView.ViewHolder?, data: T?)
    }
}
