/*
 * Wraps the wheel layout, a LinearLayout holding two WheelView children for hour and mins. The
 * inflate overloads inflate the layout and forward the root to bind. bind resolves the two wheels
 * by ID and either builds the binding or throws, naming the missing ID.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.wheel.WheelView;

public final class WheelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView hour;

  @NonNull
  public final WheelView mins;

  private WheelBinding(@NonNull LinearLayout rootView, @NonNull WheelView hour,
      @NonNull WheelView mins) {
    this.rootView = rootView;
    this.hour = hour;
    this.mins = mins;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WheelBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WheelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false returns the wheel layout's root, which is what bind
    // expects. The optional addView then attaches it.
    View root = inflater.inflate(R.layout.wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WheelBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // hour is checked first, so if both wheels are missing the message names hour.
      id = R.id.hour;
      WheelView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.mins;
      WheelView mins = ViewBindings.findChildViewById(rootView, id);
      if (mins == null) {
        break missingId;
      }

      // Both WheelView fields are non-null from here on. The cast fails with ClassCastException
      // unless the root is a LinearLayout.
      return new WheelBinding((LinearLayout) rootView, hour, mins);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
