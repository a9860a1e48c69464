/*
 * Gives typed access to the six required children of the list_item_exist_clazz_card layout: a
 * Button, a CircleImageView and four text views. inflate builds the tree and delegates to bind,
 * which checks each ID in a fixed order, then casts the root to LinearLayout and builds the
 * holder. The first absent ID stops binding with a NullPointerException that names it.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ListItemExistClazzCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as Button; bind throws ClassCastException if the view with apply_join_clazz is of a
   * different class.
   */
  @NonNull
  public final Button applyJoinClazz;

  @NonNull
  public final TextView clazzCode;

  @NonNull
  public final CircleImageView clazzIcon;

  @NonNull
  public final TextView clazzName;

  @NonNull
  public final TextView schoolNameAndLocatioin;

  @NonNull
  public final TextView teacherNames;

  private ListItemExistClazzCardBinding(@NonNull LinearLayout rootView,
      @NonNull Button applyJoinClazz, @NonNull TextView clazzCode,
      @NonNull CircleImageView clazzIcon, @NonNull TextView clazzName,
      @NonNull TextView schoolNameAndLocatioin, @NonNull TextView teacherNames) {
    this.rootView = rootView;
    this.applyJoinClazz = applyJoinClazz;
    this.clazzCode = clazzCode;
    this.clazzIcon = clazzIcon;
    this.clazzName = clazzName;
    this.schoolNameAndLocatioin = schoolNameAndLocatioin;
    this.teacherNames = teacherNames;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemExistClazzCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemExistClazzCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached with the parent used only for layout parameters; attachToParent true
    // requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.list_item_exist_clazz_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemExistClazzCardBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported.
    int id;
    missingId: {
      // Checks run in field order; for example, if clazz_name and teacher_names are both absent,
      // the first three pass and the message names clazz_name.
      Button applyJoinClazz = ViewBindings.findChildViewById(rootView, R.id.apply_join_clazz);
      if (applyJoinClazz == null) {
        id = R.id.apply_join_clazz;
        break missingId;
      }

      TextView clazzCode = ViewBindings.findChildViewById(rootView, R.id.clazz_code);
      if (clazzCode == null) {
        id = R.id.clazz_code;
        break missingId;
      }

      // Typed as CircleImageView, so a plain ImageView with this ID causes a ClassCastException
      // rather than a missing-view error.
      CircleImageView clazzIcon = ViewBindings.findChildViewById(rootView, R.id.clazz_icon);
      if (clazzIcon == null) {
        id = R.id.clazz_icon;
        break missingId;
      }

      TextView clazzName = ViewBindings.findChildViewById(rootView, R.id.clazz_name);
      if (clazzName == null) {
        id = R.id.clazz_name;
        break missingId;
      }

      TextView schoolNameAndLocatioin = ViewBindings.findChildViewById(rootView,
          R.id.school_name_and_locatioin);
      if (schoolNameAndLocatioin == null) {
        id = R.id.school_name_and_locatioin;
        break missingId;
      }

      TextView teacherNames = ViewBindings.findChildViewById(rootView, R.id.teacher_names);
      if (teacherNames == null) {
        id = R.id.teacher_names;
        break missingId;
      }

      // Reached only when all six lookups succeed; the root cast happens here, so a root that is
      // not a LinearLayout throws ClassCastException only after the children pass.
      return new ListItemExistClazzCardBinding((LinearLayout) rootView, applyJoinClazz, clazzCode,
          clazzIcon, clazzName, schoolNameAndLocatioin, teacherNames);
    }
    // getResourceName turns the integer ID saved before the break into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
