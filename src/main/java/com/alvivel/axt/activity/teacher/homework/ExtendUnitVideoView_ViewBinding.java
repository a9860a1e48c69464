/*
 * Binds the video layout, cover image and share button inside an ExtendUnitVideoView into its
 * fields, and nulls them on unbind. No click handlers are attached.
 */
package com.alvivel.axt.activity.teacher.homework;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class ExtendUnitVideoView_ViewBinding implements Unbinder {
    private ExtendUnitVideoView target;

    public ExtendUnitVideoView_ViewBinding(ExtendUnitVideoView target) {
        // Uses the view itself as the root, so only its own subtree is searched. Its children must
        // be inflated before this constructor runs.
        this(target, target);
    }

    public ExtendUnitVideoView_ViewBinding(ExtendUnitVideoView target, View source) {
        this.target = target;

        target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", FrameLayout.class);
        target.videoCover = Utils.findRequiredViewAsType(source, R.id.video_cover, "field 'videoCover'", ImageView.class);
        target.shareButton = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareButton'", ImageView.class);
    }

    @Override
    public void unbind() {
        ExtendUnitVideoView target = this.target;
        if (target == null) {
            // A second unbind throws instead of clearing fields of a released target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.videoLayout = null;
        target.videoCover = null;
        target.shareButton = null;
    }
}
