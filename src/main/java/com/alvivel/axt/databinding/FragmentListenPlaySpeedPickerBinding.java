/*
 * Binds the play speed picker layout, whose root view is itself the speed list, an
 * Alo7RecyclerView. bind performs no child lookup, only an explicit null check and a cast.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvivel.axt.R;
import com.alvivel.axt.recyclerview.Alo7RecyclerView;

public final class FragmentListenPlaySpeedPickerBinding implements ViewBinding {
  @NonNull
  private final Alo7RecyclerView rootView;

  /**
   * Same object as rootView, set from the root passed to bind.
   */
  @NonNull
  public final Alo7RecyclerView recyclerViewSpeedList;

  private FragmentListenPlaySpeedPickerBinding(@NonNull Alo7RecyclerView rootView,
      @NonNull Alo7RecyclerView recyclerViewSpeedList) {
    this.rootView = rootView;
    this.recyclerViewSpeedList = recyclerViewSpeedList;
  }

  @Override
  @NonNull
  public Alo7RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListenPlaySpeedPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListenPlaySpeedPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the Alo7RecyclerView root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_listen_play_speed_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListenPlaySpeedPickerBinding bind(@NonNull View rootView) {
    // Casting null would succeed without error, so this check is what stops a binding with null
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an Alo7RecyclerView.
    Alo7RecyclerView recyclerViewSpeedList = (Alo7RecyclerView) rootView;

    return new FragmentListenPlaySpeedPickerBinding((Alo7RecyclerView) rootView, recyclerViewSpeedList);
  }
}
