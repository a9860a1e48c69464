/*
 * Wraps the item_study_plan_recall layout: a ConstraintLayout root holding a check box, a nested
 * ConstraintLayout, icon and arrow images, three text views, a Barrier and a Group. Both inflate
 * paths end in bind, which resolves the nine ids in a fixed order. It either returns an instance
 * whose public fields are all non-null or throws naming the first missing id. The Barrier and
 * Group are looked up and required exactly like ordinary views, so the layout must declare both
 * for binding to succeed.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ItemStudyPlanRecallBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox cbRecallTask;

    @NonNull
    public final ConstraintLayout clRecallStudyPlanTaskItem;

    /**
     * The Barrier only positions other children, yet bind still treats its absence as a fatal
     * missing view.
     */
    @NonNull
    public final Barrier completeInfoBarrier;

    /**
     * The Group is found by id like any child, and bind fails if the layout lacks it.
     */
    @NonNull
    public final Group completeStateGroup;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvCompleteCount;

    @NonNull
    public final TextView tvCompleteLabel;

    @NonNull
    public final TextView tvItemName;

    private ItemStudyPlanRecallBinding(@NonNull ConstraintLayout rootView,
            @NonNull CheckBox cbRecallTask, @NonNull ConstraintLayout clRecallStudyPlanTaskItem,
            @NonNull Barrier completeInfoBarrier, @NonNull Group completeStateGroup,
            @NonNull ImageView ivArrow, @NonNull ImageView ivIcon, @NonNull TextView tvCompleteCount,
            @NonNull TextView tvCompleteLabel, @NonNull TextView tvItemName) {
        this.rootView = rootView;
        this.cbRecallTask = cbRecallTask;
        this.clRecallStudyPlanTaskItem = clRecallStudyPlanTaskItem;
        this.completeInfoBarrier = completeInfoBarrier;
        this.completeStateGroup = completeStateGroup;
        this.ivArrow = ivArrow;
        this.ivIcon = ivIcon;
        this.tvCompleteCount = tvCompleteCount;
        this.tvCompleteLabel = tvCompleteLabel;
        this.tvItemName = tvItemName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStudyPlanRecallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStudyPlanRecallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only shapes the layout parameters. Attaching happens separately so
        // bind receives the layout root rather than the parent, and a non-null parent is needed
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_study_plan_recall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStudyPlanRecallBinding bind(@NonNull View rootView) {
        // On the first missing child view, break out with its id to report it.
        int id;
        // Ids are checked in the order below, with id set before each lookup. If
        // complete_state_group is absent, the first three lookups succeed, the break leaves id at
        // R.id.complete_state_group, and the remaining five are never attempted.
        missingId: {
            id = R.id.cb_recall_task;
            CheckBox cbRecallTask = ViewBindings.findChildViewById(rootView, id);
            if (cbRecallTask == null) {
                break missingId;
            }

            id = R.id.cl_recall_study_plan_task_item;
            ConstraintLayout clRecallStudyPlanTaskItem = ViewBindings.findChildViewById(rootView, id);
            if (clRecallStudyPlanTaskItem == null) {
                break missingId;
            }

            id = R.id.complete_info_barrier;
            Barrier completeInfoBarrier = ViewBindings.findChildViewById(rootView, id);
            if (completeInfoBarrier == null) {
                break missingId;
            }

            id = R.id.complete_state_group;
            Group completeStateGroup = ViewBindings.findChildViewById(rootView, id);
            if (completeStateGroup == null) {
                break missingId;
            }

            // iv_arrow, iv_icon and tv_item_name also occur in other study plan item layouts. Each
            // lookup is confined to this rootView, so the shared names cannot pick up a view from
            // another item.
            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_complete_count;
            TextView tvCompleteCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCompleteCount == null) {
                break missingId;
            }

            id = R.id.tv_complete_label;
            TextView tvCompleteLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvCompleteLabel == null) {
                break missingId;
            }

            id = R.id.tv_item_name;
            TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
            if (tvItemName == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed, and the cast still requires a
            // ConstraintLayout root.
            return new ItemStudyPlanRecallBinding((ConstraintLayout) rootView, cbRecallTask,
                    clRecallStudyPlanTaskItem, completeInfoBarrier, completeStateGroup, ivArrow,
                    ivIcon, tvCompleteCount, tvCompleteLabel, tvItemName);
        }
        // Converts the stored id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
