/*
 * Header for an album's list, with a title and a count line. showUI sets only the title, from the
 * album name. setVideoOrWorkSize formats the count with either the x_videos or the x_works string.
 */
package com.alvivel.android.dubbing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.model.Album;

public class DubbingListHeader extends FrameLayout {
    ImageView titleBkg;
    TextView listTitle;
    TextView videoNumber;
    public DubbingListHeader(Context context) {
        this(context, null);
    }

    public DubbingListHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DubbingListHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.dubbing_list_header_layout, this);
        titleBkg = findViewById(R.id.title_bkg);
        listTitle = findViewById(R.id.list_title);
        videoNumber = findViewById(R.id.video_number);
    }

    public void showUI(Album album) {
        listTitle.setText(album.getName());
    }

    /**
     * size is the format argument of whichever string is chosen; isVideo picks the videos wording,
     * otherwise the works wording.
     */
    public void setVideoOrWorkSize(int size, boolean isVideo) {
        if (isVideo) {
            videoNumber.setText(getContext().getString(R.string.x_videos, size));
        } else {
            videoNumber.setText(getContext().getString(R.string.x_works, size));
        }
    }
}
