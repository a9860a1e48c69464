/*
 * Wraps the report_change_student_mask layout, a LinearLayout root with one ImageView. inflate
 * builds the tree and gives its root to bind, which requires mask_image and throws, naming that
 * id, if it is absent.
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

public final class ReportChangeStudentMaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by R.id.mask_image, the same id ReportEntryMaskNewBinding uses, but found separately
   * within this layout's own tree.
   */
  @NonNull
  public final ImageView maskImage;

  private ReportChangeStudentMaskBinding(@NonNull LinearLayout rootView,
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
  public static ReportChangeStudentMaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportChangeStudentMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.report_change_student_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportChangeStudentMaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one lookup, so any failure here reports mask_image.
      id = R.id.mask_image;
      ImageView maskImage = ViewBindings.findChildViewById(rootView, id);
      if (maskImage == null) {
        break missingId;
      }

      // The root cast follows the lookup; a root of another type throws ClassCastException only
      // once mask_image has been found.
      return new ReportChangeStudentMaskBinding((LinearLayout) rootView, maskImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
