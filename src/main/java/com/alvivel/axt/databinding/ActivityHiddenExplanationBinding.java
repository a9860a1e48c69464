/*
 * Binds the activity_hidden_explanation layout, whose ScrollView root has no child the binding
 * needs, so bind only checks for null and casts.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvivel.axt.R;

public final class ActivityHiddenExplanationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private ActivityHiddenExplanationBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHiddenExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHiddenExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params only. The addView below attaches it and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_hidden_explanation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHiddenExplanationBinding bind(@NonNull View rootView) {
    // With no child lookups there is no other null check. A null root throws NullPointerException
    // with the message rootView rather than producing a holder with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityHiddenExplanationBinding((ScrollView) rootView);
  }
}
