/*
 * Typed holder for the view_score_preview_content layout: a LinearLayout root with two TextViews
 * and two Buttons in public final fields. inflate produces the root and hands it to bind. bind
 * resolves the four children by ID and either builds the holder or throws naming the first child
 * it could not find.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.dubbing.R;

public final class ViewScorePreviewContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentScore;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final Button dubbingAgain;

  @NonNull
  public final Button dubbingSubmit;

  private ViewScorePreviewContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentScore, @NonNull TextView contentTitle, @NonNull Button dubbingAgain,
      @NonNull Button dubbingSubmit) {
    this.rootView = rootView;
    this.contentScore = contentScore;
    this.contentTitle = contentTitle;
    this.dubbingAgain = dubbingAgain;
    this.dubbingSubmit = dubbingSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScorePreviewContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScorePreviewContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never inflated straight into the parent, so the returned view is the layout
    // root that bind expects. A parent is attached only afterwards, when attachToParent is true.
    View root = inflater.inflate(R.layout.view_score_preview_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScorePreviewContentBinding bind(@NonNull View rootView) {
    int id;
    // The ID of the current lookup is recorded before each search, so after a break id still holds
    // the missing child's ID. The order is content_score, content_title, dubbing_again,
    // dubbing_submit.
    missingId: {
      id = R.id.content_score;
      TextView contentScore = ViewBindings.findChildViewById(rootView, id);
      if (contentScore == null) {
        break missingId;
      }

      id = R.id.content_title;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.dubbing_again;
      Button dubbingAgain = ViewBindings.findChildViewById(rootView, id);
      if (dubbingAgain == null) {
        break missingId;
      }

      id = R.id.dubbing_submit;
      Button dubbingSubmit = ViewBindings.findChildViewById(rootView, id);
      if (dubbingSubmit == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top-level element must be one.
      return new ViewScorePreviewContentBinding((LinearLayout) rootView, contentScore,
          contentTitle, dubbingAgain, dubbingSubmit);
    }
    // The failing ID is turned into its resource name so the exception names the view rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
