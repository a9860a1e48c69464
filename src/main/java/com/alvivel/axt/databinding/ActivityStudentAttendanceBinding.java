/*
 * Binds the student attendance layout, whose ScrollView root must contain an attendance list and a
 * no-student placeholder layout. The inflate overloads build the tree and pass its root to bind.
 * bind finds both layouts and uses the ScrollView root itself as svStudentAttendList. If either
 * layout is missing, bind throws a NullPointerException naming it.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ActivityStudentAttendanceBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final LinearLayout attendList;

    @NonNull
    public final LinearLayout noStudentIconLayout;

    /**
     * The same ScrollView as rootView, exposed under a second name.
     */
    @NonNull
    public final ScrollView svStudentAttendList;

    /**
     * Only bind calls this, after both inner layouts have been found.
     */
    private ActivityStudentAttendanceBinding(@NonNull ScrollView rootView,
            @NonNull LinearLayout attendList, @NonNull LinearLayout noStudentIconLayout,
            @NonNull ScrollView svStudentAttendList) {
        this.rootView = rootView;
        this.attendList = attendList;
        this.noStudentIconLayout = noStudentIconLayout;
        this.svStudentAttendList = svStudentAttendList;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStudentAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the caller places getRoot into a container later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStudentAttendanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false, so the ScrollView root comes back for bind to cast. A given parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.activity_student_attendance, parent, false);
        // A true attachToParent needs a non-null parent, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStudentAttendanceBinding bind(@NonNull View rootView) {
        // Holds the id being tried, so the code after the labeled block can report which one was
        // missing.
        int id;
        missingId: {
            id = R.id.attend_list;
            LinearLayout attendList = ViewBindings.findChildViewById(rootView, id);
            if (attendList == null) {
                break missingId;
            }

            // If attend_list was already missing, the break above skips this lookup, so at most
            // one missing id is ever reported.
            id = R.id.no_student_icon_layout;
            LinearLayout noStudentIconLayout = ViewBindings.findChildViewById(rootView, id);
            if (noStudentIconLayout == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed. A root that is not a ScrollView
            // then throws ClassCastException rather than the missing-view exception.
            ScrollView svStudentAttendList = (ScrollView) rootView;

            return new ActivityStudentAttendanceBinding((ScrollView) rootView, attendList,
                    noStudentIconLayout, svStudentAttendList);
        }
        // For example, a missing no_student_icon_layout leaves id at R.id.no_student_icon_layout,
        // and that resource name closes the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
