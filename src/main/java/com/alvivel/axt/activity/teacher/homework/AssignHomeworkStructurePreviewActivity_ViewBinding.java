/*
 * Binds views from an AssignHomeworkStructurePreviewActivity's layout into the activity's fields
 * and wires its confirm button to setConfirmBtn. The constructor finds each view by id under one
 * root view, casts it and assigns it to the target. unbind later clears those fields and removes
 * the listener. Create the binding once the layout exists, and call unbind at most once, because a
 * second call throws.
 */
package com.alvivel.axt.activity.teacher.homework;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class AssignHomeworkStructurePreviewActivity_ViewBinding implements Unbinder {
    private AssignHomeworkStructurePreviewActivity target;

    /**
     * Holds the confirm button view so that unbind can still remove its click listener after the
     * target's confirmBtn field has been nulled.
     */
    private View view7f09038b;

    public AssignHomeworkStructurePreviewActivity_ViewBinding(AssignHomeworkStructurePreviewActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // layout. The content view must already be set or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public AssignHomeworkStructurePreviewActivity_ViewBinding(final AssignHomeworkStructurePreviewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type. The
        // quoted text names the field in that error message.
        target.containerLayout = Utils.findRequiredViewAsType(source, R.id.unit_list, "field 'containerLayout'", LinearLayout.class);
        target.hintLayout = Utils.findRequiredViewAsType(source, R.id.hint_layout, "field 'hintLayout'", LinearLayout.class);
        target.chooseHomeworkLayout = Utils.findRequiredViewAsType(source, R.id.choose_homework_layout, "field 'chooseHomeworkLayout'", RelativeLayout.class);
        target.closeHint = Utils.findRequiredViewAsType(source, R.id.close_hint_btn, "field 'closeHint'", ImageView.class);
        target.workCount = Utils.findRequiredViewAsType(source, R.id.work_count, "field 'workCount'", TextView.class);
        target.timeDuration = Utils.findRequiredViewAsType(source, R.id.time_duration, "field 'timeDuration'", TextView.class);
        view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'setConfirmBtn'");
        target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
        view7f09038b = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
        // setConfirmBtn once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setConfirmBtn();
            }
        });
    }

    @Override
    public void unbind() {
        AssignHomeworkStructurePreviewActivity target = this.target;
        // Blocks a second unbind, which would otherwise act on a target this binding has already
        // released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.containerLayout = null;
        target.hintLayout = null;
        target.chooseHomeworkLayout = null;
        target.closeHint = null;
        target.workCount = null;
        target.timeDuration = null;
        target.confirmBtn = null;

        view7f09038b.setOnClickListener(null);
        view7f09038b = null;
    }
}
