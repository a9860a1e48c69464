/*
 * Binds the activity_edit_short_text layout: a LinearLayout root with a ByteLengthEditText and a
 * TextView for a count. bind requires both children, checks edit first, and builds the holder
 * around the root cast to LinearLayout.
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
import com.alvivel.axt.view.ByteLengthEditText;

public final class ActivityEditShortTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ByteLengthEditText edit;

  @NonNull
  public final TextView textNum;

  /**
   * Private, so instances come only from bind, which has already checked each looked-up argument
   * for null.
   */
  private ActivityEditShortTextBinding(@NonNull LinearLayout rootView,
      @NonNull ByteLengthEditText edit, @NonNull TextView textNum) {
    this.rootView = rootView;
    this.edit = edit;
    this.textNum = textNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditShortTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditShortTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets parent's layout params but is not attached. Attaching below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_edit_short_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditShortTextBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.edit;
      ByteLengthEditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.text_num;
      TextView textNum = ViewBindings.findChildViewById(rootView, id);
      if (textNum == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeed. So a wrong root type shows up as
      // ClassCastException only after the missing-view checks have passed.
      return new ActivityEditShortTextBinding((LinearLayout) rootView, edit, textNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
