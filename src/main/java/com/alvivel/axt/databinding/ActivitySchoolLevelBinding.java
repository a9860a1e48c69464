/*
 * Holds the three level layouts, high, middle and primary, found under the LinearLayout root of
 * R.layout.activity_school_level. inflate creates the tree and passes it to bind. bind looks up
 * the three children in a fixed order, then either returns a filled instance or throws, naming the
 * first id it could not find. All fields are final, so a binding keeps pointing at the tree it was
 * built from.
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

public final class ActivitySchoolLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout highSchoolLayout;

  @NonNull
  public final LinearLayout middleSchoolLayout;

  @NonNull
  public final LinearLayout primarySchoolLayout;

  private ActivitySchoolLevelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout highSchoolLayout, @NonNull LinearLayout middleSchoolLayout,
      @NonNull LinearLayout primarySchoolLayout) {
    this.rootView = rootView;
    this.highSchoolLayout = highSchoolLayout;
    this.middleSchoolLayout = middleSchoolLayout;
    this.primarySchoolLayout = primarySchoolLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySchoolLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchoolLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_school_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchoolLevelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path. When control
    // leaves the block, id still holds the id of the view that was missing.
    missingId: {
      id = R.id.high_school_layout;
      LinearLayout highSchoolLayout = ViewBindings.findChildViewById(rootView, id);
      if (highSchoolLayout == null) {
        break missingId;
      }

      id = R.id.middle_school_layout;
      LinearLayout middleSchoolLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleSchoolLayout == null) {
        break missingId;
      }

      id = R.id.primary_school_layout;
      LinearLayout primarySchoolLayout = ViewBindings.findChildViewById(rootView, id);
      if (primarySchoolLayout == null) {
        break missingId;
      }

      return new ActivitySchoolLevelBinding((LinearLayout) rootView, highSchoolLayout,
          middleSchoolLayout, primarySchoolLayout);
    }
    // Example: if high_school_layout is found but middle_school_layout is not, id here equals
    // R.id.middle_school_layout, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
