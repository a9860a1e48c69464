/*
 * Typed holder for the work_list_item layout: a LinearLayout root wrapping a single
 * DubbingListItem custom view. inflate creates the root unattached, adds it to the parent only on
 * request, and hands it to bind. bind resolves the one child or throws naming its ID.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.view.DubbingListItem;

public final class WorkListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DubbingListItem dubbingListItem;

  private WorkListItemBinding(@NonNull LinearLayout rootView,
      @NonNull DubbingListItem dubbingListItem) {
    this.rootView = rootView;
    this.dubbingListItem = dubbingListItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.work_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child. If it is absent, the break goes straight to the exception below.
      id = R.id.dubbing_list_item;
      DubbingListItem dubbingListItem = ViewBindings.findChildViewById(rootView, id);
      if (dubbingListItem == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a LinearLayout.
      return new WorkListItemBinding((LinearLayout) rootView, dubbingListItem);
    }
    // The resource name of the missing ID is built only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
