/*
 * Binds the cover and play-icon fields of AZJGuideVideo to views found by id in the given source,
 * and clears them again in reset.
 */
package com.alvivel.axt.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.alvivel.axt.R;

public class AZJGuideVideo$$ViewInjector
{

    public static void inject(ButterKnife.Finder finder, AZJGuideVideo azjguidevideo, Object source)
    {
        View view = finder.findById(source, R.id.video_cover);
        // Each view is required, and a missing one throws IllegalStateException. If the play icon
        // is missing, the cover field has already been assigned.
        if(view == null)
            throw new IllegalStateException("Required view with id '2131232223' for field 'videoCover' was not found. If this view is optional add '@Optional' annotation.");
        azjguidevideo.videoCover = (ImageView)view;
        view = finder.findById(source, R.id.play_icon);
        if(view == null)
        {
            throw new IllegalStateException("Required view with id '2131231656' for field 'playIcon' was not found. If this view is optional add '@Optional' annotation.");
        } else
        {
            azjguidevideo.playIcon = (ImageView)view;
            return;
        }
    }

    /**
     * Nulls both fields so the views are no longer held; inject must run again before the fields
     * are used.
     */
    public static void reset(AZJGuideVideo azjguidevideo)
    {
        azjguidevideo.videoCover = null;
        azjguidevideo.playIcon = null;
    }
}
