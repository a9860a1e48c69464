/*
 * Binds the widget_preference_view layout by inflating it straight into a caller-supplied parent.
 * No child views are looked up, so the binding's root is that parent itself.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.alvivel.axt.R;

public final class WidgetPreferenceViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private WidgetPreferenceViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPreferenceViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected explicitly
    // before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.widget_preference_view, parent);
    // The two-argument inflate with a non-null parent attaches the layout's views to it, so the
    // parent, not a separate root, is what gets bound.
    return bind(parent);
  }

  @NonNull
  public static WidgetPreferenceViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WidgetPreferenceViewBinding(rootView);
  }
}
