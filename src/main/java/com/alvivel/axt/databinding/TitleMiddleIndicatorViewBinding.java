/*
 * Binds the title_middle_indicator_view layout, a LinearLayout root holding an arrow ImageView and
 * a TextView. inflate builds the tree and hands it to bind. bind resolves both children by ID and
 * returns the binding, or throws naming the first one that is absent.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class TitleMiddleIndicatorViewBinding implements ViewBinding {

  /**
   * The view given to bind, cast to LinearLayout, and returned as-is by getRoot.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageView arrow;

  @NonNull public final TextView text;

  private TitleMiddleIndicatorViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleMiddleIndicatorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleMiddleIndicatorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens below and throws NullPointerException if
    // parent is null.
    View root = inflater.inflate(R.layout.title_middle_indicator_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleMiddleIndicatorViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Checked before the text, so if both are missing the exception names arrow.
      ImageView arrow = ViewBindings.findChildViewById(rootView, R.id.arrow);
      if (arrow == null) {
        id = R.id.arrow;
        break missingId;
      }
      TextView text = ViewBindings.findChildViewById(rootView, R.id.text);
      if (text == null) {
        id = R.id.text;
        break missingId;
      }
      // Runs once both lookups succeed; it throws ClassCastException if the root is not a
      // LinearLayout.
      return new TitleMiddleIndicatorViewBinding((LinearLayout) rootView, arrow, text);
    }
    // Converts the ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
