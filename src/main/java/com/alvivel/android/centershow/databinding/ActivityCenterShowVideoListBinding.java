/*
 * Binds the activity_center_show_video_list layout, a FrameLayout root that holds a
 * PtrClassicLayout and an Alo7RecyclerView. inflate creates the tree unattached, adds it to the
 * parent when asked and calls bind. bind takes the root as flCenterShow and looks up the two
 * children by id, throwing for the first missing one.
 */
package com.alvivel.android.centershow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.centershow.R;
import com.alvivel.android.library.view.PtrClassicLayout;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;

public final class ActivityCenterShowVideoListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The root FrameLayout itself, so this field and getRoot return the same object.
   */
  @NonNull
  public final FrameLayout flCenterShow;

  @NonNull
  public final PtrClassicLayout ptrCenterVideoList;

  @NonNull
  public final Alo7RecyclerView rvCenterVideoList;

  private ActivityCenterShowVideoListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flCenterShow, @NonNull PtrClassicLayout ptrCenterVideoList,
      @NonNull Alo7RecyclerView rvCenterVideoList) {
    this.rootView = rootView;
    this.flCenterShow = flCenterShow;
    this.ptrCenterVideoList = ptrCenterVideoList;
    this.rvCenterVideoList = rvCenterVideoList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCenterShowVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCenterShowVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_center_show_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCenterShowVideoListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken by casting the root, not by lookup, so it can never be the missing id reported
      // below; a root that is not a FrameLayout throws ClassCastException here, before any id is
      // checked.
      FrameLayout flCenterShow = (FrameLayout) rootView;

      id = R.id.ptr_center_video_list;
      PtrClassicLayout ptrCenterVideoList = ViewBindings.findChildViewById(rootView, id);
      if (ptrCenterVideoList == null) {
        break missingId;
      }

      id = R.id.rv_center_video_list;
      Alo7RecyclerView rvCenterVideoList = ViewBindings.findChildViewById(rootView, id);
      if (rvCenterVideoList == null) {
        break missingId;
      }

      return new ActivityCenterShowVideoListBinding((FrameLayout) rootView, flCenterShow,
          ptrCenterVideoList, rvCenterVideoList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
