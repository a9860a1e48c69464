/*
 * Shows a shared SelectedMediaList of chosen photos and videos in a RecyclerView, one cell per
 * item with a thumbnail, a delete control and, for videos, a cover and a duration label. Taps on a
 * cell or on its delete control go to a registered MediaImageClickListener as the item's current
 * adapter position. The delete tap does not remove anything itself; the caller is expected to call
 * removeItem. The list object is shared with the caller, and only this adapter's mutators notify
 * the RecyclerView.
 */
package com.alvivel.axt.customtask.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.R;
import com.alvivel.axt.model.SelectedMediaList;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.GlideEngine;
import com.alvivel.axt.view.CornerImageView;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.List;

public class SelectedMediaAdapter extends RecyclerView.Adapter<SelectedMediaAdapter.SelectedMediaViewHolder> {

	/**
	 * Kept by reference, so changes made elsewhere to the same object are not announced to the
	 * RecyclerView until a notify call runs.
	 */
	private final SelectedMediaList mSelectedMediaList;

	public SelectedMediaAdapter(SelectedMediaList mSelectedMediaList) {
		this.mSelectedMediaList = mSelectedMediaList;
	}

	public static final class SelectedMediaViewHolder extends RecyclerView.ViewHolder {
		CornerImageView mCornerImageView;
		View mVideoCover;
		View mCloseView;
		TextView videoDuration;

		public SelectedMediaViewHolder(View view) {
			super(view);
			mCornerImageView = view.findViewById(R.id.iv_picture);
			mVideoCover = view.findViewById(R.id.rl_video_cover);
			mCloseView = view.findViewById(R.id.fl_close);
			videoDuration = view.findViewById(R.id.video_duration);
		}
	}

    @Override
    public SelectedMediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selected_media, parent,false);
        SelectedMediaViewHolder holder = new SelectedMediaViewHolder(view);
        // Listeners are attached once per holder and look up the adapter position only at click
        // time, so they stay correct after removals shift items. A click while the position is
        // NO_POSITION, such as during a pending removal, is dropped. The listener field is also
        // read at click time, so registering it after cells exist still works.
        holder.mCloseView.setOnClickListener(v -> {
            if(mMediaImageClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                mMediaImageClickListener.onImageDelete(holder.getAdapterPosition());
            }
        });
        view.setOnClickListener(v -> {
            if(mMediaImageClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                mMediaImageClickListener.onItemClickListener(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(SelectedMediaViewHolder holder, int position) {
        Photo photo = mSelectedMediaList.get(position);
        GlideEngine.getInstance().loadPhoto(holder.mCornerImageView.getContext(), photo.uri, holder.mCornerImageView);
        // An item counts as a video when its type string contains "video". The duration text is
        // set even when it is hidden.
        holder.mVideoCover.setVisibility(photo.type.contains("video") ? View.VISIBLE : View.GONE);
        holder.videoDuration.setVisibility(photo.type.contains("video") ? View.VISIBLE : View.GONE);
        // The duration is divided by 1000 before formatting, so 65400 becomes 65 seconds; the
        // remainder is truncated, not rounded.
        holder.videoDuration.setText(AxtDateTimeUtils.secondForTime((int) ((photo.duration)/1000)));
    }

    @Override
    public int getItemCount() {
        return mSelectedMediaList.getSize();
    }

    public ArrayList<Photo> getPictureList() {
        return mSelectedMediaList.getPictureList();
    }

    public ArrayList<Photo> getVideoList() {
        return mSelectedMediaList.getVideoList();
    }

    /**
     * The position must be a valid index into the shared list. The single-item notify lets the
     * remaining cells animate into place.
     */
    public void removeItem(int position) {
        mSelectedMediaList.remove(position);
        notifyItemRemoved(position);
    }

    public SelectedMediaList getSelectedMediaList() {
        return mSelectedMediaList;
    }

    /**
     * A full refresh is used because the items are appended through the shared list object.
     */
    public void addList(List<Photo> list) {
        mSelectedMediaList.addAll(list);
        notifyDataSetChanged();
    }

    public int getVideoSize() {
        return mSelectedMediaList.getVideoSize();
    }

    public int getPictureSize() {
        return mSelectedMediaList.getPictureSize();
    }

    private MediaImageClickListener mMediaImageClickListener;

    /**
     * Both callbacks receive the adapter position as it was at the moment of the tap.
     */
    public interface MediaImageClickListener {
        void onItemClickListener(int position);
        void onImageDelete(int position);
    }

    public void setMediaImageClickListener(MediaImageClickListener mMediaImageClickListener) {
        this.mMediaImageClickListener = mMediaImageClickListener;
    }

}
