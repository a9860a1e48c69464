/*
 * Shows one album's dubbing videos as checkable rows and keeps a caller-owned list of chosen
 * check-in items in step with the checkboxes. onBindViewHolder fills in the title, a difficulty
 * label chosen by showVideoInfo and a cover loaded through Glide, marks videos whose id is in the
 * published-id list, and sets each box from the selected-id strings. Ticking a box adds a DUBBING
 * DakaBusiness to the shared dakaBusinessList until its size reaches the number parsed from
 * dakaDays, and unticking removes it. After either change the whole list goes to the
 * OnVideoSelectedListener, and tapping a row opens the video screen, which needs the context to be
 * an Activity.
 */
package com.alvivel.axt.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.daka.DakaDubbingVideoActivity;
import com.alvivel.axt.model.DubbingAlbumVideoResponse;
import com.alvivel.axt.teacher.model.DakaBusiness;
import com.alvivel.axt.utils.ToastUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class DubbingAlbumVideoListAdapter extends RecyclerView.Adapter<DubbingAlbumVideoListAdapter.ViewHolder> {

    private Context context;
    /**
     * Rows in display order; positions index straight into this list, and getItemCount calls
     * isEmpty on it, so it must not be null.
     */
    private List<DubbingAlbumVideoResponse.Data.Video> mDubbingAlbumVideoList;
    private String albumId;
    /**
     * Cap on selections, parsed with Integer.parseInt on every tick, so it must hold a decimal
     * integer.
     */
    private String dakaDays;
    /**
     * Ids of videos already published; each row's id is compared against these to decide whether
     * the selected label shows.
     */
    private List<Integer> publishedVideoIdList;
    /**
     * Selected video ids as strings; read only at bind time to set the checkbox and never updated
     * by the checkbox listener here.
     */
    private List<String> videoIds;
    /**
     * Shared with the caller: the checkbox listener adds to and removes from this same list object
     * and then hands it to the listener.
     */
    private List<DakaBusiness> dakaBusinessList;
    private OnVideoSelectedListener listener;

    public DubbingAlbumVideoListAdapter(Context context, String albumId, List<DakaBusiness> dakaBusinessList, List<DubbingAlbumVideoResponse.Data.Video> contentList, List<Integer> publishedIdList, List<String> selectedVideoIds, String dakaDays, OnVideoSelectedListener onVideoSelectedListener) {
        this.context = context;
        this.albumId = albumId;
        this.dakaBusinessList = dakaBusinessList;
        this.mDubbingAlbumVideoList = contentList;
        this.publishedVideoIdList = publishedIdList;
        this.listener = onVideoSelectedListener;
        this.videoIds = selectedVideoIds;
        this.dakaDays = dakaDays;
    }

    @NonNull
    @Override
    public DubbingAlbumVideoListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with a null parent, so the item root's layout params are not resolved against
        // the RecyclerView.
        View v=View.inflate(parent.getContext(),R.layout.item_dubbing_album_video,null);
        DubbingAlbumVideoListAdapter.ViewHolder viewHolder = new DubbingAlbumVideoListAdapter.ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull DubbingAlbumVideoListAdapter.ViewHolder holder, int position) {
        DubbingAlbumVideoResponse.Data.Video dubbingAlbumVideo = mDubbingAlbumVideoList.get(position);
        holder.tvVideoTitle.setText(dubbingAlbumVideo.getTitle());
        // Nests two resources: showVideoInfo returns a string id for the difficulty word, which is
        // fetched and then placed into the video_difficulty format string.
        holder.tvVideoInfo.setText(String.format(holder.itemView.getContext().getString(R.string.video_difficulty), holder.itemView.getContext().getString(showVideoInfo(dubbingAlbumVideo))));

        String videoCover = dubbingAlbumVideo.getCoverUrl();
        Glide.with(holder.itemView.getContext())
                .load(videoCover)
                .placeholder(R.drawable.img_book_cover)
                .error(R.drawable.img_book_cover)
                .into(holder.ivVideoItem);

        // The label ends VISIBLE when any id matches and INVISIBLE otherwise, because each
        // non-matching id before a match sets INVISIBLE and the break stops the loop at the match.
        if(!publishedVideoIdList.isEmpty()){
            for(Integer videoId : publishedVideoIdList){
                if (videoId == dubbingAlbumVideo.getId()) {
                    holder.tvVideoSelected.setVisibility(View.VISIBLE);
                    break;
                } else {
                    holder.tvVideoSelected.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // Resets the recycled row; the checked state set here is replaced a few steps later
            // from videoIds.
            holder.cbVideoItem.setOnCheckedChangeListener(null);
            holder.cbVideoItem.setChecked(false);
            holder.tvVideoSelected.setVisibility(View.INVISIBLE);
        }

        // Detaches the previous listener before setChecked, so restoring a recycled row's state
        // does not fire the old row's callback and change dakaBusinessList.
        holder.cbVideoItem.setOnCheckedChangeListener(null);
        String videoId = String.valueOf(dubbingAlbumVideo.getId());
        // Example: a video with id 42 is shown checked when videoIds holds the string "42".
        boolean isChecked = videoIds.contains(String.valueOf(dubbingAlbumVideo.getId()));
        holder.cbVideoItem.setChecked(isChecked);
        holder.cbVideoItem.setOnCheckedChangeListener((buttonView, isChecked1) -> {
            // A new object on every change; List.remove matches by equals, so removal finds the
            // stored entry only through DakaBusiness equality.
            DakaBusiness dakaBusiness = new DakaBusiness("DUBBING",videoId);
            if (isChecked1) {
                // Example: with dakaDays "5" and five entries already held, a sixth tick shows the
                // full toast and unchecks the box, and that setChecked(false) re-enters this
                // listener through the unchecked branch.
                if(dakaBusinessList.size() == Integer.parseInt(dakaDays)){
                    ToastUtil.showToast(context.getString(R.string.daka_select_content_full));
                    holder.cbVideoItem.setChecked(false);
                    return;
                }
                dakaBusinessList.add(dakaBusiness);
            } else {
                // Removal only happens when the checkbox's top edge lies within (0, screen height]
                // on screen; if the top reads 0 or below, or beyond the screen height, the list
                // stays unchanged.
                int[] location = new int[2];
                buttonView.getLocationOnScreen(location);
                int top = location[1];

                int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
                if (top > 0 && top <= screenHeight) {
                    dakaBusinessList.remove(dakaBusiness);
                }
            }
            // The listener receives the live shared list, not a copy.
            if (listener != null) {
                listener.onVideoSelected(dakaBusinessList);
            }
        });

        holder.clDubbingVideo.setOnClickListener(v -> {
            // Reads the holder's position at click time rather than the bound position, so the
            // video opened is the one now shown in that row.
            int position1 = holder.getPosition();
            DubbingAlbumVideoResponse.Data.Video dubbingAlbumVideo1 = mDubbingAlbumVideoList.get(position1);
            // Casts the adapter's context to Activity, so an adapter built with a non-Activity
            // context throws ClassCastException on this click.
            DakaDubbingVideoActivity.start((Activity) context, dubbingAlbumVideo1);
        });
    }

    /**
     * Maps the difficulty string to a label resource; null or unrecognised values such as "hard"
     * fall back to video_difficulty_ordinary.
     */
    public int showVideoInfo(DubbingAlbumVideoResponse.Data.Video video) {
        int res = R.string.video_difficulty_ordinary;
        if (video.getDifficulty() != null) {
            switch (video.getDifficulty()) {
                case "introduction":
                    res = R.string.video_difficulty_introduction;
                    break;
                case "commonly":
                    res = R.string.video_difficulty_commonly;
                    break;
                case "difficulty":
                    res = R.string.video_difficulty_difficulty;
                    break;
                case "challenge":
                    res = R.string.video_difficulty_challenge;
                    break;
                default:
                    break;
            }
        }
        return res;
    }

    @Override
    public int getItemCount() {
        // Equivalent to size(): an empty list gives 0.
        return mDubbingAlbumVideoList.isEmpty() ? 0 : mDubbingAlbumVideoList.size();
    }

    /**
     * Looks up one row's views once per inflated item so that binding only sets their contents.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ConstraintLayout clDubbingVideo;
        private final CheckBox cbVideoItem;
        private final ImageView ivVideoItem;
        private TextView tvVideoTitle;
        private TextView tvVideoInfo;
        private TextView tvVideoSelected;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            clDubbingVideo = itemView.findViewById(R.id.cl_dubbing_video);
            cbVideoItem = itemView.findViewById(R.id.cb_video_item);
            ivVideoItem = itemView.findViewById(R.id.iv_video_item);
            tvVideoTitle = itemView.findViewById(R.id.tv_video_title);
            tvVideoInfo = itemView.findViewById(R.id.tv_video_info);
            tvVideoSelected = itemView.findViewById(R.id.tv_video_selected);
        }
    }

    /**
     * Receives the shared selection list after every checkbox change.
     */
    public interface OnVideoSelectedListener {
        void onVideoSelected(List<DakaBusiness> selectedVideos);
    }
}
