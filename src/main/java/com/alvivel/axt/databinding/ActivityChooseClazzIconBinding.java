/*
 * Binds the activity_choose_clazz_icon layout: a LinearLayout root with one GridView. inflate
 * builds the tree and passes it to bind. bind requires the grid by ID, throws a
 * NullPointerException naming that ID if it is absent, and otherwise wraps the grid and the root.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

/**
 * 修改班级头像
 */
public final class ActivityChooseClazzIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView clazzIconGridView;

  /**
   * Not found by ID: bind casts the root into this field, so it is the same object as getRoot.
   */
  @NonNull
  public final LinearLayout llChooseClazzIcon;

  private ActivityChooseClazzIconBinding(@NonNull LinearLayout rootView,
      @NonNull GridView clazzIconGridView, @NonNull LinearLayout llChooseClazzIcon) {
    this.rootView = rootView;
    this.clazzIconGridView = clazzIconGridView;
    this.llChooseClazzIcon = llChooseClazzIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseClazzIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseClazzIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; when attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_choose_clazz_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseClazzIconBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.clazz_icon_grid_view;
      GridView clazzIconGridView = ViewBindings.findChildViewById(rootView, id);
      if (clazzIconGridView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails with ClassCastException here, after the grid
      // lookup has succeeded.
      LinearLayout llChooseClazzIcon = (LinearLayout) rootView;

      return new ActivityChooseClazzIconBinding((LinearLayout) rootView, clazzIconGridView,
          llChooseClazzIcon);
    }
    // Reached only through the break, so id is always R.id.clazz_icon_grid_view here, and the
    // message shows its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
