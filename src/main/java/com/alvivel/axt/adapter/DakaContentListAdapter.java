/*
 * Shows a numbered list of videos with cover, title and difficulty, and starts
 * DakaDubbingVideoActivity for the tapped video. updateData swaps in a whole new list and rebinds
 * every row. The context given to the constructor is used to start that activity, so it must be an
 * Activity.
 */
package com.alvivel.axt.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.daka.DakaDubbingVideoActivity;
import com.alvivel.axt.model.VideoResponse;
import com.bumptech.glide.Glide;

import java.util.List;

public class DakaContentListAdapter extends RecyclerView.Adapter<DakaContentListAdapter.ViewHolder> {
    private Context context;
    private List<VideoResponse.Video> videoList;

    public DakaContentListAdapter(Context context, List<VideoResponse.Video> videoList) {
        this.context = context;
        this.videoList = videoList;
    }

    /**
     * The new list is stored by reference, not copied. notifyDataSetChanged rebinds every row
     * because no finer change is reported.
     */
    public void updateData(List<VideoResponse.Video> videoList) {
        this.videoList = videoList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_daka_selected_content, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Numbering starts at 1, so the item at position 0 shows "1".
        holder.dakaItemSN.setText(String.valueOf((position + 1)));
        String cover = videoList.get(position).getCoverUrl();
        // The cover loads with the item view's context, and the task-none drawable shows while it
        // loads and if the load fails.
        Glide.with(holder.itemView.getContext())
                .load(cover)
                .placeholder(R.drawable.ic_task_none)
                .error(R.drawable.ic_task_none)
                .into(holder.ivIcon);
        holder.tvItemName.setText(videoList.get(position).getTitle());
        // The difficulty line fills the video_difficulty format with the label chosen by
        // showVideoInfo; for example, "challenge" picks the challenge label.
        holder.tvItemInfo.setText(String.format(holder.itemView.getContext().getString(R.string.video_difficulty),
                holder.itemView.getContext().getString(
                        showVideoInfo(videoList.get(position)))));
        holder.clDakaAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the row is clicked, so the video is the row's current
                // item rather than the one at bind time.
                VideoResponse.Video data = videoList.get(holder.getAdapterPosition());
                // The cast requires the constructor's context to be an Activity; any other Context
                // throws ClassCastException here.
                DakaDubbingVideoActivity.start((Activity) context,data);
            }
        });


    }

    /**
     * Maps the difficulty string to a string resource id by an exact, case-sensitive match on four
     * values. A null value or any other value gives the ordinary label.
     */
    public int showVideoInfo(VideoResponse.Video video) {
        int videoLevel = R.string.video_difficulty_ordinary;
        if (video.getDifficulty() != null) {
            switch (video.getDifficulty()) {
                case "introduction":
                    videoLevel = R.string.video_difficulty_introduction;
                    break;
                case "commonly":
                    videoLevel = R.string.video_difficulty_commonly;
                    break;
                case "difficulty":
                    videoLevel = R.string.video_difficulty_difficulty;
                    break;
                case "challenge":
                    videoLevel = R.string.video_difficulty_challenge;
                    break;
            }
        }
        return videoLevel;
    }


    @Override
    public int getItemCount() {
        return videoList.isEmpty() ? 0 : videoList.size();
    }

    /**
     * Looks up the row's views once per inflated row so binding does not search for them again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView dakaItemSN;
        private final ImageView ivIcon;
        private final TextView tvItemName, tvItemInfo;
        private final ImageView ivArrow;
        private final ConstraintLayout clDakaAudio;

        public ViewHolder(View itemView) {
            super(itemView);
            clDakaAudio = itemView.findViewById(R.id.cl_daka_audio);
            dakaItemSN = itemView.findViewById(R.id.tv_daka_content_item);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvItemName = itemView.findViewById(R.id.tv_item_name);
            tvItemInfo = itemView.findViewById(R.id.tv_item_info);
            ivArrow = itemView.findViewById(R.id.iv_arrow);
        }
    }

}
