/*
 * Wraps the activity_third_party_info_list layout, whose root is a ScrollView with no child views
 * bound by id, so the binding holds only that root.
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

public final class ActivityThirdPartyInfoListBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private ActivityThirdPartyInfoListBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThirdPartyInfoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThirdPartyInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params. Attaching, if asked, is done by addView below, which
    // throws on a null parent.
    View root = inflater.inflate(R.layout.activity_third_party_info_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThirdPartyInfoListBinding bind(@NonNull View rootView) {
    // Rejects null at runtime too, since @NonNull alone is not enforced. A non-ScrollView root
    // instead fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityThirdPartyInfoListBinding((ScrollView) rootView);
  }
}
