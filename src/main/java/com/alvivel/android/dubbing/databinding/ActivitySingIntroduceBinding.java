/*
 * Binds the activity_sing_introduce layout, which has a FrameLayout root and one required child,
 * tvSignDate. inflate builds the tree and calls bind. With only one lookup, bind needs no labeled
 * block: it throws a NullPointerException naming the ID at once if the view is missing, and
 * otherwise wraps the root and that view.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.dubbing.R;

public final class ActivitySingIntroduceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvSignDate;

  private ActivitySingIntroduceBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvSignDate) {
    this.rootView = rootView;
    this.tvSignDate = tvSignDate;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is returned detached unless attachToParent is true, in which case the parent must
    // be non-null.
    View root = inflater.inflate(R.layout.activity_sing_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingIntroduceBinding bind(@NonNull View rootView) {
    int id = R.id.tv_sign_date;
    TextView tvSignDate = ViewBindings.findChildViewById(rootView, id);
    if (tvSignDate == null) {
      // Converts the numeric ID to its resource name, so the message ends in id/tv_sign_date.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casting the root throws a ClassCastException if the layout's root is not a FrameLayout.
    return new ActivitySingIntroduceBinding((FrameLayout) rootView, tvSignDate);
  }
}
