/*
 * Wraps the help-item layout, whose root is a ConstraintLayout holding an image and a text view.
 * Both inflate overloads create the view tree without attaching it, add it to the parent only on
 * request, and hand it to bind. bind casts the root and looks up the two children before building
 * the binding.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class LayoutHelpItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the private root, exposed under its own name.
   */
  @NonNull
  public final ConstraintLayout clHelp;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final TextView tvHelp;

  private LayoutHelpItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHelp, @NonNull ImageView ivHelp, @NonNull TextView tvHelp) {
    this.rootView = rootView;
    this.clHelp = clHelp;
    this.ivHelp = ivHelp;
    this.tvHelp = tvHelp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHelpItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHelpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout params from it, while false keeps the tree
    // detached; attachment happens only through addView below.
    View root = inflater.inflate(R.layout.layout_help_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHelpItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with a
      // ClassCastException rather than the missing-id message.
      ConstraintLayout clHelp = (ConstraintLayout) rootView;

      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      return new LayoutHelpItemBinding((ConstraintLayout) rootView, clHelp, ivHelp, tvHelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
