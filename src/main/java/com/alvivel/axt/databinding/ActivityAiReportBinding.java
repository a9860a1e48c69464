/*
 * Gives typed access to the views of R.layout.activity_ai_report: a back ImageView, a FrameLayout
 * with id videoContainer and a BridgeWebView, all under a ConstraintLayout root. inflate builds
 * the tree and hands the root to bind. bind resolves the three children by id, in order, and
 * throws naming the first missing one. clAiReport is the root itself, cast rather than looked up,
 * so it matches getRoot.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.axt.R;

public final class ActivityAiReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backView;

  /**
   * Same object as rootView, assigned from a cast of the root in bind.
   */
  @NonNull
  public final ConstraintLayout clAiReport;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final BridgeWebView webView;

  private ActivityAiReportBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backView,
      @NonNull ConstraintLayout clAiReport, @NonNull FrameLayout videoContainer,
      @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.backView = backView;
    this.clAiReport = clAiReport;
    this.videoContainer = videoContainer;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToParent false returns the ConstraintLayout root that bind casts. The
   * manual addView means parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityAiReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ai_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.back_view;
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      // No id is assigned for this step. A root of another type throws ClassCastException here,
      // after back_view has been found but before videoContainer and web_view are searched.
      ConstraintLayout clAiReport = (ConstraintLayout) rootView;

      // The id is camelCase, unlike its neighbours, and is used as written both for the lookup and
      // in any error message.
      id = R.id.videoContainer;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.web_view;
      BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityAiReportBinding((ConstraintLayout) rootView, backView, clAiReport,
          videoContainer, webView);
    }
    // For example, when back_view and videoContainer are found but web_view is not, id is
    // R.id.web_view and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
