/*
 * Binds the batch_mark_homework_mask layout: a LinearLayout root and one required image,
 * maskImage. inflate creates the layout, and bind checks for mask_image, returning the holder or
 * throwing with that id's resource name.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class BatchMarkHomeworkMaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView maskImage;

  private BatchMarkHomeworkMaskBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView maskImage) {
    this.rootView = rootView;
    this.maskImage = maskImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatchMarkHomeworkMaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the caller places the returned root wherever it needs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatchMarkHomeworkMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the root is added at most once, by addView, and
    // only when attachToParent is true with a non-null parent.
    View root = inflater.inflate(R.layout.batch_mark_homework_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatchMarkHomeworkMaskBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.mask_image;
      ImageView maskImage = ViewBindings.findChildViewById(rootView, id);
      if (maskImage == null) {
        break missingId;
      }

      return new BatchMarkHomeworkMaskBinding((LinearLayout) rootView, maskImage);
    }
    // getResourceName turns the stored int id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
