/*
 * Binds the visa_icon_view layout, a FrameLayout root holding two ImageViews, iconBookType and
 * iconVisaType. inflate builds the layout and passes its root to bind, which requires both icons
 * and throws an exception naming the first missing one.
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

public final class VisaIconViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconBookType;

  @NonNull
  public final ImageView iconVisaType;

  private VisaIconViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconBookType,
      @NonNull ImageView iconVisaType) {
    this.rootView = rootView;
    this.iconBookType = iconBookType;
    this.iconVisaType = iconVisaType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisaIconViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisaIconViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root. addView then attaches it when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.visa_icon_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisaIconViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // icon_book_type is looked up first, so if both icons are absent, only icon_book_type appears
    // in the exception message.
    missingId: {
      id = R.id.icon_book_type;
      ImageView iconBookType = ViewBindings.findChildViewById(rootView, id);
      if (iconBookType == null) {
        break missingId;
      }

      id = R.id.icon_visa_type;
      ImageView iconVisaType = ViewBindings.findChildViewById(rootView, id);
      if (iconVisaType == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with a ClassCastException even when both
      // icons were found.
      return new VisaIconViewBinding((FrameLayout) rootView, iconBookType, iconVisaType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
