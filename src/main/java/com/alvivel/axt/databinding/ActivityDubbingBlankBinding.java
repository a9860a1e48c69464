/*
 * Binds the activity_dubbing_blank layout, whose LinearLayout root holds one required button.
 * inflate creates the views and bind checks for blank_button before building the holder.
 * llDubbingBlank and getRoot return the same root view.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ActivityDubbingBlankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button blankButton;

  @NonNull
  public final LinearLayout llDubbingBlank;

  private ActivityDubbingBlankBinding(@NonNull LinearLayout rootView, @NonNull Button blankButton,
      @NonNull LinearLayout llDubbingBlank) {
    this.rootView = rootView;
    this.blankButton = blankButton;
    this.llDubbingBlank = llDubbingBlank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDubbingBlankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDubbingBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so attaching happens through the addView
    // below. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_dubbing_blank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDubbingBlankBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.blank_button;
      // Only blank_button is looked up, so it is the only id the exception below can name.
      Button blankButton = ViewBindings.findChildViewById(rootView, id);
      if (blankButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout; the binding does not
      // check the root's type any other way.
      LinearLayout llDubbingBlank = (LinearLayout) rootView;

      return new ActivityDubbingBlankBinding((LinearLayout) rootView, blankButton, llDubbingBlank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
