/*
 * Binds the teacher_clazz_item_layout layout to one object that holds its LinearLayout root and
 * seven named children: an icon, several text views and a nested LinearLayout. inflate builds the
 * view tree and passes it to bind. bind resolves each child by ID in a fixed order and either
 * builds the binding with all of them or throws on the first one it cannot find. Callers fill the
 * row by writing to the public final fields after binding.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class TeacherClazzItemLayoutBinding implements ViewBinding {

  /**
   * Always the same view passed to bind, cast to LinearLayout; getRoot hands it back unchanged.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final CircleImageView clazzIcon;

  @NonNull public final TextView clazzName;

  @NonNull public final TextView emptyLayout;

  @NonNull public final TextView latestActivityDate;

  @NonNull public final TextView latestActivityDesc;

  /**
   * A LinearLayout found by ID inside the root, not the root itself.
   */
  @NonNull public final LinearLayout llDate;

  @NonNull public final TextView schoolName;

  private TeacherClazzItemLayoutBinding(
      @NonNull LinearLayout rootView,
      @NonNull CircleImageView clazzIcon,
      @NonNull TextView clazzName,
      @NonNull TextView emptyLayout,
      @NonNull TextView latestActivityDate,
      @NonNull TextView latestActivityDesc,
      @NonNull LinearLayout llDate,
      @NonNull TextView schoolName) {
    this.rootView = rootView;
    this.clazzIcon = clazzIcon;
    this.clazzName = clazzName;
    this.emptyLayout = emptyLayout;
    this.latestActivityDate = latestActivityDate;
    this.latestActivityDesc = latestActivityDesc;
    this.llDate = llDate;
    this.schoolName = schoolName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeacherClazzItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must place the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeacherClazzItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; when attachToParent is true the parent must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.teacher_clazz_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeacherClazzItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in this order and the first one that fails stops the search, so if, for
      // example, both clazz_name and school_name are absent, only clazz_name is reported.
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
      TextView emptyLayout = ViewBindings.findChildViewById(rootView, R.id.empty_layout);
      if (emptyLayout == null) {
        id = R.id.empty_layout;
        break missingId;
      }
      TextView latestActivityDate = ViewBindings.findChildViewById(rootView, R.id.latest_activity_date);
      if (latestActivityDate == null) {
        id = R.id.latest_activity_date;
        break missingId;
      }
      TextView latestActivityDesc = ViewBindings.findChildViewById(rootView, R.id.latest_activity_desc);
      if (latestActivityDesc == null) {
        id = R.id.latest_activity_desc;
        break missingId;
      }
      // Looked up by ID like the text views; a view with this ID that is not a LinearLayout would
      // fail the generic cast at assignment.
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, R.id.ll_date);
      if (llDate == null) {
        id = R.id.ll_date;
        break missingId;
      }
      TextView schoolName = ViewBindings.findChildViewById(rootView, R.id.school_name);
      if (schoolName == null) {
        id = R.id.school_name;
        break missingId;
      }
      // Reached only after all seven lookups succeed; the root cast fails with ClassCastException
      // if the layout's root is not a LinearLayout.
      return new TeacherClazzItemLayoutBinding((LinearLayout) rootView, clazzIcon, clazzName,
          emptyLayout, latestActivityDate, latestActivityDesc, llDate, schoolName);
    }
    // Converts the stored int ID into a readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
