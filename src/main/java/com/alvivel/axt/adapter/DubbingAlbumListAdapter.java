/*
 * Lists dubbing albums through BaseRecyclerAdapter, with the name and a rounded cover image on
 * each row. A row shows a selected mark when the album's id appears in businessUpperIdList. Clicks
 * are forwarded to the base class's onListItemClickListener with the live adapter position.
 */
package com.alvivel.axt.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alvivel.android.utils.Utils;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.databinding.DubbingAlbumListItemBinding;
import com.alvivel.axt.glide.GlideApp;
import com.alvivel.axt.model.DubbingAlbumResponse;
import com.alvivel.axt.recyclerview.BaseRecyclerAdapter;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.List;

public class DubbingAlbumListAdapter extends BaseRecyclerAdapter<DubbingAlbumResponse.DubbingAlbum, DubbingAlbumListAdapter.DubbingAlbumListItemViewHolder> {

    /**
     * Ids of albums to mark as selected, compared by int value with each album's getId. It is read
     * on every bind, so changes made to it show after a rebind.
     */
    private final List<Integer> businessUpperIdList;

    public DubbingAlbumListAdapter(List<DubbingAlbumResponse.DubbingAlbum> list, @NonNull List<Integer> businessUpperIdList) {
        super(list);
        this.businessUpperIdList = businessUpperIdList;
    }

    @NonNull
    @Override
    public DubbingAlbumListItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DubbingAlbumListItemBinding viewBinding = DubbingAlbumListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        DubbingAlbumListItemViewHolder viewHolder = new DubbingAlbumListItemViewHolder(viewBinding);

        // The listener is attached once per holder and reads the position at click time, so it
        // follows the item after moves. NO_POSITION means the item is gone or not yet laid out,
        // and the click is dropped.
        viewBinding.getRoot().setOnClickListener(view -> {
            int adapterPosition = viewHolder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            // ViewUtil.preventViewMultipleClick is given the clicked view and 1000 before the
            // click is passed on.
            ViewUtil.preventViewMultipleClick(view, 1000);
            onListItemClickListener.onItemClick((viewBinding.getRoot()), viewHolder, adapterPosition);
        });

        return viewHolder;
    }

    @Override
    public void bindData(DubbingAlbumListItemViewHolder viewHolder, DubbingAlbumResponse.DubbingAlbum dubbingAlbum) {
        viewHolder.bindData(dubbingAlbum);
    }

    public class DubbingAlbumListItemViewHolder extends BaseViewBindingHolder<DubbingAlbumResponse, DubbingAlbumListItemBinding> {

        public DubbingAlbumListItemViewHolder(DubbingAlbumListItemBinding viewBinding) {
            super(viewBinding);
        }

        /**
         * This is an overload, not an override of the generic bindData(T), because the parameter
         * types differ; the adapter calls it directly. A null album leaves the row unchanged.
         */
        public void bindData(DubbingAlbumResponse.DubbingAlbum dubbingAlbum) {
            if (null == dubbingAlbum) {
                return;
            }
            mViewBinding.albumName.setText(dubbingAlbum.getName());

            // The mark is set to GONE on each non-matching id and to VISIBLE on the first match,
            // which ends the loop. For example, with ids [5, 9] and album 9: i=0 gives GONE, then
            // i=1 gives VISIBLE.
            for (int i = 0; i < businessUpperIdList.size(); i++) {
                if (businessUpperIdList.get(i).intValue() == dubbingAlbum.getId()) {
                    mViewBinding.ivAlbumSelected.setVisibility(View.VISIBLE);
                    break;
                } else {
                    mViewBinding.ivAlbumSelected.setVisibility(View.GONE);
                }
            }

            // The cover is cached on disk but skips the memory cache, and is center-cropped with
            // corners rounded to the common corner radius. The same placeholder image covers both
            // loading and failure.
            GlideApp.with(itemView)
                    .load(dubbingAlbum.getIcon())
                    .error(R.drawable.img_placeholder_zhuanji)
                    .placeholder(R.drawable.img_placeholder_zhuanji)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(true)
                    .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners((int) Utils.getApp().getResources().getDimension(R.dimen.common_corner_radius))))
                    .into(mViewBinding.albumCover);

        }
    }

    /**
     * Holds a view binding and passes its root view to RecyclerView.ViewHolder. Subclasses reach
     * the child views through mViewBinding, and the default bindData does nothing.
     */
    public abstract class BaseViewBindingHolder<T, VH extends ViewBinding> extends RecyclerView.ViewHolder {
        protected VH mViewBinding;

        public BaseViewBindingHolder(VH pViewBinding) {
            super(pViewBinding.getRoot());
            mViewBinding = pViewBinding;
        }

        public void bindData(T cb) {
        }
    }
}
