/*
 * Wraps the item_study_plan_optional_normal layout, keeping references to its seven named child
 * views beside the ConstraintLayout root. Both inflate methods create the layout and end in bind,
 * and a caller may also pass an already inflated view straight to bind. bind looks up each id in a
 * fixed order. It either returns an instance whose public fields are all non-null or throws an
 * exception naming the first id it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.google.android.flexbox.FlexboxLayout;

public final class ItemStudyPlanOptionalNormalBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox cbTaskItem;

    @NonNull
    public final ConstraintLayout clStudyPlanTask;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final FlexboxLayout llHasPublished;

    @NonNull
    public final TextView tvHasPublished;

    @NonNull
    public final TextView tvItemName;

    private ItemStudyPlanOptionalNormalBinding(@NonNull ConstraintLayout rootView,
            @NonNull CheckBox cbTaskItem, @NonNull ConstraintLayout clStudyPlanTask, @NonNull ImageView ivArrow,
            @NonNull ImageView ivIcon, @NonNull FlexboxLayout llHasPublished,
            @NonNull TextView tvHasPublished, @NonNull TextView tvItemName) {
        this.rootView = rootView;
        this.cbTaskItem = cbTaskItem;
        this.clStudyPlanTask = clStudyPlanTask;
        this.ivArrow = ivArrow;
        this.ivIcon = ivIcon;
        this.llHasPublished = llHasPublished;
        this.tvHasPublished = tvHasPublished;
        this.tvItemName = tvItemName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStudyPlanOptionalNormalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStudyPlanOptionalNormalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the view here, and parent only lets the inflater build layout
        // parameters that fit it. Attaching is done separately so that bind always gets the
        // layout's own root, not the parent that inflate would return if it attached the view
        // itself.
        View root = inflater.inflate(R.layout.item_study_plan_optional_normal, parent, false);
        if (attachToParent) {
            // attachToParent set to true needs a non-null parent, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStudyPlanOptionalNormalBinding bind(@NonNull View rootView) {
        // On the first missing child view, break out with its id to report it.
        int id;
        // id is stored before each lookup, so on a break it names exactly the view that was
        // missing. For example, if cb_task_item is found but cl_study_plan_task is not, the break
        // leaves id at R.id.cl_study_plan_task and the five later lookups are skipped.
        missingId: {
            id = R.id.cb_task_item;
            CheckBox cbTaskItem = ViewBindings.findChildViewById(rootView, id);
            if (cbTaskItem == null) {
                break missingId;
            }

            id = R.id.cl_study_plan_task;
            ConstraintLayout clStudyPlanTask = ViewBindings.findChildViewById(rootView, id);
            if (clStudyPlanTask == null) {
                break missingId;
            }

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

            id = R.id.ll_has_published;
            FlexboxLayout llHasPublished = ViewBindings.findChildViewById(rootView, id);
            if (llHasPublished == null) {
                break missingId;
            }

            id = R.id.tv_has_published;
            TextView tvHasPublished = ViewBindings.findChildViewById(rootView, id);
            if (tvHasPublished == null) {
                break missingId;
            }

            id = R.id.tv_item_name;
            TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
            if (tvItemName == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed. The cast requires the bound view itself
            // to be a ConstraintLayout, or a ClassCastException is thrown instead of the
            // missing-view error.
            return new ItemStudyPlanOptionalNormalBinding((ConstraintLayout) rootView, cbTaskItem,
                    clStudyPlanTask, ivArrow, ivIcon, llHasPublished, tvHasPublished, tvItemName);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // shows which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
