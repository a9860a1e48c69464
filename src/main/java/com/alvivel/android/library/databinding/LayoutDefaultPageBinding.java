/*
 * Binds the layout_default_page layout by inflating its views directly into a required parent and
 * treating that parent as the root. bind then finds a button, an image and a text view among the
 * parent's descendants, in that order. getRoot returns the parent passed to inflate, not a view of
 * the layout's own.
 */
package com.alvivel.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.library.R;

public final class LayoutDefaultPageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnDefault;

  @NonNull
  public final ImageView ivDefault;

  @NonNull
  public final TextView tvDefault;

  private LayoutDefaultPageBinding(@NonNull View rootView, @NonNull Button btnDefault,
      @NonNull ImageView ivDefault, @NonNull TextView tvDefault) {
    this.rootView = rootView;
    this.btnDefault = btnDefault;
    this.ivDefault = ivDefault;
    this.tvDefault = tvDefault;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDefaultPageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws with the message "parent" before inflating when a null is passed despite the
    // annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root this overload attaches, so the layout's views land in parent and the
    // returned view is dropped.
    inflater.inflate(R.layout.layout_default_page, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutDefaultPageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_default;
      Button btnDefault = ViewBindings.findChildViewById(rootView, id);
      if (btnDefault == null) {
        break missingId;
      }

      id = R.id.iv_default;
      ImageView ivDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivDefault == null) {
        break missingId;
      }

      id = R.id.tv_default;
      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any View works as root once all three children are
      // found beneath it.
      return new LayoutDefaultPageBinding(rootView, btnDefault, ivDefault, tvDefault);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
