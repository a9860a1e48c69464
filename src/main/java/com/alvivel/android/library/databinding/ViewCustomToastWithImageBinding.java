/*
 * Gives typed access to the view_custom_toast_with_image tree: a LinearLayout root holding an
 * image and a text view. inflate builds the tree and passes the root to bind. bind looks up the
 * image and then the text, throws on the first one missing, and otherwise builds the holder whose
 * fields callers fill before showing it.
 */
package com.alvivel.android.library.databinding;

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

import com.alvivel.android.library.R;

public final class ViewCustomToastWithImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView toastImage;

  @NonNull
  public final TextView toastText;

  private ViewCustomToastWithImageBinding(@NonNull LinearLayout rootView,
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
  public static ViewCustomToastWithImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomToastWithImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params only. Adding to parent happens next, only when
    // attachToParent is true, and needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_custom_toast_with_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomToastWithImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toast_image;
      ImageView toastImage = ViewBindings.findChildViewById(rootView, id);
      if (toastImage == null) {
        break missingId;
      }

      // If toast_image was found but toast_text is missing, id now holds the text view's ID, so
      // the exception names toast_text.
      id = R.id.toast_text;
      TextView toastText = ViewBindings.findChildViewById(rootView, id);
      if (toastText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewCustomToastWithImageBinding((LinearLayout) rootView, toastImage, toastText);
    }
    // This is reached only when a lookup fails. It converts the stored ID to its resource name so
    // the error names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
