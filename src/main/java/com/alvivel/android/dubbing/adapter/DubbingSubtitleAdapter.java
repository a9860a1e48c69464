/*
 * Displays DubbingSegment subtitle cards, each built from DubbignSubtitleCardItemBinding and a
 * DubbingSubtitleViewHolder. Each holder also receives this adapter, the theme and the speed
 * listener. Four views per card (play original audio, record, play recording and the card itself)
 * all report to the same onItemClickListener with the tapped segment, so the listener tells them
 * apart by the view passed in. The speed listener is captured when a holder is created, so it must
 * be set before rows are laid out.
 */
package com.alvivel.android.dubbing.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.dubbing.databinding.DubbignSubtitleCardItemBinding;
import com.alvivel.android.dubbing.model.DubbingSegment;
import com.alvivel.android.dubbing.viewholder.DubbingSubtitleViewHolder;
import com.alvivel.android.library.view.recyclerview.BaseRecyclerAdapter;
import com.alvivel.android.library.view.recyclerview.OnItemClickListener;
import com.alvivel.android.utils.widget.ViewUtil;

import java.util.List;

public class DubbingSubtitleAdapter extends BaseRecyclerAdapter<DubbingSegment, DubbingSubtitleViewHolder> {

    /**
     * Fixed at construction; a null theme becomes NORMAL.
     */
    private SubtitleTheme subtitleTheme;

    public enum SubtitleTheme{
        NORMAL,
        STAR_SHOW
    }

    /**
     * Callbacks carrying a playback rate, one of them with a mute flag as well; this adapter only
     * hands the listener to each view holder.
     */
    public interface OnSpeedChangeListener{

        void onSpeedChange(float rate, boolean isMuted);
        void onSpeedChange(float rate);
    }

    /**
     * Copied into each holder at creation, so setting it afterwards does not update holders that
     * already exist.
     */
    private OnSpeedChangeListener speedChangeListener;

    public void setSpeedChangeListener(OnSpeedChangeListener speedChangeListener) {
        this.speedChangeListener = speedChangeListener;
    }

    public DubbingSubtitleAdapter(List<DubbingSegment> dataList) {
        this(dataList, null);
    }

    public DubbingSubtitleAdapter(List<DubbingSegment> dataList, SubtitleTheme theme){
        super(dataList);
        subtitleTheme = theme == null ? SubtitleTheme.NORMAL : theme;
    }

    /**
     * Only calls super, so the behaviour is the base class's.
     */
    @Override
    public void setOnItemClickListener (OnItemClickListener<DubbingSegment> onItemClickListener) {
        super.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public DubbingSubtitleViewHolder onCreateViewHolder (ViewGroup parent , int viewType) {

        DubbignSubtitleCardItemBinding binding = DubbignSubtitleCardItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        DubbingSubtitleViewHolder viewHolder = new DubbingSubtitleViewHolder(binding, this, subtitleTheme, speedChangeListener);

        // Each handler blocks repeat taps for 1000 ms, reads the position at click time and passes
        // dataList.get(position), the segment itself, rather than the index.
        binding.playOriginalAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                ViewUtil.preventViewMultipleClick(v, 1000);
                int itemPosition = viewHolder.getAdapterPosition();
                if(onItemClickListener != null && itemPosition != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, viewHolder, dataList.get(itemPosition));
                }
            }
        });
        binding.recordAudio.setOnClickListener(v -> {
            ViewUtil.preventViewMultipleClick(v, 1000);
            int itemPosition = viewHolder.getAdapterPosition();
            if(onItemClickListener != null && itemPosition != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, viewHolder, dataList.get(itemPosition));
            }
        });
        binding.playRecordAudio.setOnClickListener(v -> {
            ViewUtil.preventViewMultipleClick(v, 1000);
            int itemPosition = viewHolder.getAdapterPosition();
            if(onItemClickListener != null && itemPosition != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, viewHolder, dataList.get(itemPosition));
            }
        });
        binding.getRoot().setOnClickListener(v -> {
            ViewUtil.preventViewMultipleClick(v, 1000);
            int itemPosition = viewHolder.getAdapterPosition();
            if(onItemClickListener != null && itemPosition != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, viewHolder, dataList.get(itemPosition));
            }
        });
        return viewHolder;
    }

    @Override
    public void bindData (DubbingSubtitleViewHolder holder , DubbingSegment data) {
        holder.bindData(data);
    }
}
