/*
 * Shows each Album through an AlbumItemView inside a row inflated from dubbing_entry_list_item.
 * Taps on the album's column title go to onListItemClickListener with the row position. Clicks
 * inside the album item go to albumItemClickListener. Call setAlbumItemClickListener before rows
 * are created, because the listener is copied into each AlbumItemView only in onCreateViewHolder.
 */
package com.alvivel.android.dubbing.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.model.Album;
import com.alvivel.android.dubbing.view.AlbumItemView;
import com.alvivel.android.library.view.recyclerview.BaseRecyclerAdapter;
import com.alvivel.android.library.view.recyclerview.BaseViewHolder;
import com.alvivel.android.utils.widget.ViewUtil;

import java.util.List;

public class DubbingEntryListAdapter extends BaseRecyclerAdapter<Album, DubbingEntryListAdapter.DubbingEntryViewHolder> {

    /**
     * Handed to each AlbumItemView as it is created; changing it later does not reach rows already
     * built.
     */
    protected AlbumItemView.AlbumItemClickListener albumItemClickListener;

    public DubbingEntryListAdapter(List<Album> albums) {
        super(albums);
    }

    @Override
    public DubbingEntryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dubbing_entry_list_item, parent, false);
        final DubbingEntryViewHolder dubbingEntryViewHolder = new DubbingEntryViewHolder(itemView);
        dubbingEntryViewHolder.albumItemView.getColumnTitleView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                // Blocks repeat taps for 1000 ms, then reads the position at click time; the tap
                // is dropped when the position is NO_POSITION or no listener is set.
                ViewUtil.preventViewMultipleClick(v, 1000);
                int itemPosition = dubbingEntryViewHolder.getAdapterPosition();
                if(onListItemClickListener != null && itemPosition != RecyclerView.NO_POSITION) {
                    onListItemClickListener.onItemClick(v, dubbingEntryViewHolder, itemPosition);
                }
            }
        });
        dubbingEntryViewHolder.albumItemView.setItemClickListener(albumItemClickListener);
        return dubbingEntryViewHolder;
    }

    @Override
    public void bindData(DubbingEntryViewHolder holder, Album data) {
        holder.bindData(data);
    }

    public void setAlbumItemClickListener(AlbumItemView.AlbumItemClickListener listener) {
        this.albumItemClickListener = listener;
    }


    class DubbingEntryViewHolder extends BaseViewHolder<Album> {

        AlbumItemView albumItemView;

        public DubbingEntryViewHolder(View itemView) {
            super(itemView);
            albumItemView = (AlbumItemView) itemView.findViewById(R.id.album_list_item);
        }

        @Override
        public void bindData(Album album) {
           // The flag true is passed to loadByData for every album in this list.
           albumItemView.loadByData(album, true);
        }
    }


}
