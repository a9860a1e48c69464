/*
 * Wraps the teacher_clazz_detail_mask layout, a FrameLayout holding one ImageView, in a binding
 * with a typed field for that image. Each inflate overload inflates the layout and hands the root
 * to bind. bind resolves the image by ID and throws when it is absent, so the binding's fields are
 * always set.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class TeacherClazzDetailMaskBinding implements ViewBinding {

  /**
   * Filled by bind through a cast to FrameLayout; a root of any other view type makes bind throw
   * ClassCastException.
   */
  @NonNull private final FrameLayout rootView;

  @NonNull public final ImageView maskImage;

  private TeacherClazzDetailMaskBinding(
      @NonNull FrameLayout rootView,
      @NonNull ImageView maskImage) {
    this.rootView = rootView;
    this.maskImage = maskImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeacherClazzDetailMaskBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form uses no parent, so the XML root's layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeacherClazzDetailMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps inflation detached; attaching happens on the next lines, and a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.teacher_clazz_detail_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeacherClazzDetailMaskBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      ImageView maskImage = ViewBindings.findChildViewById(rootView, R.id.mask_image);
      if (maskImage == null) {
        id = R.id.mask_image;
        break missingId;
      }
      return new TeacherClazzDetailMaskBinding((FrameLayout) rootView, maskImage);
    }
    // getResourceName turns the int ID into its package:type/name form, which goes into the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
