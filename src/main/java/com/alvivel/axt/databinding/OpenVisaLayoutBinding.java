/*
 * Inflates or wraps the open_visa_layout layout and exposes its LinearLayout root and two required
 * TextViews. Both inflate overloads end in bind. bind finds duration_time and then prize beneath
 * the root, and builds the binding only when both exist.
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

public final class OpenVisaLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView durationTime;

  @NonNull
  public final TextView prize;

  /**
   * Only bind calls this, and only with the two views it found.
   */
  private OpenVisaLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView durationTime,
      @NonNull TextView prize) {
    this.rootView = rootView;
    this.durationTime = durationTime;
    this.prize = prize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenVisaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, with no layout params built from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenVisaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.open_visa_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenVisaLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If duration_time is missing, prize is not looked up at all, so the message names
    // duration_time even when both are gone.
    missingId: {
      id = R.id.duration_time;
      TextView durationTime = ViewBindings.findChildViewById(rootView, id);
      if (durationTime == null) {
        break missingId;
      }

      id = R.id.prize;
      TextView prize = ViewBindings.findChildViewById(rootView, id);
      if (prize == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, otherwise it throws ClassCastException.
      return new OpenVisaLayoutBinding((LinearLayout) rootView, durationTime, prize);
    }
    // Resolving the name only after the block keeps the resource lookup off the path where every
    // view is found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
