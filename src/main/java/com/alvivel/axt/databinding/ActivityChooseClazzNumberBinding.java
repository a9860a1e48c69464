/*
 * Connects the activity_choose_clazz_number layout to typed view fields. inflate builds the view
 * tree without attaching it, optionally adds it to a parent, and hands the root to bind. bind
 * resolves each required child by ID and wraps the hint view in its own nested binding. It either
 * returns a complete instance or throws, so no caller ever holds a partly filled one.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ActivityChooseClazzNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView dataList;

  @NonNull
  public final CustomEditHintViewBinding hintLayout;

  /**
   * Same object as the root returned by getRoot(), reached through a second field.
   */
  @NonNull
  public final LinearLayout llChooseClazzNumber;

  private ActivityChooseClazzNumberBinding(@NonNull LinearLayout rootView,
      @NonNull ListView dataList, @NonNull CustomEditHintViewBinding hintLayout,
      @NonNull LinearLayout llChooseClazzNumber) {
    this.rootView = rootView;
    this.dataList = dataList;
    this.hintLayout = hintLayout;
    this.llChooseClazzNumber = llChooseClazzNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseClazzNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseClazzNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so a given parent only lends layout parameters; attaching is
    // done by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_choose_clazz_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseClazzNumberBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource ID.
    int id;
    missingId: {
      id = R.id.data_list;
      ListView dataList = ViewBindings.findChildViewById(rootView, id);
      if (dataList == null) {
        break missingId;
      }

      id = R.id.hint_layout;
      View hintLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
        break missingId;
      }
      // The included view is handed to the nested binding's own bind, which resolves that view's
      // children.
      CustomEditHintViewBinding binding_hintLayout = CustomEditHintViewBinding.bind(hintLayout);

      // The root is cast, not looked up, so a root of another type fails with ClassCastException
      // rather than with the missing-view exception.
      LinearLayout llChooseClazzNumber = (LinearLayout) rootView;

      return new ActivityChooseClazzNumberBinding((LinearLayout) rootView, dataList,
          binding_hintLayout, llChooseClazzNumber);
    }
    // id still holds the ID whose lookup failed: a layout that has data_list but no hint_layout
    // reports hint_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
