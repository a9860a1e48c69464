/*
 * Wraps the view tree of the activity_teacher_clazz_work_detail layout in an object whose final
 * fields point at its list, the publish button and that button's container. Either inflate
 * overload builds the tree and hands its root to bind. bind looks each required child up by ID and
 * throws if any lookup fails, so a returned binding always has all four view fields set. getRoot
 * returns the same LinearLayout that llTeacherClazzWorkDetail holds.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ActivityTeacherClazzWorkDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView clazzWorkList;

  /**
   * Holds the root LinearLayout itself, not a child, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout llTeacherClazzWorkDetail;

  @NonNull
  public final LinearLayout publishButtonLayout;

  @NonNull
  public final Button publishClazzWorkButton;

  private ActivityTeacherClazzWorkDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ListView clazzWorkList, @NonNull LinearLayout llTeacherClazzWorkDetail,
      @NonNull LinearLayout publishButtonLayout, @NonNull Button publishClazzWorkButton) {
    this.rootView = rootView;
    this.clazzWorkList = clazzWorkList;
    this.llTeacherClazzWorkDetail = llTeacherClazzWorkDetail;
    this.publishButtonLayout = publishButtonLayout;
    this.publishClazzWorkButton = publishClazzWorkButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherClazzWorkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherClazzWorkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets parent supply layout parameters while leaving attachment to the next
    // step; with attachToParent true and parent null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_teacher_clazz_work_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherClazzWorkDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still naming the view that was not
    // found. For example, if clazz_work_list exists but publish_button_layout does not, the
    // message names publish_button_layout.
    missingId: {
      id = R.id.clazz_work_list;
      ListView clazzWorkList = ViewBindings.findChildViewById(rootView, id);
      if (clazzWorkList == null) {
        break missingId;
      }

      LinearLayout llTeacherClazzWorkDetail = (LinearLayout) rootView;

      id = R.id.publish_button_layout;
      LinearLayout publishButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (publishButtonLayout == null) {
        break missingId;
      }

      id = R.id.publish_clazz_work_button;
      Button publishClazzWorkButton = ViewBindings.findChildViewById(rootView, id);
      if (publishClazzWorkButton == null) {
        break missingId;
      }

      return new ActivityTeacherClazzWorkDetailBinding((LinearLayout) rootView, clazzWorkList,
          llTeacherClazzWorkDetail, publishButtonLayout, publishClazzWorkButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
