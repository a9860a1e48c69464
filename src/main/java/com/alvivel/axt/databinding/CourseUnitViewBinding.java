/*
 * Binds the course_unit_view layout and builds a second binding for the row it embeds. bind
 * resolves four views by ID, then finds the view with ID first_course_unit_view and hands it to
 * CourseUnitRowViewBinding.bind. The resulting object therefore exposes that row's widgets through
 * firstCourseUnitView rather than through a plain View. Construction succeeds only when both the
 * outer lookups and the nested ones succeed.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class CourseUnitViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView courseNameSub;

  @NonNull
  public final LinearLayout courseUnitViewContainer;

  @NonNull
  public final RelativeLayout expandSwitch;

  @NonNull
  public final ImageView expandSwitchIcon;

  /**
   * A binding for the embedded row, not a view; its getRoot gives the row's RelativeLayout.
   */
  @NonNull
  public final CourseUnitRowViewBinding firstCourseUnitView;

  private CourseUnitViewBinding(@NonNull LinearLayout rootView, @NonNull TextView courseNameSub,
      @NonNull LinearLayout courseUnitViewContainer, @NonNull RelativeLayout expandSwitch,
      @NonNull ImageView expandSwitchIcon,
      @NonNull CourseUnitRowViewBinding firstCourseUnitView) {
    this.rootView = rootView;
    this.courseNameSub = courseNameSub;
    this.courseUnitViewContainer = courseUnitViewContainer;
    this.expandSwitch = expandSwitch;
    this.expandSwitchIcon = expandSwitchIcon;
    this.firstCourseUnitView = firstCourseUnitView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseUnitViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseUnitViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_unit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseUnitViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.course_name_sub;
      TextView courseNameSub = ViewBindings.findChildViewById(rootView, id);
      if (courseNameSub == null) {
        break missingId;
      }

      id = R.id.course_unit_view_container;
      LinearLayout courseUnitViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (courseUnitViewContainer == null) {
        break missingId;
      }

      id = R.id.expand_switch;
      RelativeLayout expandSwitch = ViewBindings.findChildViewById(rootView, id);
      if (expandSwitch == null) {
        break missingId;
      }

      id = R.id.expand_switch_icon;
      ImageView expandSwitchIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandSwitchIcon == null) {
        break missingId;
      }

      id = R.id.first_course_unit_view;
      // Kept as View here because the row binding does its own typed lookups and the cast to
      // RelativeLayout.
      View firstCourseUnitView = ViewBindings.findChildViewById(rootView, id);
      if (firstCourseUnitView == null) {
        break missingId;
      }
      // This call can throw on its own: if the row lacks, say, finish_rate, the
      // NullPointerException comes from CourseUnitRowViewBinding.bind and names that ID, and the
      // code below is never reached.
      CourseUnitRowViewBinding binding_firstCourseUnitView = CourseUnitRowViewBinding.bind(firstCourseUnitView);

      return new CourseUnitViewBinding((LinearLayout) rootView, courseNameSub,
          courseUnitViewContainer, expandSwitch, expandSwitchIcon, binding_firstCourseUnitView);
    }
    // Reached only for the five lookups of this layout; failures inside the nested bind have
    // already thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
