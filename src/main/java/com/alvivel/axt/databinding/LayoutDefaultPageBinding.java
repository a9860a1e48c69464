/*
 * Binds the default-page layout's button, image and text views to typed fields once the layout
 * sits inside a parent. inflate adds the layout's views into the given parent and then calls bind
 * on that parent, so the binding's root is the caller's container rather than a new view. bind
 * looks up each required child by id in a fixed order. It either builds the binding or throws an
 * exception naming the first id it could not find.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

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
    // The explicit check makes a null parent fail here, with the message "parent", before
    // inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind below
    // searches parent rather than a returned view.
    inflater.inflate(R.layout.layout_default_page, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutDefaultPageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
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

      return new LayoutDefaultPageBinding(rootView, btnDefault, ivDefault, tvDefault);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
