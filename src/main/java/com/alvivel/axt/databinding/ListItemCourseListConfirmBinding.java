/*
 * Gives typed access to the six required children of the list_item_course_list_confirm layout:
 * four text views, a LinearLayout and a RelativeLayout container. inflate builds the tree and
 * passes it to bind, which checks every child in a fixed order and only then casts the root and
 * constructs the holder. bind throws at the first absent ID, so a caller never receives a holder
 * with a null field.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ListItemCourseListConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryName;

  /**
   * A container child typed as LinearLayout; bind throws ClassCastException if the view with
   * confirm_pg_list is of another class.
   */
  @NonNull
  public final LinearLayout confirmPgList;

  @NonNull
  public final TextView courseDuration;

  @NonNull
  public final TextView courseNameSub;

  @NonNull
  public final RelativeLayout homeworkTitleLayout;

  @NonNull
  public final TextView publishOnTime;

  private ListItemCourseListConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView categoryName, @NonNull LinearLayout confirmPgList,
      @NonNull TextView courseDuration, @NonNull TextView courseNameSub,
      @NonNull RelativeLayout homeworkTitleLayout, @NonNull TextView publishOnTime) {
    this.rootView = rootView;
    this.categoryName = categoryName;
    this.confirmPgList = confirmPgList;
    this.courseDuration = courseDuration;
    this.courseNameSub = courseNameSub;
    this.homeworkTitleLayout = homeworkTitleLayout;
    this.publishOnTime = publishOnTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCourseListConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCourseListConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the return value the item view; the addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_course_list_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCourseListConfirmBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported.
    int id;
    missingId: {
      // The order of checks fixes which ID is reported: for example, with course_duration and
      // publish_on_time both missing, the third check breaks and course_duration is named.
      TextView categoryName = ViewBindings.findChildViewById(rootView, R.id.category_name);
      if (categoryName == null) {
        id = R.id.category_name;
        break missingId;
      }

      LinearLayout confirmPgList = ViewBindings.findChildViewById(rootView, R.id.confirm_pg_list);
      if (confirmPgList == null) {
        id = R.id.confirm_pg_list;
        break missingId;
      }

      TextView courseDuration = ViewBindings.findChildViewById(rootView, R.id.course_duration);
      if (courseDuration == null) {
        id = R.id.course_duration;
        break missingId;
      }

      TextView courseNameSub = ViewBindings.findChildViewById(rootView, R.id.course_name_sub);
      if (courseNameSub == null) {
        id = R.id.course_name_sub;
        break missingId;
      }

      // Typed as RelativeLayout, so this lookup also fixes the expected class of the
      // homework_title_layout view.
      RelativeLayout homeworkTitleLayout = ViewBindings.findChildViewById(rootView,
          R.id.homework_title_layout);
      if (homeworkTitleLayout == null) {
        id = R.id.homework_title_layout;
        break missingId;
      }

      TextView publishOnTime = ViewBindings.findChildViewById(rootView, R.id.publish_on_time);
      if (publishOnTime == null) {
        id = R.id.publish_on_time;
        break missingId;
      }

      // The root cast to LinearLayout comes after all six lookups and matches the return type of
      // getRoot.
      return new ListItemCourseListConfirmBinding((LinearLayout) rootView, categoryName,
          confirmPgList, courseDuration, courseNameSub, homeworkTitleLayout, publishOnTime);
    }
    // Reached only through a break; getResourceName gives the readable name of the ID held in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
