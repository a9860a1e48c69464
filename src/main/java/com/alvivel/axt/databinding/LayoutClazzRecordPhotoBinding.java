/*
 * Wraps layout_clazz_record_photo, a LinearLayout around one ImageView, so callers set the photo
 * through a typed field. inflate builds the tree, optionally adds it to a parent and passes the
 * root to bind. bind looks up the image and throws a NullPointerException naming its id when it is
 * absent.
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

public final class LayoutClazzRecordPhotoBinding implements ViewBinding {
  /**
   * Cast from the root in bind, where a non-LinearLayout root throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clazzRecordPhotoItem;

  private LayoutClazzRecordPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView clazzRecordPhotoItem) {
    this.rootView = rootView;
    this.clazzRecordPhotoItem = clazzRecordPhotoItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClazzRecordPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClazzRecordPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets the parent set layout params while the caller decides on
    // attaching, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_clazz_record_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutClazzRecordPhotoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      id = R.id.clazz_record_photo_item;
      // A view with this id but of another type throws ClassCastException, not the missing-view
      // error.
      ImageView clazzRecordPhotoItem = ViewBindings.findChildViewById(rootView, id);
      if (clazzRecordPhotoItem == null) {
        break missingId;
      }

      return new LayoutClazzRecordPhotoBinding((LinearLayout) rootView, clazzRecordPhotoItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
