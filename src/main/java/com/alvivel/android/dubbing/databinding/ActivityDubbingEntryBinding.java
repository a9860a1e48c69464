/*
 * Binds the activity_dubbing_entry layout, whose root view is itself the Alo7RecyclerView, so no
 * child lookup is made. The inflate overloads build the view tree and hand the root to bind. bind
 * casts the root and stores it twice.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;

public final class ActivityDubbingEntryBinding implements ViewBinding {
  @NonNull
  private final Alo7RecyclerView rootView;

  @NonNull
  public final Alo7RecyclerView dubbingEntryList;

  private ActivityDubbingEntryBinding(@NonNull Alo7RecyclerView rootView,
      @NonNull Alo7RecyclerView dubbingEntryList) {
    this.rootView = rootView;
    this.dubbingEntryList = dubbingEntryList;
  }

  @Override
  @NonNull
  public Alo7RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDubbingEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDubbingEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dubbing_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDubbingEntryBinding bind(@NonNull View rootView) {
    // Checks for null explicitly, since there is no id lookup that would otherwise reject a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an Alo7RecyclerView fails here with ClassCastException.
    Alo7RecyclerView dubbingEntryList = (Alo7RecyclerView) rootView;

    return new ActivityDubbingEntryBinding((Alo7RecyclerView) rootView, dubbingEntryList);
  }
}
