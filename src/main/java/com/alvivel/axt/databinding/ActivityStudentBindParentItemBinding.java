/*
 * Binds a list item layout with a LinearLayout root and a single required child, fill. inflate
 * builds the item and hands its root to bind. bind looks up fill and either returns the binding or
 * throws a NullPointerException naming the missing id.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ActivityStudentBindParentItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as a plain View, so any view class under this id is accepted without a cast failure.
     */
    @NonNull
    public final View fill;

    /**
     * Reached only from bind once fill has been found.
     */
    private ActivityStudentBindParentItemBinding(@NonNull LinearLayout rootView, @NonNull View fill) {
        this.rootView = rootView;
        this.fill = fill;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStudentBindParentItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the item root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStudentBindParentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false, so the item root is returned for bind to cast. A given parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.activity_student_bind_parent_item, parent, false);
        // A true attachToParent with a null parent throws a NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStudentBindParentItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.fill;
            View fill = ViewBindings.findChildViewById(rootView, id);
            if (fill == null) {
                break missingId;
            }

            // The cast to LinearLayout comes after the lookup, so a root of another type fails
            // with ClassCastException only when fill exists.
            return new ActivityStudentBindParentItemBinding((LinearLayout) rootView, fill);
        }
        // With fill as the only lookup, this message always ends with fill's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
