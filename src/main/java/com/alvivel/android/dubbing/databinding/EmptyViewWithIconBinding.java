/*
 * Binds an empty-state layout, a LinearLayout with an icon and two lines of text. inflate builds
 * it and calls bind, which resolves empty_text, empty_text_second and icon in that order and stops
 * at the first one that is absent.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.dubbing.R;

public final class EmptyViewWithIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView emptyTextSecond;

  @NonNull
  public final ImageView icon;

  private EmptyViewWithIconBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyText,
      @NonNull TextView emptyTextSecond, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.emptyTextSecond = emptyTextSecond;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewWithIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView; false leaves
    // attaching to the caller.
    View root = inflater.inflate(R.layout.empty_view_with_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewWithIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.empty_text_second;
      TextView emptyTextSecond = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextSecond == null) {
        break missingId;
      }

      // Checked last, so when the icon and a text view are both missing, the text view's id is the
      // one reported.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Root must be a LinearLayout; the cast throws ClassCastException otherwise.
      return new EmptyViewWithIconBinding((LinearLayout) rootView, emptyText, emptyTextSecond,
          icon);
    }
    // Reached only by a break; the exception message carries the resource name of the id that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
