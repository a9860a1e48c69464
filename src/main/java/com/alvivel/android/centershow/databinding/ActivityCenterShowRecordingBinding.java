/*
 * Binds the activity_center_show_recording layout: a ConstraintLayout root with back controls, a
 * loading ViewAnimator, a progress bar, a retry area and an included video layout that gets its
 * own CenterShowVideoLayoutBinding. inflate builds the tree unattached, adds it to the parent when
 * asked and calls bind. bind checks each id in turn and throws, naming the first one missing. The
 * root is stored twice, as the private rootLayout that getRoot returns and as the public rootView
 * field, and both point at the same object.
 */
package com.alvivel.android.centershow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.centershow.R;

public final class ActivityCenterShowRecordingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FrameLayout backLayout;

  /**
   * A nested binding rather than a View, so the included layout's children are reached through it;
   * it is built from the view found under center_show_video_layout.
   */
  @NonNull
  public final CenterShowVideoLayoutBinding centerShowVideoLayout;

  @NonNull
  public final ViewAnimator loadingAnimator;

  @NonNull
  public final ProgressBar recordingProgress;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final LinearLayout retryLayout;

  @NonNull
  public final ConstraintLayout rootView;

  private ActivityCenterShowRecordingBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView backButton, @NonNull FrameLayout backLayout,
      @NonNull CenterShowVideoLayoutBinding centerShowVideoLayout,
      @NonNull ViewAnimator loadingAnimator, @NonNull ProgressBar recordingProgress,
      @NonNull Button retryBtn, @NonNull LinearLayout retryLayout,
      @NonNull ConstraintLayout rootView) {
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.backLayout = backLayout;
    this.centerShowVideoLayout = centerShowVideoLayout;
    this.loadingAnimator = loadingAnimator;
    this.recordingProgress = recordingProgress;
    this.retryBtn = retryBtn;
    this.retryLayout = retryLayout;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityCenterShowRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCenterShowRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent by hand rather than by the inflater, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_center_show_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCenterShowRecordingBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so the message after the block names the one that failed; for
    // example, with back_button present and back_layout absent, it reports back_layout.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.back_layout;
      FrameLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.center_show_video_layout;
      View centerShowVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerShowVideoLayout == null) {
        break missingId;
      }
      // The included view is passed to CenterShowVideoLayoutBinding.bind before the remaining
      // lookups. That nested bind therefore runs, and any exception it throws propagates, even
      // when a later id such as loading_animator is missing.
      CenterShowVideoLayoutBinding binding_centerShowVideoLayout = CenterShowVideoLayoutBinding.bind(centerShowVideoLayout);

      id = R.id.loading_animator;
      ViewAnimator loadingAnimator = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimator == null) {
        break missingId;
      }

      id = R.id.recording_progress;
      ProgressBar recordingProgress = ViewBindings.findChildViewById(rootView, id);
      if (recordingProgress == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      Button retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.retry_layout;
      LinearLayout retryLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryLayout == null) {
        break missingId;
      }

      // The same root object cast again: this value fills the public rootView field, while the
      // cast in the constructor call fills rootLayout.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      return new ActivityCenterShowRecordingBinding((ConstraintLayout) rootView, backButton,
          backLayout, binding_centerShowVideoLayout, loadingAnimator, recordingProgress, retryBtn,
          retryLayout, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
