/*
 * Binds the dialog_login_guide layout, a RelativeLayout root holding a single image view, for
 * callers that show it as a dialog. inflate creates the root and optionally attaches it; bind
 * requires that one view and throws if it cannot be found.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class DialogLoginGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView guideOk;

  private DialogLoginGuideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView guideOk) {
    this.rootView = rootView;
    this.guideOk = guideOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout params; the view is attached only when attachToParent is
    // true, and a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.dialog_login_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.guide_ok;
      ImageView guideOk = ViewBindings.findChildViewById(rootView, id);
      if (guideOk == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws even if guide_ok was found.
      return new DialogLoginGuideBinding((RelativeLayout) rootView, guideOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
