/*
 * Binds the toast_pic_and_text_layout layout, a LinearLayout root with one ImageView and one
 * TextView. Both inflate overloads pass the root to bind. bind resolves the image and then the
 * text by ID and either returns a binding with both set or throws naming the first one it did not
 * find.
 */
package com.alvivel.axt.databinding;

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

import com.alvivel.axt.R;

public final class ToastPicAndTextLayoutBinding implements ViewBinding {

  /**
   * Holds the root passed to bind, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageView toastImage;

  @NonNull public final TextView toastText;

  private ToastPicAndTextLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView toastImage, @NonNull TextView toastText) {
    this.rootView = rootView;
    this.toastImage = toastImage;
    this.toastText = toastText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastPicAndTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root's layout parameters from XML are not applied to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastPicAndTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; attaching is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.toast_pic_and_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastPicAndTextLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The image is checked first; with both views absent, the exception reports toast_image.
      ImageView toastImage = ViewBindings.findChildViewById(rootView, R.id.toast_image);
      if (toastImage == null) {
        id = R.id.toast_image;
        break missingId;
      }
      TextView toastText = ViewBindings.findChildViewById(rootView, R.id.toast_text);
      if (toastText == null) {
        id = R.id.toast_text;
        break missingId;
      }
      // Only reached when both children exist; it throws ClassCastException if the root is not a
      // LinearLayout.
      return new ToastPicAndTextLayoutBinding((LinearLayout) rootView, toastImage, toastText);
    }
    // The resource name, rather than the int, lets the message identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
