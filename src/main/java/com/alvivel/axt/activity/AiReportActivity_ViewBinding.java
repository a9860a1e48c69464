/*
 * Binds the AiReportActivity's video container and back view to layout views by id when it is
 * constructed, and clears both references on unbind. No click listeners are attached here.
 */
package com.alvivel.axt.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class AiReportActivity_ViewBinding implements Unbinder {
    private AiReportActivity target;

    public AiReportActivity_ViewBinding(AiReportActivity target) {
        // Searches from the window's decor view, so the activity's content layout must already be
        // set or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public AiReportActivity_ViewBinding(AiReportActivity target, View source) {
        this.target = target;

        target.container = Utils.findRequiredViewAsType(source, R.id.videoContainer, "field 'container'", FrameLayout.class);
        target.backView = Utils.findRequiredView(source, R.id.back_view, "field 'backView'");
    }

    @Override
    public void unbind() {
        AiReportActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.backView = null;
    }
}
