/*
 * Wraps the item_study_plan_unit_arrange_again layout: a LinearLayout root with a publish button
 * and four text views. The field set and lookup order match ItemStudyPlanUnitBinding, but this
 * class inflates its own layout, so the two bindings are distinct types even though their fields
 * line up one to one. inflate always ends in bind, which returns an instance only if all five ids
 * are found and otherwise throws naming the first missing one.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ItemStudyPlanUnitArrangeAgainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnPublish;

    @NonNull
    public final TextView tvCompleteCount;

    @NonNull
    public final TextView tvIndex;

    @NonNull
    public final TextView tvPlanName;

    @NonNull
    public final TextView tvUnitName;

    private ItemStudyPlanUnitArrangeAgainBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnPublish, @NonNull TextView tvCompleteCount, @NonNull TextView tvIndex,
            @NonNull TextView tvPlanName, @NonNull TextView tvUnitName) {
        this.rootView = rootView;
        this.btnPublish = btnPublish;
        this.tvCompleteCount = tvCompleteCount;
        this.tvIndex = tvIndex;
        this.tvPlanName = tvPlanName;
        this.tvUnitName = tvUnitName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStudyPlanUnitArrangeAgainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStudyPlanUnitArrangeAgainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never allowed to attach the view, so the view handed to bind is this
        // layout's root. A non-null parent is required when attachToParent is true, because
        // addView is called on it.
        View root = inflater.inflate(R.layout.item_study_plan_unit_arrange_again, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStudyPlanUnitArrangeAgainBinding bind(@NonNull View rootView) {
        // On the first missing child view, break out with its id to report it.
        int id;
        // Lookups run btn_publish, tv_complete_count, tv_index, tv_plan_name, tv_unit_name. A null
        // at tv_index stops there with id naming tv_index, and the last two ids are never looked
        // up.
        missingId: {
            id = R.id.btn_publish;
            Button btnPublish = ViewBindings.findChildViewById(rootView, id);
            if (btnPublish == null) {
                break missingId;
            }

            id = R.id.tv_complete_count;
            TextView tvCompleteCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCompleteCount == null) {
                break missingId;
            }

            id = R.id.tv_index;
            TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
            if (tvIndex == null) {
                break missingId;
            }

            id = R.id.tv_plan_name;
            TextView tvPlanName = ViewBindings.findChildViewById(rootView, id);
            if (tvPlanName == null) {
                break missingId;
            }

            id = R.id.tv_unit_name;
            TextView tvUnitName = ViewBindings.findChildViewById(rootView, id);
            if (tvUnitName == null) {
                break missingId;
            }

            // The cast requires the bound view to be a LinearLayout.
            return new ItemStudyPlanUnitArrangeAgainBinding((LinearLayout) rootView, btnPublish,
                    tvCompleteCount, tvIndex, tvPlanName, tvUnitName);
        }
        // Turns the int id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
