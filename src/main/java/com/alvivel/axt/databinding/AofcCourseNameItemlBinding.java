/*
 * Holds the three text views of the aofc_course_name_iteml layout under a LinearLayout root:
 * course name, course tag and unit name. The inflate overloads create that layout and pass its
 * root to bind. bind looks up each child in turn and either returns a holder with all three or
 * throws, naming the first one missing.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class AofcCourseNameItemlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView courseName;

  @NonNull
  public final TextView courseTag;

  @NonNull
  public final TextView unitName;

  private AofcCourseNameItemlBinding(@NonNull LinearLayout rootView,
      @NonNull TextView courseName, @NonNull TextView courseTag, @NonNull TextView unitName) {
    this.rootView = rootView;
    this.courseName = courseName;
    this.courseTag = courseTag;
    this.unitName = unitName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AofcCourseNameItemlBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new view unattached, with layout parameters not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AofcCourseNameItemlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent only to size layout parameters. Attaching is left to addView, so it
    // happens once and only when asked.
    View root = inflater.inflate(R.layout.aofc_course_name_iteml, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AofcCourseNameItemlBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    // Ids are searched in the order course_name, course_tag, unit_name, so if two are absent the
    // error names the earlier one.
    missingId: {
      id = R.id.course_name;
      TextView courseName = ViewBindings.findChildViewById(rootView, id);
      if (courseName == null) {
        break missingId;
      }

      id = R.id.course_tag;
      TextView courseTag = ViewBindings.findChildViewById(rootView, id);
      if (courseTag == null) {
        break missingId;
      }

      id = R.id.unit_name;
      TextView unitName = ViewBindings.findChildViewById(rootView, id);
      if (unitName == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new AofcCourseNameItemlBinding((LinearLayout) rootView, courseName, courseTag,
          unitName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
