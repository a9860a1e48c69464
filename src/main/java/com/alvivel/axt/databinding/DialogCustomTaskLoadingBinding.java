/*
 * Binds the four views of the dialog_custom_task_loading layout, whose root is a ConstraintLayout,
 * to typed fields. inflate creates the layout, attaches it only on request and passes the new root
 * to bind. bind then checks each view and throws on the first one it cannot find.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class DialogCustomTaskLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View loadingBottomSpace;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final View loadingTopSpace;

  /**
   * Private, so every instance comes from bind with all four views already checked for null.
   */
  private DialogCustomTaskLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View loadingBottomSpace, @NonNull ProgressBar loadingProgressBar,
      @NonNull TextView loadingText, @NonNull View loadingTopSpace) {
    this.rootView = rootView;
    this.loadingBottomSpace = loadingBottomSpace;
    this.loadingProgressBar = loadingProgressBar;
    this.loadingText = loadingText;
    this.loadingTopSpace = loadingTopSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomTaskLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomTaskLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply, while false keeps the inflater from attaching;
    // attaching is left to the flag below.
    View root = inflater.inflate(R.layout.dialog_custom_task_loading, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws here, so callers that ask to attach must supply a
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomTaskLoadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.loading_bottom_space;
      View loadingBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (loadingBottomSpace == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.loading_top_space;
      View loadingTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (loadingTopSpace == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind is given a root that is not a
      // ConstraintLayout, even when all four child ids are present.
      return new DialogCustomTaskLoadingBinding((ConstraintLayout) rootView, loadingBottomSpace,
          loadingProgressBar, loadingText, loadingTopSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
