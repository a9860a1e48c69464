/*
 * Wraps the item_study_plan_unit_task_detail layout: a ConstraintLayout root with four Guidelines,
 * a CircleImageView, three text views and an arrow image. Both inflate methods end in bind, which
 * resolves the nine ids in a fixed order. It either returns an instance with every field non-null
 * or throws naming the first id it could not find. The Guidelines only position other children,
 * yet bind requires each of them like any visible child.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemStudyPlanUnitTaskDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Guidelines are views in the hierarchy and are found by id like any other child, so removing
     * one from the layout makes bind throw.
     */
    @NonNull
    public final Guideline bottomGuideline;

    @NonNull
    public final Guideline endGuideline;

    /**
     * Declared as CircleImageView. If item_img is a different view type in the layout, the typed
     * assignment in bind fails with a ClassCastException.
     */
    @NonNull
    public final CircleImageView itemImg;

    @NonNull
    public final TextView itemState;

    @NonNull
    public final TextView itemState2;

    @NonNull
    public final TextView itemTitle;

    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final Guideline topGuideline;

    @NonNull
    public final ImageView viewDetailArrow;

    private ItemStudyPlanUnitTaskDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline bottomGuideline, @NonNull Guideline endGuideline,
            @NonNull CircleImageView itemImg, @NonNull TextView itemState,
            @NonNull TextView itemState2, @NonNull TextView itemTitle,
            @NonNull Guideline startGuideline, @NonNull Guideline topGuideline,
            @NonNull ImageView viewDetailArrow) {
        this.rootView = rootView;
        this.bottomGuideline = bottomGuideline;
        this.endGuideline = endGuideline;
        this.itemImg = itemImg;
        this.itemState = itemState;
        this.itemState2 = itemState2;
        this.itemTitle = itemTitle;
        this.startGuideline = startGuideline;
        this.topGuideline = topGuideline;
        this.viewDetailArrow = viewDetailArrow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStudyPlanUnitTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates the layout detached, with no parent to supply layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStudyPlanUnitTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never left to the inflater, so the root passed to bind is always the
        // layout's own root. If attachToParent is true, parent must be non-null for the addView
        // call.
        View root = inflater.inflate(R.layout.item_study_plan_unit_task_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStudyPlanUnitTaskDetailBinding bind(@NonNull View rootView) {
        // On the first missing child view, break out with its id to report it.
        int id;
        // Each id is recorded before its lookup. If only top_guideline is missing, the first seven
        // lookups succeed, the break leaves id at R.id.top_guideline, and view_detail_arrow is
        // never looked up.
        missingId: {
            id = R.id.bottom_guideline;
            Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
            if (bottomGuideline == null) {
                break missingId;
            }

            id = R.id.end_guideline;
            Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
            if (endGuideline == null) {
                break missingId;
            }

            id = R.id.item_img;
            CircleImageView itemImg = ViewBindings.findChildViewById(rootView, id);
            if (itemImg == null) {
                break missingId;
            }

            id = R.id.item_state;
            TextView itemState = ViewBindings.findChildViewById(rootView, id);
            if (itemState == null) {
                break missingId;
            }

            id = R.id.item_state2;
            TextView itemState2 = ViewBindings.findChildViewById(rootView, id);
            if (itemState2 == null) {
                break missingId;
            }

            id = R.id.item_title;
            TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemTitle == null) {
                break missingId;
            }

            id = R.id.start_guideline;
            Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
            if (startGuideline == null) {
                break missingId;
            }

            id = R.id.top_guideline;
            Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
            if (topGuideline == null) {
                break missingId;
            }

            id = R.id.view_detail_arrow;
            ImageView viewDetailArrow = ViewBindings.findChildViewById(rootView, id);
            if (viewDetailArrow == null) {
                break missingId;
            }

            // All nine views were found at this point, but the cast still requires the root to be
            // a ConstraintLayout.
            return new ItemStudyPlanUnitTaskDetailBinding((ConstraintLayout) rootView,
                    bottomGuideline, endGuideline, itemImg, itemState, itemState2, itemTitle,
                    startGuideline, topGuideline, viewDetailArrow);
        }
        // getResourceName gives the package:type/entry form of the id, so the message names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
