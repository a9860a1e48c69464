/*
 * Binds the activity_extend_unit_detail layout: a ScrollView root with a student avatar, a student
 * name and a container for units. bind casts the root first, then looks up the three children in
 * order and throws with the id of the first one absent. scrollView and getRoot refer to the same
 * root view.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.custom.avatar.RoundAvatarWithCornerIcon;

public final class ActivityExtendUnitDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RoundAvatarWithCornerIcon studentIcon;

  @NonNull
  public final TextView studentName;

  @NonNull
  public final LinearLayout unitListWithVideo;

  private ActivityExtendUnitDetailBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView scrollView, @NonNull RoundAvatarWithCornerIcon studentIcon,
      @NonNull TextView studentName, @NonNull LinearLayout unitListWithVideo) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.studentIcon = studentIcon;
    this.studentName = studentName;
    this.unitListWithVideo = unitListWithVideo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExtendUnitDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExtendUnitDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation; the addView below does it and requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.activity_extend_unit_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExtendUnitDetailBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup. A root that is not a ScrollView therefore fails with
    // ClassCastException before the missing-view check can report anything.
    ScrollView scrollView = (ScrollView) rootView;

    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.student_icon;
      // Searches below rootView for student_icon. A view there of another type fails the cast on
      // assignment instead of yielding null.
      RoundAvatarWithCornerIcon studentIcon = ViewBindings.findChildViewById(rootView, id);
      if (studentIcon == null) {
        break missingId;
      }

      id = R.id.student_name;
      TextView studentName = ViewBindings.findChildViewById(rootView, id);
      if (studentName == null) {
        break missingId;
      }

      id = R.id.unit_list_with_video;
      LinearLayout unitListWithVideo = ViewBindings.findChildViewById(rootView, id);
      if (unitListWithVideo == null) {
        break missingId;
      }

      return new ActivityExtendUnitDetailBinding((ScrollView) rootView, scrollView, studentIcon,
          studentName, unitListWithVideo);
    }
    // id still holds the failed lookup's id. For example, with student_name absent, the icon
    // lookup passed and the message names student_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
