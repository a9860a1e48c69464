/*
 * Binds the homework_detail_open_mask layout, whose root is a ScrollView, to its one required
 * child, the ImageView mask_image. Both inflate paths end in bind, which returns the binding or
 * throws naming the missing id.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class HomeworkDetailOpenMaskBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView maskImage;

  private HomeworkDetailOpenMaskBinding(@NonNull ScrollView rootView,
      @NonNull ImageView maskImage) {
    this.rootView = rootView;
    this.maskImage = maskImage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkDetailOpenMaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is returned detached and has no parent-specific
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkDetailOpenMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.homework_detail_open_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkDetailOpenMaskBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was not found.
    int id;
    // There is only one lookup, so a failure always reports mask_image.
    missingId: {
      id = R.id.mask_image;
      ImageView maskImage = ViewBindings.findChildViewById(rootView, id);
      if (maskImage == null) {
        break missingId;
      }

      // The ScrollView cast runs only after mask_image was found.
      return new HomeworkDetailOpenMaskBinding((ScrollView) rootView, maskImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
