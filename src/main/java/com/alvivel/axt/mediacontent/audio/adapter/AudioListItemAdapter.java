/*
 * Lists media items and highlights the one at the selected index pos. Each row is compared by id
 * with the item at pos, which decides its text colours and whether its playing animation shows.
 * Clicks report the adapter position to the registered listener and leave the selection alone.
 * setSelectedPos only stores the new index, so rows redraw only when the caller notifies the
 * adapter.
 */
package com.alvivel.axt.mediacontent.audio.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.mediacontent.model.MediaItem;

import java.util.List;

public class AudioListItemAdapter extends RecyclerView.Adapter<AudioListItemAdapter.AudioListItemViewHolder> {
    private List<MediaItem> mUnitList;
    private int pos;
    private OnListItemClickListener mOnItemClickListener;

    public AudioListItemAdapter(List<MediaItem> unitList, int pos) {
        this.mUnitList = unitList;
        this.pos = pos;
    }

    public void setSelectedPos(int pos) {
        this.pos = pos;
    }

    @Override
    public AudioListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AudioListItemViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(AudioListItemViewHolder holder, final int position) {
        // With a negative selection nothing is bound, so recycled rows keep whatever text and
        // colours they last showed.
        if (mUnitList == null || pos < 0 || position >= mUnitList.size()) {
            return;
        }
        MediaItem listBean = mUnitList.get(position);
        holder.unitName.setText(listBean.getName());
        holder.unitKeyword.setText(listBean.getShowInfo());
        // An item without a URL never shows the animation, even when it is the selected one.
        if (TextUtils.isEmpty(listBean.getUrl())) {
            ViewUtil.setGone(holder.mLottieAnimationView);
        } else if (listBean.getId().equals(mUnitList.get(pos).getId())) {
            ViewUtil.setVisible(holder.mLottieAnimationView);
        } else {
            ViewUtil.setGone(holder.mLottieAnimationView);
        }

        // The same id test picks blue text for selected rows and translucent black for all others.
        if (listBean.getId().equals(mUnitList.get(pos).getId())) {
            holder.unitName.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.alo7_blue));
            holder.unitKeyword.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.blue_alpha_55));
        } else {
            holder.unitName.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.black_alpha_75));
            holder.unitKeyword.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.black_alpha_35));
        }
    }

    @Override
    public int getItemCount() {
        return mUnitList == null ? 0 : mUnitList.size();
    }

    public void setOnItemClickListener(OnListItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    class AudioListItemViewHolder extends RecyclerView.ViewHolder {
        TextView unitName;
        TextView unitKeyword;
        LottieAnimationView mLottieAnimationView;

        AudioListItemViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.story_play_list_item, parent, false));
            unitName = itemView.findViewById(R.id.tv_unit_name);
            unitKeyword = itemView.findViewById(R.id.tv_unit_keyword);
            mLottieAnimationView = itemView.findViewById(R.id.story_play_lottie_view);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view is passed to preventViewMultipleClick with 1000 before the position
                    // is read.
                    ViewUtil.preventViewMultipleClick(v, 1000);
                    int position = getAdapterPosition();

                    // NO_POSITION means the row is no longer bound to a current item, so the click
                    // is ignored.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }

                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position);
                    }
                }
            });
        }
    }

    /**
     * Receives the clicked row's adapter position; updating the selection is left to the
     * implementer.
     */
    public interface OnListItemClickListener {
        void onItemClick(int pos);
    }
}
