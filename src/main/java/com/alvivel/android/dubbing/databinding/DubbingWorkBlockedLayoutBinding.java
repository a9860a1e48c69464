/*
 * Binds the blocked-work layout, a LinearLayout whose one required child is a WorkAuthorInfoView.
 * inflate builds the layout and hands its root to bind, which finds the author view by id or
 * throws an exception naming that id.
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
import com.alvivel.android.dubbing.view.WorkAuthorInfoView;

public final class DubbingWorkBlockedLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WorkAuthorInfoView authorInfo;

  private DubbingWorkBlockedLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull WorkAuthorInfoView authorInfo) {
    this.rootView = rootView;
    this.authorInfo = authorInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DubbingWorkBlockedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DubbingWorkBlockedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout params; the view is added below when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dubbing_work_blocked_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DubbingWorkBlockedLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.author_info;
      WorkAuthorInfoView authorInfo = ViewBindings.findChildViewById(rootView, id);
      if (authorInfo == null) {
        break missingId;
      }

      // Only a LinearLayout root is accepted; any other root type fails this cast.
      return new DubbingWorkBlockedLayoutBinding((LinearLayout) rootView, authorInfo);
    }
    // With a single lookup, a break here always means author_info was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
