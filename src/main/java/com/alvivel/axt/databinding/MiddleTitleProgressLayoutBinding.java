/*
 * Binds the middle_title_progress_layout layout, a LinearLayout root holding a ProgressBar and a
 * TextView. bind takes the tree from inflate or directly from a caller and exposes the root under
 * two fields. It looks up the two children by id and throws naming the first absent id.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class MiddleTitleProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns the root itself here rather than looking it up.
   */
  @NonNull
  public final LinearLayout middleTitleProgressLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView;

  private MiddleTitleProgressLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout middleTitleProgressLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.middleTitleProgressLayout = middleTitleProgressLayout;
    this.progressBar = progressBar;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiddleTitleProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiddleTitleProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the LinearLayout root. addView attaches it afterwards
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.middle_title_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiddleTitleProgressLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any id lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing view could be reported.
      LinearLayout middleTitleProgressLayout = (LinearLayout) rootView;

      // progressBar is checked before textView, so if both are missing the error names
      // progressBar.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as middleTitleProgressLayout, so both
      // fields hold one object.
      return new MiddleTitleProgressLayoutBinding((LinearLayout) rootView,
          middleTitleProgressLayout, progressBar, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
