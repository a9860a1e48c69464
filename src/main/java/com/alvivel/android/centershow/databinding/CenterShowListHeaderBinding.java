/*
 * Binds the center_show_list_header layout, whose root is itself the only view: a TextView.
 * textviewNoMoreContent and getRoot therefore return the same object, and bind does no id lookup.
 */
package com.alvivel.android.centershow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvivel.android.centershow.R;

public final class CenterShowListHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textviewNoMoreContent;

  private CenterShowListHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView textviewNoMoreContent) {
    this.rootView = rootView;
    this.textviewNoMoreContent = textviewNoMoreContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CenterShowListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CenterShowListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.center_show_list_header, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CenterShowListHeaderBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime. A null root fails here with the message
    // "rootView" instead of failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root view is not a TextView.
    TextView textviewNoMoreContent = (TextView) rootView;

    return new CenterShowListHeaderBinding((TextView) rootView, textviewNoMoreContent);
  }
}
