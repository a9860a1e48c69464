/*
 * Holds typed, final references to the views of activity_video_recording_common, so activity code
 * needs no id lookups. inflate builds the view tree and hands its root to bind. bind finds each
 * required child by id and wraps the nested record_center_show_video_layout in its own binding. It
 * then builds the immutable instance. If any id is missing, bind throws a NullPointerException
 * that names the resource.
 */
package com.alvivel.record.axt.databinding;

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

import com.alvivel.record.axt.R;

public final class ActivityVideoRecordingCommonBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as the public rootView field, because bind passes
   * the cast root to both.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FrameLayout backLayout;

  @NonNull
  public final ViewAnimator loadingAnimator;

  /**
   * A nested binding rather than a plain view; that layout's own children are reached through it.
   */
  @NonNull
  public final RecordCenterShowVideoLayoutBinding recordCenterShowVideoLayout;

  @NonNull
  public final ProgressBar recordingProgress;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final LinearLayout retryLayout;

  /**
   * The same ConstraintLayout that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private ActivityVideoRecordingCommonBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageView backButton, @NonNull FrameLayout backLayout,
      @NonNull ViewAnimator loadingAnimator,
      @NonNull RecordCenterShowVideoLayoutBinding recordCenterShowVideoLayout,
      @NonNull ProgressBar recordingProgress, @NonNull Button retryBtn,
      @NonNull LinearLayout retryLayout, @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.backButton = backButton;
    this.backLayout = backLayout;
    this.loadingAnimator = loadingAnimator;
    this.recordCenterShowVideoLayout = recordCenterShowVideoLayout;
    this.recordingProgress = recordingProgress;
    this.retryBtn = retryBtn;
    this.retryLayout = retryLayout;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityVideoRecordingCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is created without parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoRecordingCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added afterwards, so the new root, not the
    // parent, gets bound. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_recording_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoRecordingCommonBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends in the exception below.
    int id;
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

      id = R.id.loading_animator;
      ViewAnimator loadingAnimator = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimator == null) {
        break missingId;
      }

      id = R.id.record_center_show_video_layout;
      View recordCenterShowVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordCenterShowVideoLayout == null) {
        break missingId;
      }
      // The nested bind can throw its own missing-view exception, which names its child, before
      // the ids below are checked.
      RecordCenterShowVideoLayoutBinding binding_recordCenterShowVideoLayout = RecordCenterShowVideoLayoutBinding.bind(recordCenterShowVideoLayout);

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

      // This cast runs only after every id has been found; a root that is not a ConstraintLayout
      // then throws ClassCastException instead.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      return new ActivityVideoRecordingCommonBinding((ConstraintLayout) rootView, backButton,
          backLayout, loadingAnimator, binding_recordCenterShowVideoLayout, recordingProgress,
          retryBtn, retryLayout, rootView_);
    }
    // id still holds the last id assigned, which is the one whose lookup failed. For example, if
    // back_button exists but back_layout does not, the message names back_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
