/*
 * Video player for the entry page that rounds its own corners when it is built, using the radius
 * from center_show_video_corner.
 */
package com.alvivel.android.centershow.view;

import android.content.Context;
import android.util.AttributeSet;

import com.alvivel.android.centershow.R;
import com.alvivel.android.library.view.provider.ViewStyleSetter;

public class CenterShowVideoView extends Alo7VideoPlayer {

    public CenterShowVideoView(Context context) {
        this(context, null);
    }

    public CenterShowVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CenterShowVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setRoundCorner(R.dimen.center_show_video_corner);
    }

    /**
     * Reads the dimension in pixels and passes it to ViewStyleSetter; calling this again with
     * another dimen resource changes the radius.
     */
    public void setRoundCorner(int dimenRes){
        ViewStyleSetter.applyRoundCorner(this, getContext().getResources().getDimension(dimenRes));
    }
}
