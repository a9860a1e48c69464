/*
 * Wraps the item_study_plan_personal_task layout, whose only bound child is the
 * personal_task_state image under a ConstraintLayout root. Both inflate methods lead into bind,
 * which either returns an instance holding a non-null image reference or throws naming the missing
 * id.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ItemStudyPlanPersonalTaskBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView personalTaskState;

    private ItemStudyPlanPersonalTaskBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView personalTaskState) {
        this.rootView = rootView;
        this.personalTaskState = personalTaskState;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStudyPlanPersonalTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStudyPlanPersonalTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the returned view is the layout root that bind expects,
        // and parent only shapes its layout parameters. If attachToParent is true, parent must be
        // non-null for the addView below.
        View root = inflater.inflate(R.layout.item_study_plan_personal_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStudyPlanPersonalTaskBinding bind(@NonNull View rootView) {
        // On the first missing child view, break out with its id to report it.
        int id;
        missingId: {
            // With a single required view, personal_task_state is the only id this method can ever
            // report as missing.
            id = R.id.personal_task_state;
            ImageView personalTaskState = ViewBindings.findChildViewById(rootView, id);
            if (personalTaskState == null) {
                break missingId;
            }

            // The cast fails with a ClassCastException if the supplied view is not a
            // ConstraintLayout, even when the image was found.
            return new ItemStudyPlanPersonalTaskBinding((ConstraintLayout) rootView,
                    personalTaskState);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
