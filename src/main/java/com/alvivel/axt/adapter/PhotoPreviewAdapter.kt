/*
 * Feeds preview photos to a banner view, one zoomable PhotoView per page, each loaded from the
 * item's photoUri with Glide and opened at 1.7 times scale; one shared click listener goes to
 * every page.
 */
package com.alvivel.axt.adapter

import android.view.View

import com.alvivel.axt.R
import com.alvivel.axt.model.PreviewPhoto
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class PhotoPreviewAdapter : BaseBannerAdapter<PreviewPhoto>() {
    private var mOnClickListener: View.OnClickListener? = null
    override fun bindData(holder: BaseViewHolder<PreviewPhoto>, data: PreviewPhoto, position: Int, pageSize: Int) {
        val photoView: PhotoView = holder.findViewById(R.id.photo_view)
        photoView.setOnClickListener(mOnClickListener)
        photoView.setScale(1.7f)
        Glide.with(photoView)
                .load(data.photoUri)
                .into(photoView)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.gallery_item_view
    }

    /**
     * The listener is attached only in bindData, so pages already bound keep the old one until
     * they are rebound; set it before the pages bind.
     */
    fun setOnClickListener(onClickListener: View.OnClickListener?) {
        mOnClickListener = onClickListener
    }
}
