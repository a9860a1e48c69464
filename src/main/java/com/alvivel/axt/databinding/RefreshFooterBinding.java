/*
 * Wraps the refresh_footer layout: a RelativeLayout root containing an ImageView, a ProgressBar
 * and a TextView. inflate builds the tree and passes the root to bind, which looks up the three
 * children in a fixed order, takes the root itself as pullToRefreshFooter, and throws on the first
 * missing child.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class RefreshFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView pullToLoadImage;

  @NonNull
  public final ProgressBar pullToLoadProgress;

  @NonNull
  public final TextView pullToLoadText;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final RelativeLayout pullToRefreshFooter;

  private RefreshFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView pullToLoadImage, @NonNull ProgressBar pullToLoadProgress,
      @NonNull TextView pullToLoadText, @NonNull RelativeLayout pullToRefreshFooter) {
    this.rootView = rootView;
    this.pullToLoadImage = pullToLoadImage;
    this.pullToLoadProgress = pullToLoadProgress;
    this.pullToLoadText = pullToLoadText;
    this.pullToRefreshFooter = pullToRefreshFooter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the root's layout params; the root is returned unattached unless
    // attachToParent asks for addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.refresh_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshFooterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run image, progress, text; if two are absent only the earlier one is named, so a
    // missing image hides a missing text until the image is restored.
    missingId: {
      id = R.id.pull_to_load_image;
      ImageView pullToLoadImage = ViewBindings.findChildViewById(rootView, id);
      if (pullToLoadImage == null) {
        break missingId;
      }

      id = R.id.pull_to_load_progress;
      ProgressBar pullToLoadProgress = ViewBindings.findChildViewById(rootView, id);
      if (pullToLoadProgress == null) {
        break missingId;
      }

      id = R.id.pull_to_load_text;
      TextView pullToLoadText = ViewBindings.findChildViewById(rootView, id);
      if (pullToLoadText == null) {
        break missingId;
      }

      // Cast after all three lookups, so a missing child is reported before a wrong root type
      // raises ClassCastException.
      RelativeLayout pullToRefreshFooter = (RelativeLayout) rootView;

      return new RefreshFooterBinding((RelativeLayout) rootView, pullToLoadImage, pullToLoadProgress,
          pullToLoadText, pullToRefreshFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
