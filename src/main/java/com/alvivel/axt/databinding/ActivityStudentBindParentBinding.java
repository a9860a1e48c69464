/*
 * Binds the student-parent layout, whose RelativeLayout root holds a ListView of parents. Both
 * inflate overloads end in bind, which requires one child id and otherwise throws a
 * NullPointerException naming it. bind also exposes the root itself as rlStudentBindParent.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ActivityStudentBindParentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ListView parentList;

    /**
     * The layout root again, identical to what getRoot returns.
     */
    @NonNull
    public final RelativeLayout rlStudentBindParent;

    /**
     * Private, so bind's successful lookup is the only way to obtain an instance.
     */
    private ActivityStudentBindParentBinding(@NonNull RelativeLayout rootView,
            @NonNull ListView parentList, @NonNull RelativeLayout rlStudentBindParent) {
        this.rootView = rootView;
        this.parentList = parentList;
        this.rlStudentBindParent = rlStudentBindParent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStudentBindParentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root detached for the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStudentBindParentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the inflater returns the RelativeLayout root for bind.
        // Any parent only supplies layout params.
        View root = inflater.inflate(R.layout.activity_student_bind_parent, parent, false);
        // Requires a non-null parent when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStudentBindParentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.parent_list;
            // Only children of rootView are searched. A non-ListView view with this id throws
            // ClassCastException on assignment.
            ListView parentList = ViewBindings.findChildViewById(rootView, id);
            if (parentList == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here, only once
            // parent_list has been found.
            RelativeLayout rlStudentBindParent = (RelativeLayout) rootView;

            return new ActivityStudentBindParentBinding((RelativeLayout) rootView, parentList,
                    rlStudentBindParent);
        }
        // The only lookup is parent_list, so any missing-view error from this method names
        // parent_list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
