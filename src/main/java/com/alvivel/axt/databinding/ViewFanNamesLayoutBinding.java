/*
 * Inflates the view_fan_names_layout layout and holds its LinearLayout root and one TextView,
 * fanNames. Either inflate overload hands the inflated root to bind. bind finds fan_names under
 * the root and returns a binding, or throws NullPointerException naming fan_names if it is absent.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ViewFanNamesLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fanNames;

  private ViewFanNamesLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView fanNames) {
    this.rootView = rootView;
    this.fanNames = fanNames;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFanNamesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach getRoot itself, and the root gets no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFanNamesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_fan_names_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFanNamesLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // With a single lookup, this is the only id the error can ever name.
      id = R.id.fan_names;
      TextView fanNames = ViewBindings.findChildViewById(rootView, id);
      if (fanNames == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type fails with ClassCastException.
      return new ViewFanNamesLayoutBinding((LinearLayout) rootView, fanNames);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
