/*
 * Wraps a layout whose root view is itself the FrameLayout named unitListFragmentContainer, and
 * exposes it through the ViewBinding contract. Both inflate overloads turn the layout resource
 * into views and hand the root to bind. bind does no child lookups, so the finished object holds
 * two references to one view.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvivel.axt.R;

public final class ActivityStudyPlanUnitListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Same object as rootView, because bind fills both fields from the single root view.
     */
    @NonNull
    public final FrameLayout unitListFragmentContainer;

    private ActivityStudyPlanUnitListBinding(@NonNull FrameLayout rootView,
                                             @NonNull FrameLayout unitListFragmentContainer) {
        this.rootView = rootView;
        this.unitListFragmentContainer = unitListFragmentContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStudyPlanUnitListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToParent false, the root is inflated without parent layout
        // params and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStudyPlanUnitListBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so a given parent only supplies layout params here, and
        // attaching happens solely through the explicit addView below.
        View root = inflater.inflate(R.layout.activity_study_plan_unit_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStudyPlanUnitListBinding bind(@NonNull View rootView) {
        // This is the only check bind makes, and its exception message is just the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a FrameLayout fails here with ClassCastException rather than with the
        // NullPointerException above.
        FrameLayout unitListFragmentContainer = (FrameLayout) rootView;

        return new ActivityStudyPlanUnitListBinding((FrameLayout) rootView, unitListFragmentContainer);
    }
}
