/*
 * Binds the homework_need_to_pay_bar layout: a LinearLayout root with an ImageView,
 * close_hint_btn, and a nested LinearLayout, hint_layout. inflate creates the views and passes the
 * root to bind. bind looks up both children in that order and throws naming the first missing id,
 * so a binding is only ever built with every field non-null.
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

public final class HomeworkNeedToPayBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeHintBtn;

  /**
   * This is a child LinearLayout distinct from the root, and bind finds it by id, not by position.
   */
  @NonNull
  public final LinearLayout hintLayout;

  private HomeworkNeedToPayBarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeHintBtn, @NonNull LinearLayout hintLayout) {
    this.rootView = rootView;
    this.closeHintBtn = closeHintBtn;
    this.hintLayout = hintLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkNeedToPayBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkNeedToPayBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards keeps the returned root as
    // the inflated view itself; with true, the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.homework_need_to_pay_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkNeedToPayBarBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.close_hint_btn;
      ImageView closeHintBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeHintBtn == null) {
        break missingId;
      }

      id = R.id.hint_layout;
      LinearLayout hintLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
        break missingId;
      }

      // Both lookups have succeeded here, and the cast to LinearLayout is the last thing that can
      // fail.
      return new HomeworkNeedToPayBarBinding((LinearLayout) rootView, closeHintBtn, hintLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
