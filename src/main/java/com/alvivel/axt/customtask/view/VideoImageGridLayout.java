/*
 * Grid of media thumbnails, videos first and then photos, built on a RecyclerView whose layout
 * manager, adapter and touch listener are fixed in init. updateUI copies the two lists into
 * internal lists and refreshes the adapter. The adapter treats positions below the video count as
 * videos and the rest as photos offset by that count. Taps on a tile go to the video or photo
 * listener, while a tap on the grid itself that moves no farther than the touch slop goes to the
 * empty-space listener.
 */
package com.alvivel.axt.customtask.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.recyclerview.GridSpaceItemDecoration;
import com.alvivel.axt.teacher.model.PictureRes;
import com.alvivel.axt.teacher.model.VideoRes;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class VideoImageGridLayout extends RecyclerView {
    protected MediaAdapter adapter;
    protected OnVideoClickListener videoClickListener;
    protected OnPhotoClickListener photoClickListener;
    protected OnEmptySpaceClickListener onEmptySpaceClickListener;
    /**
     * Owned copies backing the adapter; updateUI clears and refills them, so the callers' list
     * objects are not kept.
     */
    protected List<VideoRes> videoList = new ArrayList<>();
    protected List<PictureRes> photoList = new ArrayList<>();
    /**
     * Touch position saved on ACTION_DOWN and compared on ACTION_UP to tell a tap from a drag.
     */
    protected float downX;
    protected float downY;
    private final int mTouchSlop;

    public VideoImageGridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        init(attrs);
    }

    public VideoImageGridLayout(Context context) {
        this(context, null);
    }

    public VideoImageGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected void init(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.VideoImageGridLayout);
        // Index 0 is the span count, default 3, and index 1 is the spacing, default dp_16; both
        // are positions in the VideoImageGridLayout styleable array.
        int spanCount = typedArray.getInt(0, 3);
        int spacing = typedArray.getDimensionPixelSize(1, getResources().getDimensionPixelSize(R.dimen.dp_16));
        typedArray.recycle();
        // The super setters are called directly because this class overrides setLayoutManager,
        // setAdapter and setOnTouchListener to refuse outside calls.
        super.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        addItemDecoration(new GridSpaceItemDecoration(spanCount, spacing, false, 0));
        adapter = new MediaAdapter();
        super.setAdapter(adapter);
        super.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v instanceof VideoImageGridLayout) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        downX = event.getX();
                        downY = event.getY();
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // A release farther than the slop from the press on either axis counts as
                        // a scroll or drag, not an empty-space tap; for example, with a slop of 16
                        // px a 20 px move is ignored.
                        if (Math.abs(downX - event.getX()) > mTouchSlop ||
                                Math.abs(downY - event.getY()) > mTouchSlop) {
                            return false;
                        }

                        // Tiles are clickable, so touches on them are consumed by the tile, and
                        // this listener mainly sees touches on the gaps between and around tiles.
                        if (onEmptySpaceClickListener != null) {
                            onEmptySpaceClickListener.onEmptySpaceClick();
                        }
                    }
                }
                // Returning false lets RecyclerView's own touch handling, including scrolling, run
                // after this listener.
                return false;
            }
        });
    }

    /**
     * Overridden to log instead of setting, so the empty-space touch listener installed in init
     * cannot be replaced.
     */
    @Override
    public void setOnTouchListener(OnTouchListener l) {
        Log.w(getClass().getSimpleName(), "Do not call setOnTouchListener on this class");
    }

    /**
     * Refuses replacement because updateUI and the click handling index into the lists that back
     * the internal MediaAdapter.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        Log.w(getClass().getSimpleName(), "Do not call setAdapter on this class, use updateUI instead");
    }

    /**
     * Refuses replacement, keeping the grid manager whose span count matches the item decoration.
     */
    @Override
    public void setLayoutManager(LayoutManager layout) {
        Log.w(getClass().getSimpleName(), "Do not call setLayoutManager on this class, use updateUI instead");
    }

    @Override
    public void setHasFixedSize(boolean hasFixedSize) {
        // Ignores the argument and always passes false; the item count changes with every updateUI
        // call.
        super.setHasFixedSize(false);
    }

    public void setVideoClickListener(OnVideoClickListener videoClickListener) {
        this.videoClickListener = videoClickListener;
    }

    public void setPhotoClickListener(OnPhotoClickListener photoClickListener) {
        this.photoClickListener = photoClickListener;
    }

    public void setOnEmptySpaceClickListener(OnEmptySpaceClickListener onEmptySpaceClickListener) {
        this.onEmptySpaceClickListener = onEmptySpaceClickListener;
    }

    /**
     * Null or empty lists count as empty; the adapter is notified in both branches, so stale tiles
     * are dropped even when the grid ends up hidden.
     */
    public void updateUI(List<VideoRes> videoResList, List<PictureRes> pictureResList) {
        videoList.clear();
        if (CollectionUtil.isNotEmpty(videoResList)) {
            videoList.addAll(videoResList);
        }
        photoList.clear();
        if (CollectionUtil.isNotEmpty(pictureResList)) {
            photoList.addAll(pictureResList);
        }

        if (videoList.size() == 0 && photoList.size() == 0) {
            adapter.notifyDataSetChanged();
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        adapter.notifyDataSetChanged();
    }

    /**
     * Non-static, so it reads the outer video and photo lists and listeners directly; with 2
     * videos and 3 photos, positions 0 to 1 are videos and 2 to 4 are photos 0 to 2.
     */
    private class MediaAdapter extends RecyclerView.Adapter<MediaViewHolder> {

        @NonNull
        @Override
        public MediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_task_grid_item, parent, false);
            MediaViewHolder viewHolder = new MediaViewHolder(itemView);
            // One listener is created per holder here, not per bind, so it looks up the current
            // position at click time.
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewUtil.preventViewMultipleClick(v, 1000);
                    int position = viewHolder.getAdapterPosition();
                    // NO_POSITION means the holder is being removed or its data changed before
                    // layout, so the click is dropped.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (position < videoList.size()) {
                        if (videoClickListener != null) {
                            videoClickListener.onVideoClick(VideoImageGridLayout.this, videoList.get(position));
                        }
                    } else {
                        if (photoClickListener != null) {
                            photoClickListener.onPhotoClick(VideoImageGridLayout.this, photoList.get(position - videoList.size()));
                        }
                    }
                }
            });
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull MediaViewHolder holder, int position) {
            // Options are built on each bind: center crop and then rounded corners of dp_10, with
            // both the source and the transformed images cached on disk.
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(getResources().getDimensionPixelSize(R.dimen.dp_10))))
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            if (position < videoList.size()) {
                VideoRes videoRes = videoList.get(position);
                Glide.with(holder.contentImage)
                        .load(videoRes.getCover())
                        .apply(requestOptions)
                        .into(holder.contentImage);
                // Duration is divided by 1000 before formatting, so it is read as milliseconds;
                // for example, 65000 becomes 65 seconds.
                holder.durationView.setText(AxtDateTimeUtils.secondForTime(videoRes.getDuration() / 1000));
                // Video tiles show the duration group and photo tiles hide it, which matters
                // because holders are recycled between the two kinds.
                holder.videoInfoGroup.setVisibility(VISIBLE);
            } else {
                // Placeholder and error images are set only for photos; video covers load without
                // them.
                requestOptions.placeholder(R.drawable.custom_task_grid_image_place_holder)
                        .error(R.drawable.custom_task_grid_image_place_holder);
                PictureRes pictureRes = photoList.get(position - videoList.size());
                Glide.with(holder.contentImage)
                        .load(pictureRes.getUrl())
                        .apply(requestOptions)
                        .into(holder.contentImage);
                holder.videoInfoGroup.setVisibility(GONE);
            }
        }

        @Override
        public int getItemCount() {
            return videoList.size() + photoList.size();
        }
    }

    private static class MediaViewHolder extends ViewHolder {
        ImageView contentImage;
        TextView durationView;
        Group videoInfoGroup;

        public MediaViewHolder(View view) {
            super(view);
            contentImage = view.findViewById(R.id.content_image);
            durationView = view.findViewById(R.id.video_duration);
            videoInfoGroup = view.findViewById(R.id.video_info_group);
        }
    }

    public interface OnVideoClickListener {
        void onVideoClick(VideoImageGridLayout videoImageGridLayout, VideoRes videoRes);
    }

    public interface OnPhotoClickListener {
        void onPhotoClick(VideoImageGridLayout videoImageGridLayout, PictureRes pictureRes);
    }

    public interface OnEmptySpaceClickListener {
        void onEmptySpaceClick();
    }
}
