/*
 * Holds typed references to the views of the clazz_detail_edit layout, a LinearLayout root with
 * eleven children found by id plus the root exposed again as llClazzDetailEdit. The children mix
 * platform widgets, five ViewDisplayInfoClickable views and a CircleImageView. Both inflate
 * overloads end in bind, which resolves every child in a fixed order and only then calls the
 * private constructor. As a result, a binding either has all twelve public fields set or is never
 * created.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.text.ViewDisplayInfoClickable;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ClazzDetailEditBinding implements ViewBinding {
  /**
   * Same object as llClazzDetailEdit.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewDisplayInfoClickable clazzBeginTimeLayout;

  @NonNull
  public final ViewDisplayInfoClickable clazzEndTimeLayout;

  @NonNull
  public final CircleImageView clazzIcon;

  @NonNull
  public final ViewDisplayInfoClickable clazzInfoAssistCourse;

  @NonNull
  public final ViewDisplayInfoClickable clazzInfoClazzDescLayout;

  @NonNull
  public final ViewDisplayInfoClickable clazzInfoCourse;

  @NonNull
  public final LinearLayout clazzInfoIconLayout;

  @NonNull
  public final TextView clazzStudentCount;

  @NonNull
  public final LinearLayout clazzStudentCountLayout;

  @NonNull
  public final Button joinClazzBtn;

  /**
   * Not a child: bind fills it with the root view cast to LinearLayout, so this field and
   * getRoot() refer to the same view.
   */
  @NonNull
  public final LinearLayout llClazzDetailEdit;

  @NonNull
  public final ImageView rightArrow4;

  /**
   * Only bind calls this; five parameters share the ViewDisplayInfoClickable type, so swapping two
   * of them would still compile but store views in the wrong fields.
   */
  private ClazzDetailEditBinding(@NonNull LinearLayout rootView,
      @NonNull ViewDisplayInfoClickable clazzBeginTimeLayout,
      @NonNull ViewDisplayInfoClickable clazzEndTimeLayout, @NonNull CircleImageView clazzIcon,
      @NonNull ViewDisplayInfoClickable clazzInfoAssistCourse,
      @NonNull ViewDisplayInfoClickable clazzInfoClazzDescLayout,
      @NonNull ViewDisplayInfoClickable clazzInfoCourse, @NonNull LinearLayout clazzInfoIconLayout,
      @NonNull TextView clazzStudentCount, @NonNull LinearLayout clazzStudentCountLayout,
      @NonNull Button joinClazzBtn, @NonNull LinearLayout llClazzDetailEdit,
      @NonNull ImageView rightArrow4) {
    this.rootView = rootView;
    this.clazzBeginTimeLayout = clazzBeginTimeLayout;
    this.clazzEndTimeLayout = clazzEndTimeLayout;
    this.clazzIcon = clazzIcon;
    this.clazzInfoAssistCourse = clazzInfoAssistCourse;
    this.clazzInfoClazzDescLayout = clazzInfoClazzDescLayout;
    this.clazzInfoCourse = clazzInfoCourse;
    this.clazzInfoIconLayout = clazzInfoIconLayout;
    this.clazzStudentCount = clazzStudentCount;
    this.clazzStudentCountLayout = clazzStudentCountLayout;
    this.joinClazzBtn = joinClazzBtn;
    this.llClazzDetailEdit = llClazzDetailEdit;
    this.rightArrow4 = rightArrow4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClazzDetailEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClazzDetailEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root instead of the parent; attaching
    // happens below, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.clazz_detail_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClazzDetailEditBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id.
    int id;
    // Lookups run in the order of the fields, and the first null ends the block with id still
    // holding that view's id; a layout lacking both clazz_icon and join_clazz_btn would report
    // clazz_icon.
    missingId: {
      id = R.id.clazz_begin_time_layout;
      // The lookup result is cast to the declared type, so a view with this id but of another
      // class fails with ClassCastException rather than the missing-view message.
      ViewDisplayInfoClickable clazzBeginTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (clazzBeginTimeLayout == null) {
        break missingId;
      }

      id = R.id.clazz_end_time_layout;
      ViewDisplayInfoClickable clazzEndTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (clazzEndTimeLayout == null) {
        break missingId;
      }

      id = R.id.clazz_icon;
      CircleImageView clazzIcon = ViewBindings.findChildViewById(rootView, id);
      if (clazzIcon == null) {
        break missingId;
      }

      id = R.id.clazz_info_assist_course;
      ViewDisplayInfoClickable clazzInfoAssistCourse = ViewBindings.findChildViewById(rootView, id);
      if (clazzInfoAssistCourse == null) {
        break missingId;
      }

      id = R.id.clazz_info_clazz_desc_layout;
      ViewDisplayInfoClickable clazzInfoClazzDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (clazzInfoClazzDescLayout == null) {
        break missingId;
      }

      id = R.id.clazz_info_course;
      ViewDisplayInfoClickable clazzInfoCourse = ViewBindings.findChildViewById(rootView, id);
      if (clazzInfoCourse == null) {
        break missingId;
      }

      id = R.id.clazz_info_icon_layout;
      LinearLayout clazzInfoIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (clazzInfoIconLayout == null) {
        break missingId;
      }

      id = R.id.clazz_student_count;
      TextView clazzStudentCount = ViewBindings.findChildViewById(rootView, id);
      if (clazzStudentCount == null) {
        break missingId;
      }

      id = R.id.clazz_student_count_layout;
      LinearLayout clazzStudentCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (clazzStudentCountLayout == null) {
        break missingId;
      }

      id = R.id.join_clazz_btn;
      Button joinClazzBtn = ViewBindings.findChildViewById(rootView, id);
      if (joinClazzBtn == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root that is not a LinearLayout throws
      // ClassCastException only after the ten earlier children were found and before right_arrow4
      // is checked.
      LinearLayout llClazzDetailEdit = (LinearLayout) rootView;

      id = R.id.right_arrow4;
      ImageView rightArrow4 = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow4 == null) {
        break missingId;
      }

      return new ClazzDetailEditBinding((LinearLayout) rootView, clazzBeginTimeLayout,
          clazzEndTimeLayout, clazzIcon, clazzInfoAssistCourse, clazzInfoClazzDescLayout,
          clazzInfoCourse, clazzInfoIconLayout, clazzStudentCount, clazzStudentCountLayout,
          joinClazzBtn, llClazzDetailEdit, rightArrow4);
    }
    // Runs only after a break; the message carries the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
